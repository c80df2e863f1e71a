// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.IMarker (not served): what a chart draws at a selected entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    /** Where the marker's top-left corner sits relative to the point, in pixels. */
    MPPointF getOffset();

    /** The offset for a marker drawn at (posX, posY). */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called with the selected entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
