/*
 * Connects SmartSocketElectricityActivity to its layout. It finds the radio group, the two radio
 * buttons, the chart and the text view under the source root, and reads three colours from
 * resources through the source's context. unbind nulls only the view fields and leaves the colour
 * ints in place; a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.melteren.watermeter.R;

public class SmartSocketElectricityActivity_ViewBinding implements Unbinder {
  private SmartSocketElectricityActivity target;

  @UiThread
  public SmartSocketElectricityActivity_ViewBinding(SmartSocketElectricityActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketElectricityActivity_ViewBinding(SmartSocketElectricityActivity target,
      View source) {
    this.target = target;

    target.rgEle = Utils.findRequiredViewAsType(source, R.id.rg_ele, "field 'rgEle'", RadioGroup.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvEleUse = Utils.findRequiredViewAsType(source, R.id.tvEleUse, "field 'tvEleUse'", TextView.class);
    // The colours are read once here, so they do not follow resource changes until the activity is
    // bound again.
    Context context = source.getContext();
    target.xAxisColor = ContextCompat.getColor(context, R.color.grayDA);
    target.axisGridColor = ContextCompat.getColor(context, R.color.grayE5);
    target.dataLineColor = ContextCompat.getColor(context, R.color.eleDataColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSocketElectricityActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgEle = null;
    target.rbDay = null;
    target.rbMonth = null;
    target.lineChart = null;
    target.tvEleUse = null;
  }
}
