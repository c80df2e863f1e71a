/*
 * Shows remote-control device types with a logo and name. Tapping one records the type in
 * RemoteControlSession and opens brand selection. onBindViewHolder passes each DeviceType to its
 * holder's bind, which loads the logo, sets the name and installs a click handler that reads the
 * holder's current type. The activity given to the constructor serves for image loading and also
 * as the context for the session and the launch.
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
import com.melteren.watermeter.family.device.activity.product.remote_control.RCBrandSelectActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RcDeviceTypeAdapter extends ItemViewBinder<DeviceType, RcDeviceTypeAdapter.DeviceTypeViewHolder> {

    private BaseActivity activity;

    public RcDeviceTypeAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_select_device_type_item, parent, false);
        return new DeviceTypeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType deviceType) {
        holder.bind(deviceType);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;

        ImageView logoImage;
        TextView nameText;
        private DeviceType deviceType;

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);

            // Called before the row is attached to a parent, so this resolves to itemView itself.
            rootView = itemView.getRootView();

            this.logoImage = (ImageView) itemView.findViewById(R.id.imgDevice);
            this.nameText = (TextView) itemView.findViewById(R.id.tvDeviceName);
        }

        /**
         * The touch helper's callbacks make the row white while selected and grayE1 once cleared.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bind(DeviceType deviceType) {
            this.deviceType = deviceType;

            // A null type leaves the row showing whatever was last bound.
            if (this.deviceType != null) {
                // Passes my_normall_photo as the fallback image for the logo.
                ImageLoader.loadImageWithFallback(activity, deviceType.getTypeLogoURL(), R.mipmap.my_normall_photo, this.logoImage);
                this.nameText.setText(deviceType.getTypeName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A type without a typeCode does nothing on tap. Otherwise the category id
                        // and code are stored in the session first, then the same pair is passed
                        // to RCBrandSelectActivity.start, with the id turned into a string by +
                        // "". The handler reads the holder field, so it uses the type from the
                        // latest bind.
                        if (DeviceTypeViewHolder.this.deviceType.getTypeCode() != null) {
                            RemoteControlSession.getInstance(activity).setCategoryId(DeviceTypeViewHolder.this.deviceType.getDeviceType() + "");
                            RemoteControlSession.getInstance(activity).setCategoryCode(DeviceTypeViewHolder.this.deviceType.getTypeCode());
                            RCBrandSelectActivity.start(activity, DeviceTypeViewHolder.this.deviceType.getDeviceType() + "", DeviceTypeViewHolder.this.deviceType.getTypeCode());
                        }

                    }
                });
            }
        }
    }

}
