/*
 * Collects an account name and, for some device types, a sharing authority set and time section,
 * then asks the server to share the chosen device with that account. The device arrives as a
 * parcelable extra. onCreate styles the title bar and shows the authority and time rows only for
 * types accepted by hasShareSettings. Tapping either row opens a picker for a result (request code
 * 1 for authority, 2 for time), and onActivityResult stores the returned object in a field and
 * shows a summary. The right title button runs submitShare, which validates the input, serializes
 * the stored choices to JSON and posts them; the screen closes only after a successful response.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.ShareDeviceAddUserRequestBean;
import com.melteren.watermeter.bean.ShareDeviceAllBean;
import com.melteren.watermeter.bean.ShareDeviceAuthorityItemBean;
import com.melteren.watermeter.bean.ShareDeviceTimeBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class ShareDeviceAddUserActivity extends BaseActivity {

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_share_authority)
    TextView tv_share_authority;
    @BindView(R.id.tv_share_time)
    TextView tv_share_time;
    @BindView(R.id.ll_time_section)
    LinearLayout ll_time_section;
    @BindView(R.id.ll_authority)
    LinearLayout ll_authority;

    /**
     * Device being shared; null when the intent lacks the extra, in which case submitting does
     * nothing.
     */
    protected FamilyDeviceList.FamilyDevice device;

    /**
     * Last time section returned by the picker, or null if it never returned one.
     */
    private ShareDeviceTimeBean timeSection;

    /**
     * Map returned by the authority picker; submitShare refuses to send for settings-capable
     * devices while this is null.
     */
    private HashMap<String, ShareDeviceAuthorityItemBean> authorities;

    private void submitShare() {
        // With no device there is nothing to share, so taps on the done button are silently
        // ignored.
        if (device != null) {
            String username = edtUsername.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast(getString(R.string.hint_input_account));
                return;
            }
            // Stays null for devices without share settings, and then no operation authority is
            // set on the request.
            String authority = null;
            if (hasShareSettings()) {
                // An authority choice is required for these devices; the time section is not
                // checked, and a null one is passed on as is.
                if (authorities == null) {
                    ToastUtils.showToast(getString(R.string.select_share_authority));
                    return;
                }
                ShareDeviceAllBean allBean = new ShareDeviceAllBean();
                allBean.setAuthority(authorities);
                allBean.setTimeSection(timeSection);
                // Gson turns the combined bean into one JSON string; by default Gson leaves out
                // null fields, so an unpicked time section is absent.
                authority = new Gson().toJson(allBean);
            }
            showProgressDialog();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            ShareDeviceAddUserRequestBean bean = new ShareDeviceAddUserRequestBean();
            bean.setToken(userInfo.getToken());
            bean.setUserId(userInfo.getUserId());
            bean.setDeviceId(device.getDeviceId());
            bean.setLoginName(username);
            if (authority != null) {
                bean.setOperationAuthority(authority);
            }

            HttpUtil.postJsonTyped(UrlConfig.shareDeviceToUserUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    // Unlike the join dialogs, failure toasts show the message passed to the
                    // callback.
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onSuccess(BaseResultBean bean) {
                    hideProgressDialog();
                    if ("0".equals(bean.getRetCode())) {
                        ToastUtils.showToast(getString(R.string.operate_successfully));
                        // Closes only when retCode is "0"; otherwise the form stays open so the
                        // user can edit and retry.
                        finish();
                    } else {
                        ToastUtils.showToast(bean.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String msg) {
                    hideProgressDialog();
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    // Device types that support authority and time-section sharing
    private boolean hasShareSettings() {
        // Dereferences device, so both callers, submitShare and onCreate, check it for null first.
        return device.getDeviceType() == 1251
                || device.getDeviceType() == 1250
                || device.getDeviceType() == 1252
                ||device.getDeviceType() == 1253;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves earlier choices and labels unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    // Request code 1 matches the authority picker started in onClick; the extra is
                    // cast from Serializable without a type check.
                    authorities = (HashMap<String, ShareDeviceAuthorityItemBean>) data.getSerializableExtra("arg_authority");
                    if (authorities != null) {
                        StringBuilder sb = new StringBuilder();
                        // Lists only selected items; selected names A and B give "A,B". The order
                        // follows HashMap iteration, which HashMap does not fix.
                        for (ShareDeviceAuthorityItemBean item : authorities.values()) {
                            if (item != null && item.isSelected()) {
                                // Adds a comma before every name except the first.
                                if (sb.toString().length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(item.getName());
                            }
                        }
                        tv_share_authority.setText("" + sb.toString());
                    }
                    break;
                case 2:
                    // Request code 2 matches the time-section picker started in onClick.
                    timeSection = (ShareDeviceTimeBean) data.getSerializableExtra("arg_time_section");
                    if (timeSection != null) {
                        // Type 1 shows a single whole-period label; any other type lists each
                        // section.
                        if (timeSection.getType() == 1) {
                            tv_share_time.setText("全时段");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            if (timeSection.getTimeSections() != null) {
                                for (ShareDeviceTimeBean.TimeSection item : timeSection.getTimeSections()) {
                                    if (sb.toString().length() > 0) {
                                        sb.append(",");
                                    }
                                    // Each section is shown as its start and end joined by a
                                    // hyphen, with sections separated by commas.
                                    sb.append(item.getStatTime()+"-"+item.getEndTime());
                                }
                            }
                            // A null or empty section list leaves the label blank.
                            tv_share_time.setText("" + sb.toString());
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.tvRight, R.id.ll_time_section, R.id.ll_authority})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                //done
                submitShare();
                break;
            case R.id.ll_time_section:
                // Passes the device under the same "object" key that onCreate reads; request code
                // 2 must match onActivityResult.
                Intent intent1 = new Intent(this, ShareDeviceSharetimeActivity.class);
                intent1.putExtra("object", device);
                startActivityForResult(intent1, 2);
                break;
            case R.id.ll_authority:
                // Request code 1 routes the result to the authority branch of onActivityResult.
                Intent intent2 = new Intent(this, ShareDeviceAuthorityActivity.class);
                intent2.putExtra("object", device);
                startActivityForResult(intent2, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_add_user);
        // Binding must come before any use of the bound views, such as diver below; the unbinder
        // is kept in the base-class field.
        unbinder = ButterKnife.bind(this);

        // Same "object" key that start() writes.
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_natGas, getString(R.string.share_device));
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true)
                .init();
        // Base-class title views may be null, so each one is checked before styling.
        if (this.mTitleView != null) {
            this.mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        diver.setVisibility(View.GONE);
        if (this.mTitleName != null) {
            this.mTitleName.setTextColor(getResources().getColor(R.color.white));
        }

        if (this.tvRight != null) {
            this.tvRight.setVisibility(View.VISIBLE);
            this.tvRight.setText(getString(R.string.finished));
            this.tvRight.setTextColor(getResources().getColor(R.color.white));
        }
        if (device != null) {
            // The rows are made visible only here; for other device types they keep their layout
            // visibility.
            if (hasShareSettings()) {
                ll_time_section.setVisibility(View.VISIBLE);
                ll_authority.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ShareDeviceAddUserActivity.class);
        // Unlike the join dialogs, no new-task flag is added here.
        intent.putExtra("object", device);
        context.startActivity(intent);
    }
}
