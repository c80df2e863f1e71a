/*
 * Shows one row per home device in a multitype list and sends taps into the Bluetooth
 * remote-control flow. The binder inflates each row, and its view holder fills in the logo and
 * name and attaches tap and long-press handlers. A tap records the device in the shared
 * RemoteControlManager and then opens either the device-type screen or the search screen,
 * depending on the connection result and the stored roll code. Long presses go to the listener
 * passed into the constructor.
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
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamSearchActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamSelectDeviceTypeActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class BeamDeviceAdapter extends ItemViewBinder<DeviceListBean.HomeDeviceListBean, BeamDeviceAdapter.BeamDeviceViewHolder> {

    /**
     * Used as the context for image loading, the RemoteControlManager lookups and both screen
     * launches.
     */
    private BaseActivity activity;
    /**
     * May be null; a long press is then still consumed but nothing is called.
     */
    private OnDeviceLongClickListener listener;

    /**
     * Receives the bound item when a row is long-pressed.
     */
    public interface OnDeviceLongClickListener {
        void onDeviceLongClick(DeviceListBean.HomeDeviceListBean bean);
    }

    public BeamDeviceAdapter(BaseActivity activity, BeamDeviceAdapter.OnDeviceLongClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BeamDeviceAdapter.BeamDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                      @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.beam_my_device_item, parent, false);
        return new BeamDeviceAdapter.BeamDeviceViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BeamDeviceAdapter.BeamDeviceViewHolder holder,
                                    @NonNull DeviceListBean.HomeDeviceListBean item) {
        holder.bind(item);
    }

    /**
     * Holds one row's views and the item bound to it, and reports touch states through
     * ItemTouchViewHolder.
     */
    class BeamDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        //我的设备每行
        ImageView logoView, arrowView;
        TextView titleView;
        private View rootView;
        /**
         * Replaced on every bind; the tap handler reads this field when the tap happens, not when
         * the handler was created.
         */
        private DeviceListBean.HomeDeviceListBean bean;

        public BeamDeviceViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            arrowView = itemView.findViewById(R.id.iv_right);
            titleView = itemView.findViewById(R.id.tv_title);
            // getRootView returns the top of the hierarchy holding itemView, and the tap and
            // long-press handlers are set on that view.
            rootView = itemView.getRootView();
        }


        /**
         * Cleared state uses the grayE1 background, and onItemSelected switches it to white.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        /**
         * A null item only resets bean; the logo, title and handlers keep whatever they were last
         * given.
         */
        public void bind(DeviceListBean.HomeDeviceListBean item) {
            this.bean = item;
            if(item!=null) {
                ImageLoader.loadDefaultImage(activity, item.getDeviceLogoURL(), logoView);
                titleView.setText(item.getDeviceName());

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device name is stored before the branch, so it is set whichever
                        // screen opens next.
                        RemoteControlManager.getInstance(activity).setCurrentDeviceName(bean.getDeviceName());
                        String rolCode = RemoteControlManager.getInstance(activity).getRollCode();
                        // With &&, connectBluetooth runs on every tap, even when the roll code is
                        // empty; both must succeed to go straight to type selection.
                        if (RemoteControlManager.getInstance(activity).connectBluetooth(activity, "beam", true) && !TextUtils.isEmpty(rolCode)) {
                            RemoteControlManager.getInstance(activity).setCurrentDeviceId(bean.getDeviceId());
                            BeamSelectDeviceTypeActivity.startActivity(activity);
                        } else {
                            // Any other case, such as no connection or an empty roll code, opens
                            // the search screen with this device's id.
                            BeamSearchActivity.launch(activity, 2,bean.getDeviceId());
                        }


                    }
                });
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(listener!=null) {
                            listener.onDeviceLongClick(item);
                        }
                        // Returning true consumes the long press, so the tap handler does not run
                        // when the finger lifts.
                        return true;
                    }
                });
            }

        }

    }
}
