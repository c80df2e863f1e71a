/*
 * Binds family device entries into a multitype RecyclerView list. onCreateViewHolder inflates a
 * row that holds both a device layout and an add-common layout, and onBindViewHolder passes each
 * item to the holder's bind, which shows one layout or the other. Ordinary devices show an icon,
 * name, status and optional room name, and send taps and long presses to the RoomDeviceListener
 * given at construction. The sentinel entry opens CommonDeviceManagerActivity instead. The holder
 * also implements ItemTouchViewHolder and switches the row background on select and clear.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class RoomDeviceAdapter extends ItemViewBinder<FamilyDeviceList.FamilyDevice, RoomDeviceAdapter.RoomDeviceViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime; when false, every ordinary row hides its room name text.
     */
    private boolean showRoomName;
    /**
     * May be null; the click handlers check it before calling, so taps on device rows are then
     * ignored.
     */
    private RoomDeviceListener listener;


    public RoomDeviceAdapter(Context context, boolean showRoomName, RoomDeviceListener listener) {
        this.context = context;
        this.listener = listener;
        this.showRoomName = showRoomName;
    }

    @NonNull
    @Override
    protected RoomDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_room_device, parent, false);
        return new RoomDeviceViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RoomDeviceViewHolder holder, @NonNull FamilyDeviceList.FamilyDevice deviceInfo) {
        // Holders are recycled, so all per-item state, including layout visibility and click
        // listeners, is reset in bind rather than when the holder is created.
        holder.bind(deviceInfo);
    }

    class RoomDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView deviceIcon;

        TextView deviceName;
        TextView onlineStatus;
        TextView roomName;
        RelativeLayout deviceLayout;
        FrameLayout addCommonLayout;
        private View rootView;

        /**
         * The listeners read this field when a click happens, so a tap reports whichever item was
         * last bound to this holder.
         */
        private FamilyDeviceList.FamilyDevice device;

        public RoomDeviceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.getRootView();
            deviceIcon = itemView.findViewById(R.id.iv_icon);
            deviceName = itemView.findViewById(R.id.tv_device_name);
            onlineStatus = itemView.findViewById(R.id.tv_online_status);
            roomName = itemView.findViewById(R.id.tv_room_name);
            deviceLayout = itemView.findViewById(R.id.rl_device);
            addCommonLayout = itemView.findViewById(R.id.ll_add_common);
        }

        @Override
        public void onItemSelected() {
            // White marks the row as selected; onItemClear puts back the grayE1 resting color.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(FamilyDeviceList.FamilyDevice deviceInfo) {
            this.device = deviceInfo;
            // A null item leaves the row as the previous bind left it.
            if (this.device != null) {
                // placeholder entry that opens the common device manager
                if (device.getDeviceId() == -999) {
                    deviceLayout.setVisibility(View.GONE);
                    addCommonLayout.setVisibility(View.VISIBLE);
                    // Cleared so a recycled holder does not keep the long-press handler from a
                    // device row it showed before.
                    rootView.setOnLongClickListener(null);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommonDeviceManagerActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Both layouts and the room name visibility are set on every bind because this
                    // holder may have shown the placeholder last time.
                    deviceLayout.setVisibility(View.VISIBLE);
                    addCommonLayout.setVisibility(View.GONE);
                    if (showRoomName) {
                        roomName.setVisibility(View.VISIBLE);
                    } else {
                        roomName.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImageWithFallback(context, device.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, deviceIcon);
                    deviceName.setText(device.getDeviceName());
                    onlineStatus.setText(device.getDeviceStatus());
                    roomName.setText(device.getRoomName());
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onDeviceClick(device);
                        }
                    });
                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null)
                                listener.onDeviceLongClick(device);
                            // Returning true consumes the long press, so the click listener does
                            // not also fire for the same gesture.
                            return true;
                        }
                    });
                }

            }
        }
    }

    /**
     * The two callbacks receive the bound device and are only wired up for ordinary rows, never
     * for the sentinel entry.
     */
    public interface RoomDeviceListener {

        void onDeviceClick(FamilyDeviceList.FamilyDevice device);

        void onDeviceLongClick(FamilyDeviceList.FamilyDevice device);

    }
}
