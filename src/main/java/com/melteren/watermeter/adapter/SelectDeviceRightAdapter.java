/*
 * Lists device types with their logo and name, and maps a tap to the add flow for the type's
 * group. Binding and dispatch follow the same path as SelectDeviceAdapter: write the model to
 * AddDeviceState.emptyText, look up the group through DeviceTypeHelper, then switch on it. There
 * are two differences. The constructor also takes a gateway hardware id, which both
 * DeviceScanActivity branches forward as gateway_hardwareId next to gateway_id. The switch also
 * covers more groups, sending several to NetworkConfigAndAddDeviceActivity or to the zxing
 * CaptureActivity.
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

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.device.activity.AddDeviceState;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.family.device.activity.product.adddevice.NetworkConfigAndAddDeviceActivity;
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

public class SelectDeviceRightAdapter extends me.drakeet.multitype.ItemViewBinder<DeviceType, SelectDeviceRightAdapter.SelectDeviceRightViewHolder> {

    private Context context;

    /**
     * Both initializers are always replaced by the constructor arguments, so a null hardware id
     * passed in is forwarded as null.
     */
    private long gatewayId = -1;
    private String gatewayHardwareId = "";

    public SelectDeviceRightAdapter(Context context, long gatewayId, String gatewayHardwareId) {
        this.context = context;
        this.gatewayId = gatewayId;
        this.gatewayHardwareId = gatewayHardwareId;
    }

    @Override
    @androidx.annotation.NonNull
    protected SelectDeviceRightViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup group) {
        // attachToRoot is false because RecyclerView attaches the row itself; group only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.select_device_item_right, group, false);
        return new SelectDeviceRightViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@androidx.annotation.NonNull SelectDeviceRightViewHolder holder, @androidx.annotation.NonNull DeviceType device) {
        holder.bind(device);
    }

    /**
     * Implements ItemTouchViewHolder; the callbacks only switch the background between grayE1 when
     * cleared and white when selected.
     */
    class SelectDeviceRightViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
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

        public SelectDeviceRightViewHolder(View itemView) {
            super(itemView);
            // The inflated itemView has no parent yet, so getRootView resolves to itemView itself
            // and the bind listener lands on the row.
            rootView = itemView.getRootView();
            logoView = itemView.findViewById(R.id.imgDevice);
            nameView = itemView.findViewById(R.id.tvDeviceName);
        }

        public void bind(DeviceType device) {
            this.device = device;

            // A null DeviceType updates nothing, so the row keeps the logo, name and listener from
            // its previous bind.
            if (this.device != null) {
                ImageLoader.loadImageWithFallback(context, device.getTypeLogoURL(), R.mipmap.my_normall_photo, logoView);
                nameView.setText(device.getTypeName());

                // Each non-null bind replaces the previous listener, so a recycled row dispatches
                // for the device it currently shows.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The switch keys on the type's group, while many branches forward the raw
                        // type. For example, a type in group 1200 passes its own type value, not
                        // 1200, to ZYWLGatwayNetworkSettingActivity.
                        final int deviceType = SelectDeviceRightViewHolder.this.device.getDeviceType();
                        // Written before the switch, so it is set on every tap, including taps
                        // that fall to default and open nothing.
                        AddDeviceState.emptyText = SelectDeviceRightViewHolder.this.device.getModel();
                        switch (DeviceTypeHelper.getDeviceGroup(deviceType)) {

                            // Groups 38 and 53 both open BluetoothLockDiscoverAndAddActivity; the
                            // only difference is the lock_type extra, which carries the group
                            // number itself.
                            case 38:
                                Intent lockIntent = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                lockIntent.putExtra("lock_type", 38);
                                context.startActivity(lockIntent);
                                break;

                            case 45:
                                LogUtils.logDebug((Object) "Constant.WIFI_CAMERA====1==");
                                // There are three outcomes. A successful camera login opens
                                // MSmartAddCameraDeviceActivity. If login has not succeeded but
                                // the account is registered, the manager shows the message for its
                                // stored error code and nothing opens. An unregistered account
                                // goes to the verify-code screen.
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
                                MSmartAddCameraDeviceBomanActivity.startActivity(context);
                                break;

                            // Groups 124 and 828 share one gateway setup screen, which receives
                            // the raw type.
                            case 124:
                            case 828:
                                ZlsdGatwayNetworkSettingActivity.start(context, deviceType);
                                break;

                            // Groups 48, 51 and 123 start their screens with the context alone,
                            // passing no type or model.
                            case 48:
                                QualerixSearchActivity.startActivity(context);
                                break;

                            // Only group 49 reaches TYNetworkSettingActivity in this adapter. The
                            // other groups SelectDeviceAdapter sends there are routed further
                            // down.
                            case 49:
                                TYNetworkSettingActivity.startActivity(context, deviceType);
                                break;

                            case 51:
                                OnuGatwayNetworkSettingActivity.startActivity(context);
                                break;

                            case 50:
                                // Only the model comes from the tapped item; the other three
                                // arguments are the same on every tap.
                                RCConfigNetworkByBluetoothActivity.start(context, 1, 0, "", SelectDeviceRightViewHolder.this.device.getModel());
                                break;

                            case 193:
                                // Group 193 here and group 194 below pass a fixed number instead
                                // of deviceType, so those screens get the group value whatever the
                                // tapped type is.
                                DoorViewerNetworkSettingActivity.launch(context, 193);
                                break;

                            case 195:
                                ShuibenNetworkSettingActivity.start(context, deviceType);
                                break;
                            // Groups 195, 1200 and 1208 forward the raw type to their setup
                            // screens.
                            case 1200:
                            case 1208:
                                ZYWLGatwayNetworkSettingActivity.start(context, deviceType);
                                break;

                            case 53:
                                Intent button_intent = new Intent(context, BluetoothLockDiscoverAndAddActivity.class);
                                button_intent.putExtra("lock_type", 53);
                                context.startActivity(button_intent);
                                break;
                            case 194:
                                SmartRcNetworkSettingActivity.start(context, 194);
                                break;
                            case 21:
                            case 122:
                                // Groups 21 and 122 share
                                // MultifuncationGatwayNetworkSettingActivity and forward the raw
                                // type.
                                MultifuncationGatwayNetworkSettingActivity.launch(context, deviceType);
                                break;

                            // These nine groups all open NetworkConfigAndAddDeviceActivity with
                            // the whole bound DeviceType bean rather than a type number. Groups
                            // 1350–1352 and 1360 are among them, whereas SelectDeviceAdapter sends
                            // those to TYNetworkSettingActivity.
                            case 1350:
                            case 1351:
                            case 1352:
                            case 1353:
                            case 1360:
                            case 1379:
                            case 1389:
                            case 2000:
                            case 2002:
                                NetworkConfigAndAddDeviceActivity.launch(context, device);
                                break;

                            case 3000:
                                // Both DeviceScanActivity branches send the bean as object, plus
                                // gateway_id, gateway_hardwareId and the bind statement as
                                // tips_message. Only this 3000 branch adds deviceType and
                                // accessMode.
                                Intent intentQRcode = new Intent(context, DeviceScanActivity.class);
                                LogUtils.logInfo("其他设备类型：" + deviceType);
                                intentQRcode.putExtra("deviceType", deviceType);
                                intentQRcode.putExtra("object", SelectDeviceRightViewHolder.this.device);
                                intentQRcode.putExtra("gateway_id", gatewayId);
                                // Forwarded from the constructor unchanged; SelectDeviceAdapter
                                // sends no such extra to the same screen.
                                intentQRcode.putExtra("gateway_hardwareId", gatewayHardwareId);
                                intentQRcode.putExtra("tips_message", device.getBindStatement());
                                intentQRcode.putExtra("accessMode", device.getAccessMode());
                                context.startActivity(intentQRcode);
                                break;

                            case 4000:
                                Intent intent = new Intent(context, DeviceScanActivity.class);
                                intent.putExtra("object", SelectDeviceRightViewHolder.this.device);
                                intent.putExtra("gateway_id", gatewayId);
                                intent.putExtra("gateway_hardwareId", gatewayHardwareId);
                                intent.putExtra("tips_message", device.getBindStatement());
                                context.startActivity(intent);
                                break;

                            case 20000:
                                // Group 20000 goes to UserAddDeviceActivity with only the type and
                                // bind statement: no gateway ids and no bean.
                                Intent intent2 = new Intent(context, UserAddDeviceActivity.class);
                                intent2.putExtra("deviceType", deviceType);
                                intent2.putExtra("tips_message", device.getBindStatement());
                                context.startActivity(intent2);
                                break;

                            // These six groups start the zxing CaptureActivity directly, handing
                            // it the type, logo URL and bean under device_type, device_type_logo
                            // and device_type_bean. These keys differ from the deviceType and
                            // object keys that the DeviceScanActivity branches use.
                            case 1250:
                            case 1251:
                            case 1252:
                            case 1253:
                            case 1300:
                            case 2003:
                                Intent thirdIntent = new Intent(context, CaptureActivity.class);
                                thirdIntent.putExtra("device_type", deviceType);
                                thirdIntent.putExtra("device_type_logo", device.getTypeLogoURL());
                                thirdIntent.putExtra("device_type_bean", device);
                                context.startActivity(thirdIntent);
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
