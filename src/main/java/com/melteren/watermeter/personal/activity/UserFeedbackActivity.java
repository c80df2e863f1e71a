/*
 * Collects free-text feedback and posts it to the feedback endpoint with the user's id, token and
 * a contact number. When retCode is "0" it shows a success toast, hides the keyboard and closes.
 * Any other code shows the server's message. onFailure and onResponse only hide the keyboard and
 * show nothing, so the user stays on the screen with the text intact.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FeedBackBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

public class UserFeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set from the app singleton in onCreate; it supplies the user id, token and phone number for
     * the request.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_feedback, getString(R.string.feedback));

        userInfo = MyApp.getInstance().getUserInfo();
    }

    private void hideKeyboard() {
        // The null check skips hiding when the service is unavailable; the feedback field's window
        // token picks the window to hide from.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etFeedback.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String content = etFeedback.getText().toString();
        // The trim check rejects whitespace-only input, for example "   " trims to "", but the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast(getString(R.string.inputYourOpinion));
        } else {
            FeedBackBean model = new FeedBackBean();
            model.setUserId(userInfo.getUserId());
            model.setToken(userInfo.getToken());
            String phoneNumber = userInfo.getPhoneNumber();
            // The stored "phoneNumber" preference is used as a fallback, and the unknown string is
            // used when that is also absent.
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = PrefsUtils.getString(this, "phoneNumber", getString(R.string.unknow));
            }
            model.setContact(phoneNumber);
            model.setOpinion(content);

            HttpUtil.postJsonTyped(UrlConfig.feedbackUrl, model.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onFailure(String msg) {
                    hideKeyboard();
                }

                @Override
                public void onSuccess(BaseResultBean httpResult) {
                    // Only "0" closes the screen; other codes keep the screen and the typed text.
                    if ("0".equals(httpResult.getRetCode())) {
                        ToastUtils.showToast(getString(R.string.submitOpinionSuccess));
                        hideKeyboard();
                        finish();
                    } else {
                        ToastUtils.showMessage(httpResult.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String msg) {
                    hideKeyboard();
                }
            });
        }
    }
}
