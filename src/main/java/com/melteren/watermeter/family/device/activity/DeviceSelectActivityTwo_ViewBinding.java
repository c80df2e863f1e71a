/*
 * ButterKnife binding for DeviceSelectActivityTwo. It finds both RecyclerViews and the divider
 * view by id in the given source view and assigns them to the activity's fields. unbind later
 * clears those fields. The required-view lookups throw when an id is missing from the layout or
 * has the wrong type.
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceSelectActivityTwo_ViewBinding implements Unbinder {
    private DeviceSelectActivityTwo target;

    @UiThread
    public DeviceSelectActivityTwo_ViewBinding(DeviceSelectActivityTwo target) {
        // Without an explicit source, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSelectActivityTwo_ViewBinding(DeviceSelectActivityTwo target, View source) {
        this.target = target;

        target.rvDeviceListLeft = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLeft, "field 'rvDeviceListLeft'", RecyclerView.class);
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSelectActivityTwo target = this.target;
        // Clearing target first means a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvDeviceListLeft = null;
        target.rvDeviceList = null;
        target.diver = null;
    }

}
