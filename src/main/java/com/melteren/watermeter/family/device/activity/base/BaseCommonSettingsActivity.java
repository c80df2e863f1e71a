/*
 * Base device-settings screen: subclasses supply the layout and views, and it handles the QR code,
 * device and per-key renaming, icon upload, alarm notice and firmware upgrade checks. onCreate
 * inflates the subclass layout and lets initView bind views and set the device fields. It then
 * draws the QR code and shows one to four key rows, based on a key count derived from the device
 * type. Key names are stored inside the device name, joined by slashes, so renaming one key
 * rewrites the whole name through updateDeviceName. On success that refreshes the local device and
 * labels and posts change events. Server edits go through postRequest, which opens a progress
 * dialog that every callback closes; subclasses react through the empty hooks onPostInit,
 * onDeviceInfoLoaded and onBaseResultReceived.
 */
package com.melteren.watermeter.family.device.activity.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CheckUpgradeResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.DeviceLocationManagerActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchConfigActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置页面的公共基类。
 * 统一处理设备二维码、设备名称、按键名称、设备图标等公共逻辑。
 */
public abstract class BaseCommonSettingsActivity extends BasePicSelectActivity implements RenameView {

    /**
     * Fixed size of the array returned by getKeyNames, so indexes 0 to 3 are always valid whatever
     * the real key count is.
     */
    private static final int KEY_COUNT = 4;

    /**
     * Server id of the device. Every request and the QR code read it, so it must be set by
     * initView, which runs before loadQrCodeView in onCreate. If it is zero or negative, no QR
     * code is drawn at creation.
     */
    protected long deviceId;
    /**
     * Device model shown on this screen. Its type decides the key count, the type hint and whether
     * this is a camera, and its name holds the key names. Rename and logo updates write back into
     * it.
     */
    protected FamilyDeviceList.FamilyDevice device;
    /**
     * Address returned by the last successful icon upload; it is passed on to updateDeviceLogo.
     */
    protected String uploadedLogoUrl;
    protected UserInfo userInfo;

    protected CircleImageView avatarView;
    protected TextView deviceNameText;
    protected LinearLayout changeIconRow;
    protected TextView typeHintText;
    protected View typeHintRow;
    protected TextView userNameText;

    protected View settingRow1;
    protected View settingRow2;
    protected View settingRow3;
    protected View settingRow4;

    protected LinearLayout keyRow1;
    protected LinearLayout keyRow2;
    protected LinearLayout keyRow3;
    protected LinearLayout keyRow4;
    protected TextView keyName1;
    protected TextView keyName2;
    protected TextView keyName3;
    protected TextView keyName4;

    protected TextView versionText;
    protected TextView upgradeStatusText;
    protected LinearLayout upgradeRow;
    protected View upgradeDivider;
    protected ImageView upgradeArrow;

    /**
     * Created in onCreate only for camera devices. It stays null otherwise, and updateDeviceName
     * checks for that before renaming on the camera side.
     */
    private RenamePresenter renamePresenter;
    /**
     * Cached QR code image. loadQrCodeView fills it at creation, and showQrCodeDialog reuses it,
     * building it only if it is still null.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Identifier passed to the rename presenter for camera devices; a subclass has to set it
     * before a camera rename is sent.
     */
    protected String deviceUid;

