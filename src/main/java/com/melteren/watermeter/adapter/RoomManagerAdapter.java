/*
 * Shows rooms as RecyclerView rows with the room name, its device count and a delete label. The
 * adapter reads the caller's room list on every count and bind; setRooms swaps the list and
 * redraws all rows. Taps on the row and on the delete label go to the listeners set through
 * setItemListeners, with the row's current adapter position. A tap is dropped while the matching
 * listener is null.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;

import java.util.List;

public class RoomManagerAdapter extends RecyclerView.Adapter<RoomManagerAdapter.MyHolder> {
    private Context context;
    /**
     * Must be non-null from construction on, since getItemCount calls size() with no check.
     */
    private List<SmartRoomList.SmartRoom> rooms;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;
    public RoomManagerAdapter(Context context, List<SmartRoomList.SmartRoom> rooms) {
        this.context = context;
        this.rooms = rooms;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return rooms.size();
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        SmartRoomList.SmartRoom smartRoom = rooms.get(position);
        holder.tvRoomName.setText(smartRoom.getRoomName());
        // The count is turned into text and the count_device string is appended to it. A room with
        // 3 devices shows "3" followed directly by that string; this line adds no separator.
        holder.tvDeviceNumber.setText(smartRoom.getDeviceCount()+context.getString(R.string.count_device));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Read at click time, so it reflects moves made since binding. It may be
                    // NO_POSITION (-1) while the row is being removed.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemDeleteListener != null) {
                    // Delete is a plain tap, but it is reported through onItemLongClick.
                    itemDeleteListener.onItemLongClick(v, position);
                }
            }
        });
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.room_manager_item2, parent, false);
        return new MyHolder(view);
    }
    public void setItemListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
    }
    public void setRooms(List<SmartRoomList.SmartRoom> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.tvDeviceNumber)
        TextView tvDeviceNumber;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
