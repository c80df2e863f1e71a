/*
 * Binds the "add remote device" entry of a multitype RecyclerView list. The row has no text to
 * fill; bind only installs a click handler that opens RCConfigNetworkByBluetoothActivity for the
 * entry's device id. The holder follows the ItemTouchViewHolder contract by switching the row
 * background between white and grayE1.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RemoteDeviceAddBinder extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceAdd, RemoteDeviceAddBinder.RemoteDeviceAddViewHolder> {

    private Context context;

    public RemoteDeviceAddBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RemoteDeviceAddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_my_device_item_add, parent, false);
        return new RemoteDeviceAddViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RemoteDeviceAddViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceAdd item) {
        holder.bind(item);
    }

    class RemoteDeviceAddViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private GetRcDeviceListResultBean.RemoteDeviceAdd device;

        private View rootView;

        public RemoteDeviceAddViewHolder(View itemView) {
            super(itemView);
            // The row has no parent yet when constructed, so getRootView returns the inflated row
            // itself and the click covers the whole row.
            rootView = itemView.getRootView();
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceAdd item) {
            device = item;
            // For a null item no new listener is set, and the one from an earlier bind remains on
            // the row.
            if (device != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads the holder's device field when clicked, so it uses the
                        // item of the most recent bind.
                        RCConfigNetworkByBluetoothActivity.start(context, 2, device.getDeviceId(), "", "");
                    }
                });
            }
        }
    }
}
