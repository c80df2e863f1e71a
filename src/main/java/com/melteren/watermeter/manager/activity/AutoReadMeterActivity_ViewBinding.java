/*
 * Connects AutoReadMeterActivity to its layout: it finds the list, refresh layout and read button
 * and stores them in the activity's fields. It routes clicks on the read and notify buttons
 * through a debouncing listener to onClick, and sends select-all changes to onCheckedChanged.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AutoReadMeterActivity_ViewBinding implements Unbinder {
    private AutoReadMeterActivity target;

    private View cbAllView;
    private View tvReadMeterView;
    private View tvNotifyView;

    @UiThread
    public AutoReadMeterActivity_ViewBinding(AutoReadMeterActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoReadMeterActivity_ViewBinding(final AutoReadMeterActivity target, View source) {
        this.target = target;

        View view;
        target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The read button is both a field and a click source, so it is looked up once and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tvReadMeter, "field 'tvReadMeter' and method 'onClick'");
        target.tvReadMeter = Utils.castView(view, R.id.tvReadMeter, "field 'tvReadMeter'", TextView.class);
        tvReadMeterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbAll, "method 'onCheckedChanged'");
        cbAllView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotify, "method 'onClick'");
        tvNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoReadMeterActivity target = this.target;
        // A second unbind throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvScan = null;
        target.swipeRefresh = null;
        target.tvReadMeter = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        tvReadMeterView.setOnClickListener(null);
        tvReadMeterView = null;
        ((CompoundButton) cbAllView).setOnCheckedChangeListener(null);
        cbAllView = null;
        tvNotifyView.setOnClickListener(null);
        tvNotifyView = null;
    }
}
