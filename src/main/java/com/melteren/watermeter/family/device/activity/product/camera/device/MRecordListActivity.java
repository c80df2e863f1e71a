/*
 * Shows a device's recordings in a ViewPager headed by two radio buttons. initData reads the
 * device id and room name and fills the pager with a single fragment, the DISK list for that
 * device. The first button selects page 0 and the second page 1, and a page change checks the
 * matching button.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.device.constant.VideoDataType;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentListPagerAdapter;
import com.melteren.watermeter.base.BaseActivity;

/**
 *  视频列表界面
 */
public class MRecordListActivity extends BaseActivity {

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  @BindView(R.id.imgLeft)
  ImageView mBackView;
  @BindView(R.id.rgContent)
  RadioGroup mTitleRG;
  @BindView(R.id.rbTemp)
  RadioButton mRBCloud;
  @BindView(R.id.rbPressure)
  RadioButton mRBSDcard;

  String deviceId;
  FragmentListPagerAdapter pagerAdapter;

    /**
     * Never null after initData; it becomes an empty string when the extra is missing.
     */
    private String roomName;

    /**
     * 打开录像列表界面（设备id和房间名）
     */
    public static void startRecordList(Context context, String deviceId, String roomname){
        // These keys must match those read in initData.
        Intent intent = new Intent();
        intent.setClass(context, MRecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_roomname", roomname);
        context.startActivity(intent);
    }

  /**
   * Runs after the views are bound, because initViewPager uses viewPager.
   */
  private void initData() {
    deviceId = getIntent().getStringExtra("device_id");
    roomName = getIntent().getStringExtra("data_roomname");
    if(roomName == null){
      roomName = "";
    }
    initViewPager();
  }

  private void initViewPager() {
    // Only one fragment is added, so the pager has a single page.
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), this);
    pagerAdapter.addFragment(MRecordListFragment.newInstance(VideoDataType.DISK,deviceId,roomName));
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_list);

    unbinder = ButterKnife.bind(this);

    initData();

    mBackView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mRBCloud.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        viewPager.setCurrentItem(0);
      }
    });

    mRBSDcard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With one page, ViewPager clamps index 1 to 0, so the first page stays shown.
        viewPager.setCurrentItem(1);
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 checks the first button and any other page checks the second; the radio group
        // unchecks the other button.
        if (position == 0) {
          mRBCloud.setChecked(true);
        } else {
          mRBSDcard.setChecked(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }
}
