/*
 * Lets the user add a metering device by filling in a form and submitting it to the server. Each
 * text field opens another screen with its own request code, and onActivityResult copies the
 * returned "content" string into both the field and a matching member. The device type comes from
 * an options picker that maps a list index to a value from a resource array. A picked image is
 * shown at once and a file is uploaded to get a logo URL. submitDevice checks every required
 * member, posts them as JSON, and on return code "0" broadcasts an update, sets a result and
 * closes.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddWaterMeterBean;
import com.melteren.watermeter.bean.AddWaterMeterResult;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceActivity extends BasePicSelectActivity {
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvMeterName)
    TextView tvWaterMeterName;
    @BindView(R.id.tvMeterAddress)
    TextView tvWaterMeterAddress;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tvMeterNum)
    TextView tvWaterMeterNum;
    @BindView(R.id.tv_waterMeterIdCard)
    TextView tvWaterMeterIdCard;
    @BindView(R.id.tv_waterMeterUserName)
    TextView tvWaterMeterUserName;
    @BindView(R.id.tv_deviceType)
    TextView tvDeviceType;

    /**
     * Cached in onCreate and read only by the image upload; submitDevice fetches the user info
     * again from MyApp.
     */
    private UserInfo userInfo;
    /**
     * Set only when an upload returns code "0"; if no image was picked or the upload failed, it
     * stays null and is still passed to the bean.
     */
    private String deviceLogoUrl;
    private String macAddress;
    private String meterNumber;
    private String userName;
    private String idCard;
    private String deviceName;
    private String address;
    private OptionsPickerView deviceTypePicker;
    private List<String> deviceNames;
    /**
     * Zero means no type picked yet, since the field starts at 0; submitDevice and the meter
     * number field both check for it.
     */
    private int deviceType;
    /**
     * Read by the same index as deviceNames, so the two resource arrays must list their entries in
     * the same order and have the same length.
     */
    private int[] deviceTypeValues;//设备类型序号数组

    @Override
    public void onBitmapReady(Bitmap bm) {
        ImageLoader.loadBitmap(mContext, bm, civ);
        //上传图片
        File fileToUpload = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, map, "uploadFile", fileToUpload, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(UploadFileUrl result) {
                String retCode = result.getRetCode();
                // Any other return code leaves deviceLogoUrl unchanged and shows nothing.
                if ("0".equals(retCode)) {
                    deviceLogoUrl = result.getUploadFileURL();

                }

            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the case where a sub-screen closes without returning data, such as on back; the
        // form keeps its old values.
        if (data == null || data.getExtras() == null) {
            LogUtils.logInfo("data is null");
            return;
        }
        String result = data.getExtras().getString("content");
        // The codes match the ones onClick starts with: 99 meter number, 98 ID card, 110 user
        // name, 100 device name, 101 address.
        switch (requestCode) {
            case 99:
                meterNumber = result;
                tvWaterMeterNum.setText(result);
                // Only the meter number screen also returns a MAC address, which is stored here
                // but not sent by submitDevice.
                macAddress = data.getExtras().getString("mac_address");
                LogUtils.logInfo("waterMeterNumber = " + result + ", mac = " + macAddress);
                break;
            case 98:
                idCard = result;
                tvWaterMeterIdCard.setText(result);
                break;
            case 110:
                userName = result;
                tvWaterMeterUserName.setText(result);
                break;
            case 100:
                tvWaterMeterName.setText(result);
                deviceName = result;
                break;
            case 101:
                tvWaterMeterAddress.setText(result);
                address = result;

                break;

        }
    }

    private void submitDevice() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time: type, name, meter number, address, ID card, then user name.
        if (deviceType == 0) {
            ToastUtils.showToast(getString(R.string.pleaseSelectDeviceType));
            return;
        }
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtils.showToast(getString(R.string.pleaseInputDeviceName));
            return;
        }
        if (TextUtils.isEmpty(meterNumber)) {
            ToastUtils.showToast(getString(R.string.pleaseInputMeterNumber));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getString(R.string.pleaseInputAddress));
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(getString(R.string.pleaseInputMasterIdCard));
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(getString(R.string.pleaseInputUserName));
            return;
        }
        showProgressDialog(getString(R.string.dataSubmit));
        UserInfo info = MyApp.getInstance().getUserInfo();
        AddWaterMeterBean bean = new AddWaterMeterBean();
        bean.setUserId(info.getUserId());
        bean.setToken(info.getToken());
        bean.setHomeId(info.getHomeId());
        bean.setDeviceName(deviceName);
        bean.setDeviceType(deviceType);
        bean.setDeviceLogoURL(deviceLogoUrl);
        // The same meter number is sent as both the hardware id and the meter number.
        bean.setHardwareId(meterNumber);
        bean.setMeterNo(meterNumber);
        LogUtils.logError("waterMeterNum = " + meterNumber);
        bean.setAddress(address);
        bean.setIdCard(idCard);
        bean.setProType(1);
        bean.setIdCardName(userName);
        // Each of the three callbacks hides the progress dialog, so it closes whichever path the
        // response takes; only onSuccess gives any user feedback.
        HttpUtil.postJsonTyped(UrlConfig.addSmartWaterMeterUrl, bean.toJsonString(), AddWaterMeterResult.class, new Callback2<AddWaterMeterResult>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(AddWaterMeterResult o) {
                hideProgressDialog();
                String retCode = o.getRetCode();
                if ("0".equals(retCode)) {
                    List<AddWaterMeterResult.DeviceListBean> deviceList = o.getDeviceList();

                    LogUtils.logInfo("deviceId = " + (long) deviceList.get(0).getDeviceId());
                    // Other screens listening on EventBus receive code 201 before this screen
                    // finishes.
                    EventBus.getDefault().post(new UpdateEvent(201));
                    String strMsg;

                    // The success toast depends on the type's group. For example, if
                    // getSubTypeCode returns CODE_GROUP_GAS, the gas meter message is shown, and
                    // any group not listed falls back to the generic device message.
                    switch (DeviceTypeHelper.getSubTypeCode(deviceType)){
                        case DeviceTypeHelper.CODE_GROUP_WATER:
                            strMsg = getString(R.string.addWaterMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_GAS:
                            strMsg = getString(R.string.addGasMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                            strMsg = getString(R.string.addElectricityMeterSuccess);
                            break;
                        default:
                            strMsg = getString(R.string.addDeviceMeterSuccess);
                            break;
                    }
                    ToastUtils.showToast(strMsg);
                    Intent data = new Intent();
                    // The caller gets result code 200 with an int extra "content" of 400, even
                    // though this screen reads "content" as a string from its own sub-screens.
                    data.putExtra("content", 400);
                    AddDeviceActivity.this.setResult(200, data);
                    AddDeviceActivity.this.finish();

                } else {
                    ToastUtils.showToast(o.getRetMsg());

                }
            }
        });
    }

    @OnClick({R.id.tvMeterName, R.id.tvMeterNum, R.id.tvMeterAddress, R.id.civ, R.id.tv_waterMeterIdCard, R.id.tv_waterMeterUserName, R.id.tv_cancel, R.id.tv_confirm,R.id.tv_deviceType})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