    /**
     * Order matters: initView must run before loadQrCodeView, the presenter check and the key-row
     * setup, because all of them read deviceId or device, which the subclass sets there.
     * onPostInit runs last, so subclasses see a fully prepared screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(this).inflate(getLayoutId(), null));
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();

        initView();
        loadQrCodeView();

        if (isCameraDevice()) {
            // Type 45 counts as a camera (see isCameraDevice). If device is still null here, no
            // presenter is created and camera renaming is skipped for the whole life of the
            // screen.
            renamePresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
        }

        // Only layouts that bind all nine row views get per-key configuration; any other layout
        // skips it along with the key-name labels set by refreshKeyNames.
        if (settingRow1 != null && settingRow2 != null && settingRow3 != null && settingRow4 != null
                && keyRow1 != null && keyRow2 != null && keyRow3 != null && keyRow4 != null && changeIconRow != null) {
            refreshKeyNames();
            // getKeyCount only returns 1 to 4, so one of these cases always applies. For example,
            // device type 804 gives 3: rows 1 to 3 are shown, row 4 is hidden and icon changes are
            // disabled.
            switch (getKeyCount()) {
                case 1:
                    settingRow1.setVisibility(View.GONE);
                    settingRow2.setVisibility(View.GONE);
                    settingRow3.setVisibility(View.GONE);
                    settingRow4.setVisibility(View.GONE);
                    keyRow1.setVisibility(View.GONE);
                    keyRow2.setVisibility(View.GONE);
                    keyRow3.setVisibility(View.GONE);
                    keyRow4.setVisibility(View.GONE);
                    // Only single-key devices keep the change-icon row enabled; every multi-key
                    // case disables it.
                    changeIconRow.setEnabled(true);
                    break;
                case 2:
                    settingRow1.setVisibility(View.VISIBLE);
                    settingRow2.setVisibility(View.VISIBLE);
                    settingRow3.setVisibility(View.GONE);
                    settingRow4.setVisibility(View.GONE);
                    keyRow1.setVisibility(View.VISIBLE);
                    keyRow2.setVisibility(View.VISIBLE);
                    keyRow3.setVisibility(View.GONE);
                    keyRow4.setVisibility(View.GONE);
                    changeIconRow.setEnabled(false);
                    break;
                case 3:
                    settingRow1.setVisibility(View.VISIBLE);
                    settingRow2.setVisibility(View.VISIBLE);
                    settingRow3.setVisibility(View.VISIBLE);
                    settingRow4.setVisibility(View.GONE);
                    keyRow1.setVisibility(View.VISIBLE);
                    keyRow2.setVisibility(View.VISIBLE);
                    keyRow3.setVisibility(View.VISIBLE);
                    keyRow4.setVisibility(View.GONE);
                    changeIconRow.setEnabled(false);
                    break;
                case 4:
                    settingRow1.setVisibility(View.VISIBLE);
                    settingRow2.setVisibility(View.VISIBLE);
                    settingRow3.setVisibility(View.VISIBLE);
                    settingRow4.setVisibility(View.VISIBLE);
                    keyRow1.setVisibility(View.VISIBLE);
                    keyRow2.setVisibility(View.VISIBLE);
                    keyRow3.setVisibility(View.VISIBLE);
                    keyRow4.setVisibility(View.VISIBLE);
                    changeIconRow.setEnabled(false);
                    break;
            }
        }

        // Dereferences typeHintRow and typeHintText whenever device is set, so layouts used with a
        // device must bind both.
        updateTypeHintVisibility();
        onPostInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Empty hook called at the end of onCreate, after views, QR code and key rows are ready.
     */
    protected void onPostInit() {
    }

    /**
     * 根据设备类型返回开关的按键数量。
     */
    protected int getKeyCount() {
        // Maps device type codes to key counts: the first group gives 2, the second 3, the third
        // 4. Any other type, or a null device, counts as a single key.
        if (device != null) {
            switch (device.getDeviceType()) {
                case 803:
                case 806:
                case 33:
                case 35:
                case 44:
                case 1362:
                case 1366:
                case 1373:
                    return 2;
                case 804:
                case 1363:
                case 1367:
                case 1374:
                    return 3;
                case 805:
                case 1364:
                case 1368:
                case 1375:
                    return 4;
                default:
                    return 1;
            }
        }
        return 1;
    }

