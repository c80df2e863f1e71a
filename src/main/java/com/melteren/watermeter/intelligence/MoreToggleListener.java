/*
 * Toggles the llMore row of the device operator popup between VISIBLE and GONE on each click of
 * the more entry; an INVISIBLE row counts as hidden.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.LinearLayout;

class MoreToggleListener implements View.OnClickListener {
   final DeviceOperatorPopupHelper helper;
   final LinearLayout llMore;
   
   MoreToggleListener(final DeviceOperatorPopupHelper helper,
                      final LinearLayout llMore) {
      this.helper = helper;
      this.llMore = llMore;
   }
   
   @Override
   public void onClick(View view) {
      if (llMore.getVisibility() == View.VISIBLE) {
         llMore.setVisibility(View.GONE);
      } else {
         llMore.setVisibility(View.VISIBLE);
      }
   }
}
