/*
 * Hosts a smart socket's device screen. It reads the device from the "object" intent extra, titles
 * the page with its name, and builds three tabs (control, intelligence, log) in a ViewPager linked
 * to the TabLayout. It also fetches the plug's details from the server into plugInfo, which the
 * more-menu's detail entry needs before it can open. The right title icon opens that menu, and the
 * add icon, shown on the intelligence tab, starts a new smart task for this device. Views must be
 * bound before init runs, because init and setupViewPager use the bound pager and tabs.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TabFragmentAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.activity.DeviceParamsSelectActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceMoreActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.family.device.activity.product.magicCube.fragment.MagicCubeLogFragment;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMoreActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SmartSocketMainNewActivity extends BaseActivity {

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;

    private TabFragmentAdapter2 pagerAdapter;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set once in onCreate from the intent extra; the tabs, the menu, the add button and the plug
     * request all read it.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Kept in a field so the menu's item listener can dismiss the popup it belongs to;
     * showListPopup has returned and assigned it before any item click can arrive.
     */
    private PopupWindow popupWindow;
    private List<String> settingItems;
    /**
     * Stays null until the plug query returns retCode "0"; while null, the device-detail menu
     * entry opens nothing.
     */
    private SmartPlugInfo plugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zywl_device_main);
        // Keeps the screen awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        // Uses an empty title when no device came with the intent.
        setNormalTitleView(R.id.title_natGas, device == null ? "" : device.getDeviceName());
        ImmersionBar.with(this).keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true).init();
        if (mTitleView != null) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        // Hides the divider under the title bar so the coloured title area joins the page.
        diver.setVisibility(View.GONE);
        if (mTitleName != null) {
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }
        // init runs before loadPlugInfo, so the tabs and title icons exist before the request
        // starts; the response only stores data and touches no views.
        init();
        loadPlugInfo();
    }

    /**
     * The NEW_TASK flag lets callers holding a non-activity context, such as the application
     * context, start this screen.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SmartSocketMainNewActivity.class);
        intent.putExtra("object", device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SmartSocketMainNewActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    private void init() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_two);

        imgBack.setImageResource(R.mipmap.ic_back_two);
        imgRightLeft.setImageResource(R.mipmap.ic_bf_add);
        // Copied into an ArrayList so the popup list gets its own modifiable list of menu labels.
        settingItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.socketSettingnew)));
        setupViewPager();
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        imgRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces whatever task the shared SmartTaskManager held with a fresh one, so the
                // parameter screen edits a new task and never a leftover one.
                SmartTaskManager.getInstance().setTask(new AddSmartTask());
                SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                // Copies the current device's identity, room and status fields into a SmartDevice,
                // which is the form the parameter-selection screen takes.
                SmartDevice smartDevice = new SmartDevice();
                smartDevice.setDeviceId(device.getDeviceId());
                smartDevice.setDeviceName(device.getDeviceName());
                smartDevice.setDeviceLogoURL(device.getDeviceLogoURL());
                smartDevice.setDeviceTypeLogoURL(device.getDeviceTypeLogoURL());
                smartDevice.setDeviceType(device.getDeviceType());
                smartDevice.setDeviceFlag(device.getDeviceFlag());
                smartDevice.setRoomName(device.getRoomName());
                // The room id is narrowed to int with a cast because SmartDevice stores it as an
                // int.
                smartDevice.setRoomId((int) device.getRoomId());
                smartDevice.setDeviceStatus(device.getDeviceStatus());
                smartDevice.setHardwareId(device.getHardwareId());
                smartDevice.setShortId(device.getShortId());
                DeviceParamsSelectActivity.launch(mContext, 1, smartDevice, false);
            }
        });
    }

    /**
     * Queries the plug's info for the current device with the logged-in user's token and id; only
     * a successful result is kept, and nothing is done on failure.
     */
    private void loadPlugInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        // The deviceId sent here comes from the device passed in the intent.
        params.put("deviceId", device.getDeviceId());
        HttpUtil.postMap(UrlConfig.querySmartPlugInfoUrl, params, new Callback2<SmartPlugInfo>() {
            @Override
            public void onSuccess(SmartPlugInfo bean) {
                // Only retCode "0" replaces plugInfo; any other code leaves the earlier value,
                // which is null on first load.
                if ("0".equals(bean.getRetCode())) {
                    plugInfo = bean;

                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String msg) {

            }
        });
    }

    /**
     * The add order fixes tab positions: 0 control, 1 intelligence, 2 log; onPageSelected relies
     * on position 1 being the intelligence tab.
     */
    private void setupViewPager() {
        fragments.add(SmartSocketNewFragment.newInstance(this, device));
        tabTitles.add(getString(R.string.control));

        fragments.add(MyFragment.newBufangInstance(this, device.getDeviceId()));
        tabTitles.add(getString(R.string.intelligence));

        fragments.add(MagicCubeLogFragment.newBufangInstance(device));
        tabTitles.add(getString(R.string.log));

        pagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager(), fragments, tabTitles);
        mViewPage.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so swiping between tabs never
        // destroys and rebuilds a tab's view.
        mViewPage.setOffscreenPageLimit(3);
        // setupViewPager on the TabLayout takes its tab labels from the adapter's page titles,
        // which come from tabTitles.
        mTabs.setupWithViewPager(mViewPage);
        pagerAdapter.notifyDataSetChanged();
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the add button is only shown on the intelligence tab
                if (position == 1) {
                    imgRightLeft.setVisibility(View.VISIBLE);
                } else {
                    imgRightLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void showMoreMenu() {
        // Device types 30 and 31 get a popup list built from the socketSettingnew labels; every
        // other type opens the common more screen instead.
        if (device.getDeviceType() == 30 || device.getDeviceType() == 31) {
            popupWindow = PopupWindowUtils.showListPopup(this,
                    settingItems, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Position 0 opens the detail screen with the fetched plugInfo; if the
                            // query has not succeeded yet, the tap only closes the popup.
                            if (position == 0) { //设备详情
                                if (plugInfo != null) {
                                    Intent intent = new Intent(mContext, SmartSocketMoreActivity.class);
                                    intent.putExtra("object", plugInfo);
                                    startActivity(intent);
                                }
                            } else if (position == 1) { //设备设置
                                CommonSettingsActivity.start2(mContext,
                                        device);
                            }
                            // Runs for every position, so any tap closes the popup, including
                            // items other than 0 and 1.
                            popupWindow.dismiss();
                        }
                    });
        } else {
            CommonDeviceMoreActivity.start(mContext, device,this);
        }
    }
}