//            取消键

            case R.id.tv_confirm:
                submitDevice();
                break;
//            确认键

            case R.id.civ:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvMeterName:
                goResultActivity(getString(R.string.deviceName), 100);
                break;
            case R.id.tvMeterNum:
                // The meter number screen receives the device type as an extra, so the user must
                // pick a type before this field can be opened.
                if (deviceType == 0) {
                    ToastUtils.showToast(getString(R.string.pleaseSelectMeterType));
                    return;
                }
                intent = new Intent(mContext, EditMeterNumActivity.class);
                intent.putExtra("deviceType", deviceType);
                startActivityForResult(intent, 99);

                break;
            case R.id.tvMeterAddress:
                goResultActivity(getString(R.string.meterAddress), 101);

                break;
            case R.id.tv_deviceType:
                // A new picker is built on each tap and always starts from the full deviceNames
                // list.
                deviceTypePicker = new OptionsPickerView.Builder(AddDeviceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvDeviceType.setText(deviceNames.get(options1));
                        // For example, picking the third entry gives options1 = 2, so the label
                        // shows deviceNames.get(2) and deviceType becomes deviceTypeValues[2].
                        deviceType = deviceTypeValues[options1];
                    }
                }).setTitleText(getString(R.string.deviceSelection)).build();
                deviceTypePicker.setPicker(deviceNames);
                deviceTypePicker.show();
                break;
//            设备类型选择
            case R.id.tv_waterMeterIdCard:
                goResultActivity(getString(R.string.meterIdCard), 98);
                break;

            case R.id.tv_waterMeterUserName:
                goResultActivity(getString(R.string.meterUserName), 110);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_water_meter);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();
        userInfo = MyApp.getInstance().getUserInfo();
        // Both lists are loaded once here and are used by the picker in onClick.
        String[] deviceNameArray = getResources().getStringArray(R.array.deviceName);
        deviceNames = new ArrayList<>(Arrays.asList(deviceNameArray));
        deviceTypeValues = getResources().getIntArray(R.array.deviceType);
    }
}
