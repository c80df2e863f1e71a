/*
 * Hosts the screen of one device passed in the "object" extra. onCreate binds views, colors the
 * title bar and status bar, then initDevice copies device into currentDevice and calls init, which
 * sets the title icons, builds the pages and wires the add button. setupTabs picks pages by device
 * type: type 1200 gets a single control page with the tab strip hidden; every other type gets
 * protection, intelligence and log pages, and the add button is shown only while the intelligence
 * page is selected. A tap on add puts a fresh task in SmartTaskManager and opens either condition
 * selection or parameter selection. setupTabs and the add listener read currentDevice, so
 * initDevice must run after device is read from the intent.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TabFragmentAdapter2;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.activity.DeviceParamsSelectActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.fragment.MagicCubeLogFragment;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ZYWLDeviceMainActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpage)
    ViewPager mViewPage;
    @BindView(R.id.diver)
    View diver;
    /**
     * Parallel to pageFragments: the title at index i labels the fragment at index i, and the
     * pager adapter takes both lists together.
     */
    private ArrayList<String> pageTitles = new ArrayList<>();
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private TabFragmentAdapter2 pagerAdapter;
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Set only in initDevice; setupTabs and the add listener read it, so it must be set before
     * init runs.
     */
    private FamilyDeviceList.FamilyDevice currentDevice;

    private void init() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_bf_more);
        imgRightLeft.setImageResource(R.mipmap.ic_bf_add);
        imgBack.setImageResource(R.mipmap.ic_bf_back);
        setupTabs();

        // The listener reads currentDevice at tap time, not when it is attached.
        imgRightLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1207 and 1388 go to condition selection with an empty task; every other
                // type gets execute mode 3 and this device preselected for parameter selection.
                if (currentDevice.getDeviceType() == 1207
                        || currentDevice.getDeviceType() == 1388)
                {
                    // Replaces any earlier task held by SmartTaskManager, so the next screen
                    // starts from a fresh task.
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    Intent intent = new Intent(mContext, ConditionSelectionActivity.class);
                    startActivity(intent);
                }
                else
                {
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                    // Copies the device fields one by one into the SmartDevice that the parameter
                    // screen receives.
                    SmartDevice smartDevice = new SmartDevice();
                    smartDevice.setDeviceId(currentDevice.getDeviceId());
                    smartDevice.setDeviceName(currentDevice.getDeviceName());
                    smartDevice.setDeviceLogoURL(currentDevice.getDeviceLogoURL());
                    smartDevice.setDeviceTypeLogoURL(currentDevice.getDeviceTypeLogoURL());
                    smartDevice.setDeviceType(currentDevice.getDeviceType());
                    smartDevice.setDeviceFlag(currentDevice.getDeviceFlag());
                    smartDevice.setRoomName(currentDevice.getRoomName());
                    // The cast narrows the room id to int to fit setRoomId.
                    smartDevice.setRoomId((int) currentDevice.getRoomId());
                    smartDevice.setDeviceStatus(currentDevice.getDeviceStatus());
                    smartDevice.setHardwareId(currentDevice.getHardwareId());
                    smartDevice.setShortId(currentDevice.getShortId());
                    DeviceParamsSelectActivity.launch(ZYWLDeviceMainActivity.this.mContext, 1, smartDevice, false);
                }
            }
        });
    }

    private void setupTabs() {
        // Type 1200 gets one page only, built from ZYWLGatwayMainFragmentNew.
        if (currentDevice.getDeviceType() == 1200) {
            pageFragments.add(ZYWLGatwayMainFragmentNew.newInstance(this,currentDevice));
            pageTitles.add(getString(R.string.control));
            pagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager(), pageFragments, pageTitles);
            mViewPage.setAdapter(pagerAdapter);
            mTabs.setupWithViewPager(mViewPage);
            // The tab strip is hidden because there is one page to switch to.
            mTabs.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
          } else {
            // The first page is the protection fragment; its tab reads "control" for types 1207
            // and 1388 and "bufang" for the rest.
            pageFragments.add(ZYWLProtectionFragment.newInstance(this,currentDevice));
            if (currentDevice.getDeviceType() == 1207
                    || currentDevice.getDeviceType() == 1388) {
                pageTitles.add(getString(R.string.control));
            } else {
                pageTitles.add(getString(R.string.bufang));
            }

            // The second page is the intelligence list, built from this device's id; the page
            // listener below treats index 1 as this page.
            pageFragments.add(MyFragment.newBufangInstance(this, currentDevice.getDeviceId()));
            pageTitles.add(getString(R.string.intelligence));
            pageFragments.add(MagicCubeLogFragment.newBufangInstance(currentDevice));
            pageTitles.add(getString(R.string.log));

            pagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager(), pageFragments, pageTitles);
            mViewPage.setAdapter(pagerAdapter);
            // With three pages a limit of 3 keeps the two unselected pages alive, so swiping does
            // not rebuild them.
            mViewPage.setOffscreenPageLimit(3);
            mTabs.setupWithViewPager(mViewPage);
            pagerAdapter.notifyDataSetChanged();
            mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 1 is the intelligence page, so the add button shows there and hides
                    // on the protection and log pages.
                    if (position == 1)
                    {
                        imgRightLeft.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        imgRightLeft.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 初始化数据
     */
    protected void initDevice() {
        // Must come before init, since setupTabs and the add listener dereference currentDevice.
        currentDevice = device;
        init();
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ZYWLDeviceMainActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a context that is not an activity.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ZYWLDeviceMainActivity.class);
        intent.putExtra("object", device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zywl_device_main);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        LogUtils.logDebug((Object) ("device=" + "triggerFlag===" + device.getTriggerFlag()));
        // The title is left empty when no device was passed.
        setNormalTitleView(R.id.title_natGas, device == null ? "" : device.getDeviceName());

        // Paints the status bar in the same color as the title bar set just below.
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.bf_bg_start_color).fitsSystemWindows(true).init();

        if (null != mTitleView) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        diver.setVisibility(View.GONE);
        // White title text, to match the colored title bar.
        if (mTitleName != null) mTitleName.setTextColor(getResources().getColor(R.color.white));
        // Runs last, after binding and title setup, because init works on the bound views.
        initDevice();
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        // Only imgRight is handled; it opens the shared settings screen for the device from the
        // intent.
        switch (view.getId()) {
            case R.id.imgRight:
                CommonSettingsActivity.start2(this, device);
                break;

        }

    }
}
