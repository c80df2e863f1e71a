/*
 * Hosts a camera device's screen as three tabs: the live control fragment, the device's
 * intelligence tasks and its log. The device arrives in the "object" intent extra that start and
 * startNewTask put there. onCreate binds views, styles the title bar, calls init to build the
 * pager and wire the title buttons, then registers with EventBus so that full-screen events from
 * the video can hide the tabs and title. onDestroy resets the shared camera info cache and
 * recycles any cached screenshot bitmap.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TabFragmentAdapter2;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.event.YingshiCameraFullScreenEvent;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.activity.DeviceParamsSelectActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceMoreActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.fragment.MagicCubeLogFragment;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ScreenshotCache;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YingshiVideoMainActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.diver)
    View diver;

    /**
     * Read from the intent in onCreate; init and setupViewPager dereference it, so the extra must
     * be present.
     */
    private FamilyDeviceList.FamilyDevice device;
    private TabFragmentAdapter2 pagerAdapter;
    /**
     * Kept index-aligned with fragments, because the tab at each position takes its label from the
     * same position here.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Sets the title-bar icons and click actions; it must run after views are bound and device is
     * read, as onCreate arranges.
     */
    private void init() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_two);
        imgBack.setImageResource(R.mipmap.ic_back_two);
        imgRightLeft.setImageResource(R.mipmap.ic_bf_add);
        setupViewPager();
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDeviceMoreActivity.start(mContext, device, YingshiVideoMainActivity.this);
            }
        });
        imgRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Device type 1207 starts a blank task and opens condition selection; any other
                // type starts a task with this camera preselected as the device.
                if (device.getDeviceType() == 1207) {
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    Intent intent = new Intent(mContext, ConditionSelectionActivity.class);
                    startActivity(intent);
                } else {
                    // Start a new smart task with this device preselected
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                    // This local shadows the device field, which is why the copy below reads from
                    // the field through the qualified outer-class name.
                    SmartDevice device = new SmartDevice();
                    device.setDeviceId(YingshiVideoMainActivity.this.device.getDeviceId());
                    device.setDeviceName(YingshiVideoMainActivity.this.device.getDeviceName());
                    device.setDeviceLogoURL(YingshiVideoMainActivity.this.device.getDeviceLogoURL());
                    device.setDeviceTypeLogoURL(YingshiVideoMainActivity.this.device.getDeviceTypeLogoURL());
                    device.setDeviceType(YingshiVideoMainActivity.this.device.getDeviceType());
                    device.setDeviceFlag(YingshiVideoMainActivity.this.device.getDeviceFlag());
                    device.setRoomName(YingshiVideoMainActivity.this.device.getRoomName());
                    // The cast narrows whatever getRoomId returns to an int.
                    device.setRoomId((int) YingshiVideoMainActivity.this.device.getRoomId());
                    device.setDeviceStatus(YingshiVideoMainActivity.this.device.getDeviceStatus());
                    device.setHardwareId(YingshiVideoMainActivity.this.device.getHardwareId());
                    device.setShortId(YingshiVideoMainActivity.this.device.getShortId());
                    DeviceParamsSelectActivity.launch(mContext, 1, device, false);
                }
            }
        });
    }

    /**
     * Page order fixes tab indices: 0 control, 1 intelligence, 2 log; onPageSelected relies on
     * index 1 being intelligence.
     */
    private void setupViewPager() {
        fragments.add(YingshiVideoFragment.newInstance(this, device));
        titles.add(getString(R.string.control));

        fragments.add(MyFragment.newYingshiInstance(this, device.getDeviceId()));
        titles.add(getString(R.string.intelligence));

        fragments.add(MagicCubeLogFragment.newYingshiInstance(device));
        titles.add(getString(R.string.log));

        pagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(pagerAdapter);
        // With three pages, any limit of 2 or more keeps all three fragments alive, so the video
        // fragment is not destroyed when the log tab is shown.
        mViewPage.setOffscreenPageLimit(3);
        // Tabs are built from the adapter, so the adapter has to be set on the pager before this
        // call.
        mTabs.setupWithViewPager(mViewPage);
        pagerAdapter.notifyDataSetChanged();
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The add button is only shown on the intelligence tab
                if (i == 1) {
                    imgRightLeft.setVisibility(View.VISIBLE);
                } else {
                    imgRightLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        // 1 is Configuration.ORIENTATION_PORTRAIT; in landscape, back rotates to portrait instead
        // of leaving, so leaving takes a second press.
        if (orientation != 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ys_video_main);
        // Keeps the display awake while video plays.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        // A missing device gives an empty title here, though init later reads from it.
        setNormalTitleView(R.id.title_natGas, device == null ? "" : device.getDeviceName());
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.ys_bg_start_color)
                .fitsSystemWindows(true)
                .init();
        if (mTitleView != null) mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ys_bg_start_color));
        diver.setVisibility(View.GONE);
        if (mTitleName != null) mTitleName.setTextColor(getResources().getColor(R.color.white));
        init();
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static camera cache so a later camera screen does not reuse this device's
        // cached info.
        CameraInfoCache.cachedKey = "";
        CameraInfoCache.cachedInfo = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Bitmap bitmap=ScreenshotCache.getBitmap();
        if(bitmap != null){
            // The bitmap is recycled and the shared reference then nulled, so no later reader
            // receives a recycled bitmap.
            bitmap.recycle();
            ScreenshotCache.setBitmap(null);
        }
    }

    /**
     * Delivered on the main thread, so the visibility changes below are made on the UI thread
     * whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFullScreenStatusChanged(YingshiCameraFullScreenEvent event) {
        if (event.isFullScreen()) {
            mTabs.setVisibility(View.GONE);
            if (mTitleView != null)
                mTitleView.setVisibility(View.GONE);
        } else {
            mTabs.setVisibility(View.VISIBLE);
            if (mTitleView != null)
                mTitleView.setVisibility(View.VISIBLE);

        }
    }


    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, YingshiVideoMainActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which lets callers holding a non-activity Context start this
     * screen.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, YingshiVideoMainActivity.class);
        intent.putExtra("object", device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
