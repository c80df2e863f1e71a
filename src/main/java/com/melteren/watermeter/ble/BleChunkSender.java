/*
 * Splits outgoing byte arrays into packets of at most 20 bytes and writes each one to a GATT
 * characteristic through one message on a single Handler. sendSplit and sendPacket post packets
 * using the target held in the shared serviceUuid and characteristicUuid fields. sendChunks first
 * clears those fields and sendByUuid first sets them, and both post their own target with each
 * packet. The handler finds the characteristic in MyApp.gattServices, either by UUID string or by
 * position, stores the packet with setValue and passes it to
 * MyApp.bluetoothLeService.writeCharacteristic.
 */
package com.melteren.watermeter.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 将数据按20字节拆包，通过 Handler 逐包写入特征值
 */
public class BleChunkSender {
    /**
     * Overwritten by every type-1 message on the handler's thread, and read only within that same
     * handleMessage call.
     */
    private byte[] pendingData; // 要发送的数据

    /**
     * An empty serviceUuid selects the fallback target in the handler. Each message carries the
     * target taken when it is queued, so a later send call does not retarget packets still
     * waiting.
     */
    private volatile String serviceUuid = "";
    /**
     * Paired with serviceUuid: sendPacket, and so sendSplit, copies both into each message when it
     * is posted.
     */
    private volatile String characteristicUuid = "";
    private volatile String groupUuid = "";

    private BleChunkSender() {
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call. Building it also creates the handler field with
         * Handler(Callback), which binds to the calling thread's Looper and throws if that thread
         * has none, so the first call must come from a looper thread.
         */
        private static BleChunkSender INSTANCE = new BleChunkSender();
    }

    public static BleChunkSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends to whatever target the fields last held, so packets go where the latest sendChunks or
     * sendByUuid pointed. An empty array still posts one empty packet, and null throws a
     * NullPointerException.
     */
    public void sendSplit(byte[] sendData) {
        if (sendData.length <= 20) {
            sendPacket(sendData);
        } else {
            // cutSize 每次截取多少字节
            int cutSize = 20;
            // 截取整余数
            int qtotient = sendData.length % cutSize;
            // 发送次数
            int count = sendData.length / cutSize + (qtotient != 0 ? 1 : 0);
            // Example: 45 bytes gives remainder 5 and count 45 / 20 + 1 = 3, so packets of 20, 20
            // and 5 bytes are cut from offsets 0, 20 and 40. 40 bytes gives remainder 0 and count
            // 2, so the partial branch never runs.
            for (int i = 0; i < count; i++) {
                if (i == count - 1 && qtotient != 0) {
                    byte[] temp = new byte[qtotient];
                    System.arraycopy(sendData, i * cutSize, temp, 0, qtotient);
                    sendPacket(temp);
                } else {
                    byte[] temp = new byte[cutSize];
                    System.arraycopy(sendData, i * cutSize, temp, 0, cutSize);
                    sendPacket(temp);
                }
            }
        }
    }

