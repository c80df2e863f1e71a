/*
 * Wires three TextViews of a LockUserEditActivity layout to the activity's fields and sends clicks
 * on them to its onClick method, then undoes that wiring on unbind. The constructor finds each
 * view in the source hierarchy and stores it both on the target and in a private field. It then
 * attaches a debouncing click listener to it. unbind clears the target's fields, detaches the
 * listeners and drops the stored views. Each instance can be unbound once: after that the target
 * reference is null, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LockUserEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that the bindings are already cleared.
   */
  private LockUserEditActivity target;

  /**
   * Kept apart from target.mNameView so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View nameView;

  private View userTypeView;

  private View keyTypeView;

  @UiThread
  public LockUserEditActivity_ViewBinding(LockUserEditActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockUserEditActivity_ViewBinding(final LockUserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_name is not in the hierarchy, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mNameView' and method 'onClick'");
    target.mNameView = Utils.castView(view, R.id.tv_name, "field 'mNameView'", TextView.class);
    nameView = view;
    // All three listeners forward to the same target.onClick, so the activity has to tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_type, "field 'mUserTypeView' and method 'onClick'");
    target.mUserTypeView = Utils.castView(view, R.id.tv_user_type, "field 'mUserTypeView'", TextView.class);
    userTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_type, "field 'mKeyTypeView' and method 'onClick'");
    target.mKeyTypeView = Utils.castView(view, R.id.tv_key_type, "field 'mKeyTypeView'", TextView.class);
    keyTypeView = view;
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
    LockUserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mUserTypeView = null;
    target.mKeyTypeView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the old activity.
    nameView.setOnClickListener(null);
    nameView = null;
    userTypeView.setOnClickListener(null);
    userTypeView = null;
    keyTypeView.setOnClickListener(null);
    keyTypeView = null;
  }
}
