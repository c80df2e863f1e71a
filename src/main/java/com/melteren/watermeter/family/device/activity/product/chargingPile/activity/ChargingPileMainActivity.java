/*
 * Shows a Baidu map for the charging-pile screen, marks one fixed coordinate on it, and tracks the
 * device's own position from a repeating location client. onCreate binds the views, then builds
 * the map and starts the client. Each fix arrives on LocationReceiver, which recentres the map
 * through updateLocation only while the firstLocate flag is set; otherwise it just records and
 * logs the coordinates. The location button re-arms that flag, so the next fix pulls the map back
 * to the user, while other buttons zoom the map or open the pile list.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.ak;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.LogUtils;

/**
 * 充电桩主界面
 */
public class ChargingPileMainActivity extends BaseActivity {
    /**
     * Injected by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.mMapView)
    MapView mMapView;
    //百度地图的基本对象
    private BaiduMap baiduMap;
    //定位图层的显示模式
    private MyLocationConfiguration.LocationMode locationMode;

    //自定义定位图标
    private BitmapDescriptor markerIcon;

    //定位相关
    public LocationClient locationClient = null;
    //定位监听
    private LocationReceiver locationReceiver;
    /**
     * Set true in init and by the location button, and cleared by the next fix; while it stays
     * false, the once-a-second fixes leave the map wherever the user has moved it.
     */
    private boolean firstLocate;
    //上一次的定位
    private BDLocation lastLocation;

    /**
     * Latest fix in bd09ll degrees, overwritten on every callback; in this class they are read
     * only for the log line.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_main);
        // Must run before init, because initMap dereferences the bound mMapView.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPile, getString(R.string.smart_recharge_device));

        // init sets firstLocate before initMap starts the client, so the first fix always
        // recentres the map.
        init();
    }

    private void init() {
        firstLocate = true;
        // Runs before initMap so markerIcon is already loaded when the fixed marker and, later,
        // the location layer use it.
        initView();
        initMap();
    }

    //初始化定位图标
    private void initView() {
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);
    }

    //隐藏地图的第二个子控件（ImageView 或 ZoomControls）以及 ak 类型的子控件
    private void hideMapDecorations() {
        // Walks only the children the MapView holds right now. Index 1 is hidden only when it is
        // an ImageView or ZoomControls, and any other index only when it is an ak instance, so an
        // ak at index 1 stays visible.
        int childCount = mMapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (i == 1) {
                if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                    child.setVisibility(View.GONE);
                }
            } else if (child instanceof ak) {
                child.setVisibility(View.GONE);
            }
        }
    }

    //定位更新器
    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs on every fix, about once a second with the 1000 ms scan span; only the first
            // fix after init or a location-button press moves the map.
            if (firstLocate) {
                //第一次收到定位数据时把地图移到当前位置
                firstLocate = false;
                updateLocation(location);
            }
            // Recorded on every fix, including the one that recentred the map.
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            String locationAddr = location.getAddrStr();
            String locationCountry = location.getCountry();
            String locationProvince = location.getProvince();
            String locationCity = location.getCity();
            String locationDistrict = location.getDistrict();
            String locationStreet = location.getStreet();

            LogUtils.logInfo("经度=" + longitude + ",纬度= " + latitude + "地址：" + locationCountry + locationProvince + locationCity + locationDistrict + locationStreet+ "\n 详细地址：" + locationAddr);
        }

    }

    //地图初始化
    private void initMap() {
        baiduMap = mMapView.getMap();

        // Done once, right after getMap; any children the MapView adds later are left as they are.
        hideMapDecorations();
        //缩放级别设为16
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(update);
        //设置地图模式为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Added once at a fixed coordinate with the custom icon, and never moved by location
        // updates.
        MarkerOptions options = new MarkerOptions().position(new LatLng(22.575295, 113.871264)).icon(markerIcon);
        baiduMap.addOverlay(options);
        //启用定位
        baiduMap.setMyLocationEnabled(true);
        // Built from the application context rather than the activity, and started only at the end
        // of initMap, after every option has been set.
        locationClient = new LocationClient(getApplicationContext());
        //设置定位监听
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // NORMAL mode draws the position without making the map follow it, which is why
        // updateLocation moves the camera itself.
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        //可选，设置定位模式，默认高精度      LocationMode.Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗； LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位的坐标系，默认返回的坐标类型，目前支持：gcj02(国测局加密坐标)、bd09ll(百度经纬度坐标)、bd09(百度墨卡托坐标)；和baiduMap使用，只能为bd09ll坐标系，
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0或者小于1000(1s)，则代表单次定位,建议设置1000(1s)以上；
        option.setScanSpan(1000);
        //可选，设置是否使用gps，默认false,使用gps时，可以设置setLocationNotify及setIgnoreKillProcess来提高gps存活率；
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S或1S以上的间隔返回GPS的定位结果，默认false
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        //可选，是否收集CRASH信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //可选，WiFi缓存的过期时间，5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        //可选，是否需要新版本的地址信息。默认需要，即参数为true
        option.setIsNeedAddress(true);
        //可选，设置是否需要设备方向
        option.setNeedDeviceDirect(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false 如果开发者需要获得当前点的位置信息，此处必须为true
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList()中得到
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要海拔高度信息
        option.setIsNeedAltitude(false);
        //设置定位参数
        locationClient.setLocOption(option);
        //开始定位
        locationClient.start();
    }


    @OnClick({R.id.imgEnlarge, R.id.imgLocation, R.id.imgHelp, R.id.imgNarrow, R.id.imgList, R.id.llScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLocation://定位
                // Only re-arms the flag; the map moves when the next fix arrives, at most about a
                // second later given the scan span.
                firstLocate = true;
                break;
            case R.id.imgEnlarge://放大
                // zoomIn and zoomOut step relative to the current level, which starts at the 16
                // set in initMap.
                MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();
                baiduMap.setMapStatus(update);
                break;
            case R.id.imgList: //列表
                startActivity(new Intent(mContext, ChargingPileListActivity.class));
                break;
            case R.id.imgNarrow://缩小
                MapStatusUpdate update2 = MapStatusUpdateFactory.zoomOut();
                baiduMap.setMapStatus(update2);
                break;
            case R.id.imgHelp://帮助
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView must get the host's onPause, onResume and onDestroy to manage its own
        // rendering and resources.
        //停止定位
        locationClient.unregisterLocationListener(locationReceiver);
        // The listener is unregistered before stop, so no later fix reaches LocationReceiver,
        // whose updateLocation writes to the map destroyed next.
        locationClient.stop();
        //销毁地图
        mMapView.onDestroy();
        // super runs last, after the client and the MapView have released their resources.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //更新地图上的定位信息
    private void updateLocation(BDLocation location) {
        // 构造定位数据
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locationData);
        //配置定位图层显示方式，三个参数的构造器
        MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, markerIcon);
        //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        baiduMap.setMyLocationConfiguration(config);

        //移动
        //定义地图状态
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        //改变地图状态
        baiduMap.setMapStatus(mapStatusUpdate);
    }

}
