/*
 * ButterKnife binding for DeviceSelectActivity. It assigns the device-list RecyclerView found by
 * id and clears it on unbind. The lookup throws if the view is missing or is not a RecyclerView.
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
    private DeviceSelectActivity target;

    @UiThread
    public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target) {
        // Without an explicit source, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target, View source) {
        this.target = target;
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSelectActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvDeviceList = null;
    }
}
