/*
 * Shows device types as ty_select_device_type_item rows in a MultiType list and opens
 * TYBrandSelectActivity for the tapped type. The binder creates a DeviceTypeViewHolder for each
 * row and hands each DeviceType to its bind method, which fills the logo and name and installs the
 * click handler. Every row shares the activity and deviceId given to the constructor, and both go
 * into the launch.
 */
package com.melteren.watermeter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYBrandSelectActivity;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceTypeAdapter3 extends ItemViewBinder<DeviceType, DeviceTypeAdapter3.DeviceTypeViewHolder> {
    private BaseActivity activity;

    private long deviceId;

    public DeviceTypeAdapter3(BaseActivity activity, long deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ty_select_device_type_item, parent, false);
        return new DeviceTypeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType item) {
        holder.bind(item);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView deviceImage;
        TextView nameView;

        private DeviceType deviceType;
        private View rootView;

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);
            // The view was inflated with attachToRoot false and has no parent yet, so getRootView
            // returns itemView itself and the click listener below lands on the row.
            rootView = itemView.getRootView();
            deviceImage = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
        }

        @Override
        public void onItemClear() {
            // onItemClear and onItemSelected, from ItemTouchViewHolder, switch the row background
            // between grayE1 and white.
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bind(DeviceType item) {
            deviceType = item;
            if (deviceType != null) {
                ImageLoader.loadImageWithFallback(activity, item.getTypeLogoURL(), R.mipmap.my_normall_photo, deviceImage);
                nameView.setText(item.getTypeName());
                // The handler reads the deviceType field at click time, so a recycled holder
                // launches with whichever item it was bound to last.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //选择品牌界面
                        TYDatasModel tyDatasModel = new TYDatasModel();
                        // The device type is concatenated with an empty string to pass it as a
                        // String.
                        tyDatasModel.setDeviceType(deviceType.getDeviceType() + "");
                        tyDatasModel.setTypeCode(deviceType.getTypeCode());
                        tyDatasModel.setDeviceId(deviceId);
                        TYBrandSelectActivity.launch(activity, tyDatasModel);
                    }
                });

            }
        }
    }

}
