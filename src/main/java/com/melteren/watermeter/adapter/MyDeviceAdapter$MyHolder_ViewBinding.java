/*
 * Fills the four views of a device row into a MyDeviceAdapter.MyHolder and clears them again. The
 * constructor finds each view by id in the row and stores it in the matching holder field. unbind
 * nulls those same fields and can run only once, because it drops its target reference first and
 * throws on a second call.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MyDeviceAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyDeviceAdapter.MyHolder target;

  @UiThread
  public MyDeviceAdapter$MyHolder_ViewBinding(MyDeviceAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing from the
    // row or the view is not of the given class, so the row layout must contain all four ids.
    target.pop_item = Utils.findRequiredViewAsType(source, R.id.pop_item, "field 'pop_item'", LinearLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pop_item = null;
    target.imgUser = null;
    target.tvMeterName = null;
    target.tvItemDelete = null;
  }
}
