/*
 * Binds the double-key switch screen's views from a layout root into the activity's fields and
 * sends clicks on six of them to the activity's single onClick. The constructor runs the base
 * binding first. It then looks up each view by id and fails if a view is missing or has the wrong
 * type. It keeps the six clickable views here so their listeners can be detached later. unbind may
 * run only once: it nulls every field it set on the activity, clears the six listeners and then
 * hands over to the base unbind.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchDoubleKeyActivity_ViewBinding extends BaseSwitchActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private SwitchDoubleKeyActivity target;

  /**
   * Only the clickable views are kept, because unbind must remove the listeners set on them; views
   * bound without a listener need no reference here.
   */
  private View ivLeftView;
  private View ivRightView;
  private View ivLeftSwitchView;
  private View ivRightSwitchView;
  private View tvDayUseView;
  private View tvMonthUseView;

  @UiThread
  public SwitchDoubleKeyActivity_ViewBinding(SwitchDoubleKeyActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDoubleKeyActivity_ViewBinding(final SwitchDoubleKeyActivity target, View source) {
    // The base binding runs first, so the views it owns are bound before this class adds the
    // double-key ones.
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and the method, so the error raised for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    this.ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once; every listener here forwards the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    this.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_switch, "field 'mIvLeftSwitch' and method 'onClick'");
    target.mIvLeftSwitch = Utils.castView(view, R.id.iv_left_switch, "field 'mIvLeftSwitch'", ImageView.class);
    this.ivLeftSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_switch, "field 'mIvRightSwitch' and method 'onClick'");
    target.mIvRightSwitch = Utils.castView(view, R.id.iv_right_switch, "field 'mIvRightSwitch'", ImageView.class);
    this.ivRightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Status texts and the two mask views are bound without listeners, so unbind only has to null
    // them.
    target.mTvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'mTvLeftStatus'", TextView.class);
    target.mTvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'mTvRightStatus'", TextView.class);
    target.mTvLeftStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_left_status_switch, "field 'mTvLeftStatusSwitch'", TextView.class);
    target.mTvRightStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_right_status_switch, "field 'mTvRightStatusSwitch'", TextView.class);
    target.maskviewLeft = Utils.findRequiredView(source, R.id.maskview_left, "field 'maskviewLeft'");
    target.maskviewRight = Utils.findRequiredView(source, R.id.maskview_right, "field 'maskviewRight'");
    // The day and month usage texts are clickable too and share the onClick used by the switch
    // icons, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tvDayUse, "field 'tvDayUse' and method 'onClick'");
    target.tvDayUse = Utils.castView(view, R.id.tvDayUse, "field 'tvDayUse'", TextView.class);
    this.tvDayUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthUse, "field 'tvMonthUse' and method 'onClick'");
    target.tvMonthUse = Utils.castView(view, R.id.tvMonthUse, "field 'tvMonthUse'", TextView.class);
    this.tvMonthUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchDoubleKeyActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call trips the guard above.
    this.target = null;

    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvLeftSwitch = null;
    target.mIvRightSwitch = null;
    target.mTvLeftStatus = null;
    target.mTvRightStatus = null;
    target.mTvLeftStatusSwitch = null;
    target.mTvRightStatusSwitch = null;
    target.maskviewLeft = null;
    target.maskviewRight = null;
    target.tvDayUse = null;
    target.tvMonthUse = null;
    target.tvPower = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // listener.
    this.ivLeftView.setOnClickListener(null);
    this.ivLeftView = null;
    this.ivRightView.setOnClickListener(null);
    this.ivRightView = null;
    this.ivLeftSwitchView.setOnClickListener(null);
    this.ivLeftSwitchView = null;
    this.ivRightSwitchView.setOnClickListener(null);
    this.ivRightSwitchView = null;
    this.tvDayUseView.setOnClickListener(null);
    this.tvDayUseView = null;
    this.tvMonthUseView.setOnClickListener(null);
    this.tvMonthUseView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
