/*
 * Shows the user's saved remote devices, each row with a type logo, a remote name and a brand
 * name. onCreateViewHolder inflates rc_my_device_item and onBindViewHolder passes the device to
 * the holder's bind. The context from the constructor is used to load the logos.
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
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RcMyDeviceAdapter extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceList, RcMyDeviceAdapter.RemoteDeviceViewHolder> {

    private Context context;

    public RcMyDeviceAdapter(Context context) {
        super();
        this.context = context;
    }

    @NonNull
    @Override
    protected RemoteDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_my_device_item, parent, false);
        return new RemoteDeviceViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RemoteDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceList remoteDeviceList) {
        holder.bind(remoteDeviceList);
    }

    class RemoteDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        /**
         * Resolved in the constructor before the row is attached, so it is itemView itself; bind
         * sets the click handler on it.
         */
        private View rootView;

        ImageView logoImage;
        TextView nameText;
        TextView brandText;
        private GetRcDeviceListResultBean.RemoteDeviceList device;

        public RemoteDeviceViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.getRootView();

            this.logoImage = (ImageView) itemView.findViewById(R.id.imgDevice);
            this.nameText = (TextView) itemView.findViewById(R.id.tvDeviceName);
            this.brandText = (TextView) itemView.findViewById(R.id.tvBrand);
        }

        /**
         * The touch helper's callbacks make the row white while selected and grayE1 once cleared.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceList device) {
            this.device = device;

            // A null device leaves the row's logo and texts as they were last bound. Logo loading
            // passes my_normall_photo as the fallback image.
            if (this.device != null) {
                ImageLoader.loadImageWithFallback(context, device.getTypeLogoURL(), R.mipmap.my_normall_photo, this.logoImage);
                this.nameText.setText(device.getRemoteName());
                // The remote name and brand name come from separate fields of the same device and
                // are set independently.
                this.brandText.setText(device.getBrandName());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
    }

}
