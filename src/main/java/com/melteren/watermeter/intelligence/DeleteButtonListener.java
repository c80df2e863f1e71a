/*
 * Handles the delete entry of the device operator popup by choosing a delete path from the helper
 * device's type.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class DeleteButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;
   
   DeleteButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
      // Type 45 goes through the sub-device check and type 48 through the SDK unbind, and each
      // calls deleteDevice only once that step succeeds; every other type is deleted directly.
      if (helper.device.getDeviceType() == 45) {
         helper.fragment.checkGatewayThenDelete(helper.device);
      } else if (helper.device.getDeviceType() == 48) {
         helper.fragment.unbindDevice(helper.device);
      } else {
         helper.fragment.deleteDevice(helper.device);
      }
   }
}
