/*
 * Shows device types in the beam remote-control list and routes each tap by the type's local kind.
 * The binder inflates beam_select_device_type_item and passes each DeviceType to
 * DeviceTypeViewHolder.bind. That method picks a bundled or remote icon, sets the name, shows the
 * library-id view only when an id exists, and installs a click handler. Local types 1 and 2 open
 * screens, and types 3 and 4 send start and stop find commands through the RemoteControlSession
 * singleton. Any other type that has a type code stores its category data in that session and then
 * opens the feature selection screen.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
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
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamActivitiesActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamCustomButtonsActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamFeatureSelectActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;

import java.util.Arrays;

import me.drakeet.multitype.ItemViewBinder;

public class BeamDeviceTypeBinder extends ItemViewBinder<DeviceType, BeamDeviceTypeBinder.DeviceTypeViewHolder> {


    /**
     * Context for session lookups, image loading and screen launches in every holder; the holder
     * is an inner class so it can reach it.
     */
    private BaseActivity activity;

    public BeamDeviceTypeBinder(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected DeviceTypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.beam_select_device_type_item, parent, false);
        return new DeviceTypeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, @NonNull DeviceType item) {
        holder.bind(item);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private DeviceType deviceType;


        private View rootView;

        ImageView logoView;
        TextView titleView;
        TextView libraryIdView;


        public DeviceTypeViewHolder(View view) {
            super(view);
            // Resolved before the row has a parent, so this is the item view itself and taps
            // anywhere on the row reach the handler.
            rootView = view.getRootView();
            logoView = (ImageView) view.findViewById(R.id.iv_logo);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            libraryIdView = (TextView) view.findViewById(R.id.tv_libraryid);
        }


        /**
         * Sends the command built from hex "00" through the shared session; the reply is only
         * logged as a hex array and nothing on screen changes.
         */
        private void stopFindRemote() {
            byte[] stopFindCmd = HexUtils.hexToBytes("00");
            RemoteControlSession.getInstance(activity).sendBytes(stopFindCmd, new BluetoothUtil.ReceiverDataCallBack() {
                @Override
                public void onDataReceived(byte[] data) {

                    LogUtils.logDebug((Object) ("stopfindRemote===" + Arrays.toString(HexUtils.bytesToHexArray(data))));
                }
            });
        }

        /**
         * Same flow as stopFindRemote but with hex "01"; a tap on local type 3 triggers it.
         */
        private void startFindRemote() {
            byte[] startFindCmd = HexUtils.hexToBytes("01");
            RemoteControlSession.getInstance(activity).sendBytes(startFindCmd, new BluetoothUtil.ReceiverDataCallBack() {
                @Override
                public void onDataReceived(byte[] data) {
                    LogUtils.logDebug((Object) ("findRemote===" + Arrays.toString(HexUtils.bytesToHexArray(data))));
                }
            });
        }


        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(final DeviceType type) {
            this.deviceType = type;
            if (deviceType != null) {

                // local types 1 (activities) and 2 (custom buttons) use bundled icons
                if (deviceType.getBeamLocalType() == 1 || deviceType.getBeamLocalType() == 2) {
                    logoView.setImageResource(deviceType.getTypeLogoURLLocalRes());
                } else {
                    // Other types load their icon from the type's logo URL, with my_normall_photo
                    // passed as the fallback image.
                    ImageLoader.loadImageWithFallback(activity, type.getTypeLogoURL(), R.mipmap.my_normall_photo, logoView);
                }

                titleView.setText(type.getTypeName());
                // TextUtils.isEmpty treats null and "" alike, so both hide the library id view as
                // GONE, and it takes no layout space.
                if (TextUtils.isEmpty(type.getLibraryId())) {
                    libraryIdView.setVisibility(View.GONE);
                } else {
                    libraryIdView.setVisibility(View.VISIBLE);
                }

                // The handler reads the deviceType field rather than the bind argument; right
                // after this bind both refer to the same item.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (deviceType.getBeamLocalType() == 1) {

                            BeamActivitiesActivity.startActivity(activity);
                        } else if (deviceType.getBeamLocalType() == 2) {

                            BeamCustomButtonsActivity.startActivity(activity);
                        } else if (deviceType.getBeamLocalType() == 3) {

                            startFindRemote();
                        } else if (deviceType.getBeamLocalType() == 4) {
                            stopFindRemote();
                        } else {

                            // A remote-library type without a type code does nothing on tap.
                            if (deviceType.getTypeCode() != null) {
                                // The numeric device type is stored as a string, so 7 becomes "7".
                                // All four category values are written to the session before the
                                // feature screen starts.
                                RemoteControlSession.getInstance(activity).setCategoryId(deviceType.getDeviceType() + "");
                                RemoteControlSession.getInstance(activity).setCategoryLogoUrl(deviceType.getTypeLogoURL());
                                RemoteControlSession.getInstance(activity).setCategoryCode(deviceType.getTypeCode());
                                RemoteControlSession.getInstance(activity).setCategoryName(deviceType.getTypeName());
                                BeamFeatureSelectActivity.startActivity(activity);
                            }
                        }
                    }
                });
            }
        }
    }
}
