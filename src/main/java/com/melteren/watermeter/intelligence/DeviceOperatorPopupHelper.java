/*
 * Binds the views of the device operator popup for one device. IntelligenceFragment passes a new
 * helper to PopupWindowUtils.showCustomPopup as its PopupButtonBinder. setButtonListeners then
 * attaches one listener to each entry. Every listener keeps this helper to reach the fragment and
 * the device, so these two fields are what each entry acts on. The more entry only toggles the
 * llMore row.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.PopupWindowUtils;

class DeviceOperatorPopupHelper implements PopupWindowUtils.PopupButtonBinder {
   /**
    * Package-visible so each listener can read the fragment and the device through the helper.
    */
   final IntelligenceFragment fragment;
   final FamilyDeviceList.FamilyDevice device;

   DeviceOperatorPopupHelper(IntelligenceFragment fragment, FamilyDeviceList.FamilyDevice device) {
      this.fragment = fragment;
      this.device = device;
   }
   
   @Override
   public void setButtonListeners(View contentView) {

      // All nine views are looked up in the popup's content view. The layout that
      // showDeviceOperatorPopup passes must contain every one of these ids, or the matching
      // setOnClickListener call below throws a NullPointerException.
      LinearLayout llMore = (LinearLayout) contentView.findViewById(R.id.llMore);
      TextView tvCommon = (TextView) contentView.findViewById(R.id.tvCommon);
      TextView tvMove = (TextView) contentView.findViewById(R.id.tvMove);
      TextView tvShare = (TextView) contentView.findViewById(R.id.tvShare);
      TextView tvMore = (TextView) contentView.findViewById(R.id.tvMore);
      TextView tvReName = (TextView) contentView.findViewById(R.id.tvReName);
      TextView tvShortcut = (TextView) contentView.findViewById(R.id.tvShortcut);
      TextView tvSort = (TextView) contentView.findViewById(R.id.tvSort);
      TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
      //设为常用
      tvCommon.setOnClickListener(new CommonButtonListener(this));
      //移动设备
      tvMove.setOnClickListener(new MoveButtonListener(this));
      //共享
      tvShare.setOnClickListener(new ShareButtonListener(this));
      //展开更多
      tvMore.setOnClickListener(new MoreToggleListener(this, llMore));
      //重命名
      tvReName.setOnClickListener(new RenameButtonListener(this));
      //快捷执行
      tvShortcut.setOnClickListener(new ShortcutButtonListener(this));
      //排序
      tvSort.setOnClickListener(new SortButtonListener(this));
      //删除设备
      tvDelete.setOnClickListener(new DeleteButtonListener(this));

   }
}
