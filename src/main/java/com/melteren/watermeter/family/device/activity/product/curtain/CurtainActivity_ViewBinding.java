/*
 * Binds CurtainActivity's views and its click handler. It looks up each id in a source view,
 * assigns the activity's fields, and attaches listeners that forward clicks to onClick. The
 * one-argument constructor uses the window's decor view as the source. The clickable views are
 * kept in fields so that unbind can detach their listeners, and unbind clears everything it set.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.curtain.foldview.FoldingLayout;

public class CurtainActivity_ViewBinding implements Unbinder {
  private CurtainActivity target;

  private View deviceViewRight;

  private View openButton;

  private View stopButton;

  private View closeButton;

  @UiThread
  public CurtainActivity_ViewBinding(CurtainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainActivity_ViewBinding(final CurtainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used in that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    deviceViewRight = view;
    // The debouncing listener drops a click that follows another too quickly. Passing the view
    // lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The typed lookup also fails if the view is not the given class.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mFoldLayoutLeft = Utils.findRequiredViewAsType(source, R.id.foldview_left, "field 'mFoldLayoutLeft'", FoldingLayout.class);
    target.mFoldLayoutRight = Utils.findRequiredViewAsType(source, R.id.foldview_right, "field 'mFoldLayoutRight'", FoldingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
    openButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop, "method 'onClick'");
    stopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeButton = view;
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
    CurtainActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.mSeekBar = null;
    target.mFoldLayoutLeft = null;
    target.mFoldLayoutRight = null;

    // Detaching the listeners stops the views from holding the activity through target.
    deviceViewRight.setOnClickListener(null);
    deviceViewRight = null;
    openButton.setOnClickListener(null);
    openButton = null;
    stopButton.setOnClickListener(null);
    stopButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
