/*
 * Settings screen for a Bluetooth lock. It shows the lock's name and code, and offers a keyboard
 * password change, a device reset over Bluetooth, gateway binding and common settings. onCreate
 * binds the views and runs init(), which starts Bluetooth and reads the intent extras that the
 * click handlers depend on. A password change goes from an 8-digit input dialog to setKeyPassword,
 * which posts it to the server and reports the result in a toast.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

public class BluetoothLockSettingActivity extends BluetoothLockBaseActivity {
    @BindView(R.id.swBtn)
    SwitchButton swBtn;
    @BindView(R.id.tv_lock_name)
    TextView tvLockName;
    @BindView(R.id.tvMeterType)
    TextView tvMeterType;
    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;
    @BindView(R.id.tvKeyboardPwd)
    TextView tvKeyboardPwd;
    @BindView(R.id.tvRecover)
    TextView tvRecover;
    @BindView(R.id.ll_set_pass)
    LinearLayout mSetPassLayout;
    @BindView(R.id.ll_bind_gatway)
    LinearLayout mBindGatwayLayout;

    /**
     * Comes from the "object3" extra and may be null. The gateway and common-setting clicks check
     * for null, but setKeyPassword dereferences it without a check.
     */
    private FamilyDeviceList.FamilyDevice device;

    /**
     * The annotation binds clicks by the numeric ids listed, while the switch compares against
     * R.id constants. A click whose id matches no case does nothing.
     */
    @OnClick({2131296792, 2131297790, 2131297869, 2131296527, 2131296329})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvKeyboardPwd:
                showModifyPasswordDialog();
                break;
            case R.id.tvRecover:
                // The reset goes ahead only when checkDeviceReady() passes. Otherwise nothing
                // happens, and no progress dialog is shown.
                if (checkDeviceReady()) {
                    showProgressDialog(getString(R.string.reset_default));
                    // Passes the phoneNumber that init() read from the "devicePwd" extra, so
                    // init() has to run before any click.
                    bleManager.resetDevice(lockDevice, lockDevice.getDeviceId(), phoneNumber);
                }
                break;
            case R.id.bind_gatway:
                if (device != null) {
                    BluetoothLockBindGatwayActivity.start(mContext, device);
                }
                break;
            case R.id.common_setting:
                if (device != null) {
                    CommonSettingsActivity.start2(mContext, device);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_setting);
        unbinder =  ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_setting, getString(R.string.common_setting));

        init();
    }

    private void init() {
        // Bluetooth is set up before the extras are read, and lockDevice is checked just below, so
        // it may still be null at this point.
        initBluetooth();
        phoneNumber = getIntent().getStringExtra("devicePwd");
        String deviceName = getIntent().getStringExtra("deviceName");
        if (lockDevice != null) {
            // The device code is shown only when lockDevice exists. Otherwise the view keeps its
            // layout text.
            tvDeviceCode.setText(lockDevice.getDeviceId());
        }
        tvLockName.setText(deviceName);
        device = getIntent().getParcelableExtra("object3");
        if (device != null && device.getDeviceType() == 53) {
            mSetPassLayout.setVisibility(View.GONE);
        } else {
            mSetPassLayout.setVisibility(View.GONE);
        }
    }

    private void showModifyPasswordDialog() {
        final InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();

        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.modify_key_pwd));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setInputConfig(InputType.TYPE_CLASS_NUMBER, 8);
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String value) {
                // The value must be exactly 8 characters. For example "1234567" (7 characters) or
                // empty input shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(value) || value.length() != 8) {
                    ToastUtils.showToast(getString(R.string.please_input_8_pwd));
                } else {
                    // The soft keyboard is hidden with the input's window token before dismissing,
                    // so it does not stay on screen after the dialog closes.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    }
                    setKeyPassword(value);
                    dialog.dismiss();
                }
            }
        });
    }



    /**
     * 设置密码
     */
    protected void setKeyPassword(String keyPassword){
        // Each of the three callbacks below hides this progress dialog, whatever the outcome.
        showProgressDialog(getString(R.string.key_pwd_setting));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        // Throws a NullPointerException if no device came in the "object3" extra.
        map.put("deviceId", device.getDeviceId());
        map.put("unlockType", 2);
        map.put("password", keyPassword);
        HttpUtil.postMapTyped(UrlConfig.smartLockControlUrl, map, BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String result) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.pwd_set_failed));
            }

            @Override
            public void onSuccess(BaseResultBean data) {
                hideProgressDialog();
                // The server returns retCode as a string, and only "0" counts as success. Any
                // other code shows the server's own retMsg.
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.PwsSetSuccess));
                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }

            @Override
            public void onFailure(String result) {
                // A network or parsing failure shows the same message as the raw-response path.
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.pwd_set_failed));
            }
        });
    }
}
