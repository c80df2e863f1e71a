/*
 * Click listener attached to the sort view of the device operator popup, holding that popup's
 * helper.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class SortButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;

   SortButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
   }

}
