/*
 * Shows the signed-in user's account, nickname and portrait, and lets the user change the password
 * or nickname, or open SetPortraitActivity to replace the portrait. Three presenters are created
 * in onCreate with this activity as their view; button handlers pass the edit boxes' text to them,
 * and results come back through the notify callbacks, which update labels or show toasts. User
 * info is fetched again on every onResume and after any result from a started activity.
 */
package com.velravik.video.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.PersonalPresenterImpl;
import com.velravik.video.personalcenter.presenter.modifypwd.ModifyPwdPresenterImpl;
import com.velravik.video.personalcenter.presenter.setalias.SetAliasPresenterImpl;
import com.velravik.video.personalcenter.view.IModifyPwdView;
import com.velravik.video.personalcenter.view.IPersonalView;
import com.velravik.video.personalcenter.view.ISetAliasView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import com.bumptech.glide.Glide;

public class PersonalCenterActivity extends BaseActivity implements IPersonalView, IModifyPwdView, ISetAliasView {

    private static final int TYPE_NICKNAME = 1;
    /** 用户头像的url*/
    private String portraitUrl;
    /**标题栏布局*/
    private RelativeLayout titleBar;
    /**布局中的各个控件*/
    @BindView(R.id.img_portrait)ImageView imgPortrait;
    @BindView(R.id.tv_acc)TextView tvAccValue;
    @BindView(R.id.tv_nickname)TextView tvNickNameValue;
    @BindView(R.id.edt_newpwd)EditText edtNewPwd;
    @BindView(R.id.edt_nickname)EditText edtNickname;
    /** 账号*/
    private String username;
    private PersonalPresenterImpl personalPresenter;
    private ModifyPwdPresenterImpl modifyPwdPresenter;
    private SetAliasPresenterImpl setAliasPresenter;
    /**选择头像的请求码*/
    protected static final int RESULT_CODE_SET_PORTRAIT = 9;

    private void initviews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TextView titleText = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        titleText.setText(R.string.personalcenter);
    }
    @Override
    public void hideloading() {
        cancelLoading();
    }

    @Override
    public void notifyGetUserInfoState(String nickName, String portrait) {
        // The account label comes from the application's username, not from the presenter;
        // portraitUrl is kept so setPortrait can pass it on.
        tvAccValue.setText(VelravikApplication.getInstance().getUsername());
        tvNickNameValue.setText(nickName);
        Glide.with(this).load(portrait).into(imgPortrait);
        this.portraitUrl = portrait;
    }

    @Override
    public void notifyModifyPwdState(String state) {
        // Success is signalled by the exact string "SUCCESS"; any other value is shown to the user
        // as the message. state must be non-null, since equals is called on it.
        if(state.equals("SUCCESS")){
            Toast.makeText(getApplicationContext(),getString(R.string.change_pwd_success),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getApplicationContext(),state,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifySetAliasState(String state) {
        if(state.equals("SUCCESS")){
            ToastUtil.showToast(getApplicationContext(),R.string.set_alias_success);
            // The label takes the nickname box's text at the moment the callback arrives, not a
            // value returned by the presenter.
            tvNickNameValue.setText(edtNickname.getText().toString());
        }else{
            Toast.makeText(getApplicationContext(),state,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showloading() {
        loading();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity,PersonalCenterActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle(){
        finish();
    }

    @OnClick(R.id.btn_reset_pwd)
    void setpassword(){
        // No check happens here; an empty box sends an empty string.
        modifyPwdPresenter.modifyPwd(edtNewPwd.getText().toString());
    }

    @OnClick(R.id.btn_set_nickname)
    void setNickname(){
        setAliasPresenter.setAlias(edtNickname.getText().toString());
    }

    @OnClick(R.id.btn_set_portrait)
    void setPortrait(){
        Intent intent = new Intent(this,SetPortraitActivity.class);
        // Before user info has loaded the extra is left out, and SetPortraitActivity then reads
        // null for it.
        if (portraitUrl!=null) {
            intent.putExtra("portraitUrl",portraitUrl);
        }
        // Any result for this request, cancel included, makes onActivityResult reload user info.
        startActivityForResult(intent, RESULT_CODE_SET_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must follow setContentView so the @BindView fields and @OnClick handlers find their
        // views; the bound fields stay null until this runs.
        ButterKnife.bind(this);
        // The presenters exist before onResume makes the first getUserInfo call.
        personalPresenter = new PersonalPresenterImpl(this);
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this);
        setAliasPresenter = new SetAliasPresenterImpl(this);
        initviews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        personalPresenter.getUserInfo(VelravikApplication.getInstance().getUsername());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored, so any returning activity triggers a reload, and
        // onResume reloads once more right after.
        personalPresenter.getUserInfo(VelravikApplication.getInstance().getUsername());
    }
}
