/*
 * Binds the device-type activity's RecyclerView field from a root view, and clears that field once
 * on unbind(); a second unbind() throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYSelectDeviceTypeActivity_ViewBinding implements Unbinder {
    private TYSelectDeviceTypeActivity target;

    @UiThread
    public TYSelectDeviceTypeActivity_ViewBinding(TYSelectDeviceTypeActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYSelectDeviceTypeActivity_ViewBinding(TYSelectDeviceTypeActivity target, View source) {
        this.target = target;

        // The lookup is required: a missing view, or one that is not a RecyclerView, makes binding
        // fail.
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TYSelectDeviceTypeActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceList = null;
    }
}
