/*
 * Binds the map activity's mMapView field to the layout view with the same id, and clears it again
 * when unbound.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melteren.watermeter.R;

public class ControllerMapActivity_ViewBinding implements Unbinder {
    private ControllerMapActivity activity;

    @UiThread
    public ControllerMapActivity_ViewBinding(ControllerMapActivity activity) {
        // With no source view given, lookups are done in the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ControllerMapActivity_ViewBinding(ControllerMapActivity activity, View source) {
        this.activity = activity;
        // If no view with this id exists, the lookup throws instead of leaving the field null.
        activity.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControllerMapActivity target = this.activity;
        // The first unbind sets activity to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mMapView = null;
    }
}
