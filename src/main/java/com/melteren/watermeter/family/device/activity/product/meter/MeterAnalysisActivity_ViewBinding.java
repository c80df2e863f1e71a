/*
 * Looks up the chart by id from the given root and copies three colour resources into the
 * activity's colour fields. The colours are resolved through the root view's context. The
 * decor-view constructor uses the whole window as the root. unbind clears only the chart
 * reference, because colours are plain ints. A second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.melteren.watermeter.R;

public class MeterAnalysisActivity_ViewBinding implements Unbinder {
  private MeterAnalysisActivity target;

  @UiThread
  public MeterAnalysisActivity_ViewBinding(MeterAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterAnalysisActivity_ViewBinding(MeterAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LineChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    Context context = source.getContext();
    target.tempLineColor = ContextCompat.getColor(context, R.color.tempLineColor);
    target.humLineColor = ContextCompat.getColor(context, R.color.humLineColor);
    target.halfWhiteColor = ContextCompat.getColor(context, R.color.halfWhite);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
  }
}
