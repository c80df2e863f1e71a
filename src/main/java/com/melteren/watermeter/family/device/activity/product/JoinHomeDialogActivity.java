/*
 * Asks the current user to agree to or reject another user's request to join a home, sends the
 * choice to the server and clears the matching entry from a local cache. start() puts the push
 * payload in the intent. onCreate derives a cache key from the current user id, the home id and
 * the applicant's user id, then shows a dialog that only its buttons can close. Agree and reject
 * share one progress dialog and remove the cached entry only when the server returns retCode "0",
 * so a failed call leaves it stored. Any dismissal of the dialog finishes the activity.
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
import com.melteren.watermeter.bean.JoinHomeAgreeRequestRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Map;

public class JoinHomeDialogActivity extends AppCompatActivity {

    /**
     * Extra key shared by start() and onCreate().
     */
    private static final String CONTENT_KEY = "content";
    private ProgressDialog progressDialog;

    /**
     * Reads the whole stored map, removes one entry and writes the map back; if the map is missing
     * or lacks the key, nothing is written.
     */
    private void removeFromCache(String key) {
        // Whatever code stores entries under this preference name must build keys the same way as
        // onCreate for a removal to match.
        Map joinHomeMap = PrefsUtils.getMap(this, "map_key_join_home");
        if (joinHomeMap != null && joinHomeMap.containsKey(key)) {
            joinHomeMap.remove(key);
            PrefsUtils.putMap(this, "map_key_join_home", joinHomeMap);
        }
    }

    protected void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                // Skips dismissing on a finishing activity, yet always clears the reference so the
                // next show creates a new dialog.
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
        final JoinHomePushBean item = (JoinHomePushBean) getIntent().getSerializableExtra(CONTENT_KEY);
        // No payload means no request to answer, so the activity closes immediately.
        if (item == null) {
            finish();
            return;
        }
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // Falls back to 0 when no user is logged in, so a key can still be built.
        int myUserId = 0;
        if (userInfo != null) {
            myUserId = userInfo.getUserId();
        }
        // Java evaluates + left to right, so if the ids are numeric the key is their arithmetic
        // sum (5, 12 and 7 give "24"); a string operand would switch to concatenation from that
        // point. This value must equal the key the entry was cached under, or removeFromCache
        // leaves the entry in place.
        final String key = String.valueOf(myUserId + item.getHomeId() + item.getApplyUserId());
        new MaterialDialog.Builder(this).content((CharSequence) (item.getApplyUserName() + getString(R.string.join_home_request)))
                .negativeText(R.string.common_reject)
                .positiveText(R.string.common_agree)
                .canceledOnTouchOutside(false).cancelable(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after either button's callback dismisses the dialog, closing the activity
                // while the request is still in flight.
                finish();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                rejectJoin(key, item);
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                agreeJoin(key, item);
            }
        }).show();
    }

    protected void showProgressDialog(String msg) {
        try {
            // msg is used only when the dialog is created; an existing dialog keeps its earlier
            // text.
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

    /**
     * The reject request carries the applicant's user id but no home id, while agreeJoin sends
     * both.
     */
    private void rejectJoin(String key, JoinHomePushBean joinHome) {
        showProgressDialog(getString(R.string.common_handle_ing));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest request = new JoinHomeAgreeRequestRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setApplyUserId(joinHome.getApplyUserId());
        HttpUtil.postJsonTyped(UrlConfig.refuseJoinHomeUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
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
                    // The cached entry is removed only on success, so a failed reject leaves it
                    // stored.
                    removeFromCache(key);
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                // Handled like onFailure: hides progress and shows the generic failure toast.
                ToastUtils.showToast(getString(R.string.common_handle_faild));
            }
        });
    }

    public static void start(Context context, JoinHomePushBean item) {
        Intent intent = new Intent(context, JoinHomeDialogActivity.class);
        intent.putExtra(CONTENT_KEY, item);
        // Lets callers outside an activity, such as a push handler, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void agreeJoin(String key, JoinHomePushBean item) {
        showProgressDialog(getString(R.string.common_handle_ing));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeAgreeRequestRequest request = new JoinHomeAgreeRequestRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setApplyUserId(item.getApplyUserId());
        // Agreeing also sends the home id, which the reject request leaves out.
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
                    // Clears the cached entry only after the server accepts.
                    removeFromCache(key);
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
