/*
 * Binds the views of a StatisticsFragment from its inflated layout and clears them again. The
 * constructor resolves each required view by id into the fragment's fields. It also forwards
 * debounced clicks on tv_pay to the fragment's onClick, which is the method annotated for that id.
 * unbind runs once after construction: it nulls every bound field, including the chart, and
 * detaches the click listener.
 */
package com.melteren.watermeter.analysis.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.melteren.watermeter.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
    private StatisticsFragment target;

    /**
     * Holds the pay view separately so its listener can still be removed after target.tvPay is
     * cleared.
     */
    private View viewTvPay;

    @UiThread
    public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
        this.target = target;

        View view;
        target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
        // This view is both a field and a click source, so it is looked up once and then cast,
        // instead of calling findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewTvPay = view;
        // The debouncing listener ignores taps that come in quick succession, so a rapid double
        // tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUserAvg = Utils.findRequiredViewAsType(source, R.id.tv_userAvg, "field 'tvUserAvg'", TextView.class);
        target.tvUserTotal = Utils.findRequiredViewAsType(source, R.id.tv_userTotal, "field 'tvUserTotal'", TextView.class);
        target.tvMothAvgDescribe = Utils.findRequiredViewAsType(source, R.id.tvMothAvgDescribe, "field 'tvMothAvgDescribe'", TextView.class);
        target.tvTotalUseDescribe = Utils.findRequiredViewAsType(source, R.id.tvTotalUseDescribe, "field 'tvTotalUseDescribe'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
        // rlStatistics is declared as a plain View, so no cast is needed and the untyped lookup is
        // used.
        target.rlStatistics = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rlStatistics'");
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsFragment target = this.target;
        // Calling unbind twice throws an IllegalStateException here, because target was nulled by
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvStatistics = null;
        target.tvPay = null;
        target.tvUserAvg = null;
        target.tvUserTotal = null;
        target.tvMothAvgDescribe = null;
        target.tvTotalUseDescribe = null;
        target.tvNoData = null;
        target.rlStatistics = null;
        target.mChart = null;

        // Removing the listener releases the anonymous listener's captured reference to the
        // fragment from the view.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
    }
}
