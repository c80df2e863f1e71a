/*
 * Drives one GATT link at a time. connect resolves the address and opens the link, and
 * GattCallback finishes the setup: it discovers services, picks the first writable and the first
 * notifying characteristic, and reports to the connect callback. A request is written in
 * PACKET_SIZE pieces, and each next piece goes out only after onCharacteristicWrite confirms the
 * previous one. Notifications pile up in answerBytes until isCompleteJson sees a balanced object,
 * which then goes to the pending send callback. The pending bytes, offset and callback are shared
 * between caller threads and the stack's callbacks, and release clears them along with the link.
 */
package com.qualerix.mobile.lib.xbase.binder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfRequestBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The GATT link to the device being bound: connects, then sends JSON requests over the device's
 * writable characteristic in 20-byte pieces and collects the answer from its notifying
 * characteristic until the JSON object is complete.
 */
public final class BinderConfigRequester {

    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * 20 bytes is the payload that fits the default ATT MTU of 23 after its 3 header bytes. For
     * example, a 45-byte request goes out as pieces of 20, 20 and 5.
     */
    private static final int PACKET_SIZE = 20;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BTDeviceBean connectedDevice;
    private IBTConnectCallBack connectCallBack;
    private IBTSendCallBack pendingCallBack;
    /**
     * answer holds the decoded text and answerBytes the raw bytes; both are guarded by answer's
     * monitor. The whole byte buffer is decoded again on every piece, so a UTF-8 character split
     * across two notifications decodes correctly once its second half arrives.
     */
    private final StringBuilder answer = new StringBuilder();
    private final ByteArrayOutputStream answerBytes = new ByteArrayOutputStream();
    /**
     * pendingBytes is null while no request is being written, and pendingOffset is the index of
     * the next unsent byte.
     */
    private byte[] pendingBytes;
    private int pendingOffset;

