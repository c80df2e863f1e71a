/*
 * Shows a verification-code entry screen for the camera account and waits for the result over
 * EventBus. On creation it clears the shared AccountManager data, requests a new code, shows the
 * phone number the code was sent to and registers for events. When the code view reports a
 * complete code, a progress dialog appears and the code goes to AccountManager for checking. A
 * CameraAccountRegistResultEvent on the main thread then hides the dialog and, on success, opens
 * MSmartAddCameraDeviceActivity and finishes this screen. Leaving the screen calls
 * resendVerifyCode and unregisters from EventBus.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.VerificationCodeView;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import com.melteren.watermeter.family.device.activity.product.camera.account.manager.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera验证码
 *
 */
public class MInputVerifyCodeActivity extends BaseActivity {
    private static final String TAG = "InputVerifyCodeActivity";

    @BindView(R.id.verificationcodeview)
    VerificationCodeView mCodeView;
    @BindView(R.id.tv_phoneNumber)
    TextView mPhoneview;

    private void init(){
        AccountManager.getInstance(mContext).clearData();
        AccountManager.getInstance(mContext).requestVerifyCode();
        mCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {

            @Override
            public void onComplete(String code) {
                // The dialog is only hidden in onMessageEvent, so it stays up until a result event
                // arrives.
                showProgressDialog(getString(R.string.checking));
                String msg = "yanzhengma:===="+code;
                //判断验证码是否正确
                AccountManager.getInstance(mContext).checkVerifyCode(code);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verify_code);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_input_verify_code, "", false, 0);
        imgBack.setImageResource(R.mipmap.title_back);
        imgRight.setVisibility(View.GONE);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).fullScreen(true).init();
        init();
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置服务器发送到的手机号
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if(null != userInfo){
            mPhoneview.setText(getString(R.string.already_sent) +userInfo.getPhoneNumber());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance(mContext).resendVerifyCode();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CameraAccountRegistResultEvent event) {
        if (null != event){
            hideProgressDialog();
            // On failure the dialog is hidden and the user stays on this screen to enter the code
            // again.
            if (event.isSuccess()) {
                MSmartAddCameraDeviceActivity.startActivity(mContext);
                finish();
            }
        }
    }
}
