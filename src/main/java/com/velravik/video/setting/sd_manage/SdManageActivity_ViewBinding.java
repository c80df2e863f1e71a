/*
 * Binds SdManageActivity's annotated fields and click handlers to views found by resource ID, and
 * releases them again on unbind. The constructor looks up each required view, assigns it to the
 * activity's field, and attaches debounced click listeners to the add and back buttons. It keeps
 * those two buttons so unbind can detach their listeners. unbind nulls every bound field.
 */
package com.velravik.video.setting.sd_manage;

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

import com.example.administrator.danaleplusdemo.R;

public class SdManageActivity_ViewBinding implements Unbinder {
  private SdManageActivity target;

  private View viewAdd;

  private View viewBack;

  @UiThread
  public SdManageActivity_ViewBinding(SdManageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdManageActivity_ViewBinding(final SdManageActivity target, View source) {
    this.target = target;

    View view;
    target.sdPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'sdPlanLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.sd_manage_empty_layout, "field 'emptyView'");
    // One lookup fills the addView field and also receives the onClickAdd listener; the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_add_iv, "field 'addView' and method 'onClickAdd'");
    target.addView = view;
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    target.tvSDmanageTitle = Utils.findRequiredViewAsType(source, R.id.velravik_sd_manage_title_text, "field 'tvSDmanageTitle'", TextView.class);
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sdmanage_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.sdmanage_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    viewBack = view;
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
    SdManageActivity target = this.target;
    // The target is cleared first, so a second unbind call throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdPlanLv = null;
    target.emptyView = null;
    target.addView = null;
    target.refreshSwl = null;
    target.tvSDmanageTitle = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;

    // Removing the listeners drops their references to the activity as well as the fields above.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
