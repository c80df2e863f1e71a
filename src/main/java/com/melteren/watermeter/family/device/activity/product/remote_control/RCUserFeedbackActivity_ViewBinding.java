/*
 * Wires RCUserFeedbackActivity to its layout. It finds eight views, checks their types, stores
 * them in the activity's fields, and gives each one a click listener that forwards to onClicked.
 * The btn_feedback button gets the same listener but no field. Each clickable view is also kept in
 * a trigger field of its own so that unbind can remove its listener. unbind clears the activity's
 * fields and listeners and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCUserFeedbackActivity_ViewBinding implements Unbinder {
  private RCUserFeedbackActivity target;

  /**
   * These references are kept only so unbind can detach the listeners. The feedback button has no
   * activity field, so feedbackTrigger is the only reference to it.
   */
  private View brandTrigger;
  private View rcTypeTrigger;
  private View deviceTypeTrigger;
  private View emailTrigger;
  private View phoneTrigger;
  private View wechatTrigger;
  private View frontPicTrigger;
  private View backPicTrigger;
  private View feedbackTrigger;

  @UiThread
  public RCUserFeedbackActivity_ViewBinding(RCUserFeedbackActivity target) {
    // Uses the activity window's whole decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCUserFeedbackActivity_ViewBinding(final RCUserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout;
    // castView then checks that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mBrandView' and method 'onClicked'");
    target.mBrandView = Utils.castView(view, R.id.tv_brand, "field 'mBrandView'", TextView.class);
    brandTrigger = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap runs onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClicked, which tells the views apart by their id.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rc_type, "field 'mRCTypeView' and method 'onClicked'");
    target.mRCTypeView = Utils.castView(view, R.id.tv_rc_type, "field 'mRCTypeView'", TextView.class);
    rcTypeTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_type, "field 'mDeviceTypeView' and method 'onClicked'");
    target.mDeviceTypeView = Utils.castView(view, R.id.tv_device_type, "field 'mDeviceTypeView'", TextView.class);
    deviceTypeTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mEmailView' and method 'onClicked'");
    target.mEmailView = Utils.castView(view, R.id.tv_email, "field 'mEmailView'", TextView.class);
    emailTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneView' and method 'onClicked'");
    target.mPhoneView = Utils.castView(view, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    phoneTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mWechatView' and method 'onClicked'");
    target.mWechatView = Utils.castView(view, R.id.tv_wechat, "field 'mWechatView'", TextView.class);
    wechatTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'mFrontView' and method 'onClicked'");
    target.mFrontView = Utils.castView(view, R.id.iv_front, "field 'mFrontView'", ImageView.class);
    frontPicTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onClicked'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    backPicTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The feedback button is bound for clicks only, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClicked'");
    feedbackTrigger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RCUserFeedbackActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mBrandView = null;
    target.mRCTypeView = null;
    target.mDeviceTypeView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mWechatView = null;
    target.mFrontView = null;
    target.mBackView = null;

    // Removing each listener stops the views from holding the activity through the listener, and
    // the trigger references are then dropped too.
    brandTrigger.setOnClickListener(null);
    brandTrigger = null;
    rcTypeTrigger.setOnClickListener(null);
    rcTypeTrigger = null;
    deviceTypeTrigger.setOnClickListener(null);
    deviceTypeTrigger = null;
    emailTrigger.setOnClickListener(null);
    emailTrigger = null;
    phoneTrigger.setOnClickListener(null);
    phoneTrigger = null;
    wechatTrigger.setOnClickListener(null);
    wechatTrigger = null;
    frontPicTrigger.setOnClickListener(null);
    frontPicTrigger = null;
    backPicTrigger.setOnClickListener(null);
    backPicTrigger = null;
    feedbackTrigger.setOnClickListener(null);
    feedbackTrigger = null;
  }
}
