/*
 * Shows a confirmation prompt for a pushed invitation to join a home, then reports the user's
 * choice to the server. start() stores the push payload as a serializable extra. onCreate reads it
 * back, builds the dialog, and finishes the activity whenever the dialog is dismissed, so the
 * activity lives only as long as the prompt. Reject and agree each show one shared progress
 * dialog, post the current user's token, user id and the invitation's home id, and hide the
 * progress dialog in every callback before showing a toast. Only a successful agree also tells
 * other parts of the app that home data changed.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.InviteJoinHomeResultPushBean;
import com.melteren.watermeter.bean.JoinHomeAgreeRequestRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InviteJoinHomeDialogActivity extends AppCompatActivity {

    /**
     * Extra key used by both start() and onCreate(); if they differed, the payload would read as
     * null and the activity would close at once.
     */
    private static final String CONTENT_KEY = "content";
    /**
     * One progress dialog reused across requests; null means none exists, and hideProgressDialog
     * resets it so the next request creates a fresh one.
     */
    private ProgressDialog progressDialog;

    protected void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                // Skips dismissing while the activity is finishing, but the reference is still
                // cleared below so a later show starts over.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InviteJoinHomeResultPushBean item = (InviteJoinHomeResultPushBean) getIntent().getSerializableExtra(CONTENT_KEY);
        // With no payload there is nothing to confirm, so the activity closes without showing any
        // UI.
        if (item == null) {
            finish();
            return;
        }
        // Prompt asking the user to confirm joining the home, with the home name wrapped in double
        // quotes.
        String content = "您有一个待确认的邀请，邀请您加入家庭："+"\""+item.getHomeName()+"\""+"一起享受智能生活的便利。请您确认是否加入？";
        new MaterialDialog.Builder(this).content((CharSequence) content)
                .negativeText(R.string.common_reject)
                .positiveText(R.string.common_agree)
                .canceledOnTouchOutside(true).cancelable(true)
                .dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including the one after a button press, closes this activity,
                // so no bare screen stays behind the dialog.
                finish();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                rejectInvite(item);
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                agreeInvite(item);
            }
        }).show();
    }

    protected void showProgressDialog(String msg) {
        try {
            // The message is applied only when a new dialog is created; if one already exists, msg
            // is ignored.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createProgressDialog(this);
                progressDialog.setInfoText(msg);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, InviteJoinHomeResultPushBean item) {
        Intent intent = new Intent(context, InviteJoinHomeDialogActivity.class);
        intent.putExtra(CONTENT_KEY, item);
        // Lets the activity be launched from a context that is not an activity, such as a push
        // handler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void rejectInvite(InviteJoinHomeResultPushBean item) {
        showProgressDialog(getString(R.string.common_handle_ing));
        // Token and user id are read without a null check, so a logged-in user is assumed.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest request = new JoinHomeAgreeRequestRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setHomeId(item.getHomeId());
        // Posts to the refuse endpoint; agreeInvite builds the same request and changes only the
        // URL.
        HttpUtil.postJsonTyped(UrlConfig.refuseJoinHomeUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.common_handle_faild));
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                // A retCode of "0" means success; any other code shows the server's own message
                // instead.
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.common_handle_successfully));
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.common_handle_faild));
            }
        });
    }
    private void agreeInvite(InviteJoinHomeResultPushBean item) {
        showProgressDialog(getString(R.string.common_handle_ing));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest request = new JoinHomeAgreeRequestRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setHomeId(item.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.joinHomeUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.common_handle_faild));
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.common_handle_successfully));
                    // Broadcasts an UpdateEvent over EventBus so subscribers can react; the reject
                    // path posts no event.
                    EventBus.getDefault().post(new UpdateEvent(700));
                    // Either link may be absent, so the React Native module is notified only when
                    // both the package and its module exist.
                    if (MyApp.getInstance().reactNativePackage != null &&  MyApp.getInstance().reactNativePackage.commModule != null){
                        MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                    }
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.common_handle_faild));
            }
        });

    }
}
