/*
 * Connects RCConfigNetworkByBluetoothActivity to its layout. The constructor looks up the three
 * text views by id, stores them in the activity's fields and hooks the start button to
 * onStartConfig, and unbind undoes both. It must run after setContentView, since the one-argument
 * constructor searches the window's decor view.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCConfigNetworkByBluetoothActivity_ViewBinding implements Unbinder {
    private RCConfigNetworkByBluetoothActivity target;

    private View viewBtnStart;

    @UiThread
    public RCConfigNetworkByBluetoothActivity_ViewBinding(RCConfigNetworkByBluetoothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCConfigNetworkByBluetoothActivity_ViewBinding(final RCConfigNetworkByBluetoothActivity target,
            View source) {
        this.target = target;

        View view;
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        target.mRollcodeView = Utils.findRequiredViewAsType(source, R.id.tv_rollcode, "field 'mRollcodeView'", TextView.class);
        target.mTipsViewTest = Utils.findRequiredViewAsType(source, R.id.tv_tips_test, "field 'mTipsViewTest'", TextView.class);
        // The start button has no field in the activity, so the view is kept here only so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartConfig'");
        viewBtnStart = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap starts configuration once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStartConfig(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCConfigNetworkByBluetoothActivity target = this.target;
        // A second unbind throws instead of clearing again. target is nulled before the activity's
        // fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsView = null;
        target.mRollcodeView = null;
        target.mTipsViewTest = null;

        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}
