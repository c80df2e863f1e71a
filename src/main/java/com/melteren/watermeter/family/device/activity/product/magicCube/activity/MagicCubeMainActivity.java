/*
 * Shows a device's screen as two swipeable pages, MyFragment at index 0 and MagicCubeLogFragment
 * at index 1, with a two-button RadioGroup kept in step with the pager in both directions.
 * onCreate binds the views, reads the device from the intent extra "object" and sets the title,
 * then calls init to build the pages and setListener to wire the radio group. A button check moves
 * the pager, and a page selection checks the matching button. The right-hand toolbar icon opens
 * CommonSettingsActivity for the same device.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentsPagerAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.fragment.MagicCubeLogFragment;

import java.util.ArrayList;

/**
 * Registers itself as the pager's page listener in init, so swiping also updates the checked radio
 * button.
 */
public class MagicCubeMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbSmart)
    RadioButton rbSmart;
    @BindView(R.id.rbLog)
    RadioButton rbLog;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Null when the intent has no "object" extra; the title then falls back to a generic string
     * and MyFragment is given device id 0.
     */
    private FamilyDeviceList.FamilyDevice device;


    private void init() {
        // A GONE view receives no clicks, so without a device onClick never passes null to start2
        // from this icon.
        imgRight.setVisibility(device == null ? View.GONE : View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        MagicCubeLogFragment magicCubeLogFragment = MagicCubeLogFragment.newInstance(device);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page order is fixed here: the radio switch and onPageSelected both hard-code 0 for this
        // page and 1 for the log page.
        fragments.add(MyFragment.newInstance(this,device == null ? 0 : device.getDeviceId()));
        fragments.add(magicCubeLogFragment);
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
    }


    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSmart:
                        // Passing false jumps straight to the page without the smooth-scroll
                        // animation.
                        viewPager.setCurrentItem(0, false);
                        break;

                    case R.id.rbLog:
                        viewPager.setCurrentItem(1, false);
                        break;

                }
            }
        });
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()){
           case R.id.imgRight:
               CommonSettingsActivity.start2(this,device);
               break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_cube_main);

        ButterKnife.bind(this);

        // Must be read before the title and init, since both branch on whether device is null.
        device = getIntent().getParcelableExtra("object");

        setNormalTitleView(R.id.title_magic_cube,device==null? getString(R.string.magicCubeControl):device.getDeviceName());
        init();
        setListener();
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // Checking the button re-enters onCheckedChanged, which asks for the page already
                // shown, so the two listeners settle after one round.
                rg.check(R.id.rbSmart);
                break;
            case 1:
                rg.check(R.id.rbLog);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
