/*
 * Collects a 38-byte reply from a Bluetooth callback, checks its CRC, and turns it into a rollcode
 * string that decides the next screen. Chunks are appended into the resultBuffer and resultSize
 * slots held by the send task's task object, so accumulation continues from whatever resultSize
 * already holds. On a match the rollcode goes to the session and the activity, then pairing and
 * navigation follow by actionType; on a mismatch it logs, toasts and closes the progress dialog.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Arrays;

class RollcodeReceiver implements BluetoothUtil.ReceiverDataCallBack {
    /**
     * Gives access to the activity and the shared result buffer through sendTask.task.
     */
    final SendRollcodeTask sendTask;

    RollcodeReceiver(SendRollcodeTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onDataReceived(byte[] dataReceiver) {
        // Any incoming chunk cancels the pending message 1 on timeoutHandler.
        sendTask.task.activity.timeoutHandler.removeMessages(1);
        sendTask.task.activity.appendLog(sendTask.task.activity.getString(R.string.got_rollcode_datas) + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver)));
        LogUtils.logDebug((Object) ("Arrays.toString(dataReceiver)===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
        // Appends only when the whole chunk fits within 38 bytes; a chunk that would overflow,
        // e.g. 20 bytes when 30 are held, is dropped whole, and anything after a full frame is
        // ignored.
        if (sendTask.task.resultSize[0] < 38 && sendTask.task.resultSize[0] + dataReceiver.length <= 38) {
            System.arraycopy(dataReceiver, 0, sendTask.task.resultBuffer[0], sendTask.task.resultSize[0], dataReceiver.length);
            sendTask.task.resultSize[0] += dataReceiver.length;

            LogUtils.logDebug((Object) ("resultSizeCount[0]===" + sendTask.task.resultSize[0]));

            // Parsing runs once, on the chunk that brings the count to exactly 38.
            if (sendTask.task.resultSize[0] == 38) {
                byte[] compareRollcodeData = new byte[16 + 2];
                byte[] crcData = new byte[2];

                // Checked payload is bytes 3 to 18 plus bytes 22 and 23, 18 bytes in all.
                System.arraycopy(sendTask.task.resultBuffer[0], 3, compareRollcodeData, 0, 16);
                System.arraycopy(sendTask.task.resultBuffer[0], 22, compareRollcodeData, 16, 2);
                // 校验码取第25、26个字节，高低位互换
                crcData[1] = sendTask.task.resultBuffer[0][25];
                crcData[0] = sendTask.task.resultBuffer[0][24];
                // Compared as text, so crc16Text's output must match the bracketed hex-array form
                // of crcData.
                String crcText = HexUtils.crc16Text(compareRollcodeData);
                if (crcText.equals(Arrays.toString(HexUtils.bytesToHexArray(crcData)))) {
                    sendTask.task.activity.hideProgressDialog();
                    String rollcode = Arrays.toString(HexUtils.bytesToHexArray(compareRollcodeData));
                    // Strips separators and brackets, so "[0A, 1B]" becomes "0A1B".
                    rollcode = rollcode.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                    RemoteControlSession.getInstance(sendTask.task.activity).setRollCode(rollcode);
                    sendTask.task.activity.rollcode = rollcode;
                    sendTask.task.activity.showRollcode();
                    sendTask.task.activity.sendPairing();
                    // Other actionType values only get the rollcode shown and pairing sent.
                    if (sendTask.task.activity.actionType == RCConfigNetworkByBluetoothActivity.ACTION_ADD_DEVICE) {
                        sendTask.task.activity.navigateToAddDevice(rollcode);
                    } else if (sendTask.task.activity.actionType == RCConfigNetworkByBluetoothActivity.ACTION_SELECT_TYPE) {
                        RemoteControlSession.getInstance(sendTask.task.activity).setCurrentDeviceId(sendTask.task.activity.deviceId);
                        RCSelectDeviceTypeActivity.startActivity(sendTask.task.activity.mContext);
                    }
                } else {
                    sendTask.task.activity.appendLog(sendTask.task.activity.getString(R.string.rollcode_check_failed));
                    ToastUtils.showToast(sendTask.task.activity.getString(R.string.device_crc_failed));
                    sendTask.task.activity.hideProgressDialog();
                }
            }
        }

    }
}
