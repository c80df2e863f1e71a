/*
 * Shows the signed-in user's profile, received as an intent extra, and lets each field be edited
 * and saved to the server one change at a time. Text fields are edited in another screen opened
 * for a result, while sex and birthday use pickers in this screen. Every change is written into
 * one shared UpdateUserInfo request, and the whole request is posted again after each edit. The
 * head image is uploaded first, and its returned URL is then saved the same way. Logout posts to
 * the server and always returns to the home screen, whatever the reply.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.HeadImgUrl;
import com.melteren.watermeter.bean.LogoutRequestBean;
import com.melteren.watermeter.bean.UpdatePhoneNumber;
import com.melteren.watermeter.bean.UpdateUserInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * 用户信息
 */

public class UserInfoActivity extends BasePicSelectActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tv_userAccount)
    TextView tvUserAccount;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_obode)
    TextView tvObode;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_QQAccount)
    TextView tvQQAccount;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_xkm_username)
    TextView tvxkmusername;
    @BindView(R.id.tv_xkm_phoneNumber)
    TextView tvxkmphoneNumber;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_usersn)
    TextView tvUsersn;

    private TimePickerView birthdayPicker;
    private OptionsPickerView sexPicker;
    /**
     * Profile passed in by the caller under the "userInfo" extra. It is only read to fill the
     * views.
     */
    private UserInfoResult userInfo;
    /**
     * Accumulates every edit made in this screen, so each save also re-sends the fields edited
     * earlier. For example, after the address and then the signature are changed, the second post
     * carries both.
     */
    private UpdateUserInfo updateRequest;
    private ArrayList<String> genderOptions;
    private UserInfo loginUser;
    /**
     * Set to true after any successful save or phone change. onBackPressed reads it to decide
     * whether to report a result.
     */
    private boolean infoChanged;    // 用户信息已经被改变
    private String headImgUrl;      // 新上传的头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userInfo,getString(R.string.userInfo));

        // The token and user id from the app-wide login are used to authorise every request made
        // here.
        loginUser = MyApp.getInstance().getUserInfo();
        userInfo = getIntent().getParcelableExtra("userInfo");
        infoChanged = false;
        updateRequest = new UpdateUserInfo();

        // With no profile extra, the views stay empty and the request gets no id or token.
        if (userInfo != null) {
            updateRequest.setUserId(loginUser.getUserId());
            updateRequest.setToken(loginUser.getToken());
            // The nickname is seeded up front, so every save carries the current nickname even if
            // it was never edited. Other fields are only sent once they have been changed.
            updateRequest.setNickname(userInfo.getNickname());
            initData();
        }
    }

    private void initData() {
        // Picker labels. Their order must line up with the sex codes read by getSexText, because
        // the picked index is sent as the code.
        genderOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));

        ImageLoader.loadImageWithFallback(mContext, userInfo.getHeadMiddleURL(), R.mipmap.my_normall_buddha_small, civ);
        tvUserAccount.setText(userInfo.getLoginName());
        tvNickName.setText(userInfo.getNickname());
        tvSex.setText(getSexText(userInfo.getSex()));
        tvObode.setText(userInfo.getAddress());
        tvBirthday.setText(userInfo.getBirthday());
        tvSignal.setText(userInfo.getSignature());
        tvQQAccount.setText(userInfo.getQq());
        tvPhoneNumber.setText(userInfo.getMobile());
        tvEmail.setText(userInfo.getEmail());
        tvUsersn.setText(userInfo.getUserSn());
        tvxkmusername.setText(userInfo.getUserName1());
        tvxkmphoneNumber.setText(userInfo.getUserMobile1());

    }

    /**
     * Maps the server's sex code to a label: 1 is man, 2 is woman, and 0 or any other value is
     * shown as secrecy.
     */
    private String getSexText(int sex) {
        switch (sex) {
            case 0:
                return getString(R.string.secrecy);
            case 1:
                return getString(R.string.man);
            case 2:
                return getString(R.string.woman);
            default:
                return getString(R.string.secrecy);
        }
    }

    @OnClick({R.id.civ, R.id.tv_exit, R.id.tv_sex, R.id.tv_signal, R.id.tv_nickName,
            R.id.tv_obode, R.id.tv_birthday, R.id.tv_QQAccount,
            R.id.tv_email,R.id.tv_phoneNumber, R.id.tv_xkm_username, R.id.tv_xkm_phoneNumber,
            R.id.tv_usersn})
    public void onClick(View view) {
        // Text fields open an editor screen with a request code, and onActivityResult uses that
        // code to tell which field came back. Sex and birthday are picked in this screen and saved
        // at once.
        switch (view.getId()) {
            case R.id.civ:
                showPicSelectPop(civ);
                break;
            case R.id.tv_sex:
                // A new picker is built on each tap, so no state from an earlier pick is carried
                // over.
                sexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvSex.setText(genderOptions.get(options1));
                        // The picked index, for example 1 for the second entry, is stored directly
                        // as the sex code.
                        updateRequest.setSex(options1);
                        saveUserInfo();
                    }
                }).setTitleText(getString(R.string.sexSelection)).build();
                sexPicker.setPicker(genderOptions);
                sexPicker.show();
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.tv_nickName:
                goResultActivity(getString(R.string.nickName), 102);
                break;
            case R.id.tv_obode:
                goResultActivity(getString(R.string.obode), 103);
                break;
            case R.id.tv_birthday:
                birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String birthday = DateUtil.formatDate(date);
                        tvBirthday.setText(birthday);
                        updateRequest.setDateBirth(birthday);
                        saveUserInfo();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build(); // 只显示“年-月-日”
                birthdayPicker.show();
                break;
            case R.id.tv_signal:
                goResultActivity(getString(R.string.signature), 104);
                break;
            case R.id.tv_QQAccount:
                goResultActivity(getString(R.string.QQAccount), 106);
                break;
            case R.id.tv_phoneNumber:
                // The phone number is changed through the register screen in its change-phone mode
                // rather than the plain text editor. Its result comes back under request code 105.
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("operateType", RegisterActivity.OPERATE_CHANGE_PHONE);
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_xkm_username:
                goResultActivity(getString(R.string.xkm_username), 128);
                break;
            case R.id.tv_xkm_phoneNumber:
                goResultActivity(getString(R.string.xkm_phonenum), 129);
                break;
            case R.id.tv_email:
                goResultActivity(getString(R.string.email), 107);
                break;
            case R.id.tv_usersn:
                goResultActivity(getString(R.string.usersn),127);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the new number as the login name on its own endpoint, not through updateRequest, so it
     * is not re-sent with later profile saves.
     */
    private void updatePhoneNumber(final String phoneNumber) {
        UpdatePhoneNumber updatePhoneNumber = new UpdatePhoneNumber();
        updatePhoneNumber.setToken(loginUser.getToken());
        updatePhoneNumber.setUserId(loginUser.getUserId());
        updatePhoneNumber.setLoginName(phoneNumber);
        updatePhoneNumber.setCaptcha("0295");

        HttpUtil.postJsonTyped(UrlConfig.updateMobilePhoneUrl, updatePhoneNumber.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                // A return code of "0" means success. Only then are the label, the in-memory login
                // user and the stored "phoneNumber" preference updated, keeping all three in step.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showError(getString(R.string.modify_successfully));
                    infoChanged = true;
                    tvPhoneNumber.setText(phoneNumber);
                    loginUser.setPhoneNumber(phoneNumber);
                    PrefsUtils.putString(mContext, "phoneNumber", phoneNumber);
                } else {
                    ToastUtils.showError(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                ToastUtils.showError(s);
            }

            @Override
            public void onFailure(String s) {
                ToastUtils.showError(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any result that carries extras is applied, and a
        // cancelled editor that returns no data is ignored.
        if (data == null || data.getExtras() == null) return;

        // Every editor returns its text under the "content" key, and the request code decides
        // which field receives it.
        String newContent = data.getExtras().getString("content");

        switch (requestCode) {
            case 102:
                tvNickName.setText(newContent);
                updateRequest.setNickname(newContent);
                // The label is updated before the server answers, so it shows the new value even
                // if the save later fails.
                saveUserInfo();
                break;
            case 103:
                tvObode.setText(newContent);
                updateRequest.setAddress(newContent);
                saveUserInfo();
                break;
            case 104:
                tvSignal.setText(newContent);
                updateRequest.setSignature(newContent);
                saveUserInfo();
                break;
            case 105:
                // Unlike the other fields, the phone number is only shown after the server
                // confirms it.
                updatePhoneNumber(newContent);
                break;
            case 106:
                tvQQAccount.setText(newContent);
                updateRequest.setQq(newContent);
                saveUserInfo();
                break;
            case 107:
                tvEmail.setText(newContent);
                updateRequest.setEmail(newContent);
                saveUserInfo();
                break;
            case 128:
                tvxkmusername.setText(newContent);
                updateRequest.setUserName1(newContent);
                saveUserInfo();
                break;
            case 129:
                tvxkmphoneNumber.setText(newContent);
                updateRequest.setUserMobile1(newContent);
                saveUserInfo();
                break;
            case 127:
                tvUsersn.setText(newContent);
                updateRequest.setUserSn(newContent);
                saveUserInfo();
                break;
        }
    }

    /**
     * Posts the whole accumulated request. On return code "0" it shows a toast and marks the
     * profile as changed. Any other code, a raw response or a failure only shows the message.
     */
    private void saveUserInfo() {
        HttpUtil.postJsonTyped(UrlConfig.updateUserInfoUrl, updateRequest.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(getString(R.string.modifySuccess));
                    infoChanged = true;
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                ToastUtils.show(s);
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.show(e);
            }
        });
    }

    /**
     * Called with the chosen head image. The new picture is shown at once, then the file in the
     * app's files directory is uploaded with the version, token and user id as form fields.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, civ);
        File imgFile = new File(getFilesDir(), "head_icon.jpg");

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("version", "1.0.0");
        maps.put("token", loginUser.getToken());
        maps.put("userId", loginUser.getUserId());

        HttpUtil.uploadFile(UrlConfig.uploadUserHeadImgUrl, maps, "headImgFile", imgFile, HeadImgUrl.class, new Callback2<HeadImgUrl>() {
            @Override
            public void onSuccess(HeadImgUrl bean) {
                // Only a "0" return code stores the uploaded image's URL in the request and saves
                // it. A failed upload is not reported to the user.
                if ("0".equals(bean.getRetCode())) {
                    headImgUrl = bean.getHeadImgFileUrl();
                    updateRequest.setHeadImgURL(headImgUrl);
                    saveUserInfo();
                }
            }

            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
        // This save runs as soon as the upload is started, without waiting for its callback, so it
        // posts the request as it stands at that moment.
        saveUserInfo();
    }

    @Override
    public void onBackPressed() {

       // The caller only gets result code 200, with "content" set to 97, when something was saved.
       // Otherwise the screen closes with no result set.
       if (infoChanged) {
            Intent intent = new Intent();
            intent.putExtra("content", 97);
            setResult(200, intent);
        }
        finish();
    }

    private void logout(){
        // The progress dialog is shown before the request and is hidden in every callback.
        showProgressDialog(getString(R.string.exit_ing),false);

        // The login user is fetched again if it was not set earlier, because its id and token are
        // needed for the logout request.
        if(loginUser == null){
            loginUser = MyApp.getInstance().getUserInfo();
        }

        LogoutRequestBean baseRequestBean = new LogoutRequestBean();
        baseRequestBean.setUserId(loginUser.getUserId());
        baseRequestBean.setToken(loginUser.getToken());
        // The push registration id is sent so the server can identify this device's push channel
        // for the user.
        baseRequestBean.setPushChannelId(JPushInterface.getRegistrationID(mContext));
        HttpUtil.postJsonTyped(UrlConfig.logoutUrl, baseRequestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // Success, a raw response and a failure all end the same way, so the user always
                // leaves this screen even if the server logout fails.
                hideProgressDialog();
                returnToHome();
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
                returnToHome();
            }

            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                returnToHome();
            }
        });
    }

    private void returnToHome(){

        Intent intent;

        // A resource flag picks the home screen: the React Native screen when it is set, otherwise
        // the native main activity.
        if(getResources().getBoolean(R.bool.use_rn)){

            intent = new Intent(mContext, MyReactActivityTwo.class);
        }else{
            intent = new Intent(mContext, MainActivity.class);
        }

        // The "exist_login" extra tells the home screen that it was reached by logging out.
        intent.putExtra("exist_login", true);
        startActivity(intent);
        finish();
    }

}
