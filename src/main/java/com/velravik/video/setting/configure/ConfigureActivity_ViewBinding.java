/*
 * Connects ConfigureActivity's fields and click handlers to the views under a root view. Each of
 * the five setting rows is looked up once, cast to RelativeLayout for its field and given a
 * debouncing listener. The back button gets only a listener. unbind clears the fields and removes
 * all six listeners, and it may run only once. Every lookup is required, so the object must be
 * created after setContentView, which ButterKnife.bind in onCreate ensures.
 */
package com.velravik.video.setting.configure;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class ConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A null value means the bindings have already been cleared.
   */
  private ConfigureActivity target;

  /**
   * The clickable views are stored only so that unbind can remove their listeners later.
   */
  private View timeView;

  private View powerView;

  private View sdView;

  private View initView;

  private View diskView;

  private View backView;

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    // Binds against the decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no such id or if the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "field 'timeRl' and method 'onClickTime'");
    // castView throws unless the row is a RelativeLayout, which is the type of the activity's
    // field.
    target.timeRl = Utils.castView(view, R.id.velravik_setting_time_rl, "field 'timeRl'", RelativeLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_power_rl, "field 'powerRl' and method 'onClickPower'");
    target.powerRl = Utils.castView(view, R.id.velravik_setting_power_rl, "field 'powerRl'", RelativeLayout.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "field 'sdRl' and method 'onClickSd'");
    target.sdRl = Utils.castView(view, R.id.velravik_setting_sd_rl, "field 'sdRl'", RelativeLayout.class);
    sdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_rl, "field 'initRl' and method 'onClickInit'");
    target.initRl = Utils.castView(view, R.id.velravik_setting_init_rl, "field 'initRl'", RelativeLayout.class);
    initView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInit();
      }
    });
    // The lookup still succeeds when initViews later sets the row to GONE, since hiding a view
    // does not remove it.
    view = Utils.findRequiredView(source, R.id.velravik_setting_disk_rl, "field 'diskRl' and method 'onClickDisk'");
    target.diskRl = Utils.castView(view, R.id.velravik_setting_disk_rl, "field 'diskRl'", RelativeLayout.class);
    diskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDisk();
      }
    });
    // Back has no field in the activity, so this class holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureActivity target = this.target;
    // Calling unbind a second time throws rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeRl = null;
    target.powerRl = null;
    target.sdRl = null;
    target.initRl = null;
    target.diskRl = null;

    // Removing each listener also drops the activity reference that the listener captured through
    // target.
    timeView.setOnClickListener(null);
    timeView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    sdView.setOnClickListener(null);
    sdView = null;
    initView.setOnClickListener(null);
    initView = null;
    diskView.setOnClickListener(null);
    diskView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
