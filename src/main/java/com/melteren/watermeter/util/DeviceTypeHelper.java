/*
 * Maps the numeric device-type codes on FamilyDevice records to display names, classification
 * codes and the screen that opens each device. getDeviceTypeName, getDeviceGroup, getTypeCode,
 * getSubTypeCode and the boolean checks are pure lookups on an int, and isGatewayDevice builds on
 * getDeviceGroup. openDeviceActivity and its two private helpers are the only path with side
 * effects. It copies the tapped device's fields into the app-wide UserInfo, then switches on the
 * type to start a matching activity, or for one remote-control type may show an offline dialog
 * instead. Each lookup is a separate hand-kept switch, so a new device type must be added to each
 * relevant switch; the ten meter types appear in five of them.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockMainActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MVideoBoguanActivity;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.YingshiVideoMainActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.CurtainActivity;
import com.melteren.watermeter.family.device.activity.product.door_viewer.DoorViewerVideoActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.activity.MagicCubeMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.meter.MeterActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuMainActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixMainActivity;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMainActivity;
import com.melteren.watermeter.family.device.activity.product.smartSocket.newone.SmartSocketMainNewActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCMyDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchDoubleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchSingleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.WirelessSwitchActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLDeviceMainActivity;
import com.melteren.watermeter.family.device.activity.product.zlsd.gattway.ZLSDGatwayMainActivity;

/**
 * Stateless holder of static lookups keyed by the int device type; nothing here is instantiated or
 * cached, and the switches do not share a single table, so the same type code can be named,
 * grouped and routed inconsistently if only one switch is edited.
 */
public class DeviceTypeHelper {

    /**
     * Fallback returned by getTypeCode and getSubTypeCode for any type outside their ten meter
     * cases, for example type 21 or 0.
     */
    public static final int UNKNOWN_CODE = -1000;

    /**
     * Transport codes returned by getTypeCode; they lie in the 1000 range so they do not collide
     * with the 2000-range group codes or with the small raw type numbers.
     */
    public static final int CODE_TYPE_BLE = 1000;
    public static final int CODE_TYPE_LORA = 1001;
    public static final int CODE_TYPE_IC_CARD = 1002;
    public static final int CODE_TYPE_MECHANICAL = 1003;

    /**
     * Codes returned by getSubTypeCode for the ten meter types, splitting them by what is metered
     * rather than by transport.
     */
    public static final int CODE_GROUP_WATER = 2000;
    public static final int CODE_GROUP_GAS = 2001;
    public static final int CODE_GROUP_ELECTRICITY = 2002;
    public static final int CODE_GROUP_D = 2003;

    /**
     * Results of getDeviceGroup; because that method returns unlisted types unchanged, callers
     * compare its result against these constants rather than assuming one of the three came back.
     */
    public static final int CODE_CATEGORY_MAIN = 20000;
    public static final int CODE_CATEGORY_DEVICE = 3000;
    public static final int CODE_CATEGORY_OTHER = 4000;

