/*
 * Stand-in for the Baidu Map SDK map controller com.baidu.mapapi.map.BaiduMap (the renderer and map
 * tiles are not here). It keeps what the app sets on the map - zoom, centre, type, markers, the
 * user's location layer and an info window - and has its MapView draw them on a plain placeholder.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    final List<MarkerOptions> markers = new ArrayList<>();
    float zoom = 12f;
    LatLng center;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomStep));
        if (update.target != null) {
            center = update.target;
        }
        mapView.refresh();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapView.refresh();
    }

    /** Adds a marker; the first one also centres a map that has no centre yet. */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        if (center == null) {
            center = options.position;
        }
        mapView.refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        mapView.refresh();
    }

    /** Shows the bubble, replacing the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
        mapView.showInfoView(window);
    }
}
