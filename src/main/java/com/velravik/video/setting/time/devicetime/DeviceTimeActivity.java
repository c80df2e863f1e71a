/*
 * Lets the user pick a date and a 24-hour time for a device, starting from a timestamp in seconds
 * passed by the caller, and hands the chosen parts back as the activity result. loadIntent seeds
 * the year, month, day, hour and minute fields and fills the two text views. The date and time
 * dialogs write back into those same fields through onDateSet and onTimeSet, which redraw the
 * text. finish packs the current fields into the result, so every way of leaving the screen,
 * including the back button, reports RESULT_OK.
 */
package com.velravik.video.setting.time.devicetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DateTimeUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.Calendar;

public class DeviceTimeActivity extends BaseActivity implements DeviceTimeView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

  @BindView(R.id.velravik_setting_device_time_date_tv)
  TextView dateTv;
  @BindView(R.id.velravik_setting_device_time_time_tv)
  TextView timeTv;

  /**
   * Picked date and time parts, shared by the dialog callbacks, the two display methods and
   * finish, which reports them.
   */
  private int year;
  private int month;
  private int day;
  private int hour;
  private int minute;
  /**
   * Starting timestamp in milliseconds; both pickers open on it.
   */
  private long time;
  private String mDeivceId;
  /**
   * Extra keys carry the class name as a prefix so they cannot clash with other extras in the same
   * intent.
   */
  private static final String KEY_DEVICE_ID = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_ID";
  private static final String KEY_DEVICE_TIME = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_TIME";
  private void loadIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      finish();
    }

    String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
    if (TextUtils.isEmpty(deviceId)) {
      finish();
    }
    mDeivceId = deviceId;

    // The extra holds seconds and multiplying by 1000 gives milliseconds, e.g. 1 becomes 1000; a
    // missing extra gives 0.
    time = intent.getLongExtra(KEY_DEVICE_TIME, 0) * 1000;

    year = DateTimeUtil.getYear(time);
    month = DateTimeUtil.getMonth(time);
    day = DateTimeUtil.getDayOfMonth(time);
    hour = DateTimeUtil.getHour(time);
    minute = DateTimeUtil.getMinute(time);

    // Writes into dateTv and timeTv, so it only works after ButterKnife.bind in onCreate has set
    // them.
    onGetDate(year, month, day);
    onGetTime(hour, minute);
  }
  public static void startActivity(Activity activity, String deviceId, long time) {
    //打开界面
    Intent intent = new Intent(activity, DeviceTimeActivity.class);
    intent.putExtra(KEY_DEVICE_ID, deviceId);
    intent.putExtra(KEY_DEVICE_TIME, time);
    // Request code 0; the caller receives the fields packed by finish in its onActivityResult.
    activity.startActivityForResult(intent, 0);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_device_time);
    ButterKnife.bind(this);
    // Must come after bind, because loadIntent fills the bound text views.
    loadIntent();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.velravik_socket_title_back)
  void onClickBack() {
    finish();
  }

  @OnClick(R.id.velravik_setting_device_time_date_rl)
  void onClickDate() {
    // The dialog opens on the starting timestamp.
    int year = DateTimeUtil.getYear(time);
    int month = DateTimeUtil.getMonth(time);
    int day = DateTimeUtil.getDayOfMonth(time);
    DatePickerDialog datePickerDialog = new DatePickerDialog(DeviceTimeActivity.this, DeviceTimeActivity.this, year, month, day);
    datePickerDialog.show();

  }


  @OnClick(R.id.velravik_setting_device_time_time_rl)
  void onClickTime() {
    int hour = DateTimeUtil.getHour(time);
    int minute = DateTimeUtil.getMinute(time);
    // The last argument selects 24-hour mode, matching the "HH:mm" display.
    TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceTimeActivity.this, DeviceTimeActivity.this, hour, minute, true);
    timePickerDialog.show();

  }

  @Override
  public void finish() {
    // Result extras are year, month, day, hour and minute, plus a "from" tag holding this class
    // name so a shared onActivityResult can tell which screen answered.
    Intent intent = new Intent();
    intent.putExtra("year", year);
    intent.putExtra("month", month);
    intent.putExtra("day", day);
    intent.putExtra("hour", hour);
    intent.putExtra("minute", minute);
    intent.putExtra("from", DeviceTimeActivity.class.getName());
    setResult(Activity.RESULT_OK, intent);
    super.finish();
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.year = year;
    // DatePicker months are zero-based (January is 0), the same as Calendar.set in onGetDate, so
    // the value is stored unchanged.
    this.month = monthOfYear;
    this.day = dayOfMonth;
    onGetDate(year, month, day);
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    this.hour = hourOfDay;
    this.minute = minute;
    onGetTime(hour, minute);
  }

  @Override
  public void onGetDate(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    // Hour, minute and second keep the current clock values from getInstance; only the date part
    // is formatted.
    calendar.set(year, month, day);
    String dateString = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd");
    dateTv.setText(dateString);

  }

  @Override
  public void onGetTime(int hour, int minute) {
    Calendar calendar = Calendar.getInstance();
    // Uses the stored date so the hour and minute are formatted on the picked day; seconds come
    // from the current clock and are not shown by "HH:mm".
    calendar.set(year, month, day, hour, minute);
    String timeString = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
    timeTv.setText(timeString);
  }
}
