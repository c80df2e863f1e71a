/*
 * Click listener attached to the share view of the device operator popup, holding that popup's
 * helper.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;
   
   ShareButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
   }
}
