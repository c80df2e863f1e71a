/*
 * Binds RCMyDeviceActivity's device grid: the constructor finds the required RecyclerView in the
 * root view, which defaults to the window's decor view, and stores it in the activity's field.
 * unbind clears that field and the stored target, so a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCMyDeviceActivity_ViewBinding implements Unbinder {
    private RCMyDeviceActivity target;

    @UiThread
    public RCMyDeviceActivity_ViewBinding(RCMyDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCMyDeviceActivity_ViewBinding(RCMyDeviceActivity target, View source) {
        this.target = target;

        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RCMyDeviceActivity target = this.target;
        // A null target means unbind already ran, and calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceList = null;
    }
}
