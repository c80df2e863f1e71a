/*
 * Shows one metering device's details from the server and lets the user rename it, change its
 * address or replace its picture. onCreate resolves the device id and a title, then initData
 * queries the server, fills the text views and keeps the response in meterInfo and its battery
 * flag in batteryStatus. Edits arrive through onActivityResult (name, address) or onBitmapReady
 * (picture, after an upload). Each edit stores the new value in a field and calls
 * updateWaterMeter, which sends every stored non-empty value. A successful update posts an
 * UpdateEvent on the default EventBus after a short delay.
 */
package com.melteren.watermeter.personal.activity;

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
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//水表详情
public class DeviceDetailActivity extends BasePicSelectActivity {

    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvMeterNum)
    TextView tvWaterMeterNum;
    @BindView(R.id.tvMeterName)
    TextView tvWaterMeterName;
    @BindView(R.id.tvMeterAddress)
    TextView tvWaterMeterAddress;
    @BindView(R.id.tvMeterBatteryStatus)
    TextView tvWaterMeterBatteryStatus;
    @BindView(R.id.tvMeterValveState)
    TextView tvWaterMeterValveState;
    @BindView(R.id.tvMeterMagneticState)
    TextView tvWaterMeterMagneticState;
    @BindView(R.id.tvMeterUse)
    TextView tvWaterMeterUse;
    /**
     * Session user whose id and token go with every request; it is read before the intent because
     * it supplies the default device id.
     */
    private UserInfo userInfo;
    private long deviceId;
    /**
     * Battery flag from the last successful query, sent back unchanged with each update; it stays
     * 0 if no query has succeeded.
     */
    private int batteryStatus;
    /**
     * Pending name, address and uploaded picture URL; each is set by one edit path and kept
     * afterwards, so a later update sends earlier edits again too.
     */
    private String deviceName;
    private String address;
    private String deviceLogoUrl;
    /**
     * Last successful query response, handed to PriceDetailsActivity; null until a query succeeds.
     */
    private MeterInfo meterInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_meter_detail);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // Without a deviceId extra the session user's own device id is used, which is why userInfo
        // must already be loaded on the line above.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        LogUtils.logError("deviceId = " + deviceId);
        String titleName;
        // A missing deviceType extra gives -1; any sub-type code outside the water, gas and
        // electricity groups falls through to the generic device title.
        int deviceType = getIntent().getIntExtra("deviceType", -1);
        switch (DeviceTypeHelper.getSubTypeCode(deviceType)) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                titleName = getString(R.string.waterMeterDetail);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                titleName = getString(R.string.gasMeterDetail);
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                titleName = getString(R.string.electricityMeterDetail);
                break;
            default:
                titleName = getString(R.string.deviceDetail);
                break;

        }
        setNormalTitleView(R.id.title_waterMeterDetail, titleName);
        initData();
    }

    /**
     * Builds the query from the user id, token and deviceId, and shows a progress dialog that each
     * of the three callbacks hides.
     */
    private void initData() {
        QueryWaterMeter queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());
        queryWaterMeter.setDeviceId(deviceId);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class, new Callback2<MeterInfo>() {
            @Override
            public void onSuccess(MeterInfo meterInfo) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code leaves the views untouched
                // and shows the server's retMsg.
                if ("0".equals(meterInfo.getRetCode())) {
                    DeviceDetailActivity.this.meterInfo = meterInfo;
                    tvWaterMeterName.setText(meterInfo.getDeviceName());
                    tvWaterMeterNum.setText(meterInfo.getMeterNo());
                    tvWaterMeterAddress.setText(meterInfo.getAddress());
                    batteryStatus = meterInfo.getBatteryStatus();
                    // Each status flag maps 0 to the normal text and anything else to the fault
                    // text: batteryStatus 0 shows the popular string and 1 shows undervoltage;
                    // valve 0 shows open and any other value closed.
                    tvWaterMeterBatteryStatus.setText(batteryStatus == 0 ? getString(R.string.popular) : getString(R.string.undervoltage));
                    tvWaterMeterMagneticState.setText(meterInfo.getMagneticStatus() ==  0 ? getString(R.string.popular) : getString(R.string.Exception));
                    tvWaterMeterValveState.setText(meterInfo.getValveStatus() == 0 ? getString(R.string.valveOpen) : getString(R.string.valveClose));
                    tvWaterMeterUse.setText(meterInfo.geteCode());
                    LogUtils.logInfo("pic url = " + meterInfo.getDeviceLogoURL());
                    // The picture is loaded only for a non-empty URL, with the small default photo
                    // as fallback; otherwise civ keeps what the layout gives it.
                    if (!TextUtils.isEmpty(meterInfo.getDeviceLogoURL())) {
                        ImageLoader.loadImageWithFallback(mContext, meterInfo.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, civ);
                    }
                } else {
                    ToastUtils.show(meterInfo.getRetMsg());
                }
            }

            @Override
            public void onFailure(String info) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                hideProgressDialog();
                // Unlike onFailure, this path also shows the received string to the user.
                ToastUtils.show(result);
            }
        });
    }

    //修改名称、地址、图像
    private void updateWaterMeter() {
        // Sends token, user id, device id and the stored battery flag, and calls the name, address
        // and picture setters only for non-empty values, so an edit never blanks a field on the
        // server side of this request.
        UpdateWaterMeter updateWaterMeter = new UpdateWaterMeter();
        updateWaterMeter.setToken(userInfo.getToken());
        updateWaterMeter.setUserId(userInfo.getUserId());
        updateWaterMeter.setDeviceId(deviceId);
        updateWaterMeter.setBatteryStatus(batteryStatus);
        if (!TextUtils.isEmpty(deviceName)) {
            updateWaterMeter.setDeviceName(deviceName);
        }
        if (!TextUtils.isEmpty(address)) {
            updateWaterMeter.setAddress(address);
        }
        if (!TextUtils.isEmpty(deviceLogoUrl)) {
            updateWaterMeter.setDeviceLogoURL(deviceLogoUrl);
        }
        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, updateWaterMeter.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())){
                    ToastUtils.show(getString(R.string.modify_successfully));
                    // The UpdateEvent with code 204 is posted 500 ms later through
                    // MyApp.postDelayed; a rejected update shows retMsg instead.
                    MyApp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdateEvent(204));
                        }
                    }, 500L);
                }else{
                    ToastUtils.show(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String data) {
                // Both non-success callbacks show the same generic update-failed message.
                ToastUtils.show(getString(R.string.update_failed));
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(getString(R.string.update_failed));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "content" extra is read for any result code as long as extras exist; request codes
        // 100 and 101 match the ones onClick passes to goResultActivity for name and address.
        if (data != null && data.getExtras() != null) {
            String name = data.getExtras().getString("content");
            switch (requestCode) {
                case 100:
                    deviceName = name;
                    tvWaterMeterName.setText(name);
                    // The view is changed before the server call, so it shows the new text even if
                    // the update later fails.
                    updateWaterMeter();
                    break;
                case 101:
                    address = name;
                    tvWaterMeterAddress.setText(name);
                    updateWaterMeter();
                    break;
            }
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The chosen bitmap is shown at once; the upload itself sends the file head_icon.jpg from
        // the app files directory, not the bitmap object.
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        File file = new File(getFilesDir(), "head_icon.jpg");
        // Form fields sent alongside the multipart file part named "uploadFile".
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());

        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    // The returned URL is kept in deviceLogoUrl, so this update and every later
                    // one include it.
                    deviceLogoUrl = uploadFileUrl.getUploadFileURL();
                    updateWaterMeter();
                } else {
                    ToastUtils.show(uploadFileUrl.getRetMsg());
                }
            }

            @Override
            public void onResponse(String data) {
                ToastUtils.show(getString(R.string.update_failed));
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(getString(R.string.update_failed));
            }
        });
    }

    @OnClick({R.id.civ, R.id.tvMeterName, R.id.tvMeterAddress, R.id.tvPriceDetails})
    public void onClick(View view) {
        // Codes 100 and 101 route the edited text back to onActivityResult; the price screen gets
        // meterInfo, which is still null if no query has succeeded.
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(civ);
                break;
            case R.id.tvMeterName:
                goResultActivity(getString(R.string.deviceName), 100);
                break;
            case R.id.tvMeterAddress:
                goResultActivity(getString(R.string.meterAddress), 101);
                break;
            case R.id.tvPriceDetails:
                Intent intent = new Intent(mContext, PriceDetailsActivity.class);
                intent.putExtra("object", meterInfo);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


}
