/*
 * Connects the views of CommonDeviceInfoActivity's layout to its annotated fields and routes
 * clicks on the feature and user-guide rows to onViewClicked. The constructor looks up each view
 * by id, failing at once if a required view is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners, and unbind clears every bound field and
 * may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * One instance per bound activity; target becomes null after unbind, which is how a second unbind
 * is detected.
 */
public class CommonDeviceInfoActivity_ViewBinding implements Unbinder {
  private CommonDeviceInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on them.
   */
  private View deviceFeatureView;
  private View userGuideView;

  @UiThread
  public CommonDeviceInfoActivity_ViewBinding(CommonDeviceInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDeviceInfoActivity_ViewBinding(final CommonDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_serialnumber = Utils.findRequiredViewAsType(source, R.id.tv_serialnumber, "field 'tv_serialnumber'", TextView.class);
    target.ll_serialnumber = Utils.findRequiredViewAsType(source, R.id.ll_serialnumber, "field 'll_serialnumber'", LinearLayout.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.ll_ip = Utils.findRequiredViewAsType(source, R.id.ll_ip, "field 'll_ip'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_device_feature, "field 'll_device_feature' and method 'onViewClicked'");
    target.ll_device_feature = Utils.castView(view, R.id.ll_device_feature, "field 'll_device_feature'", LinearLayout.class);
    deviceFeatureView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    target.tv_currentversion = Utils.findRequiredViewAsType(source, R.id.tv_currentversion, "field 'tv_currentversion'", TextView.class);
    target.tv_lastversionstatus = Utils.findRequiredViewAsType(source, R.id.tv_lastversionstatus, "field 'tv_lastversionstatus'", TextView.class);
    target.iv_version_arrow = Utils.findRequiredViewAsType(source, R.id.iv_version_arrow, "field 'iv_version_arrow'", ImageView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_progress_tips = Utils.findRequiredViewAsType(source, R.id.tv_progress_tips, "field 'tv_progress_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_guide, "field 'll_user_guide' and method 'onViewClicked'");
    target.ll_user_guide = Utils.castView(view, R.id.ll_user_guide, "field 'll_user_guide'", LinearLayout.class);
    userGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceInfoActivity target = this.target;
    // The first unbind nulled target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.diver = null;
    target.tv_id = null;
    target.tv_ip = null;
    target.tv_mac = null;
    target.tv_model = null;
    target.tv_serialnumber = null;
    target.ll_serialnumber = null;
    target.ll_model = null;
    target.ll_ip = null;
    target.ll_device_feature = null;
    target.ll_version = null;
    target.tv_currentversion = null;
    target.tv_lastversionstatus = null;
    target.iv_version_arrow = null;
    target.ll_progress = null;
    target.progressbar = null;
    target.tv_progress_tips = null;
    target.ll_user_guide = null;
    target.tvLocation = null;

    // Removing the listeners drops their references to the activity so the views no longer call
    // into it.
    deviceFeatureView.setOnClickListener(null);
    deviceFeatureView = null;
    userGuideView.setOnClickListener(null);
    userGuideView = null;
  }
}
