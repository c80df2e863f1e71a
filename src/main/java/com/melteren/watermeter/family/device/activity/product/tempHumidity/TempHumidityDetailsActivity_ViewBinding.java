/*
 * Binds the activity's fields to its layout: the constructor finds each required view by id inside
 * a source view, casts it to the field's type and assigns it. It also resolves three color
 * resources through the source view's context. unbind clears the view fields and the stored
 * target, so it can run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TempHumidityDetailsActivity_ViewBinding implements Unbinder {
    private TempHumidityDetailsActivity target;

    @UiThread
    public TempHumidityDetailsActivity_ViewBinding(TempHumidityDetailsActivity target) {
        // When no source view is given, the lookup uses the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TempHumidityDetailsActivity_ViewBinding(TempHumidityDetailsActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the error raised when a view is absent or has a
        // different type.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        target.rbTemp = Utils.findRequiredViewAsType(source, R.id.rbTemp, "field 'rbTemp'", RadioButton.class);
        target.rbPressure = Utils.findRequiredViewAsType(source, R.id.rbPressure, "field 'rbPressure'", RadioButton.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.llTemp, "field 'llTemp'", LinearLayout.class);
        target.pressureChart = Utils.findRequiredViewAsType(source, R.id.pressureChart, "field 'pressureChart'", LineChart.class);
        target.tempChart = Utils.findRequiredViewAsType(source, R.id.tempChart, "field 'tempChart'", LineChart.class);
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rbDay, "field 'rbDay'", RadioButton.class);
        target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rbWeek, "field 'rbWeek'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rgDate, "field 'rgDate'", RadioGroup.class);
        target.rgContent = Utils.findRequiredViewAsType(source, R.id.rgContent, "field 'rgContent'", RadioGroup.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);

        // The colors are resolved through the source view's context, so they follow that context's
        // resources.
        Context context = source.getContext();
        target.tempLineColor = ContextCompat.getColor(context, R.color.tempLineColor);
        target.humLineColor = ContextCompat.getColor(context, R.color.humLineColor);
        target.halfWhiteColor = ContextCompat.getColor(context, R.color.halfWhite);
    }

    @CallSuper
    @Override
    public void unbind() {
        TempHumidityDetailsActivity target = this.target;
        // A second call to unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the three color ints are left as they are.
        target.imgLeft = null;
        target.rbTemp = null;
        target.rbPressure = null;
        target.tvRight = null;
        target.tvHumidity = null;
        target.llTemp = null;
        target.pressureChart = null;
        target.tempChart = null;
        target.rbDay = null;
        target.rbWeek = null;
        target.rbMonth = null;
        target.rgDate = null;
        target.rgContent = null;
        target.tvNoData = null;
    }
}
