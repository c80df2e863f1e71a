/*
 * Connects the share-time screen's views to its activity and sends their clicks back to it. The
 * two-argument constructor looks up twelve views by id and stores them in the activity's fields,
 * then finds eleven clickable views and routes each one to the activity's single onClick(View).
 * ButterKnife.bind locates this class for the activity and keeps it as the Unbinder. unbind
 * reverses the wiring: it clears the activity's fields and removes every listener, and it may run
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * The click views are kept in fields here, not on the activity, because unbind needs them to
 * detach the listeners.
 */
public class ShareDeviceSharetimeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value means the bindings are already released.
   */
  private ShareDeviceSharetimeActivity target;

  private View tvRightView;

  private View tvAddView;

  private View llFulltimeView;

  private View llCustomTimeView;

  private View llOneView;

  private View llTwoView;

  private View llThreeView;

  private View llFourView;

  private View llFiveView;

  private View llSixView;

  private View llSevenView;

  /**
   * The lookup starts at the window's decor view, so the activity must have called setContentView
   * before this runs; otherwise every required lookup fails.
   */
  @UiThread
  public ShareDeviceSharetimeActivity_ViewBinding(ShareDeviceSharetimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceSharetimeActivity_ViewBinding(final ShareDeviceSharetimeActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException with the quoted description when the layout
    // has no view with this id, so a renamed id fails at bind time rather than later.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    // The AsType variant also casts the view to the given class and fails in the same way if the
    // layout declares a different widget type.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_full = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'iv_full'", ImageView.class);
    target.iv_custom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'iv_custom'", ImageView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.iv_five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv_five'", ImageView.class);
    target.iv_six = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'iv_six'", ImageView.class);
    target.iv_seven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'iv_seven'", ImageView.class);
    // One local is reused for each click view, and each view is saved to its field before the
    // listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    // All eleven listeners call the same onClick, so the activity has to tell them apart by view
    // id. The debouncing base class drops a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fulltime, "method 'onClick'");
    llFulltimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_time, "method 'onClick'");
    llCustomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onClick'");
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "method 'onClick'");
    llFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five, "method 'onClick'");
    llFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_six, "method 'onClick'");
    llSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seven, "method 'onClick'");
    llSevenView = view;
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
    ShareDeviceSharetimeActivity target = this.target;
    // Reading the field and then clearing it makes a second call fail here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the widgets be collected even if the activity object outlives its
    // view hierarchy.
    target.diver = null;
    target.ll_bottom = null;
    target.recyclerview = null;
    target.iv_full = null;
    target.iv_custom = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.iv_five = null;
    target.iv_six = null;
    target.iv_seven = null;

    // Each anonymous listener holds the final target, so removing it from the view breaks the
    // view-to-activity reference that would otherwise remain.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    llFulltimeView.setOnClickListener(null);
    llFulltimeView = null;
    llCustomTimeView.setOnClickListener(null);
    llCustomTimeView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
    llFourView.setOnClickListener(null);
    llFourView = null;
    llFiveView.setOnClickListener(null);
    llFiveView = null;
    llSixView.setOnClickListener(null);
    llSixView = null;
    llSevenView.setOnClickListener(null);
    llSevenView = null;
  }
}
