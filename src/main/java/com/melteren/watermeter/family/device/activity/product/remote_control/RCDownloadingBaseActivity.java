/*
 * Drives the Bluetooth transfer of parsed key frames and offers to save the remote once the
 * transfer ends. A subclass fills keyValueList, then calls resetSendState and sendNextKey. After
 * that, sendHandler writes one frame of the current key every 10 ms. Once the device has returned
 * a full 5-byte reply, the key counts as a success or a failure and sendNextKey moves on. After
 * the last key the totals are shown, the category code is written and the onSendRoundDone hook
 * runs. If no key failed, a dialog asks for a name and registers the remote with the server.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteArrayUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

public class RCDownloadingBaseActivity extends BaseActivity {

    protected String libraryId;
    /**
     * Starts empty, and subclasses overwrite it in onCreate before any frame or category write is
     * built.
     */
    protected String categoryCode = EMPTY_TEXT;
    protected CountdownViewScanDevice countdownView;

    protected TextView tipsView;
    protected Button reconnectButton;

    /**
     * Stays null until a subclass hands over a parsed list. While it is null, sendNextKey does
     * nothing.
     */
    protected List<KeyValueListBean> keyValueList = null;


    /**
     * keyIndex is the next key to start, and valueIndex is the next frame within the current key's
     * list.
     */
    private int keyIndex = 0;
    private int valueIndex = 0;

    /**
     * Reply accumulator. sendNextKey replaces it with a fresh 5-byte array for each key, and
     * bufferOffset counts the bytes filled so far.
     */
    private byte[] buffer;
    /**
     * Per-round totals shown after the last key. A failCount of zero is what opens the save
     * dialog.
     */
    private int successCount = 0;
    private int failCount = 0;
    private int bufferOffset = 0;

    private static final String EMPTY_TEXT = "";
    private static final int MSG_SEND_VALUE = 2;
    private static final int MSG_SEND_CATEGORY = 3;
    private static final int MSG_CONTINUE = 4;


    /**
     * Resets only the counters. buffer and bufferOffset are reset by sendNextKey itself.
     */
    protected void resetSendState() {
        keyIndex = 0;
        valueIndex = 0;
        successCount = 0;
        failCount = 0;
    }

    /**
     * Moves the loop on by one key. A key's frames are queued before keyIndex is incremented. With
     * three keys, the calls at keyIndex 0, 1 and 2 start keys, and the fourth call, at keyIndex 3,
     * finishes the round.
     */
    protected void sendNextKey() {
        if (null != keyValueList) {
            buffer = new byte[5];
            bufferOffset = 0;

            if (keyIndex >= keyValueList.size()) {
                stopScanAnimation();

                countdownView.setVisibility(View.GONE);
                tipsView.setText(String.format(getString(R.string.rc_send_datas_result), successCount, failCount));

                // The save dialog appears only when every key succeeded. The counters are then
                // zeroed so a later round starts from the first key.
                if (failCount <= 0) {
                    showSaveDialog();
                }

                keyIndex = 0;
                successCount = 0;
                failCount = 0;
                // The category code is written 10 ms later from the handler, not inside this call.
                sendHandler.sendEmptyMessageDelayed(MSG_SEND_CATEGORY, 10);
            } else {
                KeyValueListBean key = keyValueList.get(keyIndex);
                tipsView.setText(String.format(getString(R.string.rc_sending_key), key.getKeyName()));

                scheduleValueSend(key.getKeyValueList());
                keyIndex++;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending frame messages are dropped so no further frames are written after the screen
        // closes.
        stopScanAnimation();
        sendHandler.removeMessages(MSG_SEND_VALUE);
    }

    Handler sendHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_VALUE:
                    List<String> valueList = (List<String>) msg.obj;
                    // Each message writes frame valueIndex, and sendValueChunk re-posts the
                    // message. The increment happens before that message runs 10 ms later. For a
                    // six-frame key, frames 0 to 5 go out, and the seventh message finds
                    // valueIndex 6 and stops.
                    if (valueIndex < valueList.size()) {
                        sendValueChunk(valueList);
                        valueIndex++;
                    }
                    break;
                case MSG_SEND_CATEGORY:
                    sendCategoryCode();
                    // MSG_CONTINUE follows the category write by 10 ms and calls the
                    // onSendRoundDone hook.
                    sendHandler.sendEmptyMessageDelayed(MSG_CONTINUE, 10);
                    break;
                case MSG_CONTINUE:
                    onSendRoundDone();
                    break;
            }
            return false;
        }
    });

    /**
     * Writes categoryCode as bytes with its checksum byte appended. The checksum is taken over the
     * same text that is converted to bytes, and the device's reply is not examined.
     */
    protected void sendCategoryCode() {
        String sCategory = EMPTY_TEXT + categoryCode + EMPTY_TEXT;
        byte checksum = HexUtils.hexChecksum(sCategory);

        String sEnd = EMPTY_TEXT + categoryCode + EMPTY_TEXT;
        byte[] endDatas = HexUtils.hexToBytes(sEnd);
        byte[] categoryDatas = HexUtils.appendByte(endDatas, checksum);
        RemoteControlSession.getInstance(this).writeBytes(categoryDatas, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] datas) {

            }
        });
    }

    /**
     * Uses the layout's own Cancel and Save buttons, so the dialog's positive and negative
     * callbacks are null. Cancel leaves through RCConfigNetworkByBluetoothActivity.startToExit,
     * and Save registers the typed name.
     */
    protected void showSaveDialog() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rc_save, null);
        EditText edtName = (EditText) rootView.findViewById(R.id.edt_name);
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) rootView.findViewById(R.id.btn_ok);

        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(rootView, false)
                .onPositive((MaterialDialog.SingleButtonCallback) null)
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCConfigNetworkByBluetoothActivity.startToExit(mContext);
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemoteDevice(edtName.getText().toString());
                dialog.dismiss();
            }
        });
    }

    protected void startScanAnimation() {
        if (null != countdownView) {
            // The value is passed unchanged to the custom countdown view.
            countdownView.setScaleWithAnim(30);
        }
    }

    /**
     * The null check lets onDestroy call this even when initViews never ran.
     */
    protected void stopScanAnimation() {
        if (null != countdownView) {
            countdownView.stopAnimation();
        }
    }

    /**
     * Registers the remote using session values and the typed name. While the session needs
     * network configuration it returns without sending a request. Each of the three callbacks
     * hides the progress dialog.
     */
    private void saveRemoteDevice(String name) {
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddRcDeviceRequest params = new AddRcDeviceRequest();
        params.setToken(userInfo.getToken());
        params.setUserId(userInfo.getUserId());
        params.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        params.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        params.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        params.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        params.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
        params.setRemoteName(name);

        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postJsonTyped(UrlConfig.addRemoteDeviceUrl, params.toJsonString(), AddRcDeviceResult.class, new Callback2<AddRcDeviceResult>() {
            @Override
            public void onFailure(String e) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(AddRcDeviceResult result) {
                hideProgressDialog();

                // On "0" the user goes to the device's remote list and this screen finishes. On
                // any other code the server message is toasted and the screen stays open.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.device_save_successfully));

                    RCMyDeviceActivity.start(mContext, RemoteControlSession.getInstance(RCDownloadingBaseActivity.this).getCurrentDeviceId());
                    finish();
                    return;
                }
                ToastUtils.showToast(result.getRetMsg());
            }

            @Override
            public void onResponse(String response) {
                // A reply delivered on the raw-response path is reported as a failed save.
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.device_save_failed));
            }
        });
    }

    /**
     * Writes the frame at valueIndex and queues the next MSG_SEND_VALUE 10 ms later without
     * waiting for a reply. Replies are handled separately in handleReceivedBytes.
     */
    protected void sendValueChunk(List<String> valueList) {
        String s = valueList.get(valueIndex);
        byte[] datas = HexUtils.hexToBytes(s);

        RemoteControlSession.getInstance(this).writeBytes(datas, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] datas) {
                handleReceivedBytes(datas);
            }
        });

        Message message = new Message();
        message.what = MSG_SEND_VALUE;
        message.obj = valueList;
        sendHandler.sendMessageDelayed(message, 10);
    }

    /**
     * Starts a key's frames 10 ms after the call. It relies on valueIndex already being 0.
     */
    protected void scheduleValueSend(List<String> valueList) {

        Message message = new Message();
        message.what = MSG_SEND_VALUE;
        message.obj = valueList;
        sendHandler.sendMessageDelayed(message, 10);
    }

    /**
     * Gathers reply bytes across callbacks until the 5-byte buffer is full, dropping any bytes
     * past its end. For example, replies of 3 and then 4 bytes copy 3 and then 2, reaching offset
     * 5. Once the buffer is full, later bytes are ignored until sendNextKey installs a new buffer.
     */
    protected void handleReceivedBytes(byte[] datas) {
        if (null != buffer && null != datas) {
            if (bufferOffset < buffer.length) {
                int copyLength = Math.min(datas.length, buffer.length - bufferOffset);
                System.arraycopy(datas, 0, buffer, bufferOffset, copyLength);
                bufferOffset += copyLength;

                if (bufferOffset == buffer.length) {
                    String[] sHexArray = ByteArrayUtil.toStringArray(buffer);
                    // A fourth entry of "1" counts as a success, and anything else counts as a
                    // failure.
                    String sResult = sHexArray[3];
                    if ("1".equals(sResult)) {
                        successCount++;
                    } else {
                        failCount++;
                    }

                    // valueIndex is reset so the next key's frames start from its first frame.
                    valueIndex = 0;
                    sendNextKey();
                }
            }
        }
    }

    protected void onSendRoundDone() {
        // Called after the category code has been sent; subclasses may override.
    }
}
