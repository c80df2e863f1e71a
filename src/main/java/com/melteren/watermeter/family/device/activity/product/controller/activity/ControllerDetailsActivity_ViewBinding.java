/*
 * Binds the activity's rvDeviceDetail field to its view. The one-argument constructor looks the
 * view up in the window's decor view, and findRequiredViewAsType fails if the view is missing.
 * unbind nulls the field and the target reference.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ControllerDetailsActivity_ViewBinding implements Unbinder {
    private ControllerDetailsActivity target;

    @UiThread
    public ControllerDetailsActivity_ViewBinding(ControllerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControllerDetailsActivity_ViewBinding(ControllerDetailsActivity target, View source) {
        this.target = target;

        target.rvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.rvDeviceDetail, "field 'rvDeviceDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControllerDetailsActivity target = this.target;
        // A second unbind call throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceDetail = null;
    }
}
