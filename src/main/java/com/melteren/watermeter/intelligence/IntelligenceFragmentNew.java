/*
 * Drives the smart-home screen: after the user's info is read and a network becomes available, it
 * fetches the home list and picks or restores the current home. It then fetches that home's rooms
 * and turns them into view-pager tabs and room chips. A separate path looks up the device's public
 * IP and shows weather for it. The fields homeList, roomList and userInfo carry data between the
 * HTTP callbacks, the home popup and the tab builder, while tabFragments and tabTitles are the
 * lists the pager adapter reads, so they are refilled in place. initData must create the pager
 * adapter before any room response arrives, and lazyLoad must set userInfo before any request or
 * popup is built; EventBus events and the home popup re-run the same home and room loads.
 */
package com.melteren.watermeter.intelligence;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyandroidanimations.library.SlideOutAnimation;
import com.easyandroidanimations.library.SlideInAnimation;
import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.HomeListAdapter;
import com.melteren.watermeter.adapter.TabFragmentAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.QueryWeatherByIp;
import com.melteren.watermeter.bean.QueryWeatherByIpResultBean;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.customView.WarpLinearLayout;
import com.melteren.watermeter.event.RefreshRoomListEvent;
import com.melteren.watermeter.event.ResetDataSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivityTwo;
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligenceFragmentNew extends BaseSimpleActivity {

    /**
     * Modes for loadHomeList: LOAD_ALL also loads rooms and builds the home popup on first use,
     * LOAD_WITH_HOME_UPDATE refreshes the popup and reloads rooms, and LOAD_HOME_ONLY refreshes
     * only the popup.
     */
    public static final int LOAD_ALL = 0;
    public static final int LOAD_WITH_HOME_UPDATE = 1;
    public static final int LOAD_HOME_ONLY = 2;

    /**
     * Current user, read from MyApp in lazyLoad and again on every home load; its homeId selects
     * which home's rooms are requested, with -1 meaning no home chosen yet.
     */
    private UserInfo userInfo;
    /**
     * Latest home list from the server; once the popup is built or refreshed from it, the list
     * ends with a footer entry whose id is -1001.
     */
    private List<SmartHomeList.SmartHome> homeList;
    /**
     * Rooms of the current home, extended by setupRoomTabs with the common-device room first and
     * the default room last, so a tab's index equals its list index.
     */
    private List<SmartRoomList.SmartRoom> roomList;

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_room_manage)
    LinearLayout mRoomManage;
    @BindView(R.id.tv_mydevice)
    TextView mMydevice;
    @BindView(R.id.ll_room_layout)
    WarpLinearLayout mRoomLayout;
    @BindView(R.id.ll_my_navigation)
    LinearLayout mMyNavigationLayout;
    @BindView(R.id.card_mynavigation)
    CardView mMyNavigationCard;
    @BindView(R.id.click_view)
    View mClickView;
    @BindView(R.id.tvHomeName)
    TextView tvHomeName;
    @BindView(R.id.ll_home)
    LinearLayout mHomeLayout;
    @BindView(R.id.ll_weather)
    LinearLayout mWeatherLayout;
    @BindView(R.id.tv_air_quality)
    TextView mAirQuality;
    @BindView(R.id.tv_temprature)
    TextView mTemprature;
    @BindView(R.id.iv_weather_icon)
    ImageView mWeatherIcon;
    @BindView(R.id.tv_weather)
    TextView mWeather;
    @BindView(R.id.tv_p25)
    TextView mP25;

    @BindView(R.id.line_one)
    View mLineViewOne;

    /**
     * Home picker widgets, created together on first use by createHomePopupIfNeeded; a null
     * homePopup means none of them exist yet.
     */
    private ListViewAdaptWidth homeListView;
    private HomeListAdapter homeAdapter;
    private PopupWindow homePopup;

    /**
     * Backing lists handed to the pager adapter; setupRoomTabs clears and refills them rather than
     * replacing them, so the adapter keeps reading the same list objects.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    private TabFragmentAdapter2 pagerAdapter;

    private int[] pageIds;

    private ConnectivityManager connectivityManager;
    /**
     * Non-null while a callback is registered; registerNetworkCallback returns early when it is
     * set, and onDestroy clears it after unregistering.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Builds the home popup only once and returns true only when it did so. It appends the -1001
     * footer to homeList before the adapter takes the list, so the footer appears as the last row.
     */
    private boolean createHomePopupIfNeeded() {
        if (homePopup == null) {
            // Extra entry at the end of the list that opens the family manager
            SmartHomeList.SmartHome footer = new SmartHomeList.SmartHome();
            footer.setHomeName(getString(R.string.home_manage));
            footer.setHomeId(-1001);
            homeList.add(footer);


            View customView = LayoutInflater.from(mContext).inflate(R.layout.family_pop_content, null);

            homeListView = (ListViewAdaptWidth) customView.findViewById(R.id.lv);
            homeAdapter = new HomeListAdapter(mContext, homeList, userInfo.getHomeId());
            homeListView.setAdapter(homeAdapter);


            homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The footer is recognised by its -1001 id rather than by its position.
                    SmartHomeList.SmartHome h = homeList.get(position);
                    if (h.getHomeId() == -1001) {
                        startActivity(new Intent(mContext, FamilyManagerActivity.class));
                        homePopup.dismiss();
                    } else {
                        int homeId = homeList.get(position).getHomeId();
                        homePopup.dismiss();

                        // Picking the home that is already selected only closes the popup and
                        // skips a needless room reload.
                        if (homeId == userInfo.getHomeId()) {
                            return;
                        }

                        tvHomeName.setText(h.getHomeName());

                        // The new id is written both to the in-memory user and to preferences
                        // under "homeId", then tryLazyLoad fetches that home's rooms.
                        userInfo.setHomeId(homeId);
                        PrefsUtils.putInt(mContext, "homeId", homeId);

                        tryLazyLoad();
                    }
                }
            });

            // Focusable popup sized to its content; the plain ColorDrawable background together
            // with outside touch lets a tap outside the popup dismiss it.
            homePopup = new PopupWindow(customView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);

            homePopup.setBackgroundDrawable(new ColorDrawable());
            homePopup.setOutsideTouchable(true);

            homePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    // Undoes the 0.6 dimming applied in showHomeMenu, however the popup was
                    // closed.
                    PopupWindowUtils.setWindowAlpha(mContext, 1.0f);

                }
            });

            return true;
        }
        return false;
    }

    /**
     * Requests the room list for userInfo's current home. A retCode of "0" stores the rooms and
     * rebuilds the tabs, any other code shows the server message, and transport failures are
     * ignored.
     */
    private void tryLazyLoad() {

        QueryRoomList q = new QueryRoomList();
        q.setUserId(userInfo.getUserId());
        q.setToken(userInfo.getToken());
        q.setHomeId(userInfo.getHomeId());

        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, q.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {
            @Override
            public void onResponse(String str) {

            }

            @Override
            public void onSuccess(SmartRoomList model) {
                if ("0".equals(model.getRetCode())) {
                    roomList = model.getSmartRoomList();
                    setupRoomTabs();
                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * Runs the IP lookup on a new thread, then switches to the UI thread to request weather for
     * that IP. An empty IP hides the weather panel, and any exception is swallowed, which leaves
     * the panel as it was.
     */
    private void loadWeatherByIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String ip = DateUtil.fetchIpFromSohu();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (!TextUtils.isEmpty(ip)) {
                                QueryWeatherByIp q = new QueryWeatherByIp();
                                q.setUserId(userInfo.getUserId());
                                q.setToken(userInfo.getToken());
                                q.setIp(ip);

                                // A retCode of "0" shows the first forecast entry; other codes
                                // show the server message as a toast.
                                HttpUtil.postJsonTyped(UrlConfig.queryWeatherByIpUrl, q.toJsonString(), QueryWeatherByIpResultBean.class, new Callback2<QueryWeatherByIpResultBean>() {
                                    @Override
                                    public void onResponse(String str) {

                                    }

                                    @Override
                                    public void onSuccess(QueryWeatherByIpResultBean model) {
                                        if ("0".equals(model.getRetCode())) {
                                            showWeather(model);
                                        } else {
                                            ToastUtils.showToast(model.getRetMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                            } else {
                                showWeather(null);
                            }

                        }
                    });

                } catch (Exception e) {

                }
            }
        }).start();
    }

    private void hideNavigation() {
        // Slides the navigation card out and hides mClickView, which, while visible, closes the
        // card when tapped (see onClick).
        new SlideOutAnimation(mMyNavigationCard).setDirection(3).animate();
        mClickView.setVisibility(View.GONE);
    }

    private void registerNetworkCallback() {
        // NetworkCallback and requestNetwork need API 21, so on older versions nothing is
        // registered and no load starts from here.
        if (Build.VERSION.SDK_INT >= 21) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // An existing callback means registration already happened; returning here keeps
                // the callback from being registered twice.
                if (networkCallback != null) {
                    return;
                }
                connectivityManager = cm;
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);

                        // Homes are fetched only while none are loaded, so a reconnect after a
                        // successful load doesn't reset the screen; an empty or null response
                        // keeps this condition true, so the next available network retries.
                        if (homeList == null || (homeList != null && homeList.size() <= 0)) {
                            LogUtils.logError("onNetworkStatusChangedListener onAvailable======== ");
                            loadHomeList(LOAD_ALL);
                        }

                        // Weather is refreshed each time a network becomes available, even when
                        // homes are already loaded.
                        loadWeatherByIp();
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }
                };
                // The request uses the builder's defaults, and the callback stays registered until
                // onDestroy.
                cm.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
    }

    /**
     * Rebuilds the tabs from roomList: a room with id 2 for common devices is put in front and a
     * room with id 0 for the default room is added at the end, so a server list [A, B] becomes
     * four tabs: common, A, B, default. roomList itself is modified, so the caller must supply a
     * newly loaded list each time.
     */
    private void setupRoomTabs() {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }

        // Cleared rather than reassigned because the pager adapter holds these same list objects.
        tabFragments.clear();
        tabTitles.clear();

        roomList.add(0, new SmartRoomList.SmartRoom(2, getString(R.string.common_device), "", "", 100));
        roomList.add(new SmartRoomList.SmartRoom(0, getString(R.string.default_room), "", "", 100));

        for (int i = 0; i < roomList.size(); i++) {
            SmartRoomList.SmartRoom room = roomList.get(i);
            // Id 2 selects the common-device fragment; every other room, including the default
            // room with id 0, gets a RoomDeviceFragment.
            if (room.getRoomId() == 2) {
                tabFragments.add(CommonDeviceFragment.newInstance(room));
            } else {
                tabFragments.add(RoomDeviceFragment.newInstance(room));
            }
            tabTitles.add(room.getRoomName());
        }
        // The adapter is notified before setupWithViewPager, so the tab strip is rebuilt from the
        // updated titles.
        pagerAdapter.notifyDataSetChanged();

        mTabs.setupWithViewPager(mViewPage);

        updateRoomViews(roomList);
    }

    /**
     * Must run before any room response arrives, because setupRoomTabs uses pagerAdapter without a
     * null check; the adapter starts with empty lists.
     */
    private void initViewPager(){
        pagerAdapter = new TabFragmentAdapter2(getChildFragmentManager(), tabFragments, tabTitles);
        mViewPage.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewPage);
    }

    /**
     * Dims the window to 0.6 and drops the popup 24 pixels right of and 8 pixels below the home
     * header; the popup's dismiss listener restores full alpha.
     */
    private void showHomeMenu() {
        createHomePopupIfNeeded();
        PopupWindowUtils.setWindowAlpha(mContext, 0.6f);
        homePopup.showAsDropDown(mHomeLayout, 24, 8);
    }


    /**
     * Slides the navigation card in and shows mClickView, so a tap outside the card closes it.
     */
    private void showNavigation() {
        new SlideInAnimation(mMyNavigationCard).setDirection(3).animate();
        mClickView.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligence_new;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    private void refreshHomeMenu() {
        LogUtils.logInfo("更新家庭列表");
        // When createHomePopupIfNeeded() just built the menu it already added the footer.
        // Otherwise the freshly loaded homeList has none yet, so it is added here exactly once.
        if (!createHomePopupIfNeeded()) {
            SmartHomeList.SmartHome footer = new SmartHomeList.SmartHome();
            footer.setHomeName(getString(R.string.home_manage));
            footer.setHomeId(-1001);
            homeList.add(footer);
        }
        // The adapter gets the new list, which now carries the footer, so the popup rows match the
        // homeList positions the click listener reads.
        homeAdapter.setHomeList(homeList);
    }

    /**
     * Entry point for loading: it registers with EventBus once, reads the user, and registers the
     * network callback whose onAvailable starts the first home and weather loads.
     */
    @Override
    protected void lazyLoad() {

        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        userInfo = MyApp.getInstance().getUserInfo();

        registerNetworkCallback();
    }

    @Override
    protected void initData() {
        // A 1 ms slide-out hides the navigation card at start without a visible animation.
        new SlideOutAnimation(mMyNavigationCard).setDuration(1L).setDirection(3).animate();
        initViewPager();
    }

    /**
     * Adds one chip per room from index 1 onward, skipping the common-device tab at index 0, and
     * hides the chip area and its divider when there is one room or none. When called from
     * setupRoomTabs, the list always holds at least the two added rooms, so the area is shown.
     */
    private void updateRoomViews(List<SmartRoomList.SmartRoom> roomList) {

        if (roomList != null && roomList.size() > 1) {
        } else {
            mRoomLayout.setVisibility(View.GONE);
            mLineViewOne.setVisibility(View.GONE);
            return;
        }
        // Old chips are removed first, so repeated room loads don't stack duplicates.
        mRoomLayout.removeAllViews();
        mRoomLayout.setVisibility(View.VISIBLE);
        mLineViewOne.setVisibility(View.VISIBLE);


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 1; i < roomList.size(); i++) {
            final SmartRoomList.SmartRoom room = roomList.get(i);
            View roomView = inflater.inflate(R.layout.item_room, null);
            TextView tv_room = roomView.findViewById(R.id.tv_room_item);
            tv_room.setText(room.getRoomName());
            tv_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNavigation();
                    // The tab index is looked up by room id when the chip is clicked, against the
                    // current roomList; for [common, A, B, default], tapping B finds index 2.
                    int index = indexOfRoom(room);
                    if(index >= 0 && null != mViewPage)
                        mViewPage.setCurrentItem(index);
                }
            });
            mRoomLayout.addView(tv_room);
        }
    }

    /**
     * One handler for all header and navigation clicks; the view id chooses the action.
     */
    @OnClick({R.id.iv_more, R.id.ll_room_manage, R.id.ll_my_navigation, R.id.imgAddDevice, R.id.ll_home, R.id.click_view, R.id.tv_mydevice})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_home:
                // Nothing happens until homes have loaded; a list of exactly one entry opens the
                // family manager directly instead of showing the menu.
                if (homeList != null) {
                    if (homeList.size() == 1) {
                        startActivity(new Intent(mContext, FamilyManagerActivity.class));
                    } else {
                        showHomeMenu();
                    }
                }
                break;
            case R.id.iv_more:
                showNavigation();
                break;
            case R.id.ll_my_navigation:
            case R.id.click_view:
                hideNavigation();
                break;
            case R.id.ll_room_manage:
                startActivity(new Intent(getActivity(), RoomManagerActivity.class));
                hideNavigation();
                break;
            case R.id.imgAddDevice:
                DeviceSelectActivityTwo.start(getActivity(),-1,"");
                break;
            case R.id.tv_mydevice:
                // After tabs are built, tab 0 is the common-device tab added in setupRoomTabs.
                mViewPage.setCurrentItem(0);
                hideNavigation();
                break;
        }
    }


    /**
     * Unregisters from EventBus and from the network callback; clearing networkCallback lets
     * registerNetworkCallback register again later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }


    /**
     * Maps update codes to reloads: 700 refreshes only the home menu, 701 refreshes the menu and
     * the rooms, 702 and 703 reload rooms, and other codes are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent message) {
        LogUtils.logError("Intellingence Event type = " + message.getType());

        switch (message.getType()) {
            case 700:
                loadHomeList(LOAD_HOME_ONLY);
                break;
            case 701:
                loadHomeList(LOAD_WITH_HOME_UPDATE);
                break;
            case 702:
            case 703:
                tryLazyLoad();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's homes with a freshly read userInfo, restores or chooses the current home,
     * then continues according to updateType. A missing or empty list shows a hint and stops
     * there, and homeList stays empty so the next onAvailable retries.
     */
    private void loadHomeList(final int updateType) {
        userInfo = MyApp.getInstance().getUserInfo();
        QueryWaterMeter q = new QueryWaterMeter();
        q.setUserId(userInfo.getUserId());
        q.setToken(userInfo.getToken());

        HttpUtil.postJsonTyped(UrlConfig.getSmartHomeOverviewUrl, q.toJsonString(), SmartHomeList.class, new Callback2<SmartHomeList>() {
            @Override
            public void onResponse(String str) {

            }

            @Override
            public void onSuccess(SmartHomeList model) {
                if ("0".equals(model.getRetCode())) {
                    homeList = model.getSmartHomeList();
                    if (homeList == null || homeList.size() == 0) {
                        ToastUtils.showToast(getString(R.string.no_home_add_home_first));
                        return;
                    }

                    // A stored home id other than -1 only updates the header name when found in
                    // the list; an id missing from the list leaves both the name and the selection
                    // unchanged.
                    if (userInfo.getHomeId() != -1) {
                        for (SmartHomeList.SmartHome home : homeList) {
                            if (home.getHomeId() == userInfo.getHomeId()) {
                                tvHomeName.setText(home.getHomeName());
                                break;
                            }
                        }
                    } else {
                        // With no home chosen (-1), the first home becomes current and is saved
                        // under "homeId" before rooms are requested.
                        int id = homeList.get(0).getHomeId();
                        userInfo.setHomeId(id);
                        PrefsUtils.putInt(mContext, "homeId", id);
                        tvHomeName.setText(homeList.get(0).getHomeName());
                    }
                    // default shares the LOAD_ALL path, so an unknown mode also loads rooms and
                    // the popup.
                    switch (updateType) {
                        case LOAD_ALL:
                        default:
                            tryLazyLoad();
                            // createHomePopupIfNeeded() only acts on the first load. Later LOAD_ALL
                            // loads replace homeList without passing it to the adapter.
                            createHomePopupIfNeeded();
                            break;
                        case LOAD_HOME_ONLY:
                            refreshHomeMenu();
                            break;
                        case LOAD_WITH_HOME_UPDATE:
                            refreshHomeMenu();
                            tryLazyLoad();
                            break;
                    }
                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRoomListEvent message) {
         // A room-list refresh event reloads the rooms of the current home.
         tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetDataSuccess(ResetDataSuccessEvent message){
        // A successful data reset also reloads the rooms of the current home.
        tryLazyLoad();
    }


    /**
     * Returns the position of the first room with the same id, or -1 when none matches; duplicate
     * ids resolve to the earliest tab.
     */
    private int indexOfRoom(SmartRoomList.SmartRoom room) {
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRoomId() == room.getRoomId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hides the weather panel for a null model, a null weather section or an empty result list;
     * otherwise it fills the panel from the first result only.
     */
    private void showWeather(QueryWeatherByIpResultBean model) {
        if (null == model) {
            mWeatherLayout.setVisibility(View.GONE);
            return;
        } else {
            if(model.getWeather() == null) {
                mWeatherLayout.setVisibility(View.GONE);
                return;
            }
        }
        List<QueryWeatherByIpResultBean.Weather> re = model.getWeather().getResult();
        if (re != null && re.size() > 0) {
            QueryWeatherByIpResultBean.Weather weather = re.get(0);
            mWeatherLayout.setVisibility(View.VISIBLE);
            mAirQuality.setText(weather.getAirCondition());
            mTemprature.setText(weather.getTemperature());
            mWeather.setText(weather.getWeather());
            updateWeatherIcon(weather.getWeather());
            QueryWeatherByIpResultBean.AirQuality airQuality = weather.getAirQuality();
            // PM2.5 is set only when air-quality data is present; otherwise the previous text
            // stays.
            if (airQuality != null) {
                mP25.setText(airQuality.getPm25() + "");
            }
        } else {
            mWeatherLayout.setVisibility(View.GONE);
        }

    }

    private void updateWeatherIcon(String weatherText) {
        try {
            // Entry i of the weather string array pairs with resIds[i]; there are 22 ids, so a
            // match at a later index throws into the catch below.
            String[] weatherArr = getResources().getStringArray(R.array.weather);
            Integer[] resIds = {R.mipmap.ic_baoyu, R.mipmap.ic_bingbao, R.mipmap.ic_daxue, R.mipmap.ic_dayu, R.mipmap.ic_duoyun, R.mipmap.ic_leizhenyu,
                    R.mipmap.ic_mai, R.mipmap.ic_qing, R.mipmap.ic_shachenbao, R.mipmap.ic_shandian, R.mipmap.ic_suanyu, R.mipmap.ic_wu, R.mipmap.ic_xiaoxue,
                    R.mipmap.ic_xiaoyu, R.mipmap.ic_zhongxue, R.mipmap.ic_yangsha, R.mipmap.ic_yeqing, R.mipmap.ic_yin, R.mipmap.ic_yujiaxue, R.mipmap.ic_zhenyu,
                    R.mipmap.ic_zhongxue, R.mipmap.ic_zhongyu};

            // Use the icon of the first weather name that is similar enough to the given text
            for (int i = 0; i < weatherArr.length; i++) {
                float weatherRate = DateUtil.similarity(weatherText, weatherArr[i]);
                // 0.6 is the minimum similarity; when no name reaches it, the previous icon is
                // kept.
                if (weatherRate >= 0.6f) {
                    mWeatherIcon.setImageResource(resIds[i]);
                    break;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
