/*
 * Shows a list of devices as RecyclerView rows, each with the device name, a logo image and a
 * delete label. The adapter keeps the caller's list by reference and reads it on every count and
 * bind; setDevices swaps the list and redraws every row. Taps on the row body and on the delete
 * label go to the two listeners set through setItemListeners, together with the row's current
 * adapter position. A tap is dropped while its listener is null.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.MyHolder> {
    private Context context;
    /**
     * Must be non-null before the RecyclerView asks for a count, since getItemCount calls size()
     * on it with no check.
     */
    private List<DeviceListBean.HomeDeviceListBean> devices;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;
    public MyDeviceAdapter(Context context, List<DeviceListBean.HomeDeviceListBean> devices) {
        this.context = context;
        this.devices = devices;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return devices.size();
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        DeviceListBean.HomeDeviceListBean homeDeviceListBean = devices.get(position);
        holder.tvMeterName.setText(homeDeviceListBean.getDeviceName());
        // The logo URL is passed along with the my_normall_photo mipmap and the row's image view.
        ImageLoader.loadImageWithFallback(context,homeDeviceListBean.getDeviceLogoURL(), R.mipmap.my_normall_photo,holder.imgUser);
        holder.pop_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, not captured from the bind call, so a
                    // row that moved after binding reports where it is now. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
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
                    // The delete label is an ordinary tap, but it is reported through
                    // onItemLongClick.
                    itemDeleteListener.onItemLongClick(v, position);
                }
            }
        });
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.water_meter_item, parent, false);
        return new MyHolder(view);
    }
    public void setItemListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
    }
    public void setDevices(List<DeviceListBean.HomeDeviceListBean> devices) {
        this.devices = devices;
        // Redraws all rows, because no item-level change is worked out.
        notifyDataSetChanged();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pop_item)
        LinearLayout pop_item;
        @BindView(R.id.img_user)
        ImageView imgUser;
        @BindView(R.id.tv_meterName)
        TextView tvMeterName;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
