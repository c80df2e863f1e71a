/*
 * Handles clicks in the move-room list built by MoveRoomPopupHelper, where row 0 is the custom
 * entry and the other rows are real rooms.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.bean.SmartRoomList;

import java.util.ArrayList;

class MoveRoomItemClickListener implements BaseQuickAdapter.OnItemClickListener {

   final MoveRoomPopupHelper helper;
   final ArrayList rooms;

   MoveRoomItemClickListener(final MoveRoomPopupHelper helper, final ArrayList rooms) {
      this.helper = helper;
      this.rooms = rooms;
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Row 0 opens the dialog that creates a new room holding the device. Any other row moves the
      // device to that room's id. The popup closes either way.
      if (position == 0) {
         helper.fragment.showRenameRoomDialog(helper.device);
      } else {
         final long id = ((SmartRoomList.SmartRoom)rooms.get(position)).getRoomId();
         helper.fragment.moveDeviceToRoom(id, helper.device);
      }

      helper.fragment.moveRoomPopup.dismiss();
   }
}
