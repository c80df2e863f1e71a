/*
 * Shows one fixed coordinate on a Baidu map, marks it, and labels it with its street address.
 * start() passes the coordinate in intent extras, and onCreate binds the views before calling
 * init. init reads the coordinate back, loads the marker icon and configures the map, which
 * centres on the point, drops the marker and starts an asynchronous reverse geocode. When that
 * lookup returns an address, the address is shown in a button info window at the point. The map
 * view and the GeoCoder kept in a field are released in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapsdkplatform.comapi.map.ak;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.LogUtils;

public class ControllerMapActivity extends BaseActivity {
    @BindView(R.id.mMapView)
    MapView mMapView;
    private BaiduMap baiduMap;
    /**
     * Set to true in init and cleared by the first callback of LocationListener2, so
     * handleFirstLocation runs at most once per fix stream.
     */
    private boolean firstLocation;
    /**
     * Filled from the intent extras in init and read by showMarker; LocationListener2 also
     * overwrites it on each fix.
     */
    private double longitude;
    private double latitude;
    private MyLocationConfiguration.LocationMode locationMode;
    private BitmapDescriptor markerIcon;
    private static final String LONGITUDE_KEY = "longitude";
    private static final String LATITUDE_KEY = "latitude";
    public LocationClient locationClient = null;
    private BDLocation location;

    /**
     * Missing extras default to 0, so an absent coordinate becomes (0, 0) rather than an error.
     * initView must run before setupMap because showMarker uses markerIcon.
     */
    private void init() {
        longitude = getIntent().getDoubleExtra(LONGITUDE_KEY, 0);
        latitude = getIntent().getDoubleExtra(LATITUDE_KEY, 0);
        firstLocation = true;
        initView();
        setupMap();
    }

    private void initView() {
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.dingwei);

    }

    /**
     * LatLng takes latitude first, the reverse of start()'s parameter order. The map is centred on
     * the point before the marker is added, and the same point is handed to the address lookup.
     */
    private void showMarker() {
        LatLng Callbox = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(Callbox);
        baiduMap.setMapStatus(u);

        MarkerOptions ooA = new MarkerOptions().position(Callbox).icon(markerIcon);
        baiduMap.addOverlay(ooA);
        showAddress(Callbox);
    }

    /**
     * Walks the map view's direct children. The child at index 1 is hidden only if it is an
     * ImageView or ZoomControls, and any other child of type ak is hidden as well.
     */
    private void hideMapChildren() {
        int childCount = mMapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mMapView.getChildAt(i);
            if (i == 1) {//隐藏logo
                if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
                    view.setVisibility(View.GONE);
                }
            } else if (view instanceof ak) {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Requires mMapView to be bound already. The zoom is applied before showMarker, so the later
     * centring happens at level 16.
     */
    private void setupMap() {
        baiduMap = mMapView.getMap();
        hideMapChildren();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        baiduMap.setMapStatus(msu);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        showMarker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_map);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPile, getString(R.string.device_location));
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first, and then the GeoCoder if showAddress ever created one.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if(geoCoder!=null){
            geoCoder.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate has bound mMapView, so the field is set here.
        mMapView.onResume();
    }

    /**
     * 启动地图
     */
    public static void start(Context context, double longitude, double latitude) {
        // Each value goes under its own key, and init reads them by those keys, so the put order
        // has no effect.
        Intent intent = new Intent(context, ControllerMapActivity.class);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra(LONGITUDE_KEY, longitude);
        context.startActivity(intent);
    }

    private void handleFirstLocation(BDLocation location) {
    }

    /**
     * Creates a new GeoCoder and stores it in geoCoder on every call. The answer arrives later
     * through the listener, not as a return value.
     */
    private void showAddress(LatLng latLng) {
        //创建地理编码检索实例
        geoCoder = GeoCoder.newInstance();
        //设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }
            //反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result){
                // A null result or any error code ends the callback with no info window shown.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String address = result.getAddress();
                String cityCode = result.getCityCode();
                // Only a non-empty address is shown. The button is anchored at the queried point
                // with a y offset of -100, placing it above the marker.
                if(!TextUtils.isEmpty(address)){
                    Button button = new Button(mContext);
                    button.setText(address);
                    InfoWindow window = new InfoWindow(button, latLng, -100);
                    baiduMap.showInfoWindow(window);
                }
            }
        });
        //发起反编地理码请求
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Assigned in showAddress and destroyed in onDestroy when non-null.
     */
    private GeoCoder geoCoder;//用于搜索坐标对应的地址


    /**
     * On the first fix it calls handleFirstLocation once. Every fix then overwrites longitude and
     * latitude and logs the coordinate with the address parts.
     */
    private class LocationListener2 extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (firstLocation) {
                firstLocation = false;
                handleFirstLocation(location);
            }
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            String address = location.getAddrStr();
            String Country = location.getCountry();
            String Province = location.getProvince();
            String City = location.getCity();
            String District = location.getDistrict();
            String Street = location.getStreet();
            LogUtils.logInfo("经度=" + longitude + ",纬度= " + latitude + "地址：" + Country + Province + City + District + Street + "\n 详细地址：" + address);

        }
    }

}
