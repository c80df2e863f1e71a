/*
 * Connects BluetoothLockKeyManagerActivity's view fields and click handler to its layout, and
 * undoes that on unbind. The constructor looks up each id under the source view and stores the
 * views in the activity's fields. It also wraps the right title text and the left image in
 * DebouncingOnClickListener instances that forward to onClick. unbind nulls those fields and
 * detaches the listeners, and it may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class BluetoothLockKeyManagerActivity_ViewBinding implements Unbinder {
  private BluetoothLockKeyManagerActivity target;

  private View tvRightView;

  private View imgLeftView;
  @UiThread
  public BluetoothLockKeyManagerActivity_ViewBinding(BluetoothLockKeyManagerActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockKeyManagerActivity_ViewBinding(final BluetoothLockKeyManagerActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description; tvRight is kept as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbAPP = Utils.findRequiredViewAsType(source, R.id.rbAPP, "field 'rbAPP'", RadioButton.class);
    target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rbPwd, "field 'rbPwd'", RadioButton.class);
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
    target.rbFingerprint = Utils.findRequiredViewAsType(source, R.id.rbFingerprint, "field 'rbFingerprint'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // imgLeft is only a click source, so it gets no activity field, just the reference kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    imgLeftView = view;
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
    BluetoothLockKeyManagerActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.rbAPP = null;
    target.rbPwd = null;
    target.rbCard = null;
    target.rbFingerprint = null;
    target.rg = null;
    target.viewPager = null;

    // Listeners are detached so the views no longer reach the activity through onClick.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
