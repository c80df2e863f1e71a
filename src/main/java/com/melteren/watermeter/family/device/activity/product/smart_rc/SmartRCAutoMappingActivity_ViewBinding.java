/*
 * Wires SmartRCAutoMappingActivity's start button to onStartConfig through a debouncing click
 * listener. No view fields are assigned, so unbind only has to detach that listener and clear the
 * two references.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCAutoMappingActivity_ViewBinding implements Unbinder {
    private SmartRCAutoMappingActivity target;

    private View viewStart;

    @UiThread
    public SmartRCAutoMappingActivity_ViewBinding(SmartRCAutoMappingActivity target) {
        // Binds against the decor view, where the ids from the activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartRCAutoMappingActivity_ViewBinding(final SmartRCAutoMappingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartConfig'");
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartConfig(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartRCAutoMappingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops its captured reference to the activity.
        viewStart.setOnClickListener(null);
        viewStart = null;
    }
}
