/*
 * Shows Bluetooth devices found by a scan as RecyclerView rows, one row per BTDeviceBean with its
 * name and address. Taps on a row's add text go to a listener as a list position. The list is held
 * by reference, so the owner changes it and then notifies the adapter.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class QualerixDeviceAdapter extends RecyclerView.Adapter<QualerixDeviceAdapter.DeviceViewHolder> {

    /**
     * Used only to get the inflater for new rows.
     */
    private Context context;

    private List<BTDeviceBean> devices;

    private OnDeviceClickListener clickListener;

    /**
     * A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
     * null. A non-null list is kept as the same object, not copied.
     */
    public QualerixDeviceAdapter(Context context, List<BTDeviceBean> devices) {
        this.context = context;
        if (devices == null) {
            this.devices = new ArrayList<>();
        } else {
            this.devices = devices;
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public QualerixDeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_qualerix, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QualerixDeviceAdapter.DeviceViewHolder viewHolder, final int position) {
        final BTDeviceBean device = devices.get(position);
        viewHolder.ownerContent.setText(device.getName());
        viewHolder.idContent.setText(device.getAddress());
        // The click handler is attached only if a listener was set before this bind. A holder
        // bound earlier without one has no handler until it is bound again. The position passed on
        // a tap is the one captured at bind time.
        if (clickListener != null) {
            viewHolder.addText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeviceClick(position);
                }
            });
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView ownerContent;
        TextView idContent;
        TextView addText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            idContent = itemView.findViewById(R.id.tv_id_content);
            ownerContent = itemView.findViewById(R.id.tv_owner_content);
            addText = itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(int position);
    }
}
