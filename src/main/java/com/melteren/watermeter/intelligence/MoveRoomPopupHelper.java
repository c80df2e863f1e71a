/*
 * Binds the move-room popup for one device. Cancel closes it, and the RecyclerView lists a custom
 * entry followed by the fragment's rooms without their last entry. Clicks go to
 * MoveRoomItemClickListener, which gets the same list.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomPopAdapter;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.PopupWindowUtils;

import java.util.ArrayList;

class MoveRoomPopupHelper implements PopupWindowUtils.PopupButtonBinder {

   final IntelligenceFragment fragment;
   final FamilyDeviceList.FamilyDevice device;

   MoveRoomPopupHelper(final IntelligenceFragment fragment,
                       final FamilyDeviceList.FamilyDevice device) {
      this.fragment = fragment;
      this.device = device;
   }
   
   @Override
   public void setButtonListeners(View contentView) {
      contentView.findViewById(R.id.tvCancel).setOnClickListener(new MoveRoomCancelListener(this));
      final RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rvMove);
      rv.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
      // Works on a copy, so the fragment's rooms list keeps the default room that setupRoomList
      // always appends last; removing the last element drops it here. Example: [A, B, default]
      // becomes [custom(-10), A, B]. loadRooms must have filled rooms before this runs.
      final ArrayList rooms = new ArrayList<>(fragment.rooms);//定义房间数组
      rooms.remove(rooms.size() - 1);//移除 未分组
      rooms.add(0, new SmartRoomList.SmartRoom(-10, fragment.getString(R.string.custom), "", "", 0));

      final BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> adapter = new RoomPopAdapter(rooms);//创建房间列表适配器

      rv.setAdapter(adapter);
      adapter.setOnItemClickListener(new MoveRoomItemClickListener(this, rooms));
   }
}
