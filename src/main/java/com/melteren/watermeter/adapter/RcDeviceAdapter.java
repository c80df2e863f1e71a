/*
 * Binds a room's remote-control devices into rc_my_device_item rows of a multitype list, showing
 * type logo, remote name and brand. A tap opens one of three control screens chosen by product
 * category. Each screen receives the library id, the room id given to the adapter, the category
 * and the brand. Each holder keeps the device last bound to it, and its click handler reads that
 * field when tapped, so it acts on the row's current item. The holder also recolors the row when
 * touch handling reports it selected or cleared.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYAirConditionerControlActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSTBControlActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYTVControlActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class RcDeviceAdapter extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceList, RcDeviceAdapter.RcDeviceViewHolder> {

    private Context context;
    /**
     * Fixed at construction and forwarded unchanged to every control screen started from this
     * adapter.
     */
    private long roomId;

    public RcDeviceAdapter(Context context, long roomId) {
        this.context = context;
        this.roomId=roomId;
    }

    @NonNull
    @Override
    protected RcDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_my_device_item, parent, false);
        return new RcDeviceViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RcDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceList deviceInfo) {
        holder.bind(deviceInfo);
    }

    class RcDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView deviceIcon;

        TextView deviceName;
        TextView brandName;
        private View rootView;

        private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;

        public RcDeviceViewHolder(View itemView) {
            super(itemView);
            // The row was inflated without being attached, so getRootView returns the row view
            // itself. The click listener set in bind therefore covers the whole row.
            rootView =itemView.getRootView();
            deviceIcon = itemView.findViewById(R.id.imgDevice);
            deviceName = itemView.findViewById(R.id.tvDeviceName);
            brandName = itemView.findViewById(R.id.tvBrand);
        }

        @Override
        public void onItemSelected() {
            // The background turns white while the row is reported selected, and onItemClear turns
            // it grayE1 again.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceList remoteDevice) {
            this.remoteDevice = remoteDevice;
            // Nothing in the row is set when the bound device is null.
            if (this.remoteDevice != null) {
                ImageLoader.loadImageWithFallback(context,remoteDevice.getTypeLogoURL(), R.mipmap.my_normall_photo, deviceIcon);
                deviceName.setText(remoteDevice.getRemoteName());
                brandName.setText(remoteDevice.getBrandName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are read through RcDeviceViewHolder.this at tap time, not
                        // captured at bind time. This local brandName shadows the TextView field
                        // of the same name and holds the brand text.
                        String brandName = RcDeviceViewHolder.this.remoteDevice.getBrandName();
                        // Categories are compared as exact strings. "5" starts
                        // TYAirConditionerControlActivity, "2" starts TYTVControlActivity and "1"
                        // starts TYSTBControlActivity. Any other value, including null, does
                        // nothing on tap.
                        if ("5".equals(RcDeviceViewHolder.this.remoteDevice.getProductCategory()))
                            TYAirConditionerControlActivity.start(context,RcDeviceViewHolder.this.remoteDevice.getLibraryId(), roomId, RcDeviceViewHolder.this.remoteDevice.getProductCategory(), brandName);
                        else if ("2".equals(RcDeviceViewHolder.this.remoteDevice.getProductCategory()))
                            TYTVControlActivity.start(context,RcDeviceViewHolder.this.remoteDevice.getLibraryId(), roomId, RcDeviceViewHolder.this.remoteDevice.getProductCategory(), brandName);
                        else if ("1".equals(RcDeviceViewHolder.this.remoteDevice.getProductCategory()))
                            TYSTBControlActivity.start(context,RcDeviceViewHolder.this.remoteDevice.getLibraryId(), roomId, RcDeviceViewHolder.this.remoteDevice.getProductCategory(), brandName);
                    }
                });
            }
        }
    }
}
