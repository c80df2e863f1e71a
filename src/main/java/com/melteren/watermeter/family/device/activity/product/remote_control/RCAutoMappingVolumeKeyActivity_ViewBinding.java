/*
 * Links the btn_next view of RCAutoMappingVolumeKeyActivity to its onStartConfig method using
 * ButterKnife helpers, without storing the view in any activity field. The constructor finds the
 * button, keeps it here and installs a debounced listener that forwards taps; unbind may run only
 * once and removes that listener so the view no longer references the activity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingVolumeKeyActivity_ViewBinding implements Unbinder {
    private RCAutoMappingVolumeKeyActivity target;

    private View nextButtonView;

    @UiThread
    public RCAutoMappingVolumeKeyActivity_ViewBinding(RCAutoMappingVolumeKeyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCAutoMappingVolumeKeyActivity_ViewBinding(final RCAutoMappingVolumeKeyActivity target, View source) {
        this.target = target;

        View view;
        // Only a method is bound, so the description names just onStartConfig; the lookup throws
        // if btn_next is missing from source.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onStartConfig'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartConfig(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCAutoMappingVolumeKeyActivity target = this.target;
        // Any call after the first fails here, since target was nulled by that first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
