/*
 * Fills the four views of a popup menu row into a MyPopUpAdapter.MyHolder and clears them again.
 * The constructor finds each view by id in the row and stores it in the holder. unbind nulls the
 * same fields and may be called only once, since it drops its target first and throws on a repeat
 * call.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class MyPopUpAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyPopUpAdapter.MyHolder target;

  @UiThread
  public MyPopUpAdapter$MyHolder_ViewBinding(MyPopUpAdapter.MyHolder target, View source) {
    this.target = target;

    // img_user must be a CircleImageView in the layout, not just any ImageView, or the lookup
    // fails with an error naming field 'imgUser'.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", TextView.class);
    target.popItem = Utils.findRequiredViewAsType(source, R.id.pop_item, "field 'popItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPopUpAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUser = null;
    target.imgSelect = null;
    target.tvMeterName = null;
    target.popItem = null;
  }
}
