/*
 * Stand-in for the Baidu Map SDK view com.baidu.mapapi.map.MapView. There are no map tiles or
 * renderer here: the view paints a plain placeholder (background and grid) and on it the markers,
 * the user's location and the info window of its BaiduMap, placed by a simple projection around
 * the map centre at the current zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int GRID = Color.rgb(0xDD, 0xD8, 0xCE);
    private static final int LOCATION = Color.rgb(0x2E, 0x7D, 0xF6);

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, as is onPause; the SDK's MapView resumes and pauses its map rendering in
     * these calls, which it expects to follow the host's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This stub only drops its child views and the info view, where the SDK's onDestroy releases
     * the map and its resources.
     */
    public void onDestroy() {
        removeAllViews();
        infoView = null;
    }

    void refresh() {
        invalidate();
        requestLayout();
    }

    void showInfoView(InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
        }
        infoView = window.view;
        if (infoView.getParent() == null) {
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && window.position != null) {
            float[] p = project(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int x = (int) (p[0] - w / 2f);
            int y = (int) (p[1] + window.yOffset - h);
            infoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        paint.setColor(GRID);
        paint.setStrokeWidth(1f);
        float step = 64 * getResources().getDisplayMetrics().density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (MarkerOptions marker : map.markers) {
            if (marker.position != null) {
                drawIcon(canvas, marker.icon, project(marker.position));
            }
        }
        MyLocationData location = map.myLocationData;
        if (map.myLocationEnabled && location != null) {
            float[] p = project(new LatLng(location.latitude, location.longitude));
            MyLocationConfiguration config = map.myLocationConfiguration;
            if (config != null && config.customMarker != null) {
                drawIcon(canvas, config.customMarker, p);
            } else {
                paint.setColor(LOCATION);
                canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    /** Draws the icon with its bottom centre on the point. */
    private void drawIcon(Canvas canvas, BitmapDescriptor icon, float[] p) {
        float density = getResources().getDisplayMetrics().density;
        if (icon == null) {
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], 6 * density, paint);
            return;
        }
        Drawable drawable = icon.loadDrawable(getContext());
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (24 * density);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (24 * density);
        int x = (int) (p[0] - w / 2f);
        int y = (int) (p[1] - h);
        drawable.setBounds(x, y, x + w, y + h);
        drawable.draw(canvas);
    }

    /**
     * View coordinates of a point: the map centre is the middle of the view, and one degree is
     * 256 * 2^zoom / 360 pixels (times the screen density) both ways.
     */
    private float[] project(LatLng point) {
        LatLng center = map.center != null ? map.center : point;
        // Latitude is scaled linearly here, unlike the SDK's Mercator map, so points far from the
        // centre land off from where the SDK would draw them; at zoom 12 and density 1 one degree
        // is 256 * 4096 / 360, about 2913 px, so 0.01 degree is about 29 px.
        double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        float x = (float) (getWidth() / 2.0 + (point.longitude - center.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2.0 - (point.latitude - center.latitude) * pixelsPerDegree);
        return new float[]{x, y};
    }
}
