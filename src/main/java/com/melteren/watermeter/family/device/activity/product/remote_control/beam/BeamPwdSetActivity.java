/*
 * Lets the user set a password after SMS verification. The phone number, SMS code and operation
 * type arrive as intent extras, and the screen closes at once if either string is empty. Pressing
 * complete encrypts the typed password with EncryptUtil and posts it, with the phone number and
 * code, to the register URL. When operateType is 2, success sends the user back to
 * BeamLoginActivity; otherwise the returned account fields are copied into the shared UserInfo and
 * preferences and BeamMyDeviceActivity opens. Both success routes start a new task that clears
 * this one, and the checkbox switches the field between masked and plain text.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.RegisterBean;
import com.melteren.watermeter.bean.RegisterResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AppUtils2;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

public class BeamPwdSetActivity extends BaseActivity {
  @BindView(R.id.imgLeft)
  ImageView imgLeft;
  @BindView(R.id.tvBaseTitle)
  TextView baseTitle;
  @BindView(R.id.et_pwdSet)
  EditText etPwdSet;
  @BindView(R.id.btn_complete)
  Button btnComplete;
  @BindView(R.id.cb_control)
  CheckBox cbControl;
  /**
   * Set once in onCreate from the intent and read only in submitPassword.
   */
  private String phoneNum;
  private String smsCode;
  /**
   * Defaults to 0 when the extra is missing. Only the value 2 takes the reset path; any other
   * value takes the sign-in path.
   */
  private int operateType;//操作类型   2-忘记密码

  @OnClick({R.id.imgLeft, R.id.btn_complete})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgLeft:
        finish();
        break;
      case R.id.btn_complete:
        String newPwd = etPwdSet.getText().toString();
        // Only an empty field is rejected; no length or content rule is checked here.
        if (TextUtils.isEmpty(newPwd)) {
          ToastUtils.showToast("Please enter the password");
          return;
        }
        submitPassword(newPwd);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_beam_pwd_set);
    unbinder = ButterKnife.bind(this);

    baseTitle.setText("Set password");

    Intent intent = getIntent();
    phoneNum = intent.getStringExtra("phoneNum");
    smsCode = intent.getStringExtra("smsCode");
    operateType = intent.getIntExtra("operateType", 0);

    // Both extras are needed for the request, so without them the screen closes instead of letting
    // the user type.
    if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnCheckedChanged(R.id.cb_control)
  public void OnCheckedChangeListener(CompoundButton cb, boolean isChecked) {
    // Checked shows the password as plain text and unchecked masks it; both branches move the
    // cursor back to the end of the text after the switch.
    if (isChecked){
      etPwdSet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      etPwdSet.setSelection(etPwdSet.getText().toString().length());
    }else{
      etPwdSet.setTransformationMethod(PasswordTransformationMethod.getInstance());
      etPwdSet.setSelection(etPwdSet.getText().toString().length());
    }

  }

  private void submitPassword(String pwd) {
    showProgressDialog();

    RegisterBean registerBean = new RegisterBean();
    // The same request serves registration and reset, with operateType telling them apart. The
    // password is sent only in EncryptUtil.encrypt form.
    registerBean.setUserSource(2);
    registerBean.setLoginName(phoneNum);
    registerBean.setCaptcha(smsCode);
    registerBean.setPassword(EncryptUtil.encrypt(pwd));
    registerBean.setOperateType(operateType);
    registerBean.setAppPackageName(AppUtils2.getAppPackageName(mContext));
    String jsonString = registerBean.toJsonString();
    HttpUtil.postJsonTyped(UrlConfig.registUrl, jsonString, RegisterResultBean.class, new Callback2<RegisterResultBean>() {
      @Override
      public void onFailure(String msg) {
        ToastUtils.showToast("Password set failed");
        hideProgressDialog();
      }

      @Override
      public void onSuccess(RegisterResultBean entity) {
        hideProgressDialog();
        if ("0".equals(entity.getRetCode())) {
          // On the reset path no session data is stored. Clearing the task removes this screen
          // along with the rest, so no finish call is needed.
          if (operateType == 2) {
            Intent intent = new Intent(mContext, BeamLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ToastUtils.showToast("Reset password successfully");
          } else {
            // These writes go to the UserInfo held by MyApp, which BeamMyDeviceActivity reads for
            // userId, token and homeId when it loads its list. That is why they are set before
            // that activity is started.
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            userInfo.setLoginName(entity.getLoginName());
            userInfo.setHeadImgURL(entity.getHeadImgURL());
            userInfo.setNickname(entity.getNickname());
            userInfo.setToken(entity.getToken());
            userInfo.setPhoneNumber(phoneNum);
            userInfo.setUserId(entity.getUserId());
            userInfo.setHomeId(entity.getHomeId());
            ToastUtils.showToast("Password set successfully");

            Intent intent = new Intent(mContext, BeamMyDeviceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // The same values are also written to preferences under these keys, separately from
            // the in-memory UserInfo.
            PrefsUtils.putInt(mContext, "userId", entity.getUserId());
            PrefsUtils.putString(mContext, "token", entity.getToken());
            PrefsUtils.putInt(mContext, "homeId", entity.getHomeId());
            PrefsUtils.putString(mContext, "phoneNumber", phoneNum);
            PrefsUtils.putString(mContext, "nickName", entity.getNickname());
            finish();
          }
        } else {
          // A non-zero retCode keeps the user on this screen with the server's message, so the
          // password can be submitted again.
          ToastUtils.showToast(entity.getRetMsg());
        }
      }

      @Override
      public void onResponse(String result) {
        ToastUtils.showToast("Password set failed");
        hideProgressDialog();
      }
    });
  }
}
