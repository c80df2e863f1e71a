package com.melteren.watermeter.community.fragment;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentTabAdapter;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.fragment.LogInfoFragment;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.Intelligence.fragment.RecommendFragment;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;

/**
 * The smart tab of the main screen (shown with show_intelligence_tab): the home's smart tasks in
 * the pages recommend, mine and log, opened on "mine", as the intelligence screen shows them, and
 * a button that starts a new task.
 */
public class CommunityFragment extends BaseSimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), mContext);
        pagerAdapter.addFragment(new RecommendFragment(), getString(R.string.recommend));
        pagerAdapter.addFragment(new MyFragment(), getString(R.string.mine));
        pagerAdapter.addFragment(new LogInfoFragment(), getString(R.string.log));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        tabLayout.setupWithViewPager(viewPager);

        rootView.findViewById(R.id.imgRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task starts empty, without what an earlier one held.
                SmartTaskManager.getInstance().setTask(new AddSmartTask());
                startActivity(new Intent(mContext, ConditionSelectionActivity.class));
            }
        });
    }
}
