/*
 * Binds the views of a PayFragment from its inflated layout and clears those bindings again. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * routes debounced taps on tv_statistics to the fragment's onClick. unbind must run exactly once
 * after construction: it nulls the fragment fields and removes the click listener.
 */
package com.melteren.watermeter.analysis.fragement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PayFragment_ViewBinding implements Unbinder {
    private PayFragment target;

    /**
     * Kept only so unbind can detach the click listener from the statistics view after the
     * fragment's own field has been nulled.
     */
    private View viewTvStatistics;

    @UiThread
    public PayFragment_ViewBinding(final PayFragment target, View source) {
        this.target = target;

        View view;
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        // The required-view lookup throws if the id is absent from the layout, so a missing view
        // fails here at bind time, not later.
        view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onClick'");
        target.tvStatistics = Utils.castView(view, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
        viewTvStatistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFragment target = this.target;
        // A second unbind call finds target already null and throws, which makes double unbinding
        // fail loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPay = null;
        target.tvStatistics = null;
        target.tvPay = null;
        target.rlPay = null;
        target.swipeRefresh = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // view no longer holds the fragment after unbind.
        viewTvStatistics.setOnClickListener(null);
        viewTvStatistics = null;
    }
}
