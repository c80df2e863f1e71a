/*
 * Connects MSdManageActivity's annotated fields and its click handler to views in its layout, and
 * later disconnects them. The constructor looks up each view by id and fails with a message naming
 * the field when a required view is absent. Clicks on tvRight are routed to onClickAdd through a
 * debouncing listener. unbind nulls the fields and removes that listener, and it can succeed only
 * once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSdManageActivity_ViewBinding implements Unbinder {
  private MSdManageActivity target;

  private View tvRightView;

  @UiThread
  public MSdManageActivity_ViewBinding(MSdManageActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSdManageActivity_ViewBinding(final MSdManageActivity target, View source) {
    this.target = target;

    View view;
    target.sdPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'sdPlanLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.sd_manage_empty_layout, "field 'emptyView'");
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sdmanage_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.sdmanage_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickAdd'");
    tvRightView = view;
    // The debouncing listener stops quick repeat taps from running onClickAdd several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSdManageActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdPlanLv = null;
    target.emptyView = null;
    target.refreshSwl = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;

    // Removing the listener drops the inner class's reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
