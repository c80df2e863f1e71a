/*
 * Fills the seven views of a socket timer row into a SocketTimingAdapter.MyHolder and clears them
 * again. Each id is looked up in the row and assigned to its holder field. unbind nulls them all
 * and can run only once, since it drops its target first and throws on a repeat call.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class SocketTimingAdapter$MyHolder_ViewBinding implements Unbinder {
  private SocketTimingAdapter.MyHolder target;

  @UiThread
  public SocketTimingAdapter$MyHolder_ViewBinding(SocketTimingAdapter.MyHolder target, View source) {
    this.target = target;

    // item is fetched as a plain View with no class check. All the other views must match the
    // class that is named for them.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
    // Both swBtn and checkbox are required, so each timer layout the adapter inflates must contain
    // both ids, even though the adapter drives only one of them in each mode.
    target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketTimingAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.tvTime = null;
    target.tvWord = null;
    target.tvStatus = null;
    target.tvItemDelete = null;
    target.swBtn = null;
    target.checkbox = null;
  }
}
