/*
 * Entry screen of the smart-task area: a tab bar over a ViewPager holding recommended, own and log
 * fragments. Tapping the right title image starts a new task. It first puts a fresh AddSmartTask
 * into the SmartTaskManager singleton, then opens ConditionSelectionActivity, so the selection
 * screens that follow read and extend that empty task.
 */
package com.melteren.watermeter.family.Intelligence.activity;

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
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.fragment.LogInfoFragment;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.Intelligence.fragment.RecommendFragment;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;

public class IntelligenceMainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_main);
        // The layout must be set before binding; the returned unbinder goes into the inherited
        // unbinder field.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_intelligence, "", R.color.transparent, R.color.white);
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this);
        pagerAdapter.addFragment(new RecommendFragment(), getString(R.string.recommend));
        pagerAdapter.addFragment(new MyFragment(), getString(R.string.mine));
        pagerAdapter.addFragment(new LogInfoFragment(), getString(R.string.log));
        viewPager.setAdapter(pagerAdapter);
        // Index 1 is the second fragment added, MyFragment, so the screen opens on the mine tab.
        viewPager.setCurrentItem(1);
        // Called after setAdapter, so TabLayout builds its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                // Replacing the shared task first discards any half-built task left over from an
                // earlier flow.
                SmartTaskManager.getInstance().setTask(new AddSmartTask());
                startActivity(new Intent(mContext, ConditionSelectionActivity
                        .class));
                break;
            default:
                break;
        }
    }
}
