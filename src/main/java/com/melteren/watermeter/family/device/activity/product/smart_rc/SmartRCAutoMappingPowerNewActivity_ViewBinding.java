/*
 * Connects the smart remote activity's view fields to views looked up under a source view, and
 * sends clicks on its thirteen control buttons, from search and power through fan speed, to the
 * activity's single onViewClick handler. The four tip text views are looked up and cast but get no
 * listener. The constructor must run after the activity's layout is set, since each lookup fails
 * when its id is absent. The unbind method reverses the work once: it nulls every activity field,
 * detaches each stored click listener and clears the private view references.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * The private View fields below keep each clickable view separately from the activity's fields.
 * This lets unbind still detach the listeners after it has set the activity's fields to null.
 */
public class SmartRCAutoMappingPowerNewActivity_ViewBinding implements Unbinder {
  private SmartRCAutoMappingPowerNewActivity target;

  private View searchButtonView;

  private View powerView;

  private View menuView;

  private View backView;

  private View okView;

  private View inputView;

  private View upView;

  private View channelAddView;

  private View downView;

  private View volumeAddView;

  private View muteView;

  private View shakeHeadView;

  private View fanSpeedView;

  @UiThread
  public SmartRCAutoMappingPowerNewActivity_ViewBinding(SmartRCAutoMappingPowerNewActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    // This only finds views once the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCAutoMappingPowerNewActivity_ViewBinding(final SmartRCAutoMappingPowerNewActivity target,
      View source) {
    // Kept so unbind can reject a second call and knows which activity's fields to clear.
    this.target = target;

    View view;
    // The description string is only used in the exception raised when no view with this id exists
    // under the source.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onViewClick'");
    // Throws if the found view is not a Button, so the layout type and the field type must agree.
    target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
    searchButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every button shares this handler, so onViewClick must tell buttons apart by the clicked
        // view itself, for example by its id.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_power, "field 'mPowerView' and method 'onViewClick'");
    // Unlike the search button, this and the following controls are cast to TextView. A layout
    // change to another view type would make the cast throw.
    target.mPowerView = Utils.castView(view, R.id.iv_power, "field 'mPowerView'", TextView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenuView' and method 'onViewClick'");
    target.mMenuView = Utils.castView(view, R.id.iv_menu, "field 'mMenuView'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onViewClick'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mOkView' and method 'onViewClick'");
    target.mOkView = Utils.castView(view, R.id.iv_ok, "field 'mOkView'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'mInputView' and method 'onViewClick'");
    target.mInputView = Utils.castView(view, R.id.iv_input, "field 'mInputView'", TextView.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mUpView' and method 'onViewClick'");
    target.mUpView = Utils.castView(view, R.id.iv_up, "field 'mUpView'", TextView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ch_add, "field 'mChaddView' and method 'onViewClick'");
    target.mChaddView = Utils.castView(view, R.id.iv_ch_add, "field 'mChaddView'", TextView.class);
    channelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mDownView' and method 'onViewClick'");
    target.mDownView = Utils.castView(view, R.id.iv_down, "field 'mDownView'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vol_add, "field 'mVolAddView' and method 'onViewClick'");
    target.mVolAddView = Utils.castView(view, R.id.iv_vol_add, "field 'mVolAddView'", TextView.class);
    volumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'mMuteView' and method 'onViewClick'");
    target.mMuteView = Utils.castView(view, R.id.iv_mute, "field 'mMuteView'", TextView.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shake_head, "field 'mShakeHeadView' and method 'onViewClick'");
    target.mShakeHeadView = Utils.castView(view, R.id.iv_shake_head, "field 'mShakeHeadView'", TextView.class);
    shakeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan_speed, "field 'mFanSpeedView' and method 'onViewClick'");
    target.mFanSpeedView = Utils.castView(view, R.id.iv_fan_speed, "field 'mFanSpeedView'", TextView.class);
    fanSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Finds and casts in one step. No listener is set and no View is stored, so unbind only has to
    // null these four fields.
    target.mTipsOneView = Utils.findRequiredViewAsType(source, R.id.tv_tipsone, "field 'mTipsOneView'", TextView.class);
    target.mTipsTwoView = Utils.findRequiredViewAsType(source, R.id.tv_tipstwo, "field 'mTipsTwoView'", TextView.class);
    target.mTipsThreeView = Utils.findRequiredViewAsType(source, R.id.tv_tipsthree, "field 'mTipsThreeView'", TextView.class);
    target.mTipsFourView = Utils.findRequiredViewAsType(source, R.id.tv_tipsfour, "field 'mTipsFourView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRCAutoMappingPowerNewActivity target = this.target;
    // A second unbind on the same binding throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a later call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the view tree is not
    // held after unbinding.
    target.mSearchButton = null;
    target.mPowerView = null;
    target.mMenuView = null;
    target.mBackView = null;
    target.mOkView = null;
    target.mInputView = null;
    target.mUpView = null;
    target.mChaddView = null;
    target.mDownView = null;
    target.mVolAddView = null;
    target.mMuteView = null;
    target.mShakeHeadView = null;
    target.mFanSpeedView = null;
    target.mTipsOneView = null;
    target.mTipsTwoView = null;
    target.mTipsThreeView = null;
    target.mTipsFourView = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the activity, before the stored view is released.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    upView.setOnClickListener(null);
    upView = null;
    channelAddView.setOnClickListener(null);
    channelAddView = null;
    downView.setOnClickListener(null);
    downView = null;
    volumeAddView.setOnClickListener(null);
    volumeAddView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    shakeHeadView.setOnClickListener(null);
    shakeHeadView = null;
    fanSpeedView.setOnClickListener(null);
    fanSpeedView = null;
  }
}
