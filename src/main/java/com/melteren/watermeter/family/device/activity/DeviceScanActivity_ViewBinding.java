/*
 * Binds DeviceScanActivity's three view fields by id and routes clicks on tvState to its onClick
 * through a debouncing listener. unbind undoes all of it.
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CountdownViewScanDevice;

public class DeviceScanActivity_ViewBinding implements Unbinder {
    private DeviceScanActivity target;

    private View tvStateView;

    @UiThread
    public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceScanActivity_ViewBinding(final DeviceScanActivity target, View source) {
        this.target = target;

        View view;
        // The description text is reported if the id is missing from the layout. The view is also
        // kept so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
        target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
        tvStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownViewScanDevice.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceScanActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.tvMessage = null;
        target.countdownView = null;

        // Detaching the listener stops the view from calling into the activity after unbinding.
        tvStateView.setOnClickListener(null);
        tvStateView = null;
    }
}