    /**
     * Clears the shared target first, so this call and any later sendPacket or sendSplit use the
     * handler's fallback characteristic. Empty content posts nothing, because both posts are
     * inside the loop.
     */
    public void sendChunks(byte[] content) {
        serviceUuid = "";
        characteristicUuid = "";
        groupUuid = "";
        byte[] sendData = null;
        if (content.length < 20) {
            sendData = new byte[content.length];
        } else {
            sendData = new byte[20];
        }
        for (int i = 0, j = 0; i < content.length; i++) {
            // At each multiple of 20 past zero, the filled chunk is posted before byte i is
            // stored; j counts the chunks already posted.
            if (!(i == 0) && i % 20 == 0) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", sendData);
                bundle.putString("serviceUuid", "");
                bundle.putString("characteristicUuid", "");
                msg.setData(bundle);
                handler.sendMessage(msg);
                // The bytes left after the posted chunks size the next buffer. For 45 bytes, 25
                // remain at i = 20, so a 20-byte buffer follows; 5 remain at i = 40, so a 5-byte
                // buffer follows.
                if (content.length - (20 * (j + 1)) == 0) {
                    break;
                } else if (content.length - (20 * (j + 1)) > 0 && content.length
                        - (20 * (j + 1)) < 20) {
                    sendData = new byte[content.length
                            - (20 * (j + 1))];
                } else if ((content.length - (20 * (j + 1))) >= 20) {
                    sendData = new byte[20];
                }
                j++;
            }
            // Subtracting 20 * j maps i to its offset in the current chunk; for example, i = 41
            // with j = 2 gives offset 1.
            sendData[i - 20 * j] = content[i];
            // The last chunk, full or partial, is posted here; with 40 bytes the second 20-byte
            // chunk goes out at i = 39.
            if (i == content.length - 1) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", sendData);
                bundle.putString("serviceUuid", "");
                bundle.putString("characteristicUuid", "");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Uses the same chunking as sendChunks, but each message names the given service and
     * characteristic, and the fields keep them for later sendPacket and sendSplit calls. The
     * handler compares them with UUID.toString output, which is lowercase, so they must be given
     * in that form. An empty or null serviceUuid falls back to the positional target.
     */
    public void sendByUuid(byte[] content, String serviceUuid, String characteristicUuid, String groupUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.groupUuid = groupUuid;
        byte[] sendData = null;
        if (content.length < 20) {
            sendData = new byte[content.length];
        } else {
            sendData = new byte[20];
        }

        for (int i = 0, j = 0; i < content.length; i++) {
            if (!(i == 0) && i % 20 == 0) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", sendData);
                bundle.putString("serviceUuid", serviceUuid);
                bundle.putString("characteristicUuid", characteristicUuid);
                msg.setData(bundle);
                handler.sendMessage(msg);
                if (content.length - (20 * (j + 1)) == 0) {
                    break;
                } else if (content.length - (20 * (j + 1)) > 0 && content.length
                        - (20 * (j + 1)) < 20) {
                    sendData = new byte[content.length
                            - (20 * (j + 1))];
                } else if ((content.length - (20 * (j + 1))) >= 20) {
                    sendData = new byte[20];
                }
                j++;
            }
            sendData[i - 20 * j] = content[i];
            if (i == content.length - 1) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", sendData);
                bundle.putString("serviceUuid", serviceUuid);
                bundle.putString("characteristicUuid", characteristicUuid);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Posts content as one packet without checking its length, so callers must keep it within 20
     * bytes.
     */
    public void sendPacket(final byte[] content) {
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", content);
        bundle.putString("serviceUuid", this.serviceUuid);
        bundle.putString("characteristicUuid", this.characteristicUuid);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Messages run one at a time in posting order on the looper thread, so packets are written in
     * the order they were cut.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0: // 不做处理
                    break;
                case 1:
                    pendingData = msg.getData().getByteArray("data");
                    // getString with a default turns a missing or null value into an empty string,
                    // which selects the fallback branch.
                    String serviceUuid = msg.getData().getString("serviceUuid", "");
                    String characteristicUuid = msg.getData().getString("characteristicUuid", "");
                    // Without discovered services the packet is dropped and the callback reports
                    // the message as handled.
                    if (MyApp.gattServices != null) {
                        if (!TextUtils.isEmpty(serviceUuid)) {
                            for (BluetoothGattService bluetoothGattService : MyApp.gattServices) {
                                // Only the first service with an equal UUID string is searched. If
                                // it lacks the characteristic, or no service matches, nothing is
                                // written or logged.
                                if (serviceUuid.equals(bluetoothGattService.getUuid().toString())) {
                                    List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService.getCharacteristics();
                                    for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattCharacteristics) {
                                        if (characteristicUuid.equals(bluetoothGattCharacteristic.getUuid().toString())) {
                                            try {
                                                // Pauses the handler's thread for 10 ms before each
                                                // write, so consecutive queued packets leave this
                                                // thread at least that far apart.
                                                Thread.sleep(10);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            bluetoothGattCharacteristic.setValue(pendingData);
                                            if (MyApp.bluetoothLeService != null) {
                                                LogUtils.logError("-------------> 发送数据by uuid, uuid is:" + characteristicUuid + ", datas:" + Arrays.toString(HexUtils.toHexStrings(pendingData)));
                                                MyApp.bluetoothLeService.writeCharacteristic(bluetoothGattCharacteristic);
                                            } else {
                                                LogUtils.logError("-------------> MyApp.mBluetoothLeService");
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            // The fallback needs at least three services and takes the one at
                            // index 2 in discovery order.
                            if (MyApp.gattServices.size() <= 2) {
                                LogUtils.logInfo("------------------------> bluetoothGattService is null size <= 2");
                                return true;
                            }
                            BluetoothGattService bluetoothGattService = MyApp.gattServices.get(2);
                            if (bluetoothGattService == null) {
                                LogUtils.logInfo("------------------------> bluetoothGattService is null");
                                return true;
                            }
                            LogUtils.logError("bluetoothGattService uuid is-------:"
                                    + bluetoothGattService.getUuid().toString());
                            List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService
                                    .getCharacteristics();
                            if (bluetoothGattCharacteristics.size() > 0) {
                                BluetoothGattCharacteristic bluetoothGattCharacteristic = null;
                                try {
                                    // Same 10 ms pause as in the UUID branch.
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Takes the second characteristic when there is more than one,
                                // otherwise the only one.
                                if (bluetoothGattCharacteristics.size() > 1) {
                                    bluetoothGattCharacteristic = bluetoothGattCharacteristics.get(1);
                                } else {
                                    bluetoothGattCharacteristic = bluetoothGattCharacteristics.get(0);
                                }
                                bluetoothGattCharacteristic.setValue(pendingData);
                                LogUtils.logError("bluetoothgattcharacteristic uuid is-------:"
                                        + bluetoothGattCharacteristic.getUuid().toString());
                                if (MyApp.bluetoothLeService != null) {
                                    LogUtils.logError("-------------> 发送数据" + Arrays.toString(HexUtils.toHexStrings(pendingData)));
                                    MyApp.bluetoothLeService.writeCharacteristic(bluetoothGattCharacteristic);
                                } else {
                                    LogUtils.logError("-------------> MyApp.mBluetoothLeService");
                                }
                            }
                        }

                    } else {
                        LogUtils.logInfo("------------------------> MyApp.gattServices is null");
                        return true;
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run, which does nothing in the base
            // Handler; the early exits above return true instead.
            return false;
        }
    });
}
