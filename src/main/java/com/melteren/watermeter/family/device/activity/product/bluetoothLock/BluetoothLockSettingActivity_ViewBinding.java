/*
 * Binds the views of the bluetooth lock settings screen to fields of the activity and routes
 * clicks on five of them to the activity's single onClick. The one-argument constructor looks
 * views up from the window's decor view. The two-argument one finds each required view by id,
 * casts it where a typed field needs it, and wraps its click in a debouncing listener. Views that
 * get listeners are kept here so unbind can detach them; unbind may run only once, after which the
 * target and these references are null.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set in the constructor and nulled by unbind, which treats a null
   * here as already unbound.
   */
  private BluetoothLockSettingActivity target;

  /**
   * Click-bearing views are kept only so unbind can remove their listeners; imgRight,
   * common_setting and bind_gatway have no field on the activity, so these are their only
   * references here.
   */
  private View keyboardPwdView;

  private View recoverView;

  private View imgRightView;

  private View commonSettingView;

  private View bindGatwayView;

  @UiThread
  public BluetoothLockSettingActivity_ViewBinding(BluetoothLockSettingActivity target) {
    // Delegates to the two-argument constructor, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockSettingActivity target = this.target;
    // A second call throws here instead of reaching the view references below, which were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeterType = null;
    target.tvDeviceCode = null;
    target.tvLockName = null;
    target.swBtn = null;
    target.tvKeyboardPwd = null;
    target.tvRecover = null;
    target.mBindGatwayLayout = null;
    target.mSetPassLayout = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    keyboardPwdView.setOnClickListener(null);
    keyboardPwdView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    commonSettingView.setOnClickListener(null);
    commonSettingView = null;
    bindGatwayView.setOnClickListener(null);
    bindGatwayView = null;
  }

  @UiThread
  public BluetoothLockSettingActivity_ViewBinding(final BluetoothLockSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
    target.tvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tvLockName'", TextView.class);
    target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
    // One lookup serves both the field and the click: the view is found untyped, cast to TextView
    // for tvKeyboardPwd, then given the listener, and the description names both uses for the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvKeyboardPwd, "field 'tvKeyboardPwd' and method 'onClick'");
    target.tvKeyboardPwd = Utils.castView(view, R.id.tvKeyboardPwd, "field 'tvKeyboardPwd'", TextView.class);
    keyboardPwdView = view;
    // DebouncingOnClickListener drops a click that follows too quickly on a previous one, then
    // forwards to the activity's onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecover, "field 'tvRecover' and method 'onClick'");
    target.tvRecover = Utils.castView(view, R.id.tvRecover, "field 'tvRecover'", TextView.class);
    recoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBindGatwayLayout = Utils.findRequiredViewAsType(source, R.id.ll_bind_gatway, "field 'mBindGatwayLayout'", LinearLayout.class);
    target.mSetPassLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_pass, "field 'mSetPassLayout'", LinearLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_setting, "method 'onClick'");
    commonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_gatway, "method 'onClick'");
    bindGatwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
