/*
 * Hosts the app's main tabbed screen. After the permission request in onCreate resolves either
 * way, init builds one of two fragment and tab sets, chosen by whether the signed-in user is a
 * manager, wires the ViewPager to the TabLayout, and starts background work. That work includes a
 * handler loop that re-binds the push registration ID to the server every three minutes, a
 * region-tag sync for push, and a version check that leads into a download prompt and then an
 * install dialog. The upgradeReady and apkPath fields are shared between the version check, the
 * EventBus handler and the install dialog, and the install only goes ahead for an APK whose
 * package name and signature set match the running app.
 */
package com.melteren.watermeter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.google.android.material.tabs.TabLayout;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.melteren.watermeter.adapter.TabFragmentAdapter;
import com.melteren.watermeter.analysis.fragement.AnalysisFragment;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BaseThemeActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.BindPushChannelId;
import com.melteren.watermeter.bean.GetYSCameraTokenRequestBean;
import com.melteren.watermeter.bean.GetYSCameraTokenResultBean;
import com.melteren.watermeter.bean.RequestVersion;
import com.melteren.watermeter.bean.UpdateInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserRegionAreas;
import com.melteren.watermeter.boot.service.DownLoadService;
import com.melteren.watermeter.community.fragment.CommunityFragment;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.ExitLoginEvent;
import com.melteren.watermeter.event.MainTabChangedEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.camera.account.manager.AccountManager;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.find.fragment.FindFragment;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.intelligence.IntelligenceFragment;
import com.melteren.watermeter.intelligence.IntelligenceFragmentNew;
import com.melteren.watermeter.life.fragment.LifeFragment;
import com.melteren.watermeter.manager.fragment.ManagerFragment;
import com.melteren.watermeter.personal.fragment.PersonalFragment;
import com.melteren.watermeter.readMeter.fragment.ReadMeterFragment;
import com.melteren.watermeter.util.AppUtils2;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ThemeHelper;
import com.melteren.watermeter.util.ToastUtils;
import com.videogo.openapi.EZOpenSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseThemeActivity implements BaseActivity.PermissionCallback {

    /**
     * Requested together in onCreate, but the outcome gates nothing here, because both the success
     * and failure callbacks call init.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Pages in ViewPager order. Its indices are the tab positions used by the tab listener and by
     * the adapter built in setupViewPager.
     */
    private ArrayList<Fragment> fragments;
    private ReadMeterFragment readMeterFragment;
    private AnalysisFragment analysisFragment;
    private boolean isManager;
    /**
     * Path of the APK the install dialog will open; only meaningful while upgradeReady is true.
     */
    private String apkPath;
    /**
     * Set either when checkAppVersion finds an already downloaded APK that is current, or by an
     * UpdateEvent of type 213. Until then the install dialog's confirm button only shows a waiting
     * toast.
     */
    private boolean upgradeReady;
    /**
     * Holds the most recent install dialog so the type 213 event can change its message; each
     * showUpgradeProgress call replaces it.
     */
    public InputDialog2 upgradeDialog;
    /**
     * Set by registerTheme so that the next onLoadStart recreates the activity once, then cleared.
     */
    private boolean isRecreate;

    /**
     * Area IDs as strings, sent to JPush as tags. Because this is a set, repeated area IDs from
     * the server collapse into one tag.
     */
    private HashSet<String> regionAreaIds;

    private ForceLogoutBroadcastReceiver forceLogoutReceiver;

    /**
     * Runs once the permission request has finished. The EventBus registration check makes a
     * repeated call harmless, and fragments is rebuilt from an empty list, so tab setup starts
     * from nothing here. The first timer message is sent at once, so the push binding happens now
     * and then every three minutes.
     */
    private void init() {
        isManager = MyApp.getInstance().getUserInfo().isManager();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewPager.setOffscreenPageLimit(4);
        isManager = MyApp.getInstance().getUserInfo().isManager();
        fragments = new ArrayList<>();
        fetchRegionTags();

        // A manager (user role 3) gets the old tab set with the operator console.
        if (isManager) {
            initOldTabs();
        } else {
            initHomeTabs();
        }

        timerHandler.sendEmptyMessage(1);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.logInfo("tab pos = " + tab.getPosition());
                // Only position 2 is tracked, so the back key is offered to a fragment only when
                // it sits at that position. onKeyDown further requires that fragment to be a
                // LifeFragment.
                if (tab.getPosition() == 2) {
                    currentFragment =  fragments.get(2);
                } else {
                    currentFragment = null;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        checkAppVersion();
    }

    /**
     * Self-rescheduling loop on the main thread. Each what-1 message binds the push channel and
     * queues the next one 3 * 60 * 1000 = 180000 ms later, and onDestroy removes pending what-1
     * messages to stop it.
     */
    private Handler timerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            bindPushChannel();
            timerHandler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
            return false;
        }
    });

    /**
     * Returns without a request when no user is loaded or the user ID is not positive. A
     * successful binding is only logged, on retCode "0"; failures are ignored, and the next timer
     * tick sends the binding again.
     */
    private void bindPushChannel() {

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getUserId() <= 0) {
            return;
        }
        String registrationId = JPushInterface.getRegistrationID(this);

        BindPushChannelId bindPushChannelId = new BindPushChannelId();
        bindPushChannelId.setUserId(userInfo.getUserId());
        bindPushChannelId.setToken(userInfo.getToken());
        bindPushChannelId.setPushChannelId(registrationId);
        LogUtils.logError("极光 registrationID = " + registrationId);

        HttpUtil.postJsonTyped(UrlConfig.bindPushChannelIdUrl, bindPushChannelId.toJsonString(),
                BaseResultBean.class, new Callback2<BaseResultBean>() {
                    @Override
                    public void onResponse(String json) {
                    }

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        if ("0".equals(bean.getRetCode())) {
                            LogUtils.logError("绑定成功！！！");
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                    }
                });
    }

    /**
     * 检查更新
     */
    private void checkAppVersion() {
        // Nothing happens when the local version is equal to or newer than the server's. When it
        // is older, a previously downloaded APK at Download/meter.apk on external storage is
        // reused if it passes isSignedLikeThisApp and its own version is at least the server
        // version; otherwise the download prompt is shown.
        RequestVersion requestVersion = new RequestVersion();
        final float localVersion = AppUtils2.getLocalVersion(mContext);
        requestVersion.setClientVersion(localVersion);
        requestVersion.setAppPackageName(AppUtils2.getAppPackageName(mContext));

        HttpUtil.postJsonTyped(UrlConfig.getSystemUpgradeInfoUrl, requestVersion.toJsonString(),
                UpdateInfo.class, new Callback2<UpdateInfo>() {

                    @Override
                    public void onResponse(String result) {

                    }

                    @Override
                    public void onSuccess(final UpdateInfo updateInfo) {
                        if ("0".equals(updateInfo.getRetCode())) {
                            float serverVersion = updateInfo.getNewVersion();
                            LogUtils.logInfo("localVersion = " + localVersion
                                    + ", serverVersion = " + serverVersion);
                            //当前本地版本小于服务器版本
                            if (localVersion < serverVersion) {
                                String apkFilePath = Environment
                                        .getExternalStorageDirectory()
                                        .getAbsolutePath()
                                        + "/Download/meter.apk";
                                File apkFile = new File(apkFilePath);
                                //是否存在下载的相关apk
                                if (apkFile.exists() && isSignedLikeThisApp(apkFile)) {
                                    //获取apk对应的版本
                                    int downInfo = AppUtils2.getApkVersion(
                                            mContext, apkFilePath);
                                    LogUtils.logError("本地版本下载："+downInfo);

                                    //apk版本还是旧版本
                                    if (serverVersion > downInfo) {
                                        showUpgradeTips(updateInfo);
                                    } else {
                                        //提示安装最新版本
                                        upgradeReady = true;
                                        apkPath = apkFilePath;
                                        showUpgradeProgress(getString(R.string.new_version_downloaded_start_upgrade));
                                    }
                                } else {
                                    showUpgradeTips(updateInfo);
                                }
                            }
                        } else {
                            // A non-zero retCode shows the server's message; network failures
                            // produce no message.
                            ToastUtils.showToast(updateInfo.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                    }
                });
    }

    private Handler mHandler;
    private BluetoothUtil prefStore;
    private Fragment currentFragment;

    /**
     * Replaces the set before sending the request, so the set is empty until the response arrives.
     * On success the area IDs become this device's JPush tag set, overwriting earlier tags. A
     * non-zero retCode shows the server message and does not touch the tags.
     */
    private void fetchRegionTags() {
        regionAreaIds = new HashSet<>();
        UserInfo mUserInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean regionAreaBean = new BaseRequestBean();
        regionAreaBean.setToken(mUserInfo.getToken());
        regionAreaBean.setUserId(mUserInfo.getUserId());

        HttpUtil.postJsonTyped(UrlConfig.queryUserRegionAreasUrl,
                regionAreaBean.toJsonString(), UserRegionAreas.class,
                new Callback2<UserRegionAreas>() {

                    @Override
                    public void onResponse(String json) {

                    }

                    @Override
                    public void onSuccess(UserRegionAreas result) {
                        if ("0".equals(result.getRetCode())) {
                            regionAreaIds.clear();
                            List<UserRegionAreas.AreaBean> areaList = result
                                    .getReResult();
                            for (UserRegionAreas.AreaBean areaBean : areaList) {
                                regionAreaIds.add(String.valueOf(areaBean.getAreaId()));
                                LogUtils.logError("添加的区域："+areaBean.getAreaId());
                            }

                            JPushInterface.setTags(mContext, regionAreaIds, new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String s, Set<String> set) {
                                    LogUtils.logInfo("推送注册" + set.size() + "个区域" +
                                        (code == 0 ? "成功" : "失败"));
                                }
                            });
                        }else{
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String ex) {

                    }
                });
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts with this action sent inside
     * this app process reach the receiver.
     */
    private void registerForceLogoutBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.force_logout");
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, intentFilter);
    }

    /**
     * forceLogoutReceiver is only created on the home-tab path, so for managers this does nothing.
     */
    private void unRegisterForceLogoutBroadCast() {
        if(forceLogoutReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
        }
    }

    /**
     * 获取萤石token
     */
    private void fetchYsCameraToken() {

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        GetYSCameraTokenRequestBean cameraTokenRequestBean = new GetYSCameraTokenRequestBean();
        cameraTokenRequestBean.setToken(userInfo.getToken());
        cameraTokenRequestBean.setUserId(userInfo.getUserId());
        cameraTokenRequestBean.setBrandName("YingShi");

        HttpUtil.postJsonTyped(UrlConfig.getCameraTokenUrl, cameraTokenRequestBean.toJsonString(),
                GetYSCameraTokenResultBean.class, new Callback2<GetYSCameraTokenResultBean>() {

                    @Override
                    public void onResponse(String json) {
                    }

                    @Override
                    public void onSuccess(GetYSCameraTokenResultBean result) {

                        // Dismisses the progress dialog before the result is checked, so it closes
                        // on any response that parsed.
                        hideProgressDialog();
                        // The SDK token is set only when retCode is "0" and a token is present; in
                        // every other case no token is set here.
                        if ("0".equals(result.getRetCode())) {
                            if (result.getToken() != null) {

                                //设置访问萤石云的token
                                EZOpenSDK.getInstance().setAccessToken(result.getToken());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                    }
                });
    }

    /**
     * Launches a join-home dialog activity for every non-null value saved under map_key_join_home,
     * with the values cast to JoinHomePushBean. The stored map is not cleared here, so the saved
     * entries are launched again on every call.
     */
    private void showJoinHomeDialogs() {
        Map joinMap = PrefsUtils.getMap(this, "map_key_join_home");
        if (joinMap != null && joinMap.size() > 0) {
            Iterator<JoinHomePushBean> iterator = ((Collection<JoinHomePushBean>) joinMap.values()).iterator();
            while (iterator.hasNext()) {
                JoinHomePushBean bean = iterator.next();
                if (bean != null) {
                    JoinHomeDialogActivity.start(this, bean);
                }
            }
        }
    }

    /**
     * FamilyDevice初始化
     */
    private void initFamilyDevices() {
        // Runs only on the non-manager path, which is why the force-logout receiver exists only
        // for those users.
        AccountManager.getInstance(this).login();
        AccountManager.getInstance(this).requestCurrentCountryCode();

        //注册接收强制退出广播
        registerForceLogoutBroadCast();
    }

    /**
     * Builds the non-manager tab set from resource flags. Fragments and titles are appended in the
     * same order, but each title comes from a fixed index of newHomeUserTab, so that array needs
     * five entries even when tabs are hidden. Icons are then assigned by a counter that advances
     * under the same flags in the same order, which keeps each icon on its own tab. For example,
     * with show_intelligence_tab true and both the life and discover tabs hidden, the pages are
     * home, community and personal at positions 0, 1 and 2.
     */
    private void initHomeTabs() {
        initFamilyDevices();

        ThemeHelper th = ThemeHelper.getInstance(this);
        boolean useNewHomeFragment = getResources().getBoolean(R.bool.use_new_home_page);

        Fragment homeFragment = null;
        if (useNewHomeFragment) {
            homeFragment = new IntelligenceFragmentNew();
        } else {
            homeFragment = new IntelligenceFragment();
        }

        FindFragment findFragment = new FindFragment();
        PersonalFragment personalFragment = new PersonalFragment();

        String[] sTabs = getResources().getStringArray(R.array.newHomeUserTab);
        List<String> list_Tabs = new ArrayList<>();
        fragments.add(homeFragment);
        list_Tabs.add(sTabs[0]);

        // This flag adds a CommunityFragment page, titled with index 1 of the array.
        if (getResources().getBoolean(R.bool.show_intelligence_tab)) {
            fragments.add(new CommunityFragment());
            list_Tabs.add(sTabs[1]);
        }

        if (!getResources().getBoolean(R.bool.hide_life_tab)) {
            fragments.add(new LifeFragment());
            list_Tabs.add(sTabs[2]);
        }

        if (!getResources().getBoolean(R.bool.hide_discover_tab)) {
            fragments.add(findFragment);
            list_Tabs.add(sTabs[3]);
        }

        fragments.add(personalFragment);
        list_Tabs.add(sTabs[4]);

        String[] tabs = new String[list_Tabs.size()];
        list_Tabs.toArray(tabs);
        setupViewPager(tabs);

        int tabPos = 0;
        setTabIcon(mTabLayout.getTabAt(tabPos), th.getAttrResId(R.attr.custom_attr_tab_home_src));
        if (getResources().getBoolean(R.bool.show_intelligence_tab)) {
            setTabIcon(mTabLayout.getTabAt(++tabPos), th.getAttrResId(R.attr.custom_attr_tab1_src));
        }
        if (!getResources().getBoolean(R.bool.hide_life_tab)) {
            setTabIcon(mTabLayout.getTabAt(++tabPos), th.getAttrResId(R.attr.custom_attr_tab_life_src));
        }
        if (!getResources().getBoolean(R.bool.hide_discover_tab)) {
            setTabIcon(mTabLayout.getTabAt(++tabPos), th.getAttrResId(R.attr.custom_attr_tab3_src));
        }
        setTabIcon(mTabLayout.getTabAt(++tabPos), th.getAttrResId(R.attr.custom_attr_tab4_src));

        // The colour pair follows which home fragment was chosen, not how many tabs are shown.
        if (useNewHomeFragment) {
            mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.text_color_new_tab_nor),
                    ContextCompat.getColor(mContext, R.color.text_color_new_tab_sel));
        } else {
            mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray9),
                    ContextCompat.getColor(mContext, R.color.greenColor));
        }

        showJoinHomeDialogs();

        //极光推送
        UserInfo mUserInfo = MyApp.getInstance().getUserInfo();
        String id = JPushInterface.getRegistrationID(this);
        // Starts the push socket service with the API host, a fixed port, the user ID as a string
        // and the JPush registration ID.
        PushServiceManager.getInstance().start(mContext, UrlConfig.host, 8812,  String.valueOf(mUserInfo.getUserId()), id);

        //萤石监控相关
        fetchYsCameraToken();
    }

    /**
     * Builds four pages. Read-meter and analysis sit at positions 0 and 1, and personal is added
     * third, then moves to 3 when the fourth page is inserted at index 2. The titles come from the
     * matching string array, which must list the tabs in that final order, and the icons are set
     * by fixed position. readMeterFragment and analysisFragment are assigned only on this path.
     */
    private void initOldTabs() {
        readMeterFragment = new ReadMeterFragment();
        fragments.add(readMeterFragment);

        analysisFragment = new AnalysisFragment();
        fragments.add(analysisFragment);

        PersonalFragment tempPersonalFragment = new PersonalFragment();
        fragments.add(tempPersonalFragment);

        String[] sTabs = null;
        if (isManager) {
            // Inserting at index 2 shifts personal to index 3, which is why icon 3 is the personal
            // icon in both branches.
            fragments.add(2, new ManagerFragment());
            sTabs = getResources().getStringArray(R.array.oldHomeManagerTab);
        } else {
            fragments.add(2, new LifeFragment());
            sTabs = getResources().getStringArray(R.array.oldHomeUserTab);
        }
        setupViewPager(sTabs);

        setTabIcon(mTabLayout.getTabAt(0), R.drawable.home_watch);
        setTabIcon(mTabLayout.getTabAt(1), R.drawable.home_analyze);
        if (isManager) {
            setTabIcon(mTabLayout.getTabAt(2), R.drawable.home_manager);
            setTabIcon(mTabLayout.getTabAt(3), R.drawable.home_personal);
        } else {
            setTabIcon(mTabLayout.getTabAt(2), R.drawable.home_life);
            setTabIcon(mTabLayout.getTabAt(3), R.drawable.home_personal);
        }

        //设置选中和未选中 字体颜色
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray9),
                ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
    }

    /**
     * Once the prompt resolves, one of the two callbacks below runs init.
     */
    private void requestPermissions() {
        requestPermission(getString(R.string.openPermissionrequest), this, permissions);
    }

    /**
     * Denied permissions do not block the screen: a failure runs the same init as a success.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> failList) {
        init();
    }

    @Override
    public void RequestPermissionSuccess() {
        init();
    }

    /**
     * Runs on the main thread for any ExitLoginEvent posted while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogIn(ExitLoginEvent exitLoginEvent){
        MyApp.getInstance().logout();
    }

    private int tabIndex;

    /**
     * Unregisters from EventBus before toggling the theme and sets isRecreate, so onLoadStart
     * restarts the activity. The recreated instance registers again in init after its own
     * permission request.
     */
    public void registerTheme() {
        isRecreate = true;
        EventBus.getDefault().unregister(this);
        toggleTheme();
    }

    /**
     * Only binds views and asks for permissions. The tabs and network work wait for the permission
     * callback, so mViewPager and mTabLayout are already bound when init uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_m);

        unbinder = ButterKnife.bind(this);

        requestPermissions();
    }

    /**
     * Stops the push-binding loop and drops the EventBus and local broadcast registrations, so
     * none of them reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegisterForceLogoutBroadCast();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
        LogUtils.logDebug((Object) "MainActivity onDestroy ========");
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;

    /**
     * Back is first offered to a LifeFragment at tracked position 2, and if that fragment consumes
     * it, nothing else happens. Otherwise two presses within 2000 ms finish the activity: a press
     * at t=5000 shows the toast and records 5000, then a press at t=6500 differs by 1500 and calls
     * finish. The finishing press still falls through to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.logInfo("mCurrentFragment = " + currentFragment);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof LifeFragment) {
                if (((LifeFragment) currentFragment).onKey(keyCode, event)) {
                   return true;
                }
            }

            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showToast(getString(R.string.click_back_again));
                firstTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private String storedValue;

    /**
     * Last string object carried by an UpdateEvent of type 202 or 205.
     */
    private String eventPayload;

    /**
     * Dispatches on the event's integer type and ignores types other than the four listed. The
     * object carried by types 202, 205 and 213 is cast to String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {

        switch (event.getType()) {
            case 202:
                eventPayload = (String) event.getObj();
                break;

            case 211:
                analysisFragment.tryLazyLoad();
                break;

            case 205:
                LogUtils.logError("切换水表");
                tabIndex = 0;
                analysisFragment.tryLazyLoad();
                eventPayload = (String) event.getObj();
                break;

            case 213:
                // Marks the APK as ready. If an install dialog exists, its text is switched, and
                // its confirm button now installs from this path.
                upgradeReady = true;
                apkPath = (String) event.getObj();
                if (upgradeDialog != null) {
                    upgradeDialog.setMessageText(getString(R.string.newVersionUpgrade));
                }
                break;
        }
    }

    /**
     * Recreates at most once per registerTheme call, because the flag is cleared before recreate.
     */
    @Override
    public void onLoadStart() {
        super.onLoadStart();
        if (isRecreate) {
            isRecreate = false;
            recreate();
        }
    }

    /**
     * A null tab is ignored, which covers positions past the last tab.
     */
    public void setTabIcon(final TabLayout.Tab tab, final int iconResId) {
        if (tab != null) {
            tab.setIcon(iconResId);
        }
    }

    /**
     * Must run after fragments is fully built, because the adapter receives the list and the tab
     * titles together. setupWithViewPager then creates the tabs from the pager, which is why icons
     * are set only after this call. Every page change is posted as a MainTabChangedEvent carrying
     * the new position.
     */
    private void setupViewPager(String[] tabs) {

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new MainTabChangedEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 升级提醒
     *
     * @param info
     */
    public void showUpgradeTips(final UpdateInfo info) {
        // The prompt cannot be cancelled and back is swallowed, so confirm is the only way
        // forward. Confirm starts DownLoadService with the server's download URL and then opens
        // the progress dialog.
        final InputDialog2 updateDialog = new InputDialog2(this, false);
        updateDialog.show();
        updateDialog.setMessageGravity(Gravity.LEFT);

        updateDialog.setTitleText(getString(R.string.upgrade_tips));
        updateDialog.setMessageText(info.getDesc());
        updateDialog.setCancelable(false);

        updateDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                //调用Service下载
                final Intent doanIntent = new Intent(mContext, DownLoadService.class);
                doanIntent.putExtra("downloadUrl", info.getDownloadURL());
                mContext.startService(doanIntent);
                showUpgradeProgress(getString(R.string.downloading_new_version));
            }
        });
        // 重写按键点击事件,不退出Activity
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示升级弹框
     *
     * @param tips
     */
    private void showUpgradeProgress(String tips) {

        // Serves two states. While the APK is downloading, confirm only shows a waiting toast;
        // once upgradeReady is set, confirm re-checks the file and its signature before handing it
        // to the installer. A missing or mismatched file makes confirm do nothing.
        upgradeDialog = new InputDialog2(mContext, false);
        upgradeDialog.show();

        upgradeDialog.setTitleText(getString(R.string.version_upgrade));
        upgradeDialog.setMessageText(tips);
        // Touch-outside is disabled and back is swallowed below, which keeps the dialog up until
        // the install.
        upgradeDialog.setCanceledOnTouchOutside(false);
        // 重写按键点击事件,不退出Activity 按键不失效
        upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });
        upgradeDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                if (!upgradeReady) {
                    ToastUtils.showToast(getString(R.string.waiting_new_version_download));
                } else {
                    File apkFile = new File(apkPath);
                    if (apkFile.exists() && isSignedLikeThisApp(apkFile)) {
                        AppUtils2.installApk(apkFile, mContext);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and has a
     * signature set equal to the installed app's. The comparison is by set, so order and
     * duplicates do not matter. Missing data, or the installed package not being found, yields
     * false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            Set<Signature> installedSigs = new HashSet<>(Arrays.asList(installedInfo.signatures));
            Set<Signature> archiveSigs = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            return installedSigs.equals(archiveSigs);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Required override; there is no work to do here.
     */
    @Override
    public void onLoadEnd() {

    }
}
