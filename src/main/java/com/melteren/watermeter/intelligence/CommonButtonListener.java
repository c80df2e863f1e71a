/*
 * Handles the set-as-common entry of the device operator popup: the fragment flags the helper's
 * device, then the popup closes.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class CommonButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;
   
   CommonButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
      helper.fragment.setCommonDevice(helper.device);
      helper.fragment.deviceOperatorPopup.dismiss();
   }
}
