/*
 * Closes the move-room popup when its cancel view is clicked, reaching the fragment through the
 * helper.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class MoveRoomCancelListener implements View.OnClickListener {
   final MoveRoomPopupHelper helper;

   MoveRoomCancelListener(final MoveRoomPopupHelper helper) {
      this.helper = helper;
   }
   
   @Override
   public void onClick(View view) {
      helper.fragment.moveRoomPopup.dismiss();
   }

}
