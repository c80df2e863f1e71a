/*
 * Manages one member of a home, opened through start with the home id, an optional member bean and
 * the caller's own role. With no bean it invites a new member by name and account. With a bean it
 * shows that member: OK updates the name and role, and the action rows delete the member or resend
 * an invitation. memberRole holds the role that is sent; it is set from the bean or from the role
 * popup. A selfRole of 1 makes the screen read-only, and each request toasts and closes the screen
 * when retCode is "0".
 */
package com.melteren.watermeter.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeleteHomeMemberRequest;
import com.melteren.watermeter.bean.GetHomeMemberListResultBean;
import com.melteren.watermeter.bean.InviteCodeResultBean;
import com.melteren.watermeter.bean.InviteJoinHomeRequest;
import com.melteren.watermeter.bean.UpdateHomeMemberInfoRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

public class AddHomeInviteActivity extends BaseActivity {


    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.edtAccount)
    EditText edtAccount;
    @BindView(R.id.ll_role)
    LinearLayout ll_role;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_title_acount)
    TextView tv_title_acount;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ll_delete_invite)
    LinearLayout ll_delete_invite;
    @BindView(R.id.ll_re_invite)
    LinearLayout ll_re_invite;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    private PopupWindow rolePopup;
    /**
     * Stays -1 when the intent lacks the extra, and is sent to the server as is.
     */
    private int homeId = -1;

    /**
     * Null means invite mode and non-null means edit mode. updateMember and deleteMember read it
     * without a null check; they can only be reached from the OK branch and the rows that
     * updateViewsByStatus hides when it is null.
     */
    private GetHomeMemberListResultBean.HomeMemberListBean member;

    /**
     * Defaults to 1, so a new invite goes out as an ordinary user unless the role popup changes
     * it.
     */
    private int memberRole = 1; // 0家庭所有者 1普通用户 2管理员

    private static final String EXTRA_HOME_ID = "homeid";
    private static final String EXTRA_USER_BEAN = "user_bean";
    /**
     * start always writes this as a string. onCreate parses it with Integer.valueOf, so a launch
     * without the extra throws NumberFormatException.
     */
    private static final String EXTRA_SELF_ROLE="self_role";
    /**
     * The caller's own role in the home, using the same codes as memberRole; 1 switches the screen
     * to read-only.
     */
    private int selfRole=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_invite);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_familyManager, getString(R.string.add_member));
        // tvRight is the title bar's right-hand text from the base class, used here as the OK
        // button.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.ok));
        homeId = getIntent().getIntExtra(EXTRA_HOME_ID, -1);
        member = (GetHomeMemberListResultBean.HomeMemberListBean) getIntent().getSerializableExtra(EXTRA_USER_BEAN);
        selfRole= Integer.valueOf(getIntent().getStringExtra(EXTRA_SELF_ROLE));
        LogUtils.logDebug((Object) ("selfRole------===="+selfRole));
        // In edit mode OK updates the member. In invite mode it calls inviteMember(false), which
        // needs both a name and an account.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (member != null) {
                    updateMember();
                } else {
                    inviteMember(false);
                }
            }
        });

        ll_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRolePopup();

            }
        });
        // This row and ll_delete both call deleteMember; updateViewsByStatus decides which of them
        // is visible.
        ll_delete_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMember();
            }
        });

        ll_re_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A re-invite reuses the member's stored login name and invite code, so
                // inviteMember only checks the name here.
                inviteMember(true);
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteMember();
            }
        });

        // Must run after the listeners above are set, because it clears ll_role's listener for an
        // owner or when selfRole is 1; the other order would bring the role popup back.
        updateViewsByStatus();

    }

    /**
     * selftRole is stored as a string extra, which onCreate parses back into selfRole.
     */
    public static void start(
            Context context,
            int homeId,
            GetHomeMemberListResultBean.HomeMemberListBean bean,
            int selftRole) {
        LogUtils.logDebug((Object) ("selftRole------=="+"888888=="+selftRole));
        Intent starter = new Intent(context, AddHomeInviteActivity.class);
        starter.putExtra(EXTRA_HOME_ID, homeId);
        starter.putExtra(EXTRA_USER_BEAN, bean);
        starter.putExtra(EXTRA_SELF_ROLE,String.valueOf(selftRole));
        context.startActivity(starter);
    }

    /**
     * With no member, all three action rows are hidden and the fields stay empty and editable.
     * Otherwise the member's status picks what to fill: 0 and 1 are handled, and any other status
     * fills nothing. The selfRole check at the end then overrides visibility and editing for
     * ordinary users.
     */
    private void updateViewsByStatus() {
        if (member == null) {
            ll_delete_invite.setVisibility(View.GONE);
            ll_re_invite.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
        } else {
            switch (member.getStatus()) {
                case 0:
                    // A status-0 entry with no login name gets placeholder name and account text,
                    // a locked account field, and the delete-invite and re-invite rows. The
                    // account title also changes to "关联账号".
                    if (TextUtils.isEmpty(member.getLoginName())) {
                        etName.setText(getString(R.string.newmember));
                        edtAccount.setText(getString(R.string.waiting_join));
                        edtAccount.setEnabled(false);
                        ll_delete_invite.setVisibility(View.VISIBLE);
                        ll_re_invite.setVisibility(View.VISIBLE);
                        tv_title_acount.setText("关联账号");
                    } else {
                        etName.setText(member.getMemberName());
                        edtAccount.setText(member.getLoginName());
                        edtAccount.setEnabled(false);
                        ll_delete.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    etName.setText(member.getMemberName());
                    edtAccount.setText(member.getLoginName());
                    edtAccount.setEnabled(false);
                    // For role 0 (owner) the role popup listener is removed and no delete row is
                    // shown, so an owner's role and membership cannot be changed here.
                    if(member.getMemberRole()==0){
                        tv_role.setText("家庭所有者");
                        memberRole=0;
                       ll_role.setOnClickListener(null);
                    }
                    else if(member.getMemberRole()==2){
                        tv_role.setText(getString(R.string.manager_lock));
                        memberRole = 2;
                        ll_delete.setVisibility(View.VISIBLE);
                        break;

                    }else{
                        tv_role.setText(getString(R.string.common_user));
                        memberRole = 1;
                        ll_delete.setVisibility(View.VISIBLE);
                    }

                    break;


            }
            //普通用户不能管理
            if(selfRole==1){
                ll_delete_invite.setVisibility(View.GONE);
                ll_re_invite.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                etName.setEnabled(false);
                edtAccount.setEnabled(false);
                // With OK hidden as well, a role-1 viewer has no control left that sends a
                // request.
                tvRight.setVisibility(View.GONE);
                ll_role.setOnClickListener(null);

            }
        }
    }

    private void showRolePopup() {

        // Pre-checks the radio button that matches memberRole; for an owner (0) neither button is
        // checked. Nothing is sent from the popup; the choice only takes effect when OK is
        // pressed.
        rolePopup = PopupWindowUtils.showCustomPopup(this, llRoot, R.layout.bottom_pop_home_member_role, new PopupWindowUtils.PopupButtonBinder() {
            @Override
            public void setButtonListeners(View view) {
                RadioButton rbManager = (RadioButton) view.findViewById(R.id.radiobutton_manager);
                RadioButton rbUser = (RadioButton) view.findViewById(R.id.radiobutton_user);

                rbManager.setChecked(memberRole == 2);
                rbUser.setChecked(memberRole == 1);

                rbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed is true only for a user touch. The programmatic
                        // setChecked(false) on the other button fires its listener with isPressed
                        // false, so the two handlers do not trigger each other.
                        if (buttonView.isPressed()) {
                            rbUser.setChecked(false);
                            tv_role.setText(getString(R.string.manager_lock));
                            memberRole = 2;
                            rolePopup.dismiss();
                        }
                    }
                });

                rbUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isPressed()) {
                            rbManager.setChecked(false);
                            tv_role.setText(getString(R.string.common_user));
                            memberRole = 1;
                            rolePopup.dismiss();
                        }
                    }
                });
            }
        });

        // Dims the activity window to 0.8 alpha while the popup is showing.
        PopupWindowUtils.setWindowAlpha(this, 0.8f);
    }


    /**
     * useMember true is the re-invite path: only the name is required, and the login name comes
     * from the existing member. useMember false is a fresh invite: both fields are required, so
     * the name "Tom" with an empty account shows a toast and returns. memberRole is always sent,
     * and the member's invite code is added whenever a member exists.
     */
    private void inviteMember(boolean useMember) {
        String name = etName.getText().toString();
        String account = edtAccount.getText().toString();
        if (useMember) {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入名称");
                return;
            }
        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                ToastUtils.show("请输入名称和账号");
                return;
            }
        }


        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        InviteJoinHomeRequest inviteJoinHomeRequest = new InviteJoinHomeRequest();
        inviteJoinHomeRequest.setUserId(userInfo.getUserId());
        inviteJoinHomeRequest.setToken(userInfo.getToken());
        inviteJoinHomeRequest.setHomeId(homeId);
        if (!TextUtils.isEmpty(name)) {
            inviteJoinHomeRequest.setMemberName(name);
        }
        if (useMember) {
            inviteJoinHomeRequest.setLoginName(member.getLoginName());
        } else if (!TextUtils.isEmpty(account)) {
            inviteJoinHomeRequest.setLoginName(account);
        }
        inviteJoinHomeRequest.setMemberRole(memberRole);
        if (member != null) {
            inviteJoinHomeRequest.setInviteCode(member.getInviteCode());
        }

        // Both a failure message and the raw onResponse string are shown to the user as toasts.
        HttpUtil.postJsonTyped(UrlConfig.inviteJoinHomeUrl, inviteJoinHomeRequest.toJsonString(), InviteCodeResultBean.class, new Callback2<InviteCodeResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(InviteCodeResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show("邀请成功");
                    finish();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.show(response);
            }
        });

    }

    /**
     * Only the name is validated. The member's user id says whose record changes, and the current
     * memberRole, which the popup may have changed, is sent with it.
     */
    private void updateMember() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入名称");
            return;
        }
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        UpdateHomeMemberInfoRequest request = new UpdateHomeMemberInfoRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(homeId);
        request.setMemberName(name);
        request.setMemberRole(memberRole);
        request.setMemberUserId(member.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.updateHomeMemberUrl, request.toJsonString(), InviteCodeResultBean.class, new Callback2<InviteCodeResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(InviteCodeResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show(getString(R.string.update_successfully));
                    finish();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.show(response);
            }
        });
    }

    /**
     * Runs without a confirmation step. Both the member's user id and invite code are sent
     * whatever the status, so the same request serves the pending-invite row and the joined-member
     * row.
     */
    private void deleteMember() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        DeleteHomeMemberRequest request = new DeleteHomeMemberRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(homeId);
        request.setMemberUserId(member.getUserId());
        request.setInviteCode(member.getInviteCode());
        HttpUtil.postJsonTyped(UrlConfig.deleteHomeMemberUrl, request.toJsonString(), InviteCodeResultBean.class, new Callback2<InviteCodeResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(InviteCodeResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show(getString(R.string.delete_successfully));
                    finish();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.show(response);
            }
        });
    }
}
