/*
 * ButterKnife binding for StatisticsFragment. The constructor looks up the average and total text
 * views, the empty-state text and the bar chart by id in the inflated view and writes them into
 * the fragment's fields, failing on a missing id or wrong type. unbind nulls the same four fields
 * and clears its own fragment reference.
 */
package com.melteren.watermeter.family.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.melteren.watermeter.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.tvUserAvg = Utils.findRequiredViewAsType(source, R.id.tv_userAvg, "field 'tvUserAvg'", TextView.class);
    target.tvUserTotal = Utils.findRequiredViewAsType(source, R.id.tv_userTotal, "field 'tvUserTotal'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // target is nulled just below, so a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAvg = null;
    target.tvUserTotal = null;
    target.tvNoData = null;
    target.mChart = null;
  }
}
