/*
 * Lists the remote controls stored under one parent device and routes a tap to the matching
 * control screen. Each row shows the remote's type logo, name and brand, and bind reinstalls click
 * and long-click listeners that read the holder's current remote. A tap is routed by product
 * category and a boolean resource. Three fixed categories open the single fire switch study
 * screen; otherwise the resource chooses between native control screens and a React Native screen.
 * A long press hands the remote id to the optional listener and consumes the event.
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
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.ReactNativeParamsModel;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SingleFireSwitchStudyActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCControlActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCControlForACActivity;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivity;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RemoteDeviceAdapter extends ItemViewBinder<GetRcDeviceListResultBean.RemoteDeviceList, RemoteDeviceAdapter.RemoteDeviceViewHolder> {
    private BaseActivity activity;
    private RemoteLongClickListener listener;

    /**
     * Id of the parent device, passed to every screen a tap opens.
     */
    private long deviceId;

    /**
     * listener may be null; long presses are then consumed without a callback.
     */
    public RemoteDeviceAdapter(BaseActivity activity, long deviceId, RemoteLongClickListener listener) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RemoteDeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rc_my_device_item, parent, false);
        return new RemoteDeviceViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RemoteDeviceViewHolder holder, @NonNull GetRcDeviceListResultBean.RemoteDeviceList item) {
        holder.bind(item);
    }

    class RemoteDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView deviceImage;
        TextView nameView;
        TextView brandView;

        private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;
        private View rootView;

        public RemoteDeviceViewHolder(View itemView) {
            super(itemView);
            // No parent is attached yet at this point, so getRootView yields the item view itself.
            rootView = itemView.getRootView();
            deviceImage = (ImageView) itemView.findViewById(R.id.imgDevice);
            nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
            brandView = (TextView) itemView.findViewById(R.id.tvBrand);
        }

        /**
         * Background hooks from ItemTouchViewHolder: a selected row turns white and a cleared row
         * returns to grayE1.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        public void bind(GetRcDeviceListResultBean.RemoteDeviceList item) {
            remoteDevice = item;
            if (remoteDevice != null) {
                ImageLoader.loadImageWithFallback(activity, item.getTypeLogoURL(), R.mipmap.my_normall_photo, deviceImage);
                nameView.setText(item.getRemoteName());
                brandView.setText(item.getBrandName());

                // A new listener is set on every bind and reads the remoteDevice field that bind
                // has just replaced, so a tap always acts on the item currently shown.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The constant is on the left of equals, so a null category falls through
                        // to the later branches; Integer.valueOf below only runs after a match, so
                        // the parse always succeeds.
                        if (String.valueOf(824).equals(remoteDevice.getProductCategory()) ||
                                String.valueOf(825).equals(remoteDevice.getProductCategory()) ||
                                String.valueOf(826).equals(remoteDevice.getProductCategory())) {

                            SingleFireSwitchStudyActivity.start(activity, Integer.valueOf(remoteDevice.getProductCategory()), deviceId, remoteDevice.getLibraryId(), remoteDevice.getRemoteId(), remoteDevice.getRemoteName());
                        } else if (activity.getResources().getBoolean(R.bool.is_chongwang)) {
                            //处理遥控器对应的页面(通用版)：通用遥控器控制界面、空调遥控控制界面
                            RemoteControlSession.getInstance(activity).setCategoryId(remoteDevice.getProductCategory());
                            // The session category is set before either screen starts; category
                            // 90003 opens SmartRCControlForACActivity, and every other category
                            // opens SmartRCControlActivity.
                            if ("90003".equals(remoteDevice.getProductCategory())) {
                                SmartRCControlForACActivity.start(activity, remoteDevice, deviceId);
                            } else {
                                SmartRCControlActivity.start(activity, remoteDevice, deviceId);
                            }
                        } else {
                            // Without the resource flag, the remote opens in MyReactActivity with
                            // its category, library id, remote id, the parent device id and a
                            // fixed device type of 194.
                            ReactNativeParamsModel paramsModel = new ReactNativeParamsModel();
                            paramsModel.setCategoryId(remoteDevice.getProductCategory());
                            paramsModel.setLibraryId(remoteDevice.getLibraryId());
                            paramsModel.setRemoteDeviceId(remoteDevice.getRemoteId());
                            paramsModel.setDeviceId(deviceId);
                            paramsModel.setDeviceType(194);

                            MyReactActivity.start(activity, paramsModel);
                        }
                    }
                });

                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the click handler above
                        // does not run when the finger lifts.
                        if (listener != null) listener.onRemoteLongClick(remoteDevice.getRemoteId());
                        return true;
                    }
                });

            }
        }


    }


    /**
     * Implemented by the host to act on a long-pressed remote; it receives only the remote id
     * string.
     */
    public interface RemoteLongClickListener {
        void onRemoteLongClick(String remoteDeviceId);
    }
}
