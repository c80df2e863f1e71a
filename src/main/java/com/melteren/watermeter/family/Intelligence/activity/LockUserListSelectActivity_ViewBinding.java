/*
 * Binds the activity's RecyclerView field from the given view tree by id, and clears it again on
 * unbind. findRequiredViewAsType throws if no view has that id or if the view is not a
 * RecyclerView.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LockUserListSelectActivity_ViewBinding implements Unbinder {
  private LockUserListSelectActivity target;

  @UiThread
  public LockUserListSelectActivity_ViewBinding(LockUserListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockUserListSelectActivity_ViewBinding(LockUserListSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(
        source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockUserListSelectActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
