/*
 * Singleton that passes a remote-control session's Bluetooth scan and connect callbacks on to one
 * data listener and one connection callback, and polls the battery level while connected. The
 * activity is held statically and must be set before setDataListener or connect, or neither call
 * registers with RemoteControlSession. After onConnected reaches a non-null callback, a handler
 * chain reads the battery characteristic three seconds later and then each minute, until
 * onDisconnected or stopHeartbeat removes its queued messages. The last device address is stored
 * in preferences under a fixed key.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.PrefsUtils;

public class BeamBleManager implements BluetoothUtil.ScanCallBack, BluetoothUtil.ConnectCallBack{
    //UUID
    public static final String immediateAlertServiceUuid = "00001802-0000-1000-8000-00805f9b34fb";
    public static final String alertLevelCharacteristicUuid = "00002a06-0000-1000-8000-00805f9b34fb";
    private static final String batteryServiceUuid = "0000180f-0000-1000-8000-00805f9b34fb";
    private static final String batteryLevelCharacteristicUuid = "00002a19-0000-1000-8000-00805f9b34fb";

    private static BeamBleManager instance;

    private BeamBleManager() {}

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static BeamBleManager getInstance(){
        if(instance == null){
            synchronized (BeamBleManager.class){
                if(instance == null){
                    instance = new BeamBleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so the activity set last is the one every later session lookup uses, whichever
     * caller set it.
     */
    private static BaseActivity activity;
    public void setActivity(BaseActivity activity){
        BeamBleManager.activity = activity;
    }

    private static final String lastMacKey = "beam_last_mac";

    public void saveLastMac(Context context, String mac){
        PrefsUtils.putString(context,  lastMacKey, mac);
    }

    public String getLastMac(Context context){
        return PrefsUtils.getString(context,lastMacKey);
    }

    public interface ConnectionCallback{
        void onConnected();
        void onDisconnected();
    }

    public interface DataListener {
        void onStringReceived(String message);

        void onDataReceived(BluetoothDevice device, int rssi, final byte[] scanRecord);
    }

    private DataListener listener;
    public void setDataListener(DataListener listener) {
        this.listener = listener;
        // The listener is kept even without an activity, but scan and message callbacks are
        // registered with the session only when one is set. Clearing the listener starts no scan.
        if(activity != null && listener != null){
            RemoteControlSession.getInstance(activity).setBluetoothListener(activity,this,true);
        }
    }

    private ConnectionCallback connectionCallback;
    /**
     * The callback is stored even when no activity is set, but then no command is sent and it
     * never fires.
     */
    public void connect(String address,ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
        if(activity != null) {
            RemoteControlSession.getInstance(activity).sendCommand(address, this);
        }
    }

    @Override
    public void onConnected() {
        // Polling starts only when a callback exists, so a connection with a null callback reads
        // no battery level.
        if (connectionCallback != null) {
            connectionCallback.onConnected();
            scheduleHeartbeat();
        }
    }

    @Override
    public void onDisconnected() {
        // Stopping first means no further read is queued after a disconnect, even when no callback
        // is set.
        stopHeartbeat();
        if(connectionCallback != null) {
            connectionCallback.onDisconnected();
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if(listener != null) {
            listener.onDataReceived(device, rssi,scanRecord);
        }
    }

    @Override
    public void onScanFail(String log) {
        if(listener != null) {
            listener.onStringReceived(log);
        }
    }

    /**
     * Each message reads once and then queues the next one with what 1 for 60000 ms later, so the
     * chain keeps itself alive until its messages are removed.
     */
    private Handler heartbeatHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            readBatteryLevel();
            heartbeatHandler.sendEmptyMessageDelayed(1,60 * 1000);
        }
    };

    /*开启心跳包*/
    public void scheduleHeartbeat() {
        if (heartbeatHandler!=null){
            // Every call replaces any running chain; stopHeartbeat removes all queued messages with
            // what 1 at once.
            heartbeatHandler.removeMessages(1);
            // The first read comes 3000 ms after the call, and the minute cycle starts from there.
            heartbeatHandler.sendEmptyMessageDelayed(1,3*1000);
        }
    }

    /*关闭心跳包*/
    public  void stopHeartbeat() {
        if (heartbeatHandler!=null){
            heartbeatHandler.removeMessages(1);
        }
    }

    // Requests the battery level characteristic of the first battery service found
    private void readBatteryLevel(){
        try {
            if (MyApp.gattServices != null) {
                for (BluetoothGattService gattService : MyApp.gattServices) {
                    // UUID.toString gives lowercase hex, which matches the lowercase constants
                    // above.
                    if (batteryServiceUuid.equals(gattService.getUuid().toString())) {
                        for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                            if (batteryLevelCharacteristicUuid.equals(gattCharacteristic.getUuid().toString())) {
                                MyApp.bluetoothLeService.readCharacteristic(gattCharacteristic);
                                return;
                            }
                        }
                        // The search ends at the first battery service even when it lacks the
                        // level characteristic.
                        return;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
