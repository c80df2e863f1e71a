/*
 * Connects DeviceDetailActivity's fields and click handling to the views of its current layout.
 * The constructor finds each view by id, casts it into the activity's field and gives the picture,
 * name, address and price-details views a listener that forwards to the activity's onClick; unbind
 * undoes all of this.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

/**
 * Keeps the activity and the four clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class DeviceDetailActivity_ViewBinding implements Unbinder {
    private DeviceDetailActivity target;

    private View civView;
    private View nameView;
    private View addressView;
    private View priceDetailsView;

    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        // Searches from the window's decor view, so the activity must call setContentView before
        // it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is not in the layout,
        // so every id bound here must exist in the activity's layout.
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        civView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then doClick
        // passes the view to the activity's single onClick switch.
        civView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvWaterMeterName' and method 'onClick'");
        target.tvWaterMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvWaterMeterName'", TextView.class);
        nameView = view;
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvWaterMeterAddress' and method 'onClick'");
        target.tvWaterMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvWaterMeterAddress'", TextView.class);
        addressView = view;
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only display values, so they are looked up and cast in one step and given no
        // listener.
        target.tvWaterMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvWaterMeterUse'", TextView.class);
        target.tvWaterMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvWaterMeterValveState'", TextView.class);
        target.tvWaterMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvWaterMeterBatteryStatus'", TextView.class);
        target.tvWaterMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvWaterMeterMagneticState'", TextView.class);
        target.tvWaterMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvWaterMeterNum'", TextView.class);
        // The price-details view has no field in the activity; it is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tvPriceDetails, "method 'onClick'");
        priceDetailsView = view;
        priceDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDetailActivity target = this.target;
        // A second unbind throws, so the activity may release the binding only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the binding counts as released before its fields and
            // listeners are dropped.
            this.target = null;
            target.civ = null;
            target.tvWaterMeterName = null;
            target.tvWaterMeterAddress = null;
            target.tvWaterMeterUse = null;
            target.tvWaterMeterValveState = null;
            target.tvWaterMeterBatteryStatus = null;
            target.tvWaterMeterMagneticState = null;
            target.tvWaterMeterNum = null;
            civView.setOnClickListener(null);
            civView = null;
            nameView.setOnClickListener(null);
            nameView = null;
            addressView.setOnClickListener(null);
            addressView = null;
            priceDetailsView.setOnClickListener(null);
            priceDetailsView = null;
        }
    }
}
