/*
 * Shows a device as two tabs, an intelligence list and an alarm log, with a settings button in the
 * header. Both launchers put the device in the intent under one key. onCreate reads the device
 * back, shows a toast and finishes if it is missing, and otherwise sets the title, shows the
 * settings icon and builds the tabs, which need the device.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentTabAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.util.ToastUtils;

public class WirelessSwitchActivity extends BaseActivity {
    /**
     * The single key used by both launchers and by onCreate, so writer and reader stay in step.
     */
    private static final String EXTRA_DEVICE = "datas";
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Set only in onCreate from the intent; if it is null the activity finishes before any tab is
     * built.
     */
    protected FamilyDeviceList.FamilyDevice device;
    private FragmentTabAdapter pagerAdapter;

    public static void launch(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, WirelessSwitchActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
    }

    public static void launchNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, WirelessSwitchActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void setupTabs() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        // Tabs appear in the order they are added: intelligence first, logs second.
        pagerAdapter.addFragment(MyFragment.newInstance(WirelessSwitchActivity.this, device.getDeviceId()), getString(R.string.intelligence));

        pagerAdapter.addFragment(SwitchAlarmFragment.newInstance(mContext, device), getString(R.string.logs));

        viewPager.setAdapter(pagerAdapter);
        // TabLayout builds its tabs from the pager's adapter, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                CommonSettingsActivity.start2(this, device);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_switch);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);

        // The return after finish skips the title and tab setup, both of which read device.
        if (device == null) {
            ToastUtils.showToast(getString(R.string.switch_device_is_null));
            finish();
            return;
        }

        // Both case groups set the same device-name title; any other type sets no title here.
        switch (device.getDeviceType()) {
            case 24:
            case 1385:
                setNormalTitleView(R.id.title_wireless_switch, device.getDeviceName());
                break;
            case 34:
            case 35:
                setNormalTitleView(R.id.title_wireless_switch, device.getDeviceName());
                break;
        }

        // The icon is shown here, and tapping it opens settings through onClick.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        setupTabs();
    }
}