    /**
     * 获取设备的名字
     */
    public static String getDeviceTypeName(Context context, int deviceType) {
        // Each case returns a localized resource string; several codes share one string (22, 801
        // and 1201 all give R.string.magnet, 31 and 810 give plug86_zigbee), so the name alone
        // cannot recover the type.
        switch (deviceType) {
            // The ten meter types here are the same set that getTypeCode, getSubTypeCode,
            // getDeviceGroup and the meter branch of openDeviceActivity handle.
            case 6:
                return context.getString(R.string.bue_water_meter);
            case 8:
                return context.getString(R.string.ble_gas_meter);
            case 11:
                return context.getString(R.string.lora_water_meter);
            case 12:
                return context.getString(R.string.lora_gas_meter);
            case 15:
                return context.getString(R.string.mechanics_water_meter);
            case 16:
                return context.getString(R.string.mechanics_gas_meter);
            case 17:
                return context.getString(R.string.ic_card_water_meter);
            case 18:
                return context.getString(R.string.ic_card_gas_meter);
            case 19:
                return context.getString(R.string.ble_electricity_meter);
            case 20:
                return context.getString(R.string.lora_electricity_meter);
            case 21:
                return context.getString(R.string.home_gatway);
            case 22:
                return context.getString(R.string.magnet);
            case 23:
                return context.getString(R.string.motion);
            case 24:
                return context.getString(R.string.switch_zigbee);
            case 25:
                return context.getString(R.string.weather_zigbee);
            case 26:
                return context.getString(R.string.curtain_zigbee);
            case 27:
                return context.getString(R.string.smoke_zigbee);
            case 28:
                return context.getString(R.string.wleak_zigbee);
            case 29:
                return context.getString(R.string.natgas_zigbee);
            case 30:
                return context.getString(R.string.plug_zigbee);
            case 31:
            case 810:
                return context.getString(R.string.plug86_zigbee);
            case 37:
                return context.getString(R.string.stv_home_gatway);
            case 38:
                return context.getString(R.string.ble_smart_lock);
            case 41:
                return context.getString(R.string.zigbee_smart_lock);
            case 42:
                return context.getString(R.string.cube_zigbee);
            case 43:
                return context.getString(R.string.ctrlln1_zigbee);
            case 44:
                return context.getString(R.string.ctrlln2_zigbee);
            case 45:
                return context.getString(R.string.camara);
            case 49:
                return context.getString(R.string.ty_rc);
            case 50:
                return context.getString(R.string.ble_rc);
            case 51:
                return context.getString(R.string.onu_gatway);
            case 52:
                return context.getString(R.string.zfc_rc);
            case 53:
                return context.getString(R.string.remote_smart_lock);
            case 48:
                return context.getString(R.string.qualerix_hub);

            case 122:
                return context.getString(R.string.smart_yinxiang);
            case 123:
                return context.getString(R.string.boguan_camera);
            case 124:
                return context.getString(R.string.zigbee_gatway);
            case 193:
                return context.getString(R.string.door_viewer);
            case 194:
                return context.getString(R.string.smart_rc);
            case 195:
                return context.getString(R.string.smart_shuibeng);

            case 801:
                return context.getString(R.string.magnet);
            case 802:
                return context.getString(R.string.switch_one_key);
            case 803:
                return context.getString(R.string.switch_two_key);
            case 804:
                return context.getString(R.string.switch_three_key);
            case 805:
                return context.getString(R.string.switch_four_key);
            case 806:
                return context.getString(R.string.switch_scenepanel_two_key);
            case 807:
                return context.getString(R.string.switch_scenepanel_four_key);
            case 808:
                return context.getString(R.string.ac_control_device);
            case 809:
                return context.getString(R.string.zlsd_rc);
            case 811:
                return context.getString(R.string.curtain_zigbee);
            case 812:
                return context.getString(R.string.motion);
            case 813:
                return context.getString(R.string.zlsd_airswitch);
            case 814:
                return context.getString(R.string.zlsd_hideswitch);
            case 815:
                return context.getString(R.string.zlsd_rgb);
            case 816:
                return context.getString(R.string.weather_zigbee);
            case 817:
                return context.getString(R.string.smoke_zigbee);
            case 818:
                return context.getString(R.string.natgas_zigbee);
            case 819:
                return context.getString(R.string.wleak_zigbee);
            case 820:
                return context.getString(R.string.zigbee_smart_lock);
            case 821:
                return context.getString(R.string.mp3_player);
            case 822:
                return context.getString(R.string.sos_device);
            case 824:
            case 1361:
                return context.getString(R.string.single_fire_one_key);
            case 825:
                return context.getString(R.string.single_fire_two_key);
            case 826:
                return context.getString(R.string.single_fire_three_key);
            case 827:
                return context.getString(R.string.switch_power);
            case 828:
                // Unlike every other case this returns a hard-coded literal instead of a resource,
                // so it does not change with the app's string resources or locale.
                return "微主机";

            case 1200:
                return context.getString(R.string.zywl_mini_gatway);
            case 1201:
                return context.getString(R.string.magnet);
            case 1202:
                return context.getString(R.string.motion);
            case 1203:
                return context.getString(R.string.smoke_zigbee);
            case 1204:
                return context.getString(R.string.natgas_zigbee);
            case 1205:
                return context.getString(R.string.wleak_zigbee);
            case 1206:
                return context.getString(R.string.sos_device);
            case 1207:
                return context.getString(R.string.sound_device);

            case 1250:
                return context.getString(R.string.yingshi_camera);
            case 1251:
                return context.getString(R.string.yingshi_camera_yuntai);
            case 1252:
                return context.getString(R.string.yingshi_camera_qiangji);
            case 1300:
            case 1350:
                return context.getString(R.string.plug_zigbee);
            case 1360:
                return context.getString(R.string.smart_gatway);

            // Types that openDeviceActivity can still open but that have no case here, such as 10,
            // 32 to 35, 1208 or 1352, fall through to this generic unknown-type name.
            default:
                return context.getString(R.string.unknow_type);
        }
    }

