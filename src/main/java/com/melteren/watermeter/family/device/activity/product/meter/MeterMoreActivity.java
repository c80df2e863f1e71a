/*
 * Shows a settings screen for one metering device and sends edits made there back to the server.
 * onCreate reads the device id, room id and device type from the launching Intent, falling back to
 * the logged-in user's values, and labels the meter type. initData then fetches the device record
 * to fill the name, number, address, code and logo. Taps open other device screens, or start edit
 * screens whose text returns through onActivityResult. That text, and a logo uploaded in
 * onBitmapReady, is sent by updateDevice, which posts UpdateEvent 204 on success. EventBus
 * registration lasts from onCreate to onDestroy, so event 707 can change roomId while the screen
 * is alive.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.UpdateWaterMeter;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.DeviceLocationManagerActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BasePicSelectActivity, which supplies showPicSelectPop and calls onBitmapReady with the
 * chosen picture.
 */
public class MeterMoreActivity extends BasePicSelectActivity {

    private UserInfo userInfo;
    private long deviceId;
    private long roomId;
    /**
     * Pending edits stay set after they are sent, so every later updateDevice call resends each
     * value changed earlier on this screen.
     */
    private String newDeviceName;
    private String newAddress;
    private String newLogoUrl;
    /**
     * Stays null until a query returns retCode "0"; the state screen receives whatever is held at
     * tap time.
     */
    private MeterInfo meterInfo;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvMeterType)
    TextView tvMeterType;
    @BindView(R.id.tvMeterUse)
    TextView tvMeterUse;
    @BindView(R.id.tvMeterNum)
    TextView tvMeterNum;
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.tvPayRecord)
    TextView tvPayRecord;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvMeterAddress)
    TextView tvMeterAddress;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvRename)
    TextView tvRename;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_more);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        userInfo = MyApp.getInstance().getUserInfo();
        // Without a "deviceId" extra, the user's current device id from MyApp is used.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        // -1 means no room is known yet; onMessageEvent can replace it later.
        roomId = getIntent().getLongExtra("roomId", -1L);
        LogUtils.logInfo("location id = " + deviceId + ", roomId = " + roomId);

        int deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());
        setNormalTitleView(R.id.title_waterMeterDetail, getString(R.string.more));

        String typeString;
        // Only the subtype group picks the label, so any type outside water, gas and electricity
        // is shown as a generic device.
        switch (DeviceTypeHelper.getSubTypeCode(deviceType)) {
            // 智能水表
            case DeviceTypeHelper.CODE_GROUP_WATER:
                typeString = getString(R.string.waterMeter);
                break;
            // 智能气表
            case DeviceTypeHelper.CODE_GROUP_GAS:
                typeString = getString(R.string.gasMeter);
                break;
            // 智能电表
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                typeString = getString(R.string.eleMeter);
                break;
            // 其他设备
            default:
                typeString = getString(R.string.device);
                break;
        }

        tvMeterType.setText(getString(R.string.meterType, typeString));
        // Runs after ButterKnife binding, because the success callback writes into the bound
        // TextViews.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logError("Intellingence Event type = " + event.getType());

        // Event 707 carries the new room id as a Long, and the next tap on the location row passes
        // it on.
        if (event.getType() == 707) { // 地理位置变更监听
            roomId = (Long) event.getObj();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this finished
        // Activity.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        QueryWaterMeter queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());
        queryWaterMeter.setDeviceId(deviceId);
        // 查询设备信息
        showProgressDialog();
        // The progress dialog shown just before this call is hidden in all three callbacks,
        // whatever the outcome.
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class, new Callback2<MeterInfo>() {
            @Override
            public void onSuccess(MeterInfo info) {
                hideProgressDialog();

                // Only retCode "0" fills the views and keeps the record; any other code shows the
                // server message and leaves the layout text.
                if ("0".equals(info.getRetCode())) {
                    meterInfo = info;
                    tvRename.setText(info.getDeviceName());
                    tvMeterNum.setText(info.getMeterNo());
                    tvMeterAddress.setText(info.getAddress());
                    tvMeterUse.setText(info.geteCode());

                    LogUtils.logInfo("pic url = " + info.getDeviceLogoURL());
                    // An empty or null URL leaves the default image in place, and a failed load
                    // falls back to the small photo resource.
                    if (!TextUtils.isEmpty(info.getDeviceLogoURL())) {
                        ImageLoader.loadImageWithFallback(mContext, info.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, civ);
                    }
                } else {
                    ToastUtils.showToast(info.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The avatar opens the picture picker, four rows open other screens, and the name and address
     * rows start edits whose results come back with request codes 100 and 101.
     */
    @OnClick({R.id.civ, R.id.tvMeterAddress, R.id.tvAnalysis, R.id.tvPayRecord, R.id.tvState, R.id.tvProblem, R.id.tvRename, R.id.tvLocation, R.id.tvShortcut, R.id.tvFeedback})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(civ);
                break;

            // 用水数据分析
            case R.id.tvAnalysis:
                intent = new Intent(mContext, MeterAnalysisActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;

            // 充值记录
            case R.id.tvPayRecord:
                intent = new Intent(mContext, MeterPayRecordActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;

            // 设备状态
            case R.id.tvState:
                intent = new Intent(mContext, MeterStateActivity.class);
                // The state screen receives the whole queried record rather than an id.
                intent.putExtra("object", meterInfo);
                startActivity(intent);
                break;

            // 地理位置
            case R.id.tvLocation:
                intent = new Intent(mContext, DeviceLocationManagerActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;

            // 设备名称
            case R.id.tvRename:
                // Request code 100 matches the name branch in onActivityResult.
                goResultActivity(getString(R.string.deviceName), 100);
                break;

            // 设备地址
            case R.id.tvMeterAddress:
                // Request code 101 matches the address branch in onActivityResult.
                goResultActivity(getString(R.string.meterAddress), 101);
                break;

            // 添加快捷方式
            case R.id.tvShortcut:
                // Asks the server to flag this device for shortcut use instead of opening another
                // screen.
                setDeviceFlag(deviceId);
                break;

            // 意见反馈
            case R.id.tvFeedback:
                startActivity(new Intent(mContext, UserFeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned Intent that carries extras is applied; a
        // return with no data changes nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }

        // Example: a rename returning "Kitchen" with code 100 sets newDeviceName, shows it, and
        // sends a request with that name plus any address changed earlier.
        String content = data.getExtras().getString("content");
        switch (requestCode) {
            case 100: // 设备名称
                newDeviceName = content;
                tvRename.setText(content);
                updateDevice();
                break;

            case 101: // 设备地址
                newAddress = content;
                tvMeterAddress.setText(content);
                updateDevice();
                break;

            default:
                break;
        }
    }

    /**
     * 获取相册或拍照返回的头像 callBack
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {

        // Shows the chosen picture at once, before the upload finishes.
        ImageLoader.loadBitmap(mContext, bitmap, civ);

        // The upload sends the file head_icon.jpg from the app's files directory, not the bitmap
        // argument.
        File photoFile = new File(getFilesDir(), "head_icon.jpg");

        // These form fields go with the multipart upload, under the part name "uploadFile".
        HashMap<String, Object> fileParams = new HashMap<>();
        fileParams.put("version", "1.0.0");
        fileParams.put("token", userInfo.getToken());
        fileParams.put("userId", userInfo.getUserId());
        fileParams.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, fileParams, "uploadFile",
                photoFile, UploadFileUrl.class, new Callback2<UploadFileUrl>() {

                   @Override
                    public void onSuccess(UploadFileUrl uploadFileBean) {

                       // Only a retCode "0" upload stores the new URL and triggers an update.
                       // Other results and failures show a message.
                       if ("0".equals(uploadFileBean.getRetCode())) {
                           // The new URL is sent with any pending name and address edits in the
                           // same update.
                           newLogoUrl = uploadFileBean.getUploadFileURL();
                           updateDevice();
                       } else {
                           ToastUtils.showToast(uploadFileBean.getRetMsg());
                       }
                    }

                    @Override
                    public void onResponse(String respone) {
                        // A raw response reaching this callback is treated as a failed update.
                        ToastUtils.showToast(getString(R.string.update_failed));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Builds the update from the session token, user id and device id, adding only the pending
     * fields that are non-empty. Example: after a name edit and then a logo upload, the second
     * request carries both the name and the logo URL. A null or empty value is left out of the
     * request rather than sent as blank.
     */
    private void updateDevice() {
        UpdateWaterMeter request = new UpdateWaterMeter();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);

        if (!TextUtils.isEmpty(newDeviceName)) {
            request.setDeviceName(newDeviceName);
        }

        if (!TextUtils.isEmpty(newAddress)) {
            request.setAddress(newAddress);
        }

        if (!TextUtils.isEmpty(newLogoUrl)) {
            request.setDeviceLogoURL(newLogoUrl);
        }

        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean bean) {

                if ("0".equals(bean.getRetCode())) {
                    // Only retCode "0" counts as success; any other code shows the server message.
                    ToastUtils.showToast(getString(R.string.modify_successfully));

                    // 发送更新消息
                    EventBus.getDefault().post(new UpdateEvent(204));
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                // As in the upload callback, a raw response here is reported as a failed update.
                ToastUtils.showToast(getString(R.string.update_failed));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Sends a one-element deviceList with deviceFlag 2; the parameter always equals the deviceId
     * field, because the only caller passes it.
     */
    private void setDeviceFlag(long deviceId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");

        ArrayList<Long> deviceList = new ArrayList<>();
        deviceList.add(deviceId);

        params.put("deviceList", deviceList);
        // The server receives the list and the flag as values of this map.
        params.put("deviceFlag", 2);

        showProgressDialog();
        HttpUtil.postMap(UrlConfig.setSmartDeviceFlagUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {

                hideProgressDialog();

                // Only a "0" retCode gives feedback; any other code or a failure just closes the
                // progress dialog without a message.
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showMessage(getString(R.string.setting_successfully));
                }
            }

            @Override
            public void onResponse(String json) {
                // onResponse and onFailure only hide the dialog shown before the request.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }
}
