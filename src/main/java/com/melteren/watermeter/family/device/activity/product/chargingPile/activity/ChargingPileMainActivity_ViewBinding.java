/*
 * Binds ChargingPileMainActivity's map view and attaches click listeners to six buttons, all
 * forwarding to the activity's single onClick, which picks an action by view id. Each clicked view
 * is kept in a field so unbind can remove its listener, and unbind may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melteren.watermeter.R;

public class ChargingPileMainActivity_ViewBinding implements Unbinder {
    private ChargingPileMainActivity target;

    /**
     * Held only so unbind can detach the listeners; the activity itself never sees these views.
     */
    private View imgLocationView;
    private View imgEnlargeView;
    private View imgNarrowView;
    private View imgHelpView;
    private View llScanView;
    private View imgListView;

    @UiThread
    public ChargingPileMainActivity_ViewBinding(ChargingPileMainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargingPileMainActivity_ViewBinding(final ChargingPileMainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the map view is missing or is not a MapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onClick'");
        imgLocationView = view;
        // DebouncingOnClickListener ignores clicks on any bound view until the reset it posts
        // after an accepted click has run, so a quick double tap does not zoom twice or open the
        // list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgEnlarge, "method 'onClick'");
        imgEnlargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNarrow, "method 'onClick'");
        imgNarrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHelp, "method 'onClick'");
        imgHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llScan, "method 'onClick'");
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgList, "method 'onClick'");
        imgListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChargingPileMainActivity target = this.target;
        // Calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, mMapView is null, so onPause, onResume or onDestroy would fail if they ran
        // later.
        target.mMapView = null;

        // Listeners are cleared before the fields are dropped, so the views no longer hold a
        // reference back to the activity.
        imgLocationView.setOnClickListener(null);
        imgLocationView = null;
        imgEnlargeView.setOnClickListener(null);
        imgEnlargeView = null;
        imgNarrowView.setOnClickListener(null);
        imgNarrowView = null;
        imgHelpView.setOnClickListener(null);
        imgHelpView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
        imgListView.setOnClickListener(null);
        imgListView = null;
    }
}
