/*
 * Shows the device's time zones as a single-choice list and returns the one left selected.
 * onCreate reads the device id and current zone from the intent, then asks the presenter to load
 * zones for that device. The presenter answers through onGetTimeZones, which builds the adapter
 * with the current zone checked. Taps update the timeZone field, and finish reports it with
 * RESULT_OK.
 */
package com.velravik.video.setting.time.devicezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenter;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class DeviceTimeZoneActivity extends BaseActivity implements DeviceTimeZoneView{

  @BindView(R.id.velravik_setting_device_time_zone_lv)
  ListView timeZoneLv;

  DeviceTimeZonePresenter mPresenter;
  String deviceId;
  String timeZone;

  private static final String KEY_DEVICE_ID = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ID";
  private static final String KEY_DEVICE_ZONE = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ZONE";

  /**
   * Linear search by string equality that falls back to 0, the first row, when the list is null or
   * empty or has no match, e.g. ["A","B"] with "C" gives 0.
   */
  private int findZonePosition(List<String> data, String time){
    if (data != null && !data.isEmpty()) {
      for (int i = 0; i < data.size(); ++i) {
        // TextUtils.equals counts two nulls as equal, so a null zone matches a null entry.
        if (TextUtils.equals(data.get(i), time)) {
          return i;
        }
      }
    }

    return 0;
  }
  private void loadIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      // Either extra may be null; a null zone then falls back to the first row.
      timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
      deviceId = intent.getStringExtra(KEY_DEVICE_ID);
    } else {
      finish();
    }
  }
  public static void startActivity(Activity activity, String deviceId, String zone) {
    //打开界面
    Intent intent = new Intent(activity, DeviceTimeZoneActivity.class);
    intent.putExtra(KEY_DEVICE_ID, deviceId);
    intent.putExtra(KEY_DEVICE_ZONE, zone);
    activity.startActivityForResult(intent, 0);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_time_zone);
    ButterKnife.bind(this);
    loadIntent();
    // The presenter gets this activity as its view so it can call onGetTimeZones.
    mPresenter = new DeviceTimeZonePresenterImpl(new DeviceTimeZoneModelImpl(), this);
    mPresenter.loadData(deviceId);
  }

  @OnClick(R.id.velravik_socket_title_back)
  void onClickBack() {
    finish();
  }

  @Override
  public void onGetTimeZones(List<String> timeZones) {
    int selectPosition = findZonePosition(timeZones, timeZone);
    timeZoneLv.setAdapter(new SingleCheckAdapter(this, timeZones, selectPosition,
        new OnSingleCheckSelectCallback() {
          @Override
          public void onSelect(View view, String currentItem, int position) {
            // Only records the choice; the caller reads it from the result.
            timeZone = currentItem;
          }
        }));
    // Scrolls the checked row into view.
    timeZoneLv.smoothScrollToPosition(selectPosition);
    timeZoneLv.postInvalidate();
  }

  @Override
  public void finish() {
    Intent intent = new Intent();
    // If the list never loaded or nothing was tapped, the zone that was passed in is returned
    // unchanged.
    intent.putExtra("timeZone", timeZone);
    intent.putExtra("from", DeviceTimeZoneActivity.class.getName());
    setResult(Activity.RESULT_OK, intent);
    super.finish();
  }
}
