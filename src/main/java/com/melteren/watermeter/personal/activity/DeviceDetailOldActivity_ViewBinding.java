/*
 * Binds DeviceDetailOldActivity's views from its layout, routes clicks on four of them to the
 * activity's onClick, and undoes both in unbind. The constructor looks each view up by id under
 * the given root and stores it in the activity's field. It also keeps a private reference to each
 * clickable view, which unbind uses to clear the listeners after nulling the activity's fields.
 * The constructor needs the activity's content view to be set already, and unbind may be called
 * only once.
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
 * @Description : 设备详情
 */
public class DeviceDetailOldActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private DeviceDetailOldActivity target;

    /**
     * Each of these four holds a clickable view only so that unbind can remove its listener;
     * nothing else reads them.
     */
    private View civClickView;
    private View meterNameView;
    private View meterAddressView;
    private View priceDetailsView;

    /**
     * Uses the window's decor view as the search root, so the whole activity layout is searched.
     */
    @UiThread
    public DeviceDetailOldActivity_ViewBinding(DeviceDetailOldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailOldActivity_ViewBinding(final DeviceDetailOldActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is absent from the
        // layout, so binding stops here for a layout without civ.
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        civClickView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvMeterName' and method 'onClick'");
        target.tvMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
        meterNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvMeterAddress' and method 'onClick'");
        target.tvMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvMeterAddress'", TextView.class);
        meterAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five are display-only fields, so each is found and cast in one step and gets no
        // listener.
        target.tvMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvMeterUse'", TextView.class);
        target.tvMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvMeterValveState'", TextView.class);
        target.tvMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvMeterBatteryStatus'", TextView.class);
        target.tvMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvMeterMagneticState'", TextView.class);
        target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
        // tvPriceDetails is bound for its click only; the activity has no field for it, so
        // priceDetailsView is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.tvPriceDetails, "method 'onClick'");
        priceDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDetailOldActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ = null;
        target.tvMeterName = null;
        target.tvMeterAddress = null;
        target.tvMeterUse = null;
        target.tvMeterValveState = null;
        target.tvMeterBatteryStatus = null;
        target.tvMeterMagneticState = null;
        target.tvMeterNum = null;

        // The listeners are removed before the references are dropped, so these views stop holding
        // anonymous listeners that call into the activity.
        civClickView.setOnClickListener(null);
        civClickView = null;
        meterNameView.setOnClickListener(null);
        meterNameView = null;
        meterAddressView.setOnClickListener(null);
        meterAddressView = null;
        priceDetailsView.setOnClickListener(null);
        priceDetailsView = null;
    }
}
