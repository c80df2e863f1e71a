/*
 * Screen that collects a new operator's details and submits them to the server. Name, password and
 * phone come back from child screens launched for result with request codes 111 to 113, and the
 * two authority sets with codes 114 and 115; onActivityResult stores each result in a field and
 * shows it in a label. The login verification method comes from a bottom popup. A picked head
 * image arrives in onBitmapReady, which uploads it and keeps the returned URL. Tapping complete
 * runs submitOperator, which validates the fields, builds a RequestAddOperator with the session's
 * userId and token, posts it as JSON, and closes the screen when retCode is "0".
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FunctionAuthority;
import com.melteren.watermeter.bean.OpAuthority;
import com.melteren.watermeter.bean.RequestAddOperator;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;

/**
 * 添加操作员
 */

public class AddOperatorActivity extends BasePicSelectActivity {


    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.img)
    ImageView imgAdd;

    @BindView(R.id.civ)
    CircleImageView civ;

    @BindView(R.id.tvOperatorName)
    TextView tvOperatorName;
    @BindView(R.id.tvOperatorPwd)
    TextView tvOperatorPwd;
    @BindView(R.id.tvOperatorVerify)
    TextView tvOperatorVerify;

    @BindView(R.id.tvOperatorPhone)
    TextView tvOperatorPhone;
    @BindView(R.id.tvOperatorAuth)
    TextView tvOperatorAuth;
    @BindView(R.id.tvOperatorRegionAuth)
    TextView tvOperatorRegionAuth;
    @BindView(R.id.tvOperatorFunctionAuth)
    TextView tvOperatorFunctionAuth;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Refreshed in onCreate and onBitmapReady; submitOperator reads the session user into its own
     * local variable instead.
     */
    private UserInfo userInfo;
    /**
     * Set only when an upload in onBitmapReady succeeds; while it is null or empty the request
     * carries no head image.
     */
    private String headImgUrl;
    /**
     * Each value stays null until its child screen returns text under the "content" extra.
     */
    private String operatorName;
    private String operatorPwd;
    private String operatorPhone;
    private String operatorCode;
    private String operatorRemark;
    /**
     * Parcelables returned by the authority screens; while null, the matching setter is skipped
     * and the request omits that authority.
     */
    private OpAuthority opAuthority;
    private FunctionAuthority functionAuthority;
    /**
     * Sent only when non-empty.
     */
    private String areaAuthority;
    /**
     * -1, set in onCreate, means no choice yet; the popup stores 0 for password, 1 for card and 2
     * for password plus card.
     */
    private int verifyMethod;
    /**
     * Built on the first popup request and reused on later ones.
     */
    private PopupWindow verifyPopup;

    /**
     * On the first call, PopupWindowUtils builds the window from pop_verify_login and calls back
     * twice: once to size and show the window, once to wire the option views. On later calls the
     * cached window is shown again at the same anchor.
     */
    private void showVerifyMethodPopup() {
        if (verifyPopup == null) {
            verifyPopup = PopupWindowUtils.showPopup(this, R.layout.pop_verify_login, new PopupWindowUtils.PopupInitListener() {
                @Override
                public void onWindowCreated(PopupWindow window) {
                    window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setAnimationStyle(R.style.PopupWindowUp);
                    // Full-width window anchored at the bottom-left of the scroll view with no
                    // offset, so it rises from the screen's lower edge.
                    window.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                }

                @Override
                public void onLayoutInflated(View inflateView) {
                    TextView tvPwd = inflateView.findViewById(R.id.tvPwd);
                    TextView tvCard = inflateView.findViewById(R.id.tvCard);
                    TextView tvPwdAndCard = inflateView.findViewById(R.id.tvPwdAndCard);
                    TextView tvCancel = inflateView.findViewById(R.id.tvCancel);

                    tvPwd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each option closes the popup, then writes the matching label and
                            // code, so the label and verifyMethod always change together.
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.pwd_type));
                            verifyMethod = 0;
                        }
                    });
                    tvCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.card_type));
                            verifyMethod = 1;
                        }
                    });
                    tvPwdAndCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            verifyPopup.dismiss();
                            tvOperatorVerify.setText(getString(R.string.pwd_and_card_type));
                            verifyMethod = 2;
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel only closes the popup and keeps any earlier choice.
                            verifyPopup.dismiss();
                        }
                    });
                }
            });
        } else {
            // On the reuse path the activity window alpha is set to 0.6 before the cached popup is
            // shown again.
            PopupWindowUtils.setWindowAlpha(AddOperatorActivity.this, 0.6f);
            verifyPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    /**
     * Checks name, password and verification method in that order. The first missing one shows a
     * toast and returns before any request is built. Otherwise the session credentials and
     * collected values are sent.
     */
    private void submitOperator() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestAddOperator addOperator = new RequestAddOperator();
        // The head image is optional and may still be missing if its upload has not returned yet.
        if (!TextUtils.isEmpty(headImgUrl)) {
            addOperator.setHeadImgURL(headImgUrl);
        }

        if (TextUtils.isEmpty(operatorName)) {
            ToastUtils.showToast(getString(R.string.please_input_operator_name));
            return;
        }
        if (TextUtils.isEmpty(operatorPwd)) {
            ToastUtils.showToast(getString(R.string.please_input_operator_pwd));
            return;
        }

        // -1 means the popup was never used to pick a method.
        if (verifyMethod == -1) {
            ToastUtils.showToast(getString(R.string.please_select_operator_login_check_method));
            return;
        }
        if (TextUtils.isEmpty(operatorPwd)) {
            ToastUtils.showToast(getString(R.string.please_input_operator_pwd));
            return;
        }

        //请求参数
        addOperator.setUserId(userInfo.getUserId());
        addOperator.setToken(userInfo.getToken());

        addOperator.setUserName(operatorName);
        // Only the encrypted password goes into the request; the typed value stays in operatorPwd.
        addOperator.setPassword(EncryptUtil.encrypt(operatorPwd));
        addOperator.setValidateMethod(verifyMethod);
        // The phone is set even when null, because no check requires it.
        addOperator.setMobile(operatorPhone);

        if (opAuthority != null) {
            addOperator.setOpAuthority(opAuthority);
        }
        if (functionAuthority != null) {
            addOperator.setFunAuthority(functionAuthority);
        }
        if (!TextUtils.isEmpty(areaAuthority)) {
            addOperator.setAreaAuthority(areaAuthority);
        }

        // Posts the request serialized by toJsonString, parsed as BaseResultBean.
        HttpUtil.postJsonTyped(UrlConfig.createOperatorUrl, addOperator.toJsonString(), BaseResultBean.class,
                new Callback2<BaseResultBean>() {
                    @Override
                    public void onResponse(String result) {
                        // Shows the raw response text as a toast.
                        ToastUtils.showToast(result);
                    }

                    @Override
                    public void onSuccess(BaseResultBean resultBean) {
                        // Server code "0" means the operator was created, so the screen closes.
                        // Any other code shows the server message and keeps the form for editing.
                        if ("0".equals(resultBean.getRetCode())) {
                            ToastUtils.showToast(getString(R.string.addSuccess));
                            finish();
                        } else {
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }


                    }

                    @Override
                    public void onFailure(String e) {
                        // On failure the error text is shown and all entered values remain.
                        ToastUtils.showToast(e);
                    }
                }
        );
    }

    /**
     * The base class gets the result first. A child that returns without data or extras, such as
     * one closed by back, leaves every field unchanged because of the early return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String actionContent;
        if (data != null && data.getExtras() != null) {
            actionContent = data.getExtras().getString("content");
        } else {
            LogUtils.logInfo("data is null");
            return;
        }
        // These codes are the same ones passed in onClick, so each result reaches the field it was
        // launched for.
        switch (requestCode) {
            case 111:
                //操作员名称
                tvOperatorName.setText(actionContent);
                // Stored as typed; validation happens only at submit.
                operatorName = actionContent;
                break;
            case 112:
                //操作员密码
                tvOperatorPwd.setText(actionContent);
                operatorPwd = actionContent;
                break;
            case 113:
                //操作员手机
                tvOperatorPhone.setText(actionContent);
                operatorPhone = actionContent;
                break;
            case 114:
                //权限
                tvOperatorAuth.setText(actionContent);
                // The label uses the text under "content" and the object under "auth".
                Bundle authBundle = data.getExtras();
                opAuthority = authBundle.getParcelable("auth");
                break;
            case 115:
                //功能权限
                Bundle functionAuthBundle = data.getExtras();
                // The label is built from the two flags instead of the returned text. For example,
                // force open true and modify meter number true gives the combined string, true and
                // false gives only the forced-open text, false and true gives the replace text,
                // and false and false clears the label. If the parcelable is null, the label keeps
                // the returned text.
                functionAuthority = functionAuthBundle.getParcelable("functionAuth");
                if (functionAuthority != null) {
                    if (functionAuthority.isForceOpenValve()) {
                        actionContent = getString(R.string.ForcedOpenValve);

                        if (functionAuthority.isModifyMeterNum()) {
                            actionContent = getString(R.string.forced_open_valve_and_modify_meter_num);
                        }

                    } else {
                        if (functionAuthority.isModifyMeterNum()) {
                            actionContent = getString(R.string.replaceMeterNumber);
                        } else {
                            actionContent = "";
                        }
                    }
                }
                tvOperatorFunctionAuth.setText(actionContent);
                break;

            default:
                break;

        }
    }

    /**
     * Routes taps on the bound views. Text fields open goResultActivity with a title and request
     * code, authority fields open their own screens, and the avatar starts image selection.
     */
    @OnClick({R.id.tvOperatorName, R.id.tvOperatorPwd, R.id.tvOperatorPhone,
            R.id.tvOperatorAuth, R.id.tvOperatorRegionAuth, R.id.tvOperatorFunctionAuth,
            R.id.tvCancel, R.id.tvComplete, R.id.civ, R.id.tvOperatorVerify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                submitOperator();
                break;
            case R.id.civ:
                // The chosen image comes back through onBitmapReady.
                showPicSelectPop(scrollView);
                break;
            case R.id.tvOperatorName:
                goResultActivity(getString(R.string.operatorName), 111);
                break;
            case R.id.tvOperatorPwd:
                goResultActivity(getString(R.string.operatorPwd), 112);
                break;
            case R.id.tvOperatorVerify:
                showVerifyMethodPopup();
                break;
            case R.id.tvOperatorPhone:
                goResultActivity(getString(R.string.mobile3), 113);
                break;
            case R.id.tvOperatorAuth:
                // The authority screens are started directly and send back parcelables under
                // "auth" and "functionAuth".
                startActivityForResult(new Intent(AddOperatorActivity.this, OperatorAuthActivity.class),
                        114);
                break;
            case R.id.tvOperatorFunctionAuth:
                startActivityForResult(new Intent(AddOperatorActivity.this, FunctionAuthActivity.class),
                        115);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operator);
        // The binding is stored in the base class's unbinder field.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();

        userInfo = MyApp.getInstance().getUserInfo();
        // Marks the method as unchosen so submit refuses until the popup sets 0, 1 or 2.
        verifyMethod = -1;

    }


    /**
     * Shows the picked bitmap in the avatar right away. It then uploads the file head_icon.jpg
     * from the app files directory, not the Bitmap object, with the session token and userId.
     */
    @Override
    public void onBitmapReady(Bitmap mBitmap) {
        userInfo = MyApp.getInstance().getUserInfo();

        ImageLoader.loadBitmap(mContext, mBitmap, civ);
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        // Form fields sent alongside the file part named "uploadFile".
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile",
                file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
                    @Override
                    public void onSuccess(UploadFileUrl resultBean) {
                        if ("0".equals(resultBean.getRetCode())) {
                            // Only a "0" retCode keeps the URL for submitOperator. Otherwise the
                            // avatar still shows the image, but no URL is sent.
                            headImgUrl = resultBean.getUploadFileURL();
                        } else {
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        ToastUtils.showToast(result);
                    }

                    @Override
                    public void onFailure(String e) {
                        ToastUtils.showToast(e);
                    }
                });

    }


}
