/*
 * Fills a chart marker from the entry under the touch and places it over that point.
 * refreshContent writes the record's time and pressure into the two text views, then hands off to
 * MarkerView. getOffset then positions the finished view relative to the touched point.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WeatherInfoResult;

/**
 * Marker of the air pressure chart: the time and pressure (kPa) of the touched record, drawn
 * centred above the point. Entries carry their WeatherInfoListBean as data.
 */
public class PressureMarkerView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvPressure;

    public PressureMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvPressure = (TextView) findViewById(R.id.tvPressure);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Entries whose data is not a WeatherInfoListBean leave the text from the previous touch
        // in place.
        if (data instanceof WeatherInfoResult.WeatherInfoListBean) {
            WeatherInfoResult.WeatherInfoListBean info = (WeatherInfoResult.WeatherInfoListBean) data;
            tvTime.setText(info.getCreateTime());
            tvPressure.setText(info.getPressure() + "Kpa");
        }
        // Runs after the text is set, so the library measures and lays out the marker with its new
        // content before getOffset reads its size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 120 by 60 px marker gets offset (-60, -60), so its bottom centre sits on the
        // touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