    /**
     * Shows the blocking progress dialog before posting to the device-update endpoint. Every
     * callback passed in here must call hideProgressDialog, as all three callers do in each
     * branch.
     */
    private void postRequest(HashMap<String, Object> map, Callback2 callback2) {
        showProgressDialog(getString(R.string.dataSubmit));
        HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, map, callback2);
    }

    /**
     * Builds a 200 dp QR code only if none is cached. If encoding throws, the bitmap stays null
     * and no dialog appears. The QR content is deviceId written as a decimal string, for example
     * 1024 becomes "1024".
     */
    private void showQrCodeDialog() {
        if (qrCodeBitmap == null) {
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(deviceId), DisplayUtils.dpToPx(this, 200));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (qrCodeBitmap != null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_qrcode);
            imageView.setImageBitmap(qrCodeBitmap);
            new MaterialDialog.Builder(mContext)
                    .customView(contentView, false)
                    .show();
        }
    }

    /**
     * Draws the QR code into the civQrcode view only if the layout has one and deviceId is
     * positive, and it also fills the cache used by showQrCodeDialog.
     */
    private void loadQrCodeView() {
        if (deviceId > 0) {
            try {
                ImageView civQrcode = (ImageView) findViewById(R.id.civQrcode);
                if (civQrcode != null) {
                    qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(deviceId), DisplayUtils.dpToPx(this, 200));
                    View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
                    ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_qrcode);
                    if (qrCodeBitmap != null) {
                        civQrcode.setImageBitmap(qrCodeBitmap);
                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for device details and hands them to onDeviceInfoLoaded only when retCode is
     * "0". Failures and other codes are ignored without any message to the user.
     */
    protected void loadDeviceInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("deviceId", deviceId);
        HttpUtil.postMap(UrlConfig.querySmartDeviceInfoUrl, map, new Callback2<GetDeviceInfoResultBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(GetDeviceInfoResultBean getDeviceInfoResultBean) {
                if ("0".equals(getDeviceInfoResultBean.getRetCode())) {
                    onDeviceInfoLoaded(getDeviceInfoResultBean);
                }
            }
        });
    }

    /**
     * Empty hook for subclasses; it receives only successful device-info results.
     */
    protected void onDeviceInfoLoaded(GetDeviceInfoResultBean result) {
    }

    /**
     * Types 802 to 806 show the type hint and any other type hides it. With a null device nothing
     * changes, so the layout's own visibility stays.
     */
    protected void updateTypeHintVisibility() {
        if (device != null) {
            switch (device.getDeviceType()) {
                case 802:
                case 803:
                case 804:
                case 805:
                case 806:
                    typeHintRow.setVisibility(View.VISIBLE);
                    typeHintText.setVisibility(View.VISIBLE);
                    break;
                default:
                    typeHintRow.setVisibility(View.GONE);
                    typeHintText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Click handler for the settings rows. Every branch except the QR code and feedback reads the
     * device's share status, so device must be set before clicks arrive. A share status of 1 makes
     * the edit actions do nothing.
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.civ:
            // The avatar and the change-icon row both open the picture picker.
            case R.id.rlChangeIcon:
                if (device.getShareStatus() != 1) {
                    pickAvatar();
                }
                break;
            // Each key row opens the key rename dialog with its 1-based key number.
            case R.id.llFourReName:
                if (device.getShareStatus() != 1) {
                    showKeyRenameDialog(4);
                }
                break;
            case R.id.llOneReName:
                if (device.getShareStatus() != 1) {
                    showKeyRenameDialog(1);
                }
                break;
            case R.id.llReName:
                if (device.getShareStatus() != 1) {
                    showRenameDialog();
                }
                break;
            case R.id.llThreeReName:
                if (device.getShareStatus() != 1) {
                    showKeyRenameDialog(3);
                }
                break;
            case R.id.llTwoReName:
                if (device.getShareStatus() != 1) {
                    showKeyRenameDialog(2);
                }
                break;
            case R.id.rlQrcode:
                showQrCodeDialog();
                break;
            case R.id.tvConfig:
                if (device.getShareStatus() != 1) {
                    SwitchConfigActivity.start(mContext, device);
                }
                break;
            case R.id.tvFeedback:
                openFeedback();
                break;
            case R.id.tvLocation:
                if (device.getShareStatus() != 1) {
                    openDeviceLocation(device.getRoomId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetAlias(String alias) {
    }

    /**
     * Callback from the rename presenter: a successful camera-side rename closes this screen.
     */
    @Override
    public void onRenameSucc() {
        finish();
    }

    @Override
    public void onRenameFail() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Prefills the dialog with the current device name when it has one. An empty input only shows
     * a toast and keeps the dialog open. Otherwise the keyboard is hidden before the dialog is
     * dismissed and the name is sent.
     */
    protected void showRenameDialog() {
        InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.modify_device_name));
        if (!TextUtils.isEmpty(device.getDeviceName())) {
            dialog.setInputText(device.getDeviceName());
        }
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputDeviceName));
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    updateDeviceName(text);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Does nothing when the layout has no avatar view, because the picker popup is anchored to it.
     */
    protected void pickAvatar() {
        if (avatarView != null) {
            showPicSelectPop(avatarView);
        }
    }

    /**
     * Shows the picked bitmap at once, then uploads head_icon.jpg from the app's files directory.
     * This is a two-step chain: only a retCode of "0" from the upload stores the returned address
     * and calls updateDeviceLogo to save it on the device.
     */
    @Override
    public void onBitmapReady(Bitmap mCurrentPhotoBitmap) {
        ImageLoader.loadBitmap(mContext, mCurrentPhotoBitmap, avatarView);
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    uploadedLogoUrl = uploadFileUrl.getUploadFileURL();
                    updateDeviceLogo(uploadedLogoUrl);
                } else {
                    // The upload was rejected by the server, so the server message is shown and
                    // the logo is not changed.
                    ToastUtils.showToast(uploadFileUrl.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.update_failed));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.update_failed));
            }
        });
    }

    /**
     * 设备名称以“/”分隔保存各按键名称，未设置时使用默认按键名。
     */
    private String[] getKeyNames() {
        // Fills every slot with the default key name first, so slots not covered by the stored
        // name keep their default.
        String[] keyNames = new String[KEY_COUNT];
        String defaultName1 = getString(R.string.the_one_key);
        String defaultName2 = getString(R.string.the_two_key);
        String defaultName3 = getString(R.string.the_three_key);
        String defaultName4 = getString(R.string.the_four_key);
        keyNames[0] = defaultName1;
        keyNames[1] = defaultName2;
        keyNames[2] = defaultName3;
        keyNames[3] = defaultName4;
        if (device != null) {
            String deviceName = device.getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                // Example: "Hall/Kitchen" gives ["Hall", "Kitchen", default 3, default 4]. A name
                // with no slash, or more than four parts, leaves all defaults. Java's split drops
                // trailing empty parts, so "Hall/" counts as one part and also keeps the defaults.
                String[] split = deviceName.split("/");
                if (split != null && split.length >= 2) {
                    switch (split.length) {
                        case 2:
                            keyNames[0] = split[0];
                            keyNames[1] = split[1];
                            break;
                        case 3:
                            keyNames[0] = split[0];
                            keyNames[1] = split[1];
                            keyNames[2] = split[2];
                            break;
                        case 4:
                            keyNames[0] = split[0];
                            keyNames[1] = split[1];
                            keyNames[2] = split[2];
                            keyNames[3] = split[3];
                            break;
                    }
                }
            }
        }
        return keyNames;
    }

    /**
     * Writes all four names even when fewer keys are shown, and returns early if any label is
     * unbound.
     */
    private void refreshKeyNames() {
        if (keyName1 == null || keyName2 == null || keyName3 == null || keyName4 == null) {
            return;
        }
        String[] keyNames = getKeyNames();
        keyName1.setText(keyNames[0]);
        keyName2.setText(keyNames[1]);
        keyName3.setText(keyNames[2]);
        keyName4.setText(keyNames[3]);
    }

    /**
     * Only device type 45 is treated as a camera; a null device is not.
     */
    private boolean isCameraDevice() {
        return device != null && device.getDeviceType() == 45;
    }

    /**
     * Titles and prefills the dialog for the 1-based keyIndex. The name list is read once here, so
     * the other keys' names come from the state at the moment the dialog opened.
     */
    protected void showKeyRenameDialog(int keyIndex) {
        InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);

        String[] keyNames = getKeyNames();
        switch (keyIndex) {
            case 1:
                dialog.setTitleText(getString(R.string.modify_one_key_name));
                dialog.setInputText(keyNames[0]);
                break;
            case 2:
                dialog.setTitleText(getString(R.string.modify_two_key_name));
                dialog.setInputText(keyNames[1]);
                break;
            case 3:
                dialog.setTitleText(getString(R.string.modify_three_key_name));
                dialog.setInputText(keyNames[2]);
                break;
            case 4:
                dialog.setTitleText(getString(R.string.modify_four_key_name));
                dialog.setInputText(keyNames[3]);
                break;
        }
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String text) {
                if (TextUtils.isEmpty(text)) {
                    switch (keyIndex) {
                        case 1:
                            ToastUtils.showToast(getString(R.string.please_input_device_one_key_name));
                            break;
                        case 2:
                            ToastUtils.showToast(getString(R.string.please_input_device_two_key_name));
                            break;
                        case 3:
                            ToastUtils.showToast(getString(R.string.please_input_device_three_key_name));
                            break;
                        case 4:
                            ToastUtils.showToast(getString(R.string.please_input_device_four_key_name));
                            break;
                        default:
                            break;
                    }
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Rebuilds the whole device name, putting the new text in the chosen slot. For
                    // example, with 3 keys "A/B/C" and key 2 renamed to "X", the result is
                    // "A/X/C". Only key counts 2 to 4 build a name; any other combination keeps
                    // the empty string that is sent below.
                    String deviceName = "";
                    if (getKeyCount() == 2) {
                        switch (keyIndex) {
                            case 1:
                                deviceName = text + "/" + keyNames[1];
                                break;
                            case 2:
                                deviceName = keyNames[0] + "/" + text;
                                break;
                            default:
                                break;
                        }
                    } else if (getKeyCount() == 3) {
                        switch (keyIndex) {
                            case 1:
                                deviceName = text + "/" + keyNames[1] + "/" + keyNames[2];
                                break;
                            case 2:
                                deviceName = keyNames[0] + "/" + text + "/" + keyNames[2];
                                break;
                            case 3:
                                deviceName = keyNames[0] + "/" + keyNames[1] + "/" + text;
                                break;
                            default:
                                break;
                        }
                    } else if (getKeyCount() == 4) {
                        switch (keyIndex) {
                            case 1:
                                deviceName = text + "/" + keyNames[1] + "/" + keyNames[2] + "/" + keyNames[3];
                                break;
                            case 2:
                                deviceName = keyNames[0] + "/" + text + "/" + keyNames[2] + "/" + keyNames[3];
                                break;
                            case 3:
                                deviceName = keyNames[0] + "/" + keyNames[1] + "/" + text + "/" + keyNames[3];
                                break;
                            case 4:
                                deviceName = keyNames[0] + "/" + keyNames[1] + "/" + keyNames[2] + "/" + text;
                                break;
                            default:
                                break;
                        }
                    }
                    updateDeviceName(deviceName);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the alarm notice value. Only on retCode "0" is success shown and onBaseResultReceived
     * called; any other code shows the server message.
     */
    protected void setAlarmNotice(int alarmNotice) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("alarmNotice", alarmNotice);

        postRequest(map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.modify_successfully));
                    onBaseResultReceived(baseResultBean);
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Saves the uploaded logo address for the device. On success it updates the avatar and the
     * local model, then notifies listeners through EventBus and the React Native module when one
     * is registered.
     */
    protected void updateDeviceLogo(String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("deviceLogoURL", url);

        postRequest(map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (avatarView != null) {
                        ImageLoader.loadDefaultImage(mContext, url, avatarView);
                    }
                    device.setDeviceLogoURL(url);
                    EventBus.getDefault().post(new UpdateEvent(707, device));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    ToastUtils.showToast(getString(R.string.modify_successfully));
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Empty hook; only setAlarmNotice calls it, and only after a successful result.
     */
    protected void onBaseResultReceived(BaseResultBean baseResultBean) {
    }

    /**
     * Sends the full device name, which for multi-key devices carries all key names joined by
     * slashes. On success the local model is updated before refreshKeyNames runs, because the key
     * labels are parsed from device.getDeviceName().
     */
    protected void updateDeviceName(final String deviceName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);

        postRequest(map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (deviceNameText != null) {
                        deviceNameText.setText(deviceName);
                    }
                    device.setDeviceName(deviceName);
                    refreshKeyNames();
                    EventBus.getDefault().post(new UpdateEvent(707, device));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    // A separate rename event carries the id and new name, in addition to the
                    // general update event.
                    EventBus.getDefault().post(new DeviceReNameEvent(deviceId, deviceName));

                    ToastUtils.showToast(getString(R.string.modify_successfully));

                    // Camera devices also rename through the presenter. Its success callback
                    // finishes this activity, so a camera rename closes the screen after the
                    // toast.
                    if (isCameraDevice() && renamePresenter != null) {
                        LogUtils.logDebug((Object) ("camera device id===" + device.getShortId()));
                        renamePresenter.reName(deviceUid, deviceName);
                    }
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }
        });
    }

    protected void openFeedback() {
        startActivity(new Intent(mContext, UserFeedbackActivity.class));
    }

    /**
     * Opens the location screen with this device's id and the given room id as extras.
     */
    protected void openDeviceLocation(long roomId) {
        Intent intent = new Intent(mContext, DeviceLocationManagerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("roomId", roomId);
        startActivity(intent);
    }

    /**
     * Reads the device id from the device model rather than the deviceId field, so device must be
     * set. The upgrade-row views are used in the success path, so the layout must bind them.
     */
    protected void checkFirmwareUpgrade() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", device.getDeviceId());

        HttpUtil.postMapTyped(UrlConfig.getUpgradeInfoUrl, map, CheckUpgradeResult.class, new Callback2<CheckUpgradeResult>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(final CheckUpgradeResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {

                    // A null isUpgrade with retCode "0" counts as a failed check and leaves the
                    // version views unchanged.
                    if (result.getIsUpgrade() == null) {
                        ToastUtils.showToast(getString(R.string.check_failed_version));
                    } else {
                        versionText.setText(result.getCurrentVersion());
                        // 0 means the firmware is current: the text turns gray, the arrow is
                        // hidden and the row's click listener is removed. Any other value marks a
                        // new version in red and makes the row open the upgrade dialog.
                        if (result.getIsUpgrade() == 0) {
                            upgradeStatusText.setText(R.string.tips_is_last_version);
                            upgradeStatusText.setTextColor(getResources().getColor(R.color.gray3));
                            upgradeArrow.setVisibility(View.GONE);
                            upgradeRow.setOnClickListener(null);
                        } else {
                            upgradeStatusText.setText(R.string.tips_has_newversion);
                            upgradeStatusText.setTextColor(getResources().getColor(R.color.red));
                            upgradeArrow.setVisibility(View.VISIBLE);
                            upgradeRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showUpgradeDialog(result.getNewVersion(), result.getModuleType());
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }
        });
    }

    /**
     * Shows the new version text with a fixed prefix. Confirming starts CommonUpgradingActivity
     * with the device and the module type given by checkFirmwareUpgrade.
     */
    public void showUpgradeDialog(String content, final Integer type) {
        InputDialog2 dialog = new InputDialog2(mContext, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.upgrade_tips));
        dialog.setMessageText("检测到新版本:" + content);
        dialog.setCancelable(true);
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.upgrade));
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                CommonUpgradingActivity.start(mContext, device, type);
            }
        });
    }
}
