/*
 * Binds the add-device entry of the remote-control list into an rc_my_device_item_add row that
 * shows no data of its own. Tapping the row starts TYSelectDeviceTypeActivity with the device id
 * of the entry bound last to that holder. The holder recolors its background on the same
 * touch-reported selection and clearing as the device rows.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSelectDeviceTypeActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RcDeviceAddAdapter extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceAdd, RcDeviceAddAdapter.RcDeviceAddViewHolder> {

    private Context context;

    public RcDeviceAddAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RcDeviceAddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_my_device_item_add, parent, false);
        return new RcDeviceAddViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RcDeviceAddViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceAdd deviceInfo) {
        holder.bind(deviceInfo);
    }

    class RcDeviceAddViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;

        private GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd;

        public RcDeviceAddViewHolder(View itemView) {
            super(itemView);
            // The row is not attached yet, so getRootView yields the row view itself, and the
            // listener set in bind takes taps anywhere on the row.
            rootView=itemView.getRootView();
        }

        @Override
        public void onItemSelected() {
            // The background is white while the row is selected and grayE1 once cleared.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd) {
            this.remoteDeviceAdd = remoteDeviceAdd;
            if (this.remoteDeviceAdd != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from the holder's field at tap time, so a recycled holder
                        // starts the screen for the entry it currently holds.
                        TYSelectDeviceTypeActivity.start(context,RcDeviceAddViewHolder.this.remoteDeviceAdd.getDeviceId());
                    }
                });
            }
        }
    }
}
