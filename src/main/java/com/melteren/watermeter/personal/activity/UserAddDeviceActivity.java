/*
 * Lets the user type or scan an identifier for a device to add, then sends it down one of two
 * paths depending on the device type. For types 21 and 37 the text is a gateway number or MAC and
 * is handed to DeviceScanActivity under request code 10000. For any other type it is looked up as
 * a meter number on the server, and a found meter opens ConfirmDeviceInfoActivity. The scan button
 * starts CaptureActivity under request code 108, and its result fills the input field. deviceType
 * and tipsMessage are read from the launching intent in onCreate and used again when Next is
 * pressed.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.bean.QueryDeviceInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

/**
 * 用户添加设备
 */
public class UserAddDeviceActivity extends BaseActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Taken from the app singleton in onCreate; its token and user id go into every meter query.
     */
    private UserInfo userInfo;
    /**
     * 设备类型，21、37 类设备需输入网关号或mac
     */
    private int deviceType;
    /**
     * onCreate replaces the empty default with the intent extra, which is null when the extra is
     * absent; the value is only forwarded to DeviceScanActivity.
     */
    private String tipsMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_device);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.addDevice));

        userInfo = MyApp.getInstance().getUserInfo();
        // A missing extra gives -1, which is neither 21 nor 37, so the screen then uses the
        // meter-number path.
        deviceType = getIntent().getIntExtra("deviceType", -1);
        tipsMessage = getIntent().getStringExtra("tips_message");
        // Only the hint changes here; onClick repeats the same type check to pick the path.
        if (deviceType == 21 || deviceType == 37) {
            etContent.setHint(getString(R.string.inputGatewayOrMac));
        }
    }

    /**
     * 通过表号查询表信息
     */
    private void queryMeterInfo(String meterNo) {
        // Shown before the request; every callback below hides it again.
        showProgressDialog();

        QueryDeviceInfo model = new QueryDeviceInfo();

        model.setToken(userInfo.getToken());
        model.setUserId(userInfo.getUserId());

        QueryDeviceInfo.ReParam reParam = new QueryDeviceInfo.ReParam();
        reParam.setMeterNo(meterNo);
        model.setReParam(reParam);

        HttpUtil.postJsonTyped(UrlConfig.queryMeterInfoUrl, model.toJsonString(), MeterInfoResult.class, new Callback2<MeterInfoResult>() {
            // onFailure and onResponse close the progress dialog and show the error message.
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(MeterInfoResult httpResult) {
                hideProgressDialog();

                // Only retCode "0" with a non-null reResult moves on; a null result and any other
                // code both show the same meter-not-found message.
                if ("0".equals(httpResult.getRetCode())) {
                    if (httpResult.getReResult() == null) {
                        ToastUtils.showToast(getString(R.string.meterNoNotExistent));
                    } else {
                        Intent intent = new Intent(mContext, ConfirmDeviceInfoActivity.class);
                        intent.putExtra("content", httpResult.getReResult());
                        startActivity(intent);
                        // Finishing here means going back from the confirm screen skips this one.
                        finish();
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.meterNoNotExistent));
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent nothing happens, so a return from DeviceScanActivity closes this
        // screen only when it supplies data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 108: {
                Bundle bundle = data.getExtras();
                // This only fills the field; the user still presses Next to submit it.
                String content = bundle.getString("qr_scan_result");
                etContent.setText(content);
            }
            break;
            case 10000: {
                // 10000 is the request code used for DeviceScanActivity in onClick.
                finish();
            }
            break;
            default:
                break;
        }
    }

    @OnClick({R.id.btnNext, R.id.btnScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                String content = etContent.getText().toString();
                // Only an empty field is rejected here; whitespace-only text is still submitted.
                if (TextUtils.isEmpty(content)) {
                    if (deviceType == 21 || deviceType == 37) {
                            ToastUtils.showToast(getString(R.string.inputGatewayOrMac));
                    } else {
                        ToastUtils.showToast(getString(R.string.please_input_need_add_meter_num));
                    }
                } else {
                    if (deviceType == 21 || deviceType == 37) {
                        Intent intent = new Intent(mContext, DeviceScanActivity.class);
                        LogUtils.logDebug("传入的设备类型：" + deviceType);
                        intent.putExtra("deviceType", deviceType);
                        //网关号或mac
                        intent.putExtra("content", content);
                        intent.putExtra("tips_message", tipsMessage);
                        // The result arrives in onActivityResult under case 10000.
                        startActivityForResult(intent, 10000);
                    } else {
                        queryMeterInfo(content);
                    }
                }
                break;
            case R.id.btnScan:
                // The scanned text comes back in onActivityResult under case 108.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            default:
                break;
        }
    }
}
