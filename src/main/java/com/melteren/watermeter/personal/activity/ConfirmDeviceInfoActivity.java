/*
 * Shows a meter's details passed in by the caller, lets the user edit its name and address and
 * pick a logo picture, then submits everything to register the meter. onCreate reads the parceled
 * meter info and fillMeterInfo copies it into fields and views; a picked bitmap is shown at once
 * and uploaded, and a successful upload stores the URL that addWaterMeter later sends. Confirming
 * builds the request from the edited text (falling back to defaults), the current user and the
 * stored meter fields. On success it posts an UpdateEvent after a delay, toasts a message chosen
 * by meter group and finishes with result code 200.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddWaterMeterBean;
import com.melteren.watermeter.bean.AddWaterMeterResult;
import com.melteren.watermeter.bean.MeterInfoResult;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDeviceInfoActivity extends BasePicSelectActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvMeterNum)
    TextView tvMeterNum;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private UserInfo userInfo;

    /**
     * Read from the intent extra "content" and used without null checks by fillMeterInfo and
     * addWaterMeter, so the caller must always supply it.
     */
    private MeterInfoResult.ReResult meterInfo;
    /**
     * Set only by a successful upload in onBitmapReady; if no picture was uploaded before
     * confirming, the request carries it unset.
     */
    private String deviceLogoUrl;
    private int deviceType;
    /**
     * Name derived from the meter type; it fills the name field initially and replaces an empty
     * name on submit.
     */
    private String defaultDeviceName;
    private String idCard;
    private String idCardName;

    private String deviceName;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_device_info);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .fitsSystemWindows(true)
                .init();

        userInfo = MyApp.getInstance().getUserInfo();

        meterInfo = getIntent().getParcelableExtra("content");

        fillMeterInfo();
    }

    private void fillMeterInfo() {
        // deviceType drives both the displayed type name here and the success message chosen in
        // addWaterMeter.
        deviceType = meterInfo.getMeterType();
        defaultDeviceName = DeviceTypeHelper.getDeviceTypeName(mContext, deviceType);
        deviceName = defaultDeviceName;
        tvDeviceType.setText(deviceName);

        idCard = meterInfo.getIdCard();
        tvIdCard.setText(idCard);

        idCardName = meterInfo.getIdCardName();
        tvUserName.setText(idCardName);

        tvMeterNum.setText(meterInfo.getMeterNo());

        address = meterInfo.getAddress();
        etAddress.setText(address);
        etDeviceName.setText(deviceName);
    }

    /**
     * One handler for three views: the avatar opens the picture picker anchored on the root
     * layout, cancel closes without a result, confirm submits.
     */
    @OnClick({R.id.civ, R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(llRoot);
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvConfirm:
                addWaterMeter();
                break;
        }
    }

    private void addWaterMeter() {
        // Empty fields fall back rather than sending blanks: clearing the name sends
        // defaultDeviceName, clearing the address sends the address originally received with the
        // meter.
        deviceName = etDeviceName.getText().toString();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = defaultDeviceName;
        }
        address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            address = meterInfo.getAddress();
        }

        // The dialog is closed in each of the three callbacks below, whatever the outcome.
        showProgressDialog(getString(R.string.submiting));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddWaterMeterBean bean = new AddWaterMeterBean();
        bean.setUserId(userInfo.getUserId());
        bean.setToken(userInfo.getToken());
        bean.setHomeId(userInfo.getHomeId());
        bean.setDeviceName(deviceName);//默认为设备类型
        bean.setDeviceType(deviceType);
        bean.setDeviceLogoURL(deviceLogoUrl);
        // The meter number is sent both as the hardware id and as the meter number.
        bean.setHardwareId(meterInfo.getMeterNo());
        bean.setMeterNo(meterInfo.getMeterNo());
        bean.setAddress(address);
        bean.setProType(1);
        bean.setIdCard(idCard);
        bean.setIdCardName(idCardName);
        HttpUtil.postJsonTyped(UrlConfig.addSmartWaterMeterUrl, bean.toJsonString(), AddWaterMeterResult.class, new Callback2<AddWaterMeterResult>() {
            @Override
            public void onSuccess(AddWaterMeterResult result) {
                hideProgressDialog();
                // A retCode of "0" marks success; any other code only shows the server's message
                // and keeps the screen open for another try.
                if ("0".equals(result.getRetCode())) {
                    // A successful response is expected to carry at least one device, since the
                    // first entry is read without a size check.
                    LogUtils.logInfo("deviceId = " + result.getDeviceList().get(0).getDeviceId());
                    // The update event is posted 500 ms later through MyApp.postDelayed, so it
                    // does not depend on this activity, which finishes right after.
                    MyApp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdateEvent(201));
                        }
                    }, 500);

                    String content = "";
                    // getSubTypeCode groups the meter type; water, gas and electricity get their
                    // own message and every other group gets the generic one.
                    switch (DeviceTypeHelper.getSubTypeCode(deviceType)) {
                        case DeviceTypeHelper.CODE_GROUP_WATER:
                            content = getString(R.string.addWaterMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_GAS:
                            content = getString(R.string.addGasMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                            content = getString(R.string.addElectricityMeterSuccess);
                            break;
                        default:
                            content = getString(R.string.addDeviceMeterSuccess);
                            break;
                    }
                    ToastUtils.showToast(content);
                    // The caller receives result code 200 with the integer extra "content" set to
                    // 400.
                    Intent it = new Intent();
                    it.putExtra("content", 400);
                    setResult(200, it);
                    finish();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            // Here and in onFailure the dialog is closed and the error text is shown.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(response);
            }

            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }
        });
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The chosen bitmap is shown immediately, before and regardless of the upload outcome.
        ImageLoader.loadBitmap(mContext, bitmap, civ);

        // Uploads the file stored under the app's files directory as "head_icon.jpg", sent in the
        // form field "uploadFile" with the user's token, id and language.
        File file = new File(ConfirmDeviceInfoActivity.this.getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                // Non-zero codes, raw responses and failures are all ignored, leaving
                // deviceLogoUrl at its previous value.
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    deviceLogoUrl = uploadFileUrl.getUploadFileURL();
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

}
