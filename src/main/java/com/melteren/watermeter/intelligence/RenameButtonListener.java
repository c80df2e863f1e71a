/*
 * Handles the rename entry: it closes the device operator popup first, then opens the rename
 * dialog prefilled with the helper device's name.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class RenameButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;

   RenameButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View v) {
      //重命名
      helper.fragment.deviceOperatorPopup.dismiss();
      helper.fragment.showRenameDeviceDialog(helper.device);
   }

}