    /**
     * 设备是否是网关设备
     */
    public static boolean isGatewayDevice(int deviceType) {
        // True for 21 and 37, or for any type getDeviceGroup places in CODE_CATEGORY_DEVICE. 21
        // needs the explicit test because getDeviceGroup returns 21 unchanged, and 37 because it
        // is grouped as CODE_CATEGORY_MAIN. Trace: 22 gives group 3000, which equals
        // CODE_CATEGORY_DEVICE, so the result is true; 45 gives 45, so false.
        return deviceType == 21 || deviceType == 37 || getDeviceGroup(deviceType) == CODE_CATEGORY_DEVICE;
    }

    // 直接进入设备
    public static void openDeviceActivity(Context context, FamilyDeviceList.FamilyDevice familyDevice, boolean isOpenMainNewTask) {

        // The shared UserInfo object is updated before any routing decision, so it ends up holding
        // this device even when the type has no screen and nothing is started below.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        int deviceType = familyDevice.getDeviceType();
        long deviceId = familyDevice.getDeviceId();
        long roomId = familyDevice.getRoomId();
        userInfo.setDeviceType(deviceType);
        userInfo.setDeviceName(familyDevice.getDeviceName());
        userInfo.setDeviceUrl(familyDevice.getDeviceLogoURL());
        userInfo.setDeviceId(deviceId);
        userInfo.setRoomId(roomId);
        // The log line records type, id and room together, which is the quickest way to see why a
        // tap opened nothing or the wrong screen.
        LogUtils.logInfo("首页设备类型：" + deviceType + ", id = " + deviceId + ", roomId = " + roomId);

        // Routing switch: each branch either builds its own Intent, calls startDeviceActivity, or
        // calls a static start helper on the target activity that comes in a normal and a new-task
        // variant chosen by isOpenMainNewTask. Types with no case, such as 824 or 0, fall out of
        // the switch silently.
        switch (deviceType) {
            case 6://蓝牙水表
            case 8://蓝牙气表
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // Meter screens get the type, id and room as three separate extras rather than the
                // whole FamilyDevice under "object" as startDeviceActivity passes it, so
                // MeterActivity must be read with these keys.
                Intent meterIntent = new Intent(context, MeterActivity.class);
                meterIntent.putExtra("deviceType", deviceType);
                meterIntent.putExtra("deviceId", deviceId);
                meterIntent.putExtra("roomId", roomId);
                // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a
                // context that is not an Activity, so callers passing such a context must set
                // isOpenMainNewTask.
                if (isOpenMainNewTask) {
                    meterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(meterIntent);
                break;
            case 21:    //网关
            case 37:
                startDeviceActivity(context, GatewayDeviceListActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 22:  // 磁铁
            case 801:
                startDeviceActivity(context, MagnetSensorActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 23:  // 人体传感器
            case 812:
            case 1370:
                startDeviceActivity(context, HumanBodySensorActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 24:  // 开关
            case 34:
            case 35:
            case 1385:
                // Switch-type devices 24, 34, 35 and 1385 go through WirelessSwitchActivity's own
                // launch helpers, which receive the FamilyDevice, instead of the generic Intent
                // path.
                if (isOpenMainNewTask) {
                    WirelessSwitchActivity.launchNewTask(context, familyDevice);
                } else {
                    WirelessSwitchActivity.launch(context, familyDevice);
                }
                break;
            case 25: //温湿度
            case 816:
            case 1383:
                startDeviceActivity(context, TempHumidityActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 27: // 烟雾传感器
            case 817:
                startDeviceActivity(context, SmokeSensorActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 28: //水浸
            case 819:
                startDeviceActivity(context, WaterSensorActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 29: //天然气
            case 818:
                startDeviceActivity(context, NatGasSensorActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 30:
            case 31:
            case 810:
                startDeviceActivity(context, SmartSocketMainActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 26: //窗帘
            case 811:
            case 1352:
            case 1377:
                if (isOpenMainNewTask) {
                    CurtainActivity.startNewTask(context, familyDevice);
                } else {
                    CurtainActivity.start(context, familyDevice);
                }
                break;
            case 38:
            case 41: // 智能门锁
            case 53:
            case 820:
            case 829:
            case 1390:
                // Six lock-related types, including 38 and 1390, share one lock screen, so that
                // activity must cope with each of them.
                startDeviceActivity(context, BluetoothLockMainActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 1250:
            case 1251:
            case 1252:
            case 1253:
                if (isOpenMainNewTask) {
                    YingshiVideoMainActivity.startNewTask(context, familyDevice);
                } else {
                    YingshiVideoMainActivity.start(context, familyDevice);
                }
                break;
            case 1208:
            case 1300:
            case 1350:
            case 1369:
                startDeviceActivity(context, SmartSocketMainNewActivity.class, familyDevice, isOpenMainNewTask);
                break;
            // These types are recognized but intentionally do nothing here: the break exits
            // without starting any activity, after UserInfo has already been overwritten above.
            case 195:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 807:
            case 808:
            case 813:
            case 814:
            case 815:
            case 821:
            case 822:
            case 827:
                break;
            case 10:
                startDeviceActivity(context, ControllerMainActivity.class, familyDevice, isOpenMainNewTask);
                break;
            case 42: //魔方
                startDeviceActivity(context, MagicCubeMainActivity.class, familyDevice, isOpenMainNewTask);
                break;

            case 45:
                if (isOpenMainNewTask) {
                    // This camera type is identified by getShortId, while type 123 below uses
                    // getHardwareId and 193 uses the numeric device id, so each video screen
                    // expects a different identifier.
                    MVideoActivity.startVideoNewTask(context, familyDevice.getShortId(), familyDevice.getRoomName(), familyDevice);
                } else {
                    MVideoActivity.startVideo(context, familyDevice.getShortId(), familyDevice.getRoomName(), familyDevice);
                }
                break;
            case 123:
                if (isOpenMainNewTask) {
                    MVideoBoguanActivity.startNewTask(context, familyDevice.getHardwareId(), familyDevice.getRoomName(), familyDevice);
                } else {
                    MVideoBoguanActivity.start(context, familyDevice.getHardwareId(), familyDevice.getRoomName(), familyDevice);
                }
                break;
            case 194://智能遥控器
                // The status is compared against a fixed Chinese literal with the literal on the
                // left, so a null status does not throw and is treated as online, opening the
                // device screen.
                if ("设备离线".equals(familyDevice.getDeviceStatus())) {
                    showDeviceOfflineDialog(context);
                } else {
                    if (isOpenMainNewTask) {
                        SmartRCMyDeviceActivity.startInNewTask(context, familyDevice.getDeviceId());
                    } else {
                        SmartRCMyDeviceActivity.start(context, familyDevice.getDeviceId());
                    }
                }
                break;
            // Type 809 opens the same screen as 194 but skips the offline check, so it opens even
            // when the device reports offline.
            case 809:
                if (isOpenMainNewTask) {
                    SmartRCMyDeviceActivity.startInNewTask(context, familyDevice.getDeviceId());
                } else {
                    SmartRCMyDeviceActivity.start(context, familyDevice.getDeviceId());
                }
                break;
            case 50:    //蓝牙遥控器
                if (isOpenMainNewTask) {
                    // Both variants pass the constant 2 as the second argument along with the id,
                    // hardware id and model; the target activity defines what that value selects.
                    RCConfigNetworkByBluetoothActivity.startInNewTask(context, 2,
                            familyDevice.getDeviceId(), familyDevice.getHardwareId(), familyDevice.getModel());
                } else {
                    RCConfigNetworkByBluetoothActivity.start(context, 2,
                            familyDevice.getDeviceId(), familyDevice.getHardwareId(), familyDevice.getModel());
                }

                break;
            case 49:    //涂鸦遥控器
                if (isOpenMainNewTask) {
                    TYHomeDeviceActivity.launchInNewTask(context, familyDevice.getDeviceId());
                } else {
                    TYHomeDeviceActivity.launch(context, familyDevice.getDeviceId());
                }
                break;
            case 51:
                if (isOpenMainNewTask) {
                    // The ONU and Qualerix screens below receive only the context, with no device
                    // argument in the call.
                    OnuMainActivity.startNewTask(context);
                } else {
                    OnuMainActivity.startActivity(context);
                }
                break;
            case 48:
                if (isOpenMainNewTask) {
                    QualerixMainActivity.startNewTask(context);
                } else {
                    QualerixMainActivity.startActivity(context);
                }
                break;
            case 193:
                if (isOpenMainNewTask) {
                    // The long device id is turned into a String by concatenating an empty string,
                    // because this start helper takes the id as text.
                    DoorViewerVideoActivity.startInNewTask(context, familyDevice.getDeviceId() + "", familyDevice.getRoomName(), familyDevice);
                } else {
                    DoorViewerVideoActivity.start(context, familyDevice.getDeviceId() + "", familyDevice.getRoomName(), familyDevice);
                }
                break;
            case 1200:
            case 1201:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
            case 1207:
            case 1384:
            case 1386:
            case 1387:
            case 1388:
                // Twelve types, 1200 to 1207 plus 1384 and 1386 to 1388, share one main screen;
                // the trigger-flag debug line is logged only on the new-task path.
                if (isOpenMainNewTask) {
                    LogUtils.logDebug((Object) ("device=triggerFlag=startActivityForNewTask==" + familyDevice.getTriggerFlag()));
                    ZYWLDeviceMainActivity.startNewTask(context, familyDevice);
                } else {
                    ZYWLDeviceMainActivity.start(context, familyDevice);
                }
                break;
            case 124:
            case 828:
                if (isOpenMainNewTask) {
                    ZLSDGatwayMainActivity.startNewTask(context, familyDevice);
                } else {
                    ZLSDGatwayMainActivity.start(context, familyDevice);
                }
                break;

            // Type 1361 lands here and is also counted by isZywlDevice and named
            // single_fire_one_key by getDeviceTypeName, so changing its routing affects those
            // lookups' consistency.
            case 32:
            case 43:
            case 1361:
                if (isOpenMainNewTask){
                    SwitchSingleKeyActivity.launchNewTask(context,familyDevice);
                }else {
                    SwitchSingleKeyActivity.launch(context,familyDevice);
                }
                break;
            case 33:
            case 44:
                if (isOpenMainNewTask){
                    SwitchDoubleKeyActivity.startNewTask(context,familyDevice);
                }else {
                    SwitchDoubleKeyActivity.start(context,familyDevice);
                }
                break;
        }
    }

    /**
     * Shown only for type 194 when the status text marks it offline; the single confirm button
     * just dismisses, and outside touches are disabled so the user must press it.
     */
    private static void showDeviceOfflineDialog(final Context context) {
        // Any exception while building or showing the dialog is printed and swallowed, so
        // openDeviceActivity returns normally with neither a dialog nor a device screen.
        try {
            final InputDialog2 dialog = new InputDialog2(context, false);
            dialog.show();
            dialog.setTitleText(context.getString(R.string.tips_title));
            dialog.setMessageText(context.getResources().getString(R.string.smart_rc_device_offline));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Generic launcher used by most simple sensor branches: the whole FamilyDevice goes under the
     * "object" extra key, so every activity started through here must read that key to get its
     * device.
     */
    private static void startDeviceActivity(Context context, Class<?> cls, FamilyDeviceList.FamilyDevice familyDevice, boolean isOpenMainNewTask) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("object", familyDevice);
        if (isOpenMainNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If the context is not an Activity and isOpenMainNewTask is false, Android rejects this
        // start, so the flag choice above decides whether the call works at all.
        context.startActivity(intent);
    }

    /**
     * 获取设备类型所属的大类，未列出的类型原样返回
     */
    public static int getDeviceGroup(int devType) {
        // Zero is handled before the switch and becomes CODE_CATEGORY_OTHER. Any type not listed
        // below is returned unchanged rather than mapped, so 21 yields 21 and 45 yields 45, while
        // 6 yields CODE_CATEGORY_MAIN and 22 yields CODE_CATEGORY_DEVICE.
        if (devType == 0) {
            return CODE_CATEGORY_OTHER;
        } else {
            switch (devType) {
                case 6:
                case 8:
                case 11:
                case 12:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                // Type 37 is grouped with the ten meters as CODE_CATEGORY_MAIN, although
                // isGatewayDevice and openDeviceActivity treat it like type 21.
                case 37:
                    return CODE_CATEGORY_MAIN;
                case 10:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 41:
                case 42:
                case 43:
                case 44:
                case 801:
                case 802:
                case 803:
                case 804:
                case 805:
                case 806:
                case 807:
                case 808:
                case 809:
                case 810:
                case 811:
                case 812:
                case 813:
                case 814:
                case 815:
                case 816:
                case 817:
                case 818:
                case 819:
                case 820:
                case 821:
                case 822:
                case 827:
                // This device list includes every type isZywlDevice accepts, 1361 to 1378, 1380 to
                // 1388, 1390, 2100 and 2101, so all of them count as gateway devices in
                // isGatewayDevice.
                case 829:
                case 1201:
                case 1202:
                case 1203:
                case 1204:
                case 1205:
                case 1206:
                case 1207:
                case 1361:
                case 1362:
                case 1363:
                case 1364:
                case 1365:
                case 1366:
                case 1367:
                case 1368:
                case 1369:
                case 1370:
                case 1371:
                case 1372:
                case 1373:
                case 1374:
                case 1375:
                case 1376:
                case 1377:
                case 1378:
                case 1380:
                case 1381:
                case 1382:
                case 1383:
                case 1384:
                case 1385:
                case 1386:
                case 1387:
                case 1388:
                case 1390:
                case 2100:
                case 2101:
                    return CODE_CATEGORY_DEVICE;
                default:
                    return devType;
            }
        }
    }

    /**
     * 获取表类设备的类型代码
     */
    public static int getTypeCode(int deviceType) {
        // Gives the transport of a meter type. Trace: 17 gives CODE_TYPE_IC_CARD and 20 gives
        // CODE_TYPE_LORA, while a non-meter such as 21 gives UNKNOWN_CODE, so callers must check
        // for that fallback before using the result.
        int result;
        switch (deviceType) {
            case 6:
            case 8:
            case 19:
                result = CODE_TYPE_BLE;
                break;
            case 11:
            case 12:
            case 20:
                result = CODE_TYPE_LORA;
                break;
            case 17:
            case 18:
                result = CODE_TYPE_IC_CARD;
                break;
            case 15:
            case 16:
                result = CODE_TYPE_MECHANICAL;
                break;
            default:
                result = UNKNOWN_CODE;
                break;
        }
        return result;
    }

    /**
     * 获取表类设备的二级分类代码
     */
    public static int getSubTypeCode(int deviceType) {
        // Gives what a meter measures, which is independent of getTypeCode: 17 gives
        // CODE_GROUP_WATER while getTypeCode gives CODE_TYPE_IC_CARD for it, and 20 gives
        // CODE_GROUP_ELECTRICITY with CODE_TYPE_LORA. Every type these two methods accept is
        // accepted by both, so either fallback signals a non-meter.
        int result;
        switch (deviceType) {
            case 6:
            case 11:
            case 15:
            case 17:
                result = CODE_GROUP_WATER;
                break;
            case 8:
            case 12:
            case 16:
            case 18:
                result = CODE_GROUP_GAS;
                break;
            case 19:
            case 20:
                result = CODE_GROUP_ELECTRICITY;
                break;
            default:
                result = UNKNOWN_CODE;
                break;
        }
        return result;
    }

    // ic卡表
    public static boolean isIcCardMeter(int type){
        // These are the same two types that getTypeCode maps to CODE_TYPE_IC_CARD.
        return type == 17 || type == 18;
    }

    /**
     * True only for the listed codes, 1361 to 1378, 1380 to 1388, 1390, 2100 and 2101; the gaps
     * matter, so 1379 and 1389 return false, as does any other value including 0.
     */
    public static boolean isZywlDevice(int familyType) {
        // The flag starts false and only the shared case label block sets it, so an unlisted type
        // falls past the switch and returns false without needing a default branch.
        boolean isZywlDevice = false;
        switch (familyType) {
            case 1361:
            case 1362:
            case 1363:
            case 1364:
            case 1365:
            case 1366:
            case 1367:
            case 1368:
            case 1369:
            case 1370:
            case 1371:
            case 1372:
            case 1373:
            case 1374:
            case 1375:
            case 1376:
            case 1377:
            case 1378:

            case 1380:
            case 1381:
            case 1382:
            case 1383:
            case 1384:
            case 1385:
            case 1386:
            case 1387:
            case 1388:
            case 1390:
            case 2100:
            case 2101:
                isZywlDevice = true;
                break;
        }
        return isZywlDevice;
    }
}
