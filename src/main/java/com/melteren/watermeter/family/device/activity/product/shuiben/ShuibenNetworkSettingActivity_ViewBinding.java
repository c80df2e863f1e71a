/*
 * ButterKnife view binding for the network settings screen. The constructor looks up the SSID
 * field, the password field and the root layout in the given view tree and stores them in the
 * activity, and it routes next-button clicks to startsmartAdd. unbind reverses all of this, once.
 */
package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * <p>
 * 描述：水本网络配置界面ViewBinding
 * </p>
 */
public class ShuibenNetworkSettingActivity_ViewBinding implements Unbinder {
    private ShuibenNetworkSettingActivity target;

    private View nextButton;

    @UiThread
    public ShuibenNetworkSettingActivity_ViewBinding(ShuibenNetworkSettingActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShuibenNetworkSettingActivity_ViewBinding(final ShuibenNetworkSettingActivity target, View source) {
        this.target = target;

        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);

        // The button is kept in a field only so that unbind can detach its listener.
        View view = nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not start the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startsmartAdd();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShuibenNetworkSettingActivity target = this.target;
        // A second unbind fails fast instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        target.mRootView = null;

        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
