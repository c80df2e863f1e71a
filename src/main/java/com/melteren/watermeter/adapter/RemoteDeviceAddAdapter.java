/*
 * Renders add-remote tiles from rc_my_device_item_add in a MultiType list and starts
 * SmartRCSelectDeviceTypeActivity when one is tapped. The holder has no child views to fill; bind
 * only installs a click handler. That handler records the adapter's deviceId in the
 * RemoteControlSession singleton before starting the next screen.
 */
package com.melteren.watermeter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCSelectDeviceTypeActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RemoteDeviceAddAdapter extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceAdd, RemoteDeviceAddAdapter.RemoteDeviceAddViewHolder> {
    private BaseActivity activity;

    private long deviceId;

    public RemoteDeviceAddAdapter(BaseActivity activity, long deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected RemoteDeviceAddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_my_device_item_add, parent, false);
        return new RemoteDeviceAddViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RemoteDeviceAddViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceAdd item) {
        holder.bind(item);
    }

    class RemoteDeviceAddViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        /**
         * Read by the click handler at tap time, so the launch uses the item bound last.
         */
        private GetRcDeviceListResultBean.RemoteDeviceAdd remoteDeviceAdd;
        private View rootView;

        public RemoteDeviceAddViewHolder(View itemView) {
            super(itemView);
            // Unattached at this point, so getRootView returns itemView and the tap target is the
            // tile itself.
            rootView = itemView.getRootView();
        }

        @Override
        public void onItemClear() {
            // The background switches on ItemTouchViewHolder callbacks: grayE1 on clear and white
            // on select.
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceAdd item) {
            remoteDeviceAdd = item;
            // With a null item, no listener is installed.
            if (remoteDeviceAdd != null) {

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择设备类别界面
                        RemoteControlSession.getInstance(activity).setCurrentDeviceId(deviceId);
                        // Two device ids are in play: the session gets the constructor's deviceId,
                        // while the screen is started with the item's own getDeviceId, and the two
                        // are not checked against each other.
                        SmartRCSelectDeviceTypeActivity.start(activity, remoteDeviceAdd.getDeviceId());
                    }
                });

            }
        }
    }
}
