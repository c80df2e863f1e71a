/*
 * Click listener attached to the shortcut view of the device operator popup, holding that popup's
 * helper.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

class ShortcutButtonListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;

   ShortcutButtonListener(final DeviceOperatorPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(View view) {
   }

}
