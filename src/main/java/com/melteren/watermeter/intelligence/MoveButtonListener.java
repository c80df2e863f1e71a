/*
 * Handles the move entry: it closes the device operator popup, then opens the move-room popup for
 * the helper's device.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class MoveButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;

   MoveButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
      helper.fragment.deviceOperatorPopup.dismiss();
      helper.fragment.showMoveRoomPopup(helper.device);
   }
}
