/*
 * Binds ButterKnife views: the constructor finds the two required views by id in source and puts
 * them in the fragment's fields. unbind clears those fields and drops the target, and a second
 * unbind throws IllegalStateException.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.EmptyRecyclerView;

public class CommonDeviceFragment_ViewBinding implements Unbinder {
  private CommonDeviceFragment target;

  @UiThread
  public CommonDeviceFragment_ViewBinding(CommonDeviceFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llRoot = null;
  }
}
