/*
 * Binds the single-key switch screen's views into the activity's fields and routes clicks on the
 * two switch icons and the two usage texts to the activity's onClick. The base binding runs first.
 * Each view is looked up by id and the lookup fails if it is missing or of the wrong type. The
 * clickable views are kept here so their listeners can be detached. unbind may run only once: it
 * nulls every field it set, clears the four listeners and then calls the base unbind.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchSingleKeyActivity_ViewBinding extends BaseSwitchActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already cleared.
   */
  private SwitchSingleKeyActivity target;

  /**
   * Only the four clickable views are kept, because their listeners must be removed on unbind.
   */
  private View ivLeftView;
  private View ivLeftSwitchView;
  private View tvDayUseView;
  private View tvMonthUseView;

  @UiThread
  public SwitchSingleKeyActivity_ViewBinding(SwitchSingleKeyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSingleKeyActivity_ViewBinding(final SwitchSingleKeyActivity target, View source) {
    // The base binding runs first, so its views are bound before the single-key ones.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    this.ivLeftView = view;
    // Debounced, so rapid repeat taps reach onClick once, and onClick tells the views apart by the
    // view it receives.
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
    // Status texts and the mask are bound without listeners and only need nulling on unbind.
    target.mTvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'mTvLeftStatus'", TextView.class);
    target.mTvLeftStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_left_status_switch, "field 'mTvLeftStatusSwitch'", TextView.class);
    target.maskview = Utils.findRequiredView(source, R.id.maskview, "field 'maskview'");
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
    SwitchSingleKeyActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvLeftSwitch = null;
    target.mTvLeftStatus = null;
    target.mTvLeftStatusSwitch = null;
    target.maskview = null;
    target.tvDayUse = null;
    target.tvMonthUse = null;
    target.tvPower = null;

    // Removing the listeners drops each view's reference to the activity held by its listener.
    this.ivLeftView.setOnClickListener(null);
    this.ivLeftView = null;
    this.ivLeftSwitchView.setOnClickListener(null);
    this.ivLeftSwitchView = null;
    this.tvDayUseView.setOnClickListener(null);
    this.tvDayUseView = null;
    this.tvMonthUseView.setOnClickListener(null);
    this.tvMonthUseView = null;

    // The base unbind runs after this class's own fields are cleared.
    super.unbind();
  }
}
