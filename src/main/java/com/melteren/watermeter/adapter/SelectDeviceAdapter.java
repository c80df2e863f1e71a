/*
 * Lists device types a user can add, each row showing the type's logo and name, and turns a tap
 * into the start of the matching add-device flow. Each bind loads the logo, sets the name and
 * installs a click listener. On a tap the listener stores the type's model in the static
 * AddDeviceState.emptyText, asks DeviceTypeHelper for the type's group and switches on that group
 * to open a setup screen. The gateway id given to the constructor is forwarded only by the
 * DeviceScanActivity branches. Groups the switch does not list start nothing.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.device.activity.AddDeviceState;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockDiscoverAndAddActivity;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MInputVerifyCodeActivity;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MSmartAddCameraDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MSmartAddCameraDeviceBomanActivity;
import com.melteren.watermeter.family.device.activity.product.camerasdk.account.login.CameraLoginManager;
import com.melteren.watermeter.family.device.activity.product.door_viewer.DoorViewerNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.multi_gatway.MultifuncationGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSearchActivity;
import com.melteren.watermeter.family.device.activity.product.shuiben.ShuibenNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRcNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.zlsd.gattway.ZlsdGatwayNetworkSettingActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;

public class SelectDeviceAdapter extends me.drakeet.multitype.ItemViewBinder<DeviceType, SelectDeviceAdapter.SelectDeviceViewHolder> {

    private Context context;

    /**
     * The -1 initializer is always overwritten by the only constructor, so the value sent on as
     * gateway_id is whatever the caller passed, -1 included.
     */
    private long gatewayId = -1;


    public SelectDeviceAdapter(Context context, long gatewayId) {
        this.context = context;
        this.gatewayId = gatewayId;
    }

    @Override
    @androidx.annotation.NonNull
    protected SelectDeviceViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup group) {
        // attachToRoot is false because RecyclerView attaches the row itself; group only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.select_device_item, group, false);
        return new SelectDeviceViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@androidx.annotation.NonNull SelectDeviceViewHolder holder, @androidx.annotation.NonNull DeviceType device) {
        holder.bind(device);
    }

    /**
     * Implements ItemTouchViewHolder; its two callbacks only switch the background between grayE1
     * when cleared and white when selected.
     */
    class SelectDeviceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        private View rootView;
        ImageView logoView;
        TextView nameView;

        private DeviceType device;

        public SelectDeviceViewHolder(View itemView) {
            super(itemView);
            // The inflated itemView is not attached yet, so getRootView resolves to itemView
            // itself and the click listener below is installed on the row.
            rootView = itemView.getRootView();
            logoView = itemView.findViewById(R.id.imgDevice);
            nameView = itemView.findViewById(R.id.tvDeviceName);
        }

        public void bind(DeviceType device) {
            this.device = device;

            // A null DeviceType skips the logo, name and listener, leaving the previous bind's
            // logo, name and click target on the row.
            if (this.device != null) {
                ImageLoader.loadImageWithFallback(context, device.getTypeLogoURL(), R.mipmap.my_normall_photo, logoView);
                nameView.setText(device.getTypeName());

                // setOnClickListener replaces the earlier listener on every non-null bind, so a
                // recycled row dispatches for the device it now shows.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The switch keys on the group DeviceTypeHelper returns for this type, but
                        // several branches forward the raw type instead. For example, a type whose
                        // group is 124 still passes its own type value, not 124, to
                        // ZlsdGatwayNetworkSettingActivity.
                        final int deviceType = SelectDeviceViewHolder.this.device.getDeviceType();
                        // Written before the switch, so it is set on every tap, even when the
                        // group falls to default and no screen opens.
                        AddDeviceState.emptyText = SelectDeviceViewHolder.this.device.getModel();

                        switch (DeviceTypeHelper.getDeviceGroup(deviceType)) {

                            // Groups 38 and 53 open the same Bluetooth discovery screen and differ
                            // only in the lock_type extra, which carries the group number itself.
                            case 38:
                                Intent lockIntent = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                lockIntent.putExtra("lock_type", 38);
                                context.startActivity(lockIntent);
                                break;

                            case 53:
                                Intent button_intent = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                button_intent.putExtra("lock_type", 53);
                                context.startActivity(button_intent);
                                break;

                            case 45:
                                LogUtils.logDebug((Object) "Constant.WIFI_CAMERA====1==");
                                // There are three outcomes. A successful camera login goes
                                // straight to MSmartAddCameraDeviceActivity. If login has not
                                // succeeded but the account is registered, the manager shows the
                                // message for its stored error code and nothing opens. An
                                // unregistered account goes to the verify-code screen.
                                if (CameraLoginManager.getInstance(context).isLoginSuccess()) {
                                    LogUtils.logDebug((Object) "Constant.WIFI_CAMERA====2==");
                                    Intent addcameraIntent2 = new Intent(context, MSmartAddCameraDeviceActivity.class);
                                    context.startActivity(addcameraIntent2);
                                } else {
                                    LogUtils.logDebug((Object) "Constant.WIFI_CAMERA====3==");
                                    //判断是否进行了注册信息
                                    if (CameraLoginManager.getInstance(context).isRegistered()) {
                                        LogUtils.logDebug((Object) ("Constant.WIFI_CAMERA====4==" + CameraLoginManager.getInstance(context).getLoginErrorCode()));
                                        CameraLoginManager.getInstance(context).showErrorMessage(CameraLoginManager.getInstance(context).getLoginErrorCode());
                                    } else {
                                        LogUtils.logDebug((Object) "Constant.WIFI_CAMERA====5==");
                                        //没注册跳转到验证码输入界面
                                        Intent addcameraIntent = new Intent(context, MInputVerifyCodeActivity.class);
                                        context.startActivity(addcameraIntent);
                                    }
                                }
                                break;

                            case 123:
                                // Groups 123 and 51 start their screens with the context alone,
                                // passing no type or model.
                                MSmartAddCameraDeviceBomanActivity.startActivity(context);
                                break;

                            case 194:
                                // Groups 194 and 193 pass a fixed number rather than deviceType,
                                // so those screens receive the group even when the tapped type's
                                // own value differs from it.
                                SmartRcNetworkSettingActivity.start(context, 194);
                                break;

                            case 193:
                                DoorViewerNetworkSettingActivity.launch(context, 193);
                                break;
                            case 124:
                            case 828:
                                // Groups 124 and 828 share one gateway setup screen, which
                                // receives the raw type rather than the group.
                                ZlsdGatwayNetworkSettingActivity.start(context, deviceType);
                                break;

                            case 51:
                                OnuGatwayNetworkSettingActivity.startActivity(context);
                                break;

                            case 21:
                            // Groups 21 and 122 share MultifuncationGatwayNetworkSettingActivity,
                            // which also receives the raw type.
                            case 122:
                                MultifuncationGatwayNetworkSettingActivity.launch(context, deviceType);
                                break;

                            case 48:
                                QualerixSearchActivity.startActivity(context);
                                break;

                            case 50:
                                // Only the model comes from the tapped item; the other three
                                // arguments are the same for every tap.
                                RCConfigNetworkByBluetoothActivity.start(context, 1, 0, "", SelectDeviceViewHolder.this.device.getModel());
                                break;

                            case 195:
                                ShuibenNetworkSettingActivity.start(context, deviceType);
                                break;

                            case 1200:
                            // Groups 1200 and 1208 share one gateway setup screen and forward the
                            // raw type.
                            case 1208:
                                ZYWLGatwayNetworkSettingActivity.start(context, deviceType);
                                break;

                            case 3000:
                                // Both DeviceScanActivity branches put the DeviceType bean in as
                                // object, which compiles only because the bean is Parcelable or
                                // Serializable. They also send gateway_id and the bind statement
                                // as tips_message. Only this 3000 branch adds deviceType and
                                // accessMode.
                                Intent intentQRcode = new Intent(context, DeviceScanActivity.class);
                                LogUtils.logInfo("其他设备类型：" + deviceType);
                                intentQRcode.putExtra("object", SelectDeviceViewHolder.this.device);
                                intentQRcode.putExtra("deviceType", deviceType);
                                intentQRcode.putExtra("gateway_id", gatewayId);
                                // Here device is the bind parameter captured by the listener, not
                                // the holder field read at the top of onClick.
                                intentQRcode.putExtra("tips_message", device.getBindStatement());
                                intentQRcode.putExtra("accessMode", device.getAccessMode());
                                context.startActivity(intentQRcode);
                                break;

                            case 4000:
                                Intent intent = new Intent(context, DeviceScanActivity.class);
                                intent.putExtra("object", SelectDeviceViewHolder.this.device);
                                intent.putExtra("gateway_id", gatewayId);
                                intent.putExtra("tips_message", device.getBindStatement());
                                context.startActivity(intent);
                                break;

                            case 20000:
                                // Group 20000 goes to UserAddDeviceActivity with only the type and
                                // bind statement: no gateway id and no bean.
                                Intent intent2 = new Intent(context, UserAddDeviceActivity.class);
                                intent2.putExtra("deviceType", deviceType);
                                intent2.putExtra("tips_message", device.getBindStatement());
                                context.startActivity(intent2);
                                break;

                            // Groups 1350–1352 and 1360 open the same setup as 49, with their type
                            // passed on.
                            case 49:
                            case 1350:
                            case 1351:
                            case 1352:
                            case 1360:
                                TYNetworkSettingActivity.startActivity(context, deviceType);
                                break;

                            // For unlisted groups the emptyText write above is the tap's only
                            // effect.
                            default:

                                break;
                        }
                    }
                });
            }
        }
    }
}
