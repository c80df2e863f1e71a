/*
 * Settings screen offering two actions, each behind a confirmation dialog: clearing a local cache
 * whose size is shown in a text view, and asking the server to reset the current home's data.
 * Clicks routed through onClick open the matching dialog. Confirming the cache dialog clears the
 * cache and re-reads its size. Confirming the reset dialog posts the user's token, user id and
 * home id. A retCode of "0" shows a success dialog and broadcasts a ResetDataSuccessEvent over
 * EventBus; any other reply or a failure only shows a toast.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ResetDatasRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.ResetDataSuccessEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Filled by ButterKnife in onCreate and nulled again by the binding's unbind; shows the string
     * returned by CameraInfoCache.getCacheSize.
     */
    @BindView(R.id.tv_cachesize)
    TextView tv_cachesize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must happen before refreshCacheSize below, or tv_cachesize would still be null
        // when the size is written; the Unbinder is kept in the base class field so the views can
        // be released later.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_add_smart_device, getString(R.string.set));

        // Requests dark status-bar text and icons through ImmersionBar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

        refreshCacheSize();
    }

    /**
     * Sends the reset for the home stored in the app's current UserInfo; the progress dialog
     * opened here is hidden in all three callbacks, so every outcome ends the wait.
     */
    private void requestResetData() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        ResetDatasRequestBean bean = new ResetDatasRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setHomeId(userInfo.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.restoreHomeUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // Prefixing with "" turns a null msg into the text "null" instead of passing null
                // to the toast.
                ToastUtils.showToast("" + msg);
            }

            @Override
            public void onSuccess(BaseResultBean baseResult) {
                hideProgressDialog();

                // Only the exact string "0" counts as success; comparing from the literal side
                // keeps a null retCode from throwing and sends it to the else branch.
                if ("0".equals(baseResult.getRetCode())) {
                    showResetSuccessDialog();
                    // Subscribers elsewhere receive this event, while this activity stays open
                    // behind the success dialog.
                    EventBus.getDefault().post(new ResetDataSuccessEvent());
                } else {
                    ToastUtils.showToast(baseResult.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                ToastUtils.showToast("" + msg);
            }
        });
    }

    /**
     * Any exception from reading the cache size is printed and swallowed, leaving the text view
     * unchanged, so a failed lookup does not crash the screen.
     */
    private void refreshCacheSize() {
        try {
            String cacheSize = CameraInfoCache.getCacheSize(mContext);
            tv_cachesize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons dismiss the dialog; only OK clears the cache and then re-reads its size so the
     * label shows the cleared state.
     */
    private void showClearCacheDialog() {
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        dialog.setMessageText(getString(R.string.tips_message_clear_cacher));
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.ok));
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                dialog.dismiss();
                CameraInfoCache.clearCache(mContext);
                refreshCacheSize();
            }
        });
        dialog.setCancelListener(new InputDialog2.CancelListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown only after a successful reset; it passes an empty cancel label and sets no cancel
     * listener, so OK, which just dismisses, is the only action wired up.
     */
    private void showResetSuccessDialog() {
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        dialog.setMessageText(getString(R.string.reset_data_successfully));
        dialog.setButtonTexts("", getString(R.string.ok));
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The reset request is sent only after the user presses OK; the dialog is dismissed before
     * requestResetData opens its progress dialog.
     */
    private void showResetConfirmDialog() {
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        dialog.setMessageText(getString(R.string.tips_message_for_resetdatas));
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.ok));
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                dialog.dismiss();
                requestResetData();
            }
        });
        dialog.setCancelListener(new InputDialog2.CancelListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both ids share one handler; the switch on the view id picks which confirmation dialog to
     * open, and any other id does nothing.
     */
    @OnClick({R.id.tv_reset, R.id.ll_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear:
                showClearCacheDialog();
                break;
            case R.id.tv_reset:
                showResetConfirmDialog();
                break;
        }
    }
}
