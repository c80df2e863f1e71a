/*
 * Shows a chart marker with the power consumed by the log entry under a highlighted point. The
 * chart calls refreshContent with that entry to fill the text view, then uses the offset to centre
 * the marker over the point.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugLogInfoList;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.LogUtils;

public class EleMarkerView extends MarkerView {
    private TextView tvUse;

    public EleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a view with this id; the marker writes all of its text
        // to it.
        tvUse = (TextView) findViewById(R.id.tvUse);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Only entries whose attached data is a log info object update the text and reach the base
        // refresh; for any other entry the old text stays.
        if (data instanceof SmartPlugLogInfoList.LogInfo) {
            SmartPlugLogInfoList.LogInfo info = (SmartPlugLogInfoList.LogInfo)data;
            tvUse.setText(getContext().getString(R.string.eleUse, info.getPower_consumed()));
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset() {
        LogUtils.logDebug("getHeight = " + getHeight());
        // Minus half the width centres the marker horizontally; minus the height plus 12dp puts
        // its bottom edge 12dp below the point, e.g. at 3px per dp the bottom sits 36px below.
        return new MPPointF(-(getWidth() / 2), -getHeight() + DensityUtil2.dpToPx(MyApp.getInstance(), 12.0F));
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Returns the fixed offset for every point, in place of the base class's version.
        return getOffset();
    }
}
