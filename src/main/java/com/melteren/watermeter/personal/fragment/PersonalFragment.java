/*
 * Shows the signed-in user's header and routes the menu rows. initView fills the header from the
 * login session at once, and lazyLoad then fetches the profile. A successful fetch stores
 * userInfoResult and redraws the header. userInfoResult also decides whether onResume fetches
 * again and whether the profile row opens the profile screen or retries the fetch. Every other row
 * opens its screen directly.
 */
package com.melteren.watermeter.personal.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.AboutUSActivity;
import com.melteren.watermeter.personal.activity.DeviceManagerActivity;
import com.melteren.watermeter.personal.activity.MyWalletActivity;
import com.melteren.watermeter.personal.activity.SettingActivity;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.personal.activity.UserInfoActivity;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;

/**
 * The personal centre tab: the user's avatar, nickname and phone, and rows that open the profile,
 * wallet, home management, device management, settings, feedback and about screens. The profile
 * is fetched from /user/getBasicUserInfo each time the tab is shown; the profile row opens once it
 * has arrived.
 */
public class PersonalFragment extends BaseSimpleActivity implements View.OnClickListener {

    private CircleImageView civ;
    private TextView tvNickName;
    private TextView tvPhone;
    /**
     * Null until the first reply with retCode "0"; a later failed or rejected fetch keeps the last
     * good result.
     */
    private UserInfoResult userInfoResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        civ = rootView.findViewById(R.id.civ);
        tvNickName = rootView.findViewById(R.id.tvNickName);
        tvPhone = rootView.findViewById(R.id.tvPhone);
        // Each row uses this fragment as its listener; onClick tells them apart by view id.
        int[] rows = {R.id.rlUserInfo, R.id.rlWallet, R.id.rlFamily, R.id.rlDevice,
                R.id.rlSetting, R.id.rlFeedback, R.id.rlAbout};
        for (int id : rows) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Shown before any request, so the header is filled while the profile is still loading.
        showLoginUser();
    }

    @Override
    protected void lazyLoad() {
        // Starts the first profile fetch.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the profile screen the edited name and avatar are shown.
        if (userInfoResult != null) {
            // Before the first successful load this is skipped, leaving the initial fetch to
            // lazyLoad.
            loadUserInfo();
        }
    }

    /**
     * Fills the header from the login session until the profile arrives.
     */
    private void showLoginUser() {
        UserInfo user = MyApp.getInstance().getUserInfo();
        // With no session the header keeps the layout's own text.
        if (user != null) {
            tvNickName.setText(user.getNickname());
            tvPhone.setText(user.getPhoneNumber());
            ImageLoader.loadImageWithFallback(mContext, user.getHeadImgURL(), R.mipmap.my_normall_buddha_small, civ);
        }
    }

    private void loadUserInfo() {
        UserInfo user = MyApp.getInstance().getUserInfo();
        // Without a session there is no token or user id to send, so no request is made.
        if (user == null) {
            return;
        }
        BaseRequestBean request = new BaseRequestBean();
        request.setToken(user.getToken());
        request.setUserId(user.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.getBasicUserInfoUrl, request.toJsonString(), UserInfoResult.class,
                new Callback2<UserInfoResult>() {
                    @Override
                    public void onSuccess(UserInfoResult result) {
                        // Any other retCode shows retMsg and keeps the header and stored profile
                        // as they were.
                        if ("0".equals(result.getRetCode())) {
                            userInfoResult = result;
                            showUserInfo(result);
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String jsonResponse) {
                        // Gets the same failure toast as onFailure.
                        ToastUtils.showToast(MyApp.getInstance().getString(R.string.datas_get_failed));
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(MyApp.getInstance().getString(R.string.datas_get_failed));
                    }
                });
    }

    private void showUserInfo(UserInfoResult info) {
        // A reply that arrives before initView has bound the views is dropped; the next fetch
        // redraws the header.
        if (tvNickName == null) {
            return;
        }
        // An empty or null nickname falls back to the login name.
        tvNickName.setText(TextUtils.isEmpty(info.getNickname()) ? info.getLoginName() : info.getNickname());
        // An empty mobile keeps the phone number already shown, taken from the session.
        if (!TextUtils.isEmpty(info.getMobile())) {
            tvPhone.setText(info.getMobile());
        }
        // Uses the profile's middle-size avatar; the default picture appears when it cannot be
        // loaded.
        ImageLoader.loadImageWithFallback(mContext, info.getHeadMiddleURL(), R.mipmap.my_normall_buddha_small, civ);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlUserInfo) {
            // The profile screen gets the fetched profile as the "userInfo" extra.
            if (userInfoResult != null) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("userInfo", userInfoResult);
                startActivity(intent);
            } else {
                // Before any profile has arrived, a tap starts a fetch instead of opening the
                // screen, so the user must tap again once it succeeds.
                loadUserInfo();
            }
        } else if (id == R.id.rlWallet) {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        } else if (id == R.id.rlFamily) {
            startActivity(new Intent(mContext, FamilyManagerActivity.class));
        } else if (id == R.id.rlDevice) {
            startActivity(new Intent(mContext, DeviceManagerActivity.class));
        } else if (id == R.id.rlSetting) {
            startActivity(new Intent(mContext, SettingActivity.class));
        } else if (id == R.id.rlFeedback) {
            startActivity(new Intent(mContext, UserFeedbackActivity.class));
        } else if (id == R.id.rlAbout) {
            startActivity(new Intent(mContext, AboutUSActivity.class));
        }
    }
}
