/*
 * Shows one area, received as the "object" parcelable extra, in two tabs: an area-list fragment
 * built with the area id and its child flag, and a user-list fragment built with the area id. init
 * closes the screen if the extra is missing, titles it with the area name or a default, and hands
 * both fragments to the tab adapter. The add button in the title bar is hidden on the first tab,
 * shown on the other, and opens the add-device screen with the area id. Each time the screen
 * starts, the tabs are given equal widths and side margins by reaching into TabLayout's private
 * tab strip.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TabFragmentAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.manager.fragment.AreaListFragment;
import com.melteren.watermeter.manager.fragment.AreaUserListFragment;
import com.melteren.watermeter.util.DateUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ManagerLevelTwoAreaActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Order matches the tab titles in the areaManager array: index 0 is the area list, index 1 the
     * user list.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Passed to the add-device screen as its "areaId" extra.
     */
    private int areaId;

    private void init() {
        // Hidden up front because the first tab starts selected and onPageSelected does not fire
        // for the initial page.
        imgRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        OperatorManageAreaList.ReResultBean parcelableExtra = intent.getParcelableExtra("object");
        if (parcelableExtra == null) {
            finish();
            // Returning stops the code below from reading the missing area.
            return;
        }
        setNormalTitleView(R.id.title_manager_level_two, DateUtil.defaultIfEmpty(parcelableExtra.getAreaName(), getString(R.string.areaManager)));

        // Sets the add icon only; it stays hidden until a tab other than the first is selected.
        setTitleRightImageRes(R.drawable.water_meter_add);

        areaId = parcelableExtra.getAreaId();
        fragments = new ArrayList<>();
        fragments.add(AreaListFragment.newInstance(areaId, parcelableExtra.getIsChild()));
        fragments.add(AreaUserListFragment.newInstance(areaId));
        setupViewPager();
    }

    private void setupViewPager() {
        // The titles come from a resource array, so its length must match the two fragments or the
        // tabs and pages will not line up.
        String[] deviceName = getResources().getStringArray(R.array.areaManager);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, deviceName);
        mViewPager.setAdapter(tabFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the user tab, or any page past the first, shows the add button.
                if (position == 0)
                    imgRight.setVisibility(View.GONE);
                else
                    imgRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears each tab's padding and gives it width 0 with weight 1, so the tabs share the strip's
     * width equally, then applies the dip margins on both sides.
     */
    public void setTabIndicatorPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        // The tab strip is a private field of TabLayout, reached by reflection
        Class<?> tabLayout1 = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the exact class. A TabLayout subclass, or a TabLayout
            // without slidingTabIndicator, ends up here and the tabs stay untouched.
            tabStrip = tabLayout1.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            // An access failure leaves llTab null and the method returns without changing
            // anything.
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (llTab == null) {
            return;
        }

        // dip is turned into pixels with the system display density and the cast truncates: 60 dip
        // at density 2.625 gives 157.5, stored as 157.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 lets each tab take an equal share of the strip, whatever its
            // title length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @OnClick(R.id.imgRight)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRight:
                // Opens the add-device screen for this area; that screen registers the meter under
                // the id passed here.
                Intent intent = new Intent(mContext, ManagerAddDeviceActivity.class);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_level_two_area);
        // Views are bound before init, which uses imgRight, the title and the view pager.
        unbinder = ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted to the tab layout's queue so it runs after the current start-up work; being in
        // onStart, the margins are applied again each time the screen comes back.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabIndicatorPadding(mTabLayout, 60, 60);
            }
        });

    }
}
