/*
 * Asks for a device password in a grid input and checks it against the server for the given
 * hardware id and device type. init() reads both from the intent. The verify button stores the
 * entered password and calls submitPassword(), which posts it with the user's token and id. When
 * the server accepts, the hardware id, password and device type go on to AddSmartDeviceActivity
 * and this screen closes. When it rejects, the user stays here and can try again.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;

/**
 * Description：密码验证界面
 */
public class BluetoothLockVerifyActivity extends BaseActivity {

    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.gridpassword)
    GridPasswordView gridPasswordView;

    /**
     * Read from the "hardwareId" extra and sent unchanged, even when the extra is absent.
     */
    private String hardwareId;
    private int deviceType;
    /**
     * Set from the grid on each verify click. submitPassword() and the success handler both read
     * this field, so it must be set before submitting.
     */
    private String password;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_verify);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_verify, getString(R.string.check_device_pwd));

        init();
    }

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        hardwareId = getIntent().getStringExtra("hardwareId");
        // Without a "deviceType" extra, the logged-in user's device type is used.
        deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());

    }

    @OnClick({R.id.btnVerify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty password
                // reaches submitPassword().
                password = gridPasswordView.getPassWord();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showMessage(getString(R.string.please_input_pwd));
                } else {
                    submitPassword();
                }
                break;
        }
    }

    /**
     * 秘密提交
     */
    public void submitPassword() {

        HashMap<String, Object> parames = new HashMap<>();
        parames.put("token", userInfo.getToken());
        parames.put("userId", userInfo.getUserId());
        // Every validation request carries this fixed version string.
        parames.put("version", "1.0.0");
        parames.put("deviceType", deviceType);
        parames.put("hardwareId", hardwareId);
        parames.put("password", password);

        // The dialog stays up until one of the three callbacks hides it.
        showProgressDialog(getString(R.string.pwd_setting_and_checking));
        HttpUtil.postMap(UrlConfig.devicePasswordValidateUrl, parames, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.check_failed));

            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Return code "0" means the password was accepted.
                if ("0".equals(result.getRetCode())) {
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", hardwareId);
                    intent.putExtra("devicePwd", password);
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the add-device screen
                    // skips it.
                    finish();
                } else {
                    // On rejection, the grid's clearPassword() is called and the server message is shown.
                    gridPasswordView.clearPassword();
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String s) {
                // Treated the same as onFailure: dialog hidden and the generic check-failed toast.
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.check_failed));
            }
        });

    }
}
