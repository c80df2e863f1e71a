/*
 * Guides the user through finding which server-side code library matches their air conditioner by
 * sending test key presses. On creation it posts a search for candidate libraries, gives each
 * returned library the same three default keys (codes "00", "01", "02"), and selects the first
 * library. Tapping the key icon sends the shown key's code together with the tracked
 * air-conditioner state. The OK button moves on to the next key, and the next button moves to
 * another library. Once every key of a library is confirmed, the library id is saved in
 * RemoteControlSession and the download screen opens; running out of libraries shows the failed
 * layout.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.SendKeyValueRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCSelectDeviceTypeActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCUserFeedbackActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRCSearchByKeyForACActivity extends BaseActivity {

    private static final String TAG = "SmartRCSearchByKeyForACActivity";

    /**
     * Intent extra keys shared by start and onCreate; both sides must use these same constants or
     * the values arrive as null.
     */
    private static final String EXTRA_BRAND_ID = "brandid";
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private static final String EXTRA_VENDOR_NAME = "vendorname";

    @BindView(R.id.iv_key_icon)
    ImageView mKeyIconView;

    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    @BindView(R.id.btn_ok)
    Button mOkButton;

    @BindView(R.id.btn_next)
    Button mNotOkButton;

    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;


    @BindView(R.id.ll_power)
    LinearLayout mPowerLayout;

    @BindView(R.id.failed_layout)
    View mFailedLayout;

    @BindView(R.id.tv_tips_pre)
    TextView mTipsPreView;


    /**
     * The six state fields make up the state sent in full with every key press; sendKeyValue
     * changes only the field for the pressed key's code, and none of them is reset when switching
     * libraries, so the state carries over for the activity's lifetime.
     */
    private int power = 0;// 0 关 1 开
    private int mode = 3;// 0 制冷 1 制热 2 自动 3 送风 4 除湿
    private int temp = 20;// 默认为  20
    private int wind = 0;// 0 手动 1 自动
    private int swing = 0;// 0 自动 1 上下摆风 2 左右摆风 3 上下左右摆风
    private int speed = 0;// 0 自动 1 低风 2 中风 3 高风


    /**
     * Index of the next library to select, not the current one: selectLibrary increments it after
     * reading, so it is 1 once the first library is chosen.
     */
    private int libraryIndex = 0;

    private String brandId;
    private String categoryId;
    /**
     * Id of the selected library; sent with each key press and stored in RemoteControlSession when
     * all test keys are confirmed.
     */
    private String libraryId;
    private String vendorName = "";
    private String categoryCode = "";
    /**
     * Full key list of the selected library, handed to the download screen.
     */
    private ArrayList<KeyValueListBean> keyValueList;

    /**
     * Keys tried one by one for the selected library, walked by tryIndex; in the shown flow it
     * holds the same beans as keyValueList.
     */
    private List<KeyValueListBean> keyValueListForTry;
    /**
     * Candidate libraries from the search response; null until the request succeeds, and
     * nextLibrary shows the failed layout while it is null.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;

    /**
     * Key last sent; sendNextKey sets it before calling sendKeyValue, which reads it without a
     * null check, as does updateKeyNameText.
     */
    private KeyValueListBean currentKeyValue;

    private void initViews() {
        // Buttons and the key icon stay disabled until setLibraryList has libraries to try, so no
        // key can be sent before the list exists.
        setButtonsEnabled(false);

        mTipsPreView.setText(getString(R.string.power_tips_smart_rc));
    }

    /**
     * Posts the user, brand, category and session device data to the search endpoint and shows a
     * progress dialog; every callback path hides the dialog again.
     */
    private void requestKeySearchCodes() {

        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);

        // Brand name, device id and roll code are read from RemoteControlSession rather than from
        // this activity's extras.
        requestBean.setBrandName(RemoteControlSession.getInstance(this).getBrandName());

        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());

        requestBean.setGetKeyValue(0);

        requestBean.setRemoteType("ANGUANG");

        HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl, requestBean.toJsonString(), GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {
            @Override
            public void onFailure(String errorInfo) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }

            @Override
            public void onSuccess(GetKeySearchCodeListResultBean getKeySearchCodeListResultBean) {
                hideProgressDialog();

                // Only retCode "0" with a non-null library list continues to setLibraryList; "0"
                // without a list shows the failed layout, and any other code shows the server's
                // message.
                if ("0".equals(getKeySearchCodeListResultBean.getRetCode())) {
                    if (getKeySearchCodeListResultBean != null && getKeySearchCodeListResultBean.getLibraryList() != null) {
                        setLibraryList(getKeySearchCodeListResultBean.getLibraryList());

                        LogUtils.logDebug((Object) ("请求到======" + getKeySearchCodeListResultBean.getLibraryList().size() + "==========组数据"));
                    } else {
                        showFailedLayout();
                    }
                } else {
                    ToastUtils.showToast(getKeySearchCodeListResultBean.getRetMsg());
                }
            }

            // onResponse is handled like onFailure: dialog hidden and the same generic toast
            // shown.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }
        });
    }

    /**
     * Called when a fresh library list arrives, so the first library and its first key are tried.
     */
    private void resetIndexes() {
        libraryIndex = 0;
        tryIndex = 0;
    }

    /**
     * Steps the state field for the current key's code, refreshes the label, then posts the whole
     * state with the library id. currentKey carries a per-code number and stays -1 when the code
     * matches no branch.
     */
    private void sendKeyValue() {
        showProgressDialog();

        String keyCode = currentKeyValue.getKeyCode();

        int currentKey = -1;

        // Power toggles: 0 becomes 1 and any other value becomes 0.
        if ("00".equals(keyCode)) {

            if (power == 0) {
                power = 1;
            } else {
                power = 0;
            }

            currentKey = 14;

        } else if ("01".equals(keyCode)) {

            // Mode alternates only between 0 and 3: 0 becomes 3, and any other value, including
            // the initial 3, becomes 0.
            if (mode == 0) {
                mode = 3;
            } else {
                mode = 0;
            }

            currentKey = 1;
        } else if ("02".equals(keyCode)) {
            // Temperature cycles within 20..25: from the initial 20, presses give 21, 22, 23, 24,
            // 25, then 26 exceeds the limit and wraps to 20.
            temp++;

            if (temp > 25) {
                temp = 20;
            }

            currentKey = 10;
        } else if ("03".equals(keyCode)) {

            // Wind alternates 1, 0, 1 by incrementing and wrapping above 1.
            wind++;

            if (wind > 1) {
                wind = 0;
            }

            currentKey = 5;
        } else if ("04".equals(keyCode)) {

            // Swing cycles 1, 2, 3, 0 from the initial 0; the key number is 8 only for value 2 and
            // 5 for the others.
            swing++;

            if (swing > 3) {
                swing = 0;
            }

            switch (swing) {
                case 0:
                    currentKey = 5;
                    break;
                case 1:
                    currentKey = 5;
                    break;
                case 2:
                    currentKey = 8;
                    break;
                case 3:
                    currentKey = 5;
                    break;
            }

        } else if ("05".equals(keyCode)) {
            // Speed cycles 1, 2, 3, 0 from the initial 0.
            speed++;

            if (speed > 3) {
                speed = 0;
            }

            currentKey = 4;
        }

        // The label is refreshed after the state change, so it shows the state now being sent.
        updateKeyNameText();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SendKeyValueRequestBean requestBean = new SendKeyValueRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setLibraryId(libraryId);

        requestBean.setMode(mode);
        requestBean.setPower(power);
        requestBean.setSwing(swing);
        requestBean.setTemp(temp);
        requestBean.setWind(wind);
        requestBean.setSpeed(speed);

        // When no code branch matched, the request is sent without a current key.
        if (currentKey != -1) {
            requestBean.setCurrentKey(currentKey);
        }

        HttpUtil.postJsonTyped(UrlConfig.sendKeyValueUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorInfo) {
                hideProgressDialog();
                // All three callbacks hide the dialog and enable the buttons and key icon, so the
                // user can resend or move on after any outcome.
                setButtonsEnabled(true);
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                setButtonsEnabled(true);

                // On success the tips show the send-finished message, formatted with the key name
                // in both of its placeholders.
                if ("0".equals(baseResultBean.getRetCode())) {
                    if (currentKeyValue != null) {
                        mTipsView.setText(String.format(getString(R.string.send_key_data_finished_try_use), currentKeyValue.getKeyName(), currentKeyValue.getKeyName()));
                    }
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                setButtonsEnabled(true);
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }
        });
    }

    /**
     * Selects the library at libraryIndex and restarts at its first key. Example with two
     * libraries: the first call selects library 0 (index becomes 1), the next selects library 1
     * with a toast (index 2), and the third finds 2 >= 2, wraps the index to 0 and shows the
     * failed layout.
     */
    private void nextLibrary() {
        tryIndex = 0;

        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {

                libraryIndex = 0;
                showFailedLayout();

            } else {
                // libraryIndex is 0 only for the first selection after a reset or wrap, so that
                // selection shows no toast.
                if (libraryIndex > 0) {
                    ToastUtils.showToast(getString(R.string.already_changed_to_next));
                }

                selectLibrary(libraryList.get(libraryIndex));
            }
        } else {
            showFailedLayout();
        }
    }

    /**
     * Shows only the failed layout, hiding the power and dialog layouts.
     */
    private void showFailedLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.VISIBLE);
        mDialogLayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the dialog layout, hiding the power and failed layouts.
     */
    private void showDialogLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mDialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the label from the key's name plus a suffix for the state field its code controls.
     * The cases cover each value that field can reach, and an unmatched code leaves just the name.
     * currentKeyValue must be non-null.
     */
    private void updateKeyNameText() {
        String keyName = currentKeyValue.getKeyName();

        String keyCode = currentKeyValue.getKeyCode();

        if ("00".equals(keyCode)) {
            if (power == 0) {
                keyName += "    关";
            } else {
                keyName += "    开";
            }

        } else if ("01".equals(keyCode)) {

            switch (mode) {
                case 0:
                    keyName += "    制冷";
                    break;
                case 1:
                    keyName += "    制热";
                    break;
                case 2:
                    keyName += "    \u2f83\u52a8";
                    break;
                case 3:
                    keyName += "    \u9001\u2edb";
                    break;
                case 4:
                    keyName += "    除湿";
                    break;
            }

        } else if ("02".equals(keyCode)) {
            keyName += "    " + temp + "度";

        } else if ("03".equals(keyCode)) {
            switch (wind) {
                case 0:
                    keyName += "    风机手动";
                    break;
                case 1:
                    keyName += "    风机自动";
                    break;
            }

        } else if ("04".equals(keyCode)) {

            switch (swing) {
                case 0:
                    keyName += "    \u2f83\u52a8";
                    break;
                case 1:
                    keyName += "    上下摆风";
                    break;
                case 2:
                    keyName += "    左右摆风";
                    break;
                case 3:
                    keyName += "    上下左右摆风";
                    break;
            }
        } else if ("05".equals(keyCode)) {
            switch (speed) {
                case 0:
                    keyName += "    \u2f83\u52a8";
                    break;
                case 1:
                    keyName += "    低风";
                    break;
                case 2:
                    keyName += "    中风";
                    break;
                case 3:
                    keyName += "    高风";
                    break;
            }
        }

        mKeyNameView.setText(keyName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_search_by_key);
        // Binding must happen before initViews and setTitleView touch the bound views.
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Missing extras leave these fields null, including vendorName and categoryCode, whose ""
        // defaults are overwritten.
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);

        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);

        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);

        initViews();

        requestKeySearchCodes();

        // The isRegistered check keeps the activity from being registered twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the download screen without adding a device restarts the current library.
        if (keyValueListForTry != null && keyValueListForTry.size() > 0 && !mOkButton.isEnabled()) {
            // A disabled OK button with a non-empty try list marks that the end of the key list
            // was reached. Both end-of-list paths reset tryIndex to 0 and disable the buttons, so
            // showNextTryKey(false) redisplays key 0 without advancing.
            setButtonsEnabled(true);
            showNextTryKey(false);
        }
    }

    /**
     * Runs on the main thread and closes this screen once an add-success event for a sub-device is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
        finish();
    }

    /**
     * btn_ok confirms the current key and moves to the next one, btn_next drops the library for
     * the next one, and tapping the key icon sends the shown key; btn_cancel and btn_ok_dialog
     * only show a toast.
     */
    @OnClick({R.id.btn_user_feedback, R.id.btn_ok, R.id.btn_next, R.id.iv_key_icon, R.id.btn_remapping,  R.id.btn_cancel, R.id.btn_ok_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user_feedback:
                RCUserFeedbackActivity.startActivity(mContext);
                break;
            case R.id.btn_ok:
                showNextTryKey(true);
                break;
            case R.id.btn_next:
                nextLibrary();
                break;
            case R.id.btn_cancel:
                ToastUtils.showToast(getString(R.string.feature_developing));
                break;
            case R.id.btn_ok_dialog:
                ToastUtils.showToast(getString(R.string.feature_developing));
                break;
            case R.id.btn_remapping:
                RCSelectDeviceTypeActivity.startActivity(mContext);
                break;
            case R.id.iv_key_icon:
                LogUtils.logDebug((Object) "onClick iv_key_icon=========");

                sendNextKey(true);

                break;
        }
    }

    /**
     * Appends three key beans with codes "00", "01" and "02" and local icon resources, matching
     * the first three branches of sendKeyValue and updateKeyNameText. Each call creates new beans,
     * so libraries never share them.
     */
    private void addDefaultKeys(List<KeyValueListBean> keyValueList) {
        KeyValueListBean keyValue = new KeyValueListBean();
        keyValue.setKeyCode("00");
        keyValue.setKeyName("电源");
        keyValue.setKeyIconRes(R.mipmap.ic_tv_power);
        keyValueList.add(keyValue);

        keyValue = new KeyValueListBean();
        keyValue.setKeyCode("01");
        keyValue.setKeyName("模式");
        keyValue.setKeyIconRes(R.mipmap.ic_ty_model_sel);
        keyValueList.add(keyValue);

        keyValue = new KeyValueListBean();
        keyValue.setKeyCode("02");
        keyValue.setKeyName("温度");
        keyValue.setKeyIconRes(R.mipmap.my_icon_watch);
        keyValueList.add(keyValue);
    }

    /**
     * Switches background and text colour with the enabled state and also toggles the key icon, so
     * no key can be sent while disabled.
     */
    private void setButtonsEnabled(boolean isEnabled) {
        if (isEnabled) {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);

            mOkButton.setTextColor(getResources().getColor(R.color.white));
            mNotOkButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);

            mOkButton.setTextColor(getResources().getColor(R.color.gray6));
            mNotOkButton.setTextColor(getResources().getColor(R.color.gray6));
        }

        mOkButton.setEnabled(isEnabled);
        mNotOkButton.setEnabled(isEnabled);
        mKeyIconView.setEnabled(isEnabled);
    }

    /**
     * Builds the launch intent with the same extra keys onCreate reads.
     */
    public static void start(Context context, String brandId, String categoryId, String categoryCode, String vendorName) {
        Intent intent = new Intent(context, SmartRCSearchByKeyForACActivity.class);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }

    /**
     * Position of the shown key in keyValueListForTry; reset to 0 on a library change and when the
     * end of the list is reached.
     */
    private int tryIndex = 0;

    /**
     * 下一个点击的key
     */
    private void showNextTryKey(boolean add) {

        // With add false the current key is only redisplayed; selectLibrary and onRestart use this
        // to show key 0.
        if (add) {
            tryIndex++;
        }

        if (keyValueListForTry != null) {
            // Passing the end means every key in the library was confirmed: the library id goes
            // into the session, the download screen opens with the full key list, and the buttons
            // stay disabled until onRestart. With the three default keys, the third OK press moves
            // tryIndex from 2 to 3 and lands here.
            if (tryIndex >= keyValueListForTry.size()) {

                tryIndex = 0;

                if (keyValueList != null) {
                    RemoteControlSession.getInstance(this).setLibraryId(libraryId);

                    SmartRCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList, "search_by_key");
                }

                setButtonsEnabled(false);
            } else {
                KeyValueListBean keyValue = keyValueListForTry.get(tryIndex);

                mKeyNameView.setText(keyValue.getKeyName());


                // A remote icon URL takes priority; otherwise a positive local resource is used,
                // else the placeholder image.
                if (TextUtils.isEmpty(keyValue.getKeyIcon())) {
                    if (keyValue.getKeyIconRes() > 0) {
                        mKeyIconView.setImageResource(keyValue.getKeyIconRes());
                    } else {
                        mKeyIconView.setImageResource(R.mipmap.my_normall_photo);
                    }
                } else {
                    ImageLoader.loadImageWithFallback(mContext, keyValue.getKeyIcon(), R.mipmap.my_normall_photo, mKeyIconView);
                }

                // The tip format string takes the key name twice.
                mTipsView.setText(String.format(getString(R.string.tips_for_click_key), keyValue.getKeyName(), keyValue.getKeyName()));
            }
        }
    }

    /**
     * Gives every library its own default key list and try list, then stores the list, resets both
     * indexes and enables the buttons before nextLibrary picks library 0. An empty list still
     * enables the buttons; nextLibrary then finds 0 >= 0 and shows the failed layout.
     */
    private void setLibraryList(List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList) {

        for (GetKeySearchCodeListResultBean.LibraryListBean libraryDate : libraryList) {
            ArrayList<KeyValueListBean> keyValueListTemp = new ArrayList<>();

            addDefaultKeys(keyValueListTemp);

            // With isNext false the library is only prepared; selection is left to nextLibrary
            // after the loop.
            prepareLibrary(libraryDate, keyValueListTemp, false);
        }

        this.libraryList = libraryList;

        resetIndexes();

        setButtonsEnabled(true);

        nextLibrary();
    }

    /**
     * 发送当前按键的码
     * @param isNext
     */
    private void sendNextKey(boolean isNext){
        // Sends the key at tryIndex and records it as currentKeyValue without advancing tryIndex,
        // so repeated taps resend the same key with its state stepped on each time. A missing or
        // empty try list only shows a toast.
        if (keyValueListForTry != null && keyValueListForTry.size() > 0) {
            // Same end-of-list handling as showNextTryKey: save the library id, open the download
            // screen, disable the buttons.
            if (tryIndex >= keyValueListForTry.size()) {
                tryIndex = 0;

                if (keyValueList != null) {
                    RemoteControlSession.getInstance(this).setLibraryId(libraryId);

                    SmartRCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList, "search_by_key");
                }

                setButtonsEnabled(false);


            } else {
                KeyValueListBean keyValue = keyValueListForTry.get(tryIndex);

                // Shows that the key is being sent; sendKeyValue replaces this tip on success.
                mTipsView.setText(String.format(getString(R.string.rc_sending_key), keyValue.getKeyName()));

                mKeyNameView.setText(keyValue.getKeyName());

                if (TextUtils.isEmpty(keyValue.getKeyIcon())) {
                    if (keyValue.getKeyIconRes() > 0) {
                        mKeyIconView.setImageResource(keyValue.getKeyIconRes());
                    } else {
                        mKeyIconView.setImageResource(R.mipmap.my_normall_photo);
                    }
                } else {
                    ImageLoader.loadImageWithFallback(mContext, keyValue.getKeyIcon(), R.mipmap.my_normall_photo, mKeyIconView);
                }

                // Must be set before sendKeyValue, which reads it to pick the state field to
                // change.
                currentKeyValue = keyValue;

                sendKeyValue();
            }
        } else {
            ToastUtils.showToast(getString(R.string.key_search_data_get_failed));
        }
    }

    /**
     * 设置库的按键列表和试用按键列表
     * @param library
     * @param keyValue
     * @param isNext
     */
    private void prepareLibrary(GetKeySearchCodeListResultBean.LibraryListBean library, ArrayList<KeyValueListBean> keyValue, boolean isNext) {

        // Attaches the key list to the library and builds a separate try list with the same beans
        // in the same order; with isNext true it also selects the library at once. A null library
        // or key list leaves the library unchanged.
        if (library != null && keyValue != null) {

            library.setKeyValueList(keyValue);

            ArrayList<KeyValueListBean> keyValueForTry = new ArrayList<KeyValueListBean>();

            for (KeyValueListBean keyValueBean : keyValue) {
                addKeyValue(keyValueForTry, keyValueBean);
            }

            library.setKeyValueListForTry(keyValueForTry);

            if (isNext) {
                selectLibrary(library);
            }
        }
    }

    /**
     * 添加数据到keylist里面
     * @param keyValueForTry
     * @param keyValueBean
     */
    private void addKeyValue(List<KeyValueListBean> keyValueForTry, KeyValueListBean keyValueBean) {
        // Adds the bean itself, so both lists of a library share the same entries.
        keyValueForTry.add(keyValueBean);
    }

    /**
     * 选择当前的创建码
     * @param library
     */
    private void selectLibrary(GetKeySearchCodeListResultBean.LibraryListBean library) {
        // Points the activity's lists at the library's own lists and advances libraryIndex. An
        // empty try list goes straight to nextLibrary, so empty libraries are skipped until one
        // with keys or the end of the list is reached.
        libraryId = library.getLibraryId();

        keyValueList = library.getKeyValueList();
        keyValueListForTry = library.getKeyValueListForTry();

        libraryIndex++;

        if (keyValueListForTry.size() <= 0) {
            nextLibrary();
        } else {
            showNextTryKey(false);
        }
    }


}
