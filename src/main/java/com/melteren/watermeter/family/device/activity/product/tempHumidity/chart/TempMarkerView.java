/*
 * Fills a chart marker from the touched entry and places it over that point. refreshContent writes
 * the time, temperature and humidity text, then lets MarkerView measure the view. getOffset uses
 * the measured size to shift the marker left by half its width and up by its full height.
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
 * Marker of the temperature/humidity chart: the time, temperature and humidity of the touched
 * record, drawn centred above the point. Entries carry their WeatherInfoListBean as data.
 */
public class TempMarkerView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvTemp;
    private final TextView tvHumidity;

    public TempMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvTemp = (TextView) findViewById(R.id.tvTemp);
        tvHumidity = (TextView) findViewById(R.id.tvHumidity);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Any other kind of entry data changes no text, so the marker keeps what it showed for the
        // previous touch.
        if (data instanceof WeatherInfoResult.WeatherInfoListBean) {
            WeatherInfoResult.WeatherInfoListBean info = (WeatherInfoResult.WeatherInfoListBean) data;
            tvTime.setText(info.getCreateTime());
            tvTemp.setText(info.getTemperature() + "℃");
            tvHumidity.setText(info.getHumidity() + "%");
        }
        // Must come after the text updates; the library's measure and layout here fix the width
        // and height used in getOffset.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 200 by 90 px marker is drawn at (-100, -90) from the point, its bottom edge
        // centred on it.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
