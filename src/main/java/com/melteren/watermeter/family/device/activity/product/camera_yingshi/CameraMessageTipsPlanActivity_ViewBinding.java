/*
 * Binds the plan screen's views for CameraMessageTipsPlanActivity. The constructor looks up each
 * required view under the given root, assigns it to the activity's fields, and sends clicks on the
 * add row to onClick; unbind clears those fields and the listener again. The one-argument
 * constructor uses the window's decor view as root, so it must run after setContentView.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraMessageTipsPlanActivity_ViewBinding implements Unbinder {
  private CameraMessageTipsPlanActivity target;

  private View llAddView;

  @UiThread
  public CameraMessageTipsPlanActivity_ViewBinding(CameraMessageTipsPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMessageTipsPlanActivity_ViewBinding(final CameraMessageTipsPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up here at bind time.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llNoTiming = Utils.findRequiredViewAsType(source, R.id.ll_noTiming, "field 'llNoTiming'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.checkbox_message_tips_plan = Utils.findRequiredViewAsType(source, R.id.checkbox_message_tips_plan, "field 'checkbox_message_tips_plan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    // Kept so unbind can remove the listener.
    llAddView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMessageTipsPlanActivity target = this.target;
    // A second unbind throws instead of silently passing; the target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.llNoTiming = null;
    target.rvTiming = null;
    target.diver = null;
    target.checkbox_message_tips_plan = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
