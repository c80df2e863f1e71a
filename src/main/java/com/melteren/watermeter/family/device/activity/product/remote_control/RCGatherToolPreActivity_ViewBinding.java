/*
 * Connects the gather-tool pre-screen activity to its layout. The constructor looks up ten views
 * by id. It casts nine of them into the activity's fields: six TextViews and three ImageViews. All
 * ten get a debounced click listener that forwards to target.onClicked(View), so that one method
 * tells the clicks apart by view id. Each view is also kept in a private field so unbind can
 * detach its listener after the activity's fields are cleared. The binding must be built after the
 * content view exists, and unbind may be called only once.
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

public class RCGatherToolPreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RCGatherToolPreActivity target;

  /**
   * These view fields are kept apart from the activity's fields so unbind can still remove
   * listeners after those fields are nulled.
   */
  private View deviceView;

  private View brandView;

  private View typeView;

  private View typeByDeviceView;

  private View markView;

  private View otherView;

  private View frontView;

  private View backView;

  private View deviceTypeView;

  /**
   * btn_next has no activity field, so this is the only reference to that view.
   */
  private View nextButton;

  /**
   * Searches the window's decor view, so the ids are only found once setContentView has inflated
   * the layout.
   */
  @UiThread
  public RCGatherToolPreActivity_ViewBinding(RCGatherToolPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCGatherToolPreActivity_ViewBinding(final RCGatherToolPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws when the view is not of the given class. A layout lacking any of these ids therefore
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mDeviceView' and method 'onClicked'");
    target.mDeviceView = Utils.castView(view, R.id.tv_device, "field 'mDeviceView'", TextView.class);
    deviceView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps call onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mBrandView' and method 'onClicked'");
    target.mBrandView = Utils.castView(view, R.id.tv_brand, "field 'mBrandView'", TextView.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTypeView' and method 'onClicked'");
    target.mTypeView = Utils.castView(view, R.id.tv_type, "field 'mTypeView'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_by_device, "field 'mTypeByDeviceView' and method 'onClicked'");
    target.mTypeByDeviceView = Utils.castView(view, R.id.tv_type_by_device, "field 'mTypeByDeviceView'", TextView.class);
    typeByDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'mMarkView' and method 'onClicked'");
    target.mMarkView = Utils.castView(view, R.id.tv_mark, "field 'mMarkView'", TextView.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mOtherView' and method 'onClicked'");
    target.mOtherView = Utils.castView(view, R.id.tv_other, "field 'mOtherView'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'mFrontView' and method 'onClicked'");
    target.mFrontView = Utils.castView(view, R.id.iv_front, "field 'mFrontView'", ImageView.class);
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onClicked'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_type, "field 'mDeviceTypeImageView' and method 'onClicked'");
    target.mDeviceTypeImageView = Utils.castView(view, R.id.iv_device_type, "field 'mDeviceTypeImageView'", ImageView.class);
    deviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Clears target first so a repeat call throws instead of touching half-cleared state, then nulls
   * the activity's view fields and detaches each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    RCGatherToolPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceView = null;
    target.mBrandView = null;
    target.mTypeView = null;
    target.mTypeByDeviceView = null;
    target.mMarkView = null;
    target.mOtherView = null;
    target.mFrontView = null;
    target.mBackView = null;
    target.mDeviceTypeImageView = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which reference the
    // activity.
    deviceView.setOnClickListener(null);
    deviceView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    typeByDeviceView.setOnClickListener(null);
    typeByDeviceView = null;
    markView.setOnClickListener(null);
    markView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    frontView.setOnClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView = null;
    deviceTypeView.setOnClickListener(null);
    deviceTypeView = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