    /**
     * A disabled adapter or an invalid address is reported to the callback right away. Otherwise
     * the outcome arrives later on the GATT callback thread.
     */
    public void connect(String address, IBTConnectCallBack callBack) {
        // The hub screens pass the name the scan found: the scanner knows its address.
        String found = BTBinderManager.getScanner().getAddressByName(address);
        if (found != null && !found.isEmpty()) {
            address = found;
        }
        BTDeviceBean device = new BTDeviceBean();
        device.setAddress(address);
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            callBack.onConnectFailed(device, new BleException("ble_disabled", "The bluetooth is off."));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            callBack.onConnectFailed(device, new BleException("ble_device_not_found", "No device of that name was found."));
            return;
        }
        // The earlier link is closed and its pending state dropped before the new link opens, so
        // nothing from an old request reaches the new device.
        release();
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        device.setName(remote.getName());
        connectedDevice = device;
        connectCallBack = callBack;
        // autoConnect false asks Android to connect directly now instead of waiting for the device
        // to show up.
        gatt = remote.connectGatt(XBase.getInstance().getApplication(), false, new GattCallback());
    }

    public BTDeviceBean getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * Drops what is left of an earlier answer.
     */
    void prepareRequest() {
        // Locked because onAnswerPart appends to the same buffers from the Bluetooth callback
        // thread.
        synchronized (answer) {
            answer.setLength(0);
            answerBytes.reset();
        }
    }

    /**
     * Protocol 1: the bind data JSON as it is.
     */
    void bindWithJson(String json, IBinderCallBack callBack) {
        write(json, new BinderCallBackAdapter(this, callBack));
    }

    /**
     * Protocol 2: the bind data in a request envelope; the answer is unwrapped.
     */
    void bindWithBinderData(DeviceBinderData data, IBinderCallBack callBack) {
        String json = BdfRequestBean.<DeviceBinderData>newBuilder().topic("bind").data(data).toJson();
        sendRequest(json, new BinderCallBackAdapter(this, callBack), new DeviceBinderDataTypeToken(this).getType(), "response");
    }

    /**
     * Asks the device for its serial number.
     */
    void requestSn() {
        String json = BdfRequestBean.newBuilder().topic("getSn").toJson();
        sendRequest(json, new SnCallBack(this), new StringTypeToken(this).getType(), "response");
    }

    /**
     * Sends an enveloped request; the answer's data is decoded with the given type.
     */
    void sendRequest(String json, IBTSendCallBack callBack, Type type, String responseTopic) {
        Logger.d("Send the request, answer expected on topic: " + responseTopic);
        write(json, new BdfResponseCallBack(this, callBack, type));
    }

    /**
     * When not connected, the failure is reported synchronously with connectedDevice, which is
     * still null if connect never got that far. A new request replaces pendingCallBack, so an
     * earlier request's callback no longer receives an answer.
     */
    private void write(String json, IBTSendCallBack callBack) {
        if (gatt == null || writeCharacteristic == null) {
            callBack.onSendFailed(connectedDevice, new BleException("ble_not_connected", "The device is not connected."));
            return;
        }
        pendingCallBack = callBack;
        // Encoded as UTF-8 so that lengths and offsets count bytes, not characters.
        pendingBytes = json.getBytes(StandardCharsets.UTF_8);
        pendingOffset = 0;
        writeNextPacket();
    }

    /**
     * Writes the next piece of the pending request; the rest follows once the stack reports the write.
     */
    private void writeNextPacket() {
        byte[] bytes = pendingBytes;
        IBTSendCallBack callBack = pendingCallBack;
        if (bytes == null || gatt == null || writeCharacteristic == null) {
            return;
        }
        int offset = pendingOffset;
        // Every byte has been handed over, so the request is finished.
        if (offset >= bytes.length) {
            pendingBytes = null;
            return;
        }
        // For example, with 45 bytes and offset 40, the piece is min(20, 5) = 5 bytes.
        byte[] packet = new byte[Math.min(PACKET_SIZE, bytes.length - offset)];
        System.arraycopy(bytes, offset, packet, 0, packet.length);
        // The offset moves forward before the write, so onCharacteristicWrite can tell whether
        // that piece was the last one.
        pendingOffset = offset + packet.length;
        writeCharacteristic.setValue(packet);
        // A false return means the stack did not start the write. The request then ends at once,
        // and no confirmation follows for it.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            pendingBytes = null;
            pendingCallBack = null;
            if (callBack != null) {
                callBack.onSendFailed(connectedDevice, new BleException("ble_write_failed", "The data could not be written."));
            }
        }
    }

    /**
     * Can be called with nothing connected, in which case it only clears state. connectedDevice is
     * kept, so getConnectedDevice still returns the last device.
     */
    public void release() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        gatt = null;
        writeCharacteristic = null;
        pendingCallBack = null;
        pendingBytes = null;
        prepareRequest();
    }

    /**
     * Example: pieces {"a": and then 1} arrive. After the first, the depth is 1 and nothing is
     * delivered. After the second, {"a":1} is delivered and both buffers are reset. The callback
     * is cleared before it is called, so one request gets one answer. A complete answer that
     * arrives with no pending callback is discarded.
     */
    private void onAnswerPart(byte[] value) {
        String complete = null;
        synchronized (answer) {
            answerBytes.write(value, 0, value.length);
            answer.setLength(0);
            answer.append(new String(answerBytes.toByteArray(), StandardCharsets.UTF_8));
            if (isCompleteJson(answer)) {
                complete = answer.toString();
                answer.setLength(0);
                answerBytes.reset();
            }
        }
        IBTSendCallBack callBack = pendingCallBack;
        if (complete != null && callBack != null) {
            pendingCallBack = null;
            callBack.onResponse(connectedDevice, complete);
        }
    }

    /**
     * Counts braces outside strings only. A backslash skips the next character, so \" does not end
     * a string. For example, {"x":"}"} goes to depth 1, ignores the quoted brace and returns to 0,
     * giving true. Text without any { gives false.
     */
    private static boolean isCompleteJson(CharSequence text) {
        int depth = 0;
        boolean started = false;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
                started = true;
            } else if (c == '}') {
                depth--;
            }
        }
        return started && depth == 0;
    }

    private final class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // The connect callback is cleared once discovery reports. After that, a disconnect
            // reaches no callback; only a drop during setup is reported as a failed connect.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                IBTConnectCallBack callBack = connectCallBack;
                connectCallBack = null;
                if (callBack != null) {
                    // The GATT status code becomes the error code.
                    callBack.onConnectFailed(connectedDevice, new BleException(String.valueOf(status), "The device disconnected."));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    // The null check keeps the first writable characteristic found across all
                    // services. release resets it, so each new link picks again.
                    if (writeCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = characteristic;
                    }
                    if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = characteristic;
                    }
                }
            }
            IBTConnectCallBack callBack = connectCallBack;
            // Taken and cleared before the checks, so the connect callback gets exactly one
            // outcome.
            connectCallBack = null;
            if (writeCharacteristic == null || notify == null) {
                if (callBack != null) {
                    callBack.onConnectFailed(connectedDevice, new BleException("ble_service_not_found", "The device offers no binding service."));
                }
                return;
            }
            // Both steps are needed. The local flag routes notifications to
            // onCharacteristicChanged, and the descriptor write tells the device to send them.
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(descriptor);
            }
            if (callBack != null) {
                callBack.onConnectSucceed(connectedDevice);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] bytes = pendingBytes;
            // No request is being written, for example after release.
            if (bytes == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The last piece is confirmed. pendingCallBack stays set so it can receive the
                // answer.
                if (pendingOffset >= bytes.length) {
                    pendingBytes = null;
                    return;
                }
                // Not from inside the stack's callback: the next piece goes out once this write has returned.
                new Handler(Looper.getMainLooper()).post(BinderConfigRequester.this::writeNextPacket);
                return;
            }
            // A failed status abandons the rest of the request and reports the failure once.
            IBTSendCallBack callBack = pendingCallBack;
            pendingBytes = null;
            pendingCallBack = null;
            if (callBack != null) {
                callBack.onSendFailed(connectedDevice, new BleException("ble_write_failed", "The data could not be written."));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Each notification is one piece of the answer, handled on the Bluetooth callback
            // thread.
            onAnswerPart(characteristic.getValue());
        }
    }
}
