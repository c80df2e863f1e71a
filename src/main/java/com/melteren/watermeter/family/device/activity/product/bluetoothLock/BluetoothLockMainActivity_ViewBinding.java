/*
 * Wires the bluetooth lock main screen's views into a BluetoothLockMainActivity and releases them
 * again. The constructor looks up each view by id under a root view and stores typed references in
 * the activity's fields. Clickable views get a debouncing listener that forwards every click to
 * the activity's single onClick(View), which tells them apart by view id. The clickable views are
 * also kept here so unbind can detach their listeners. unbind clears both the activity's fields
 * and this object's references, and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BluetoothLockMainActivity target;

  /**
   * Each of these fields holds a view that got a click listener and is kept only so unbind can
   * remove it; the last six have no matching field on the activity at all.
   */
  private View imgRightView;

  private View authorisationView;

  private View cardView;

  private View fingerprintView;

  private View keyView;

  private View sendPassView;

  private View shortTimeView;

  private View openDoorView;

  private View alarmView;

  private View lockCenterView;

  private View unlockCenterView;

  @UiThread
  public BluetoothLockMainActivity_ViewBinding(BluetoothLockMainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockMainActivity_ViewBinding(final BluetoothLockMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent, so a
    // layout missing imgRight stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    // The view is found once, then both cast into the typed activity field and kept untyped in
    // imgRightView for unbind.
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Every listener here
    // calls the same target.onClick, so that method must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call and are not remembered here,
    // since unbind only needs to null the activity field.
    target.mLockLayout = Utils.findRequiredViewAsType(source, R.id.fl_lock, "field 'mLockLayout'", FrameLayout.class);
    target.mUnLockLayout = Utils.findRequiredViewAsType(source, R.id.fl_unlock, "field 'mUnLockLayout'", FrameLayout.class);
    target.mUnLocking = Utils.findRequiredViewAsType(source, R.id.iv_unlocking, "field 'mUnLocking'", ImageView.class);
    target.mLockImageview = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mLockImageview'", ImageView.class);
    target.mLockPower = Utils.findRequiredViewAsType(source, R.id.iv_lock_power, "field 'mLockPower'", ImageView.class);
    target.mUserManageAndShortTime = Utils.findRequiredViewAsType(source, R.id.tv_user_shorttime, "field 'mUserManageAndShortTime'", TextView.class);
    target.mUserShortTimeImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_shorttime, "field 'mUserShortTimeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_authorisation, "field 'mAuthorisationLayout' and method 'onClick'");
    target.mAuthorisationLayout = Utils.castView(view, R.id.ll_authorisation, "field 'mAuthorisationLayout'", LinearLayout.class);
    authorisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'mCardLayout' and method 'onClick'");
    target.mCardLayout = Utils.castView(view, R.id.ll_card, "field 'mCardLayout'", LinearLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fingerprint, "field 'mFingerprintLayout' and method 'onClick'");
    target.mFingerprintLayout = Utils.castView(view, R.id.ll_fingerprint, "field 'mFingerprintLayout'", LinearLayout.class);
    fingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'mKeyLayout' and method 'onClick'");
    target.mKeyLayout = Utils.castView(view, R.id.ll_key, "field 'mKeyLayout'", LinearLayout.class);
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLockTipsView = Utils.findRequiredViewAsType(source, R.id.tv_lock_tips, "field 'mLockTipsView'", TextView.class);
    // Only the click is bound for this view; the activity gets no reference to it, just clicks
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_sendpass, "method 'onClick'");
    sendPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shorttime, "method 'onClick'");
    shortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opendoor, "method 'onClick'");
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_center, "method 'onClick'");
    lockCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlock_center, "method 'onClick'");
    unlockCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockMainActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; those fields must not
    // be used afterwards.
    target.imgRight = null;
    target.mLockLayout = null;
    target.mUnLockLayout = null;
    target.mUnLocking = null;
    target.mLockImageview = null;
    target.mLockPower = null;
    target.mUserManageAndShortTime = null;
    target.mUserShortTimeImageView = null;
    target.mAuthorisationLayout = null;
    target.mCardLayout = null;
    target.mFingerprintLayout = null;
    target.mKeyLayout = null;
    target.mLockTipsView = null;

    // Each listener is an anonymous class holding the activity, so removing it breaks the
    // view-to-activity reference before the view field is cleared.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    authorisationView.setOnClickListener(null);
    authorisationView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    fingerprintView.setOnClickListener(null);
    fingerprintView = null;
    keyView.setOnClickListener(null);
    keyView = null;
    sendPassView.setOnClickListener(null);
    sendPassView = null;
    shortTimeView.setOnClickListener(null);
    shortTimeView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    lockCenterView.setOnClickListener(null);
    lockCenterView = null;
    unlockCenterView.setOnClickListener(null);
    unlockCenterView = null;
  }
}
