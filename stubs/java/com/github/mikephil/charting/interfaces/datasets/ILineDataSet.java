// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.interfaces.datasets.ILineDataSet (not served).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    /** In dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    /**
     * MPAndroidChart's ILineDataSet has getCircleColor(int index) for per-circle colours instead.
     */
    int getCircleColor();

    int getCircleHoleColor();

    /** In dp. */
    float getCircleRadius();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    boolean isVerticalHighlightIndicatorEnabled();
}
