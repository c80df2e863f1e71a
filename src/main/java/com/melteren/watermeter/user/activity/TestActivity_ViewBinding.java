/*
 * Binds TestActivity's nine view fields to the views under a root and clears them again on unbind.
 * No click listeners are set, so the binding holds only the target and its fields. Each lookup
 * throws an exception naming the field if the ID is missing or the view has the wrong type, so the
 * layout must contain all nine.
 */
package com.melteren.watermeter.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // With no root given, the activity's decor view is searched, which needs the content view set
    // first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tvCommon, "field 'tvCommon'", TextView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tvMove, "field 'tvMove'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.tvReName = Utils.findRequiredViewAsType(source, R.id.tvReName, "field 'tvReName'", TextView.class);
    target.tvShortcut = Utils.findRequiredViewAsType(source, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // unbind may run only once; a second call throws because target is nulled before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommon = null;
    target.tvMove = null;
    target.tvShare = null;
    target.tvMore = null;
    target.tvReName = null;
    target.tvShortcut = null;
    target.tvSort = null;
    target.tvDelete = null;
    target.llMore = null;
  }
}
