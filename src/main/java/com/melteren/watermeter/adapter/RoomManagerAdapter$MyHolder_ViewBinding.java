/*
 * Fills the four views of a room row into a RoomManagerAdapter.MyHolder and clears them again. The
 * constructor finds each view by id in the row and assigns it to the holder field. unbind nulls
 * them and runs only once, since it drops its target first and throws if it is called again.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RoomManagerAdapter$MyHolder_ViewBinding implements Unbinder {
  private RoomManagerAdapter.MyHolder target;

  @UiThread
  public RoomManagerAdapter$MyHolder_ViewBinding(RoomManagerAdapter.MyHolder target, View source) {
    this.target = target;

    // All four ids must be present, with these view classes, in the room_manager_item2 row.
    // Otherwise binding fails with an error naming the field.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tvDeviceNumber, "field 'tvDeviceNumber'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvRoomName = null;
    target.tvDeviceNumber = null;
    target.tvItemDelete = null;
  }
}
