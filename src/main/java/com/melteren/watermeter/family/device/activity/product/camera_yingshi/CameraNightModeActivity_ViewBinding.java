/*
 * Binds CameraNightModeActivity's three check images and its seek bar to the activity's fields,
 * and routes clicks on the three mode rows to onViewClick; unbind undoes each step. The row views
 * are held in fields only so that their listeners can be removed at unbind.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraNightModeActivity_ViewBinding implements Unbinder {
  private CameraNightModeActivity target;

  private View llOneView;

  private View llTwoView;

  private View llThreeView;

  @UiThread
  public CameraNightModeActivity_ViewBinding(CameraNightModeActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraNightModeActivity_ViewBinding(final CameraNightModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field in its message, if an id is
    // missing or the view has another type.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClick'");
    llOneView = view;
    // All three rows share onViewClick, which tells them apart by view id; the debouncing listener
    // ignores further clicks until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onViewClick'");
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraNightModeActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach row fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.seekbar = null;

    // Clearing the listeners stops the rows from calling back into the activity after unbind.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
  }
}
