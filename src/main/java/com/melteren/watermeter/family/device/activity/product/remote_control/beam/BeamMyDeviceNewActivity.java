/*
 * Shows the connection and sync screen for a paired "beam" remote and drives the BLE link behind
 * it. Scan results arrive through onDataReceived, which connects to the saved address or, when
 * none is saved, to any device named "beam". onConnected and the ll_pair button trigger pair
 * requests. A pair request and a sync request each get a fresh 57-byte buffer, which handler
 * messages 2 and 4 fill chunk by chunk through handleSyncResponse and handleSyncChunk; a full
 * buffer is CRC-checked and saved as roll code, device name and up to six device codes. Raw bytes
 * from BeamBleDataRecvEvent are buffered and parsed into 7-byte frames after a quiet period.
 * Disconnect events, scan or connect failures and the connect-other dialog reset state and restart
 * scanning, and updateConnectionState maps the session onto the views.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamBleDataRecvEvent;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.event.BeamReadBatteryEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with BeamBleManager both as the data listener for scan results and as the connection
 * callback. The three EventBus subscribers all share the name onReadBatteryEvent and are told
 * apart only by their event type.
 */
public class BeamMyDeviceNewActivity extends BaseActivity implements BeamBleManager.DataListener,BeamBleManager.ConnectionCallback {

    @BindView(R.id.iv_sync)
    ImageView mSyncView;
    @BindView(R.id.iv_find)
    ImageView mFindView;
    @BindView(R.id.progressbarsync)
    ProgressBar mProgressBarSync;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_sync)
    LinearLayout mSyncLayout;
    /**
     * Each dialog field keeps the last dialog built, so later show and dismiss code can test
     * isShowing on it.
     */
    private MaterialDialog disconnectDialog;
    private MaterialDialog connectOtherDialog;
    private MaterialDialog tipsDialog;
    @BindView(R.id.mask)
    View maskView;
    @BindView(R.id.ll_find)
    LinearLayout findRemoteLayout;
    @BindView(R.id.tv_find)
    TextView findView;
    @BindView(R.id.tv_sync)
    TextView syncView;
    @BindView(R.id.tv_connect_status)
    TextView connectStatusView;




    /**
     * Lets onResume skip its saved-name check on the resume that directly follows onCreate.
     */
    private boolean firstResume = true;
    /**
     * Counts pair requests sent since the last reset. sendPairRequest adds one, and a sync reply,
     * the ll_pair button or the connect-other yes button set it back to 0.
     */
    private int retryCount = 0;
    /**
     * Addresses that onDataReceived ignores. The connect-other dialog's yes button adds pendingMac
     * here, so later scans pass that device over.
     */
    private List<String> foundAddresses = new ArrayList<>();

    /**
     * Address most recently handed to BeamBleManager.connect. It becomes the saved address once a
     * reply passes its CRC check in handleSyncResponse.
     */
    private String pendingMac = "";
    /**
     * Saved address that scans are limited to. onStringReceived and onDisconnected set it to null,
     * so later scans accept any device named beam.
     */
    private String lastSavedMac = "";
    /**
     * Whether the last find-button press sent the start byte, so the next press sends the other
     * one.
     */
    private boolean findingRemote = false;
    /**
     * Message codes: 1 re-sends the pair request, 2 and 4 pass a SyncResult chunk to
     * handleSyncResponse and handleSyncChunk, and 3 starts a sync. The no-argument Handler binds
     * to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // retryCount is read before sendPairRequest increments it. Once five requests
                    // have gone out unanswered, the next retry opens the disconnect dialog; at
                    // fifteen it opens the connect-other dialog. The retry is sent in every case.
                    if (retryCount == 5) {
                        showDisconnectDialog();
                    } else if (retryCount == 15) {
                        showConnectOtherDialog();
                    }
                    sendPairRequest();
                    break;
                case 2:
                    // A wrong obj type or a failing parse is caught and printed, so the handler
                    // keeps processing later messages.
                    try {
                        SyncResult syncResult = (SyncResult) msg.obj;
                        handleSyncResponse(syncResult.getBuffers(), syncResult.getCounts(), syncResult.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    startSync();
                    break;
                case 4:
                    try {
                        SyncResult syncResult = (SyncResult) msg.obj;
                        handleSyncChunk(syncResult.getBuffers(), syncResult.getCounts(), syncResult.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
    /**
     * Set when pairing is wanted but no link is up. onConnected sends the pair request if it is
     * set, and sendPairRequest clears it.
     */
    private boolean pairRequested = false;
    /**
     * Runs parseReceivedFrames on the UI thread, 2 s after the last BeamBleDataRecvEvent.
     */
    private Handler frameHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parseReceivedFrames();
        }
    };
    /**
     * Bytes from BeamBleDataRecvEvent waiting for parseReceivedFrames. synchronizedList makes each
     * single add or remove atomic, but the parse loop still reads size and elements in separate
     * calls.
     */
    private List<Byte> receivedBytes =
            Collections.synchronizedList(new ArrayList<Byte>());
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeamMyDeviceNewActivity.class);
        context.startActivity(intent);
    }


    private void initView(){
        // Sync stays disabled until updateConnectionState finds a live link with a roll code.
        mSyncLayout.setEnabled(false);
        initUserSession();
    }

    /**
     * Hides the pairing progress bar, not the sync bar. Going through runOnUiThread lets any
     * thread call it; the null check covers calls after the views are gone.
     */
    final void hideSyncProgress() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeamBleManager.getInstance().setActivity(this);
        String deviceName = BeamPreferences.getInstance().getDeviceName(this);
        // With no saved device name, BeamMainActivity is opened on top, but this activity still
        // finishes creating. A later onResume closes it if the name is still empty.
        if(TextUtils.isEmpty(deviceName)){
            BeamMainActivity.startActivity(this);
        }else {
            RemoteControlSession.getInstance(this).setCurrentDeviceName(deviceName);
        }
        setContentView(R.layout.activity_beam_my_device_new);
        // Views must be bound before initView, which touches mSyncLayout.
        unbinder = ButterKnife.bind(this);
        initView();
        // Read before startPairingScan so the first scan results are already filtered by the saved
        // address.
        lastSavedMac = BeamBleManager.getInstance().getLastMac(mContext);
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.logDebug("==================onCreate");
        //是否绑定设备
        if(!TextUtils.isEmpty(deviceName)){
            // Scanning starts only when a device name is saved; without one the screen waits
            // behind BeamMainActivity.
            startPairingScan();
        }
        receivedBytes.clear();
        if(!TextUtils.isEmpty(deviceName)){
            showTipsDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("==================onDestroy");
        // Pending messages are removed before the handlers are nulled. handleSyncResponse,
        // handleSyncChunk and the connect-other yes button check handler for null before using it.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        frameHandler.removeMessages(1);
        handler=null;
        frameHandler=null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; every other key gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The disconnect frame is written first, while the session is still open.
        sendDisconnectCommand();
        // Wait briefly so the disconnect command goes out before closing
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // After the wait, the session is closed, the heartbeat stopped and the screen
                // finished, all from this worker thread.
                RemoteControlSession.getInstance(BeamMyDeviceNewActivity.this).disconnect(true);
                BeamBleManager.getInstance().stopHeartbeat();
                finish();

            }
        }).start();
        // Returning true consumes the back press, so the activity is not finished before the
        // disconnect frame goes out.
        return true;
    }

    //read beam low power 读取电量消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamReadBatteryEvent event) {
        try {
            if(event != null){
                if (event.getValue() != null) {
                    String[] byteHex = HexUtils.bytesToHexArray(event.getValue());
                    // Only a first byte of 05 opens the battery tips screen; other values are
                    // ignored, and any exception here is caught and printed.
                    if ("05".equals(byteHex[0])) {
                        BeamBatteryTipsActivity.startActivity(mContext);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("==================onResume");
        // On a later resume, such as after returning from BeamMainActivity without saving a
        // device, an empty name finishes this screen.
        if (!firstResume) {
            String deviceName = BeamPreferences.getInstance().getDeviceName(this);
            if(TextUtils.isEmpty(deviceName)){
                finish();
                return;
            }
        }
        firstResume = false;
        // Refreshes the views on every resume, since the session may have changed while another
        // screen was in front.
        updateConnectionState();
    }

    @OnClick({R.id.iv_right,R.id.ll_find,R.id.ll_sync,R.id.ll_pair})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_find:
                // The find screen and the device info screen open only when connectBluetooth
                // returns true; otherwise the click does nothing.
                if(RemoteControlSession.getInstance(this).connectBluetooth(this, "beam",true)){
                    BeamFindMyRemoteActivity.startActivity(mContext);
                }
                break;
            case R.id.iv_right://device info
                if(RemoteControlSession.getInstance(this).connectBluetooth(this, "beam",true)){
                    String deviceName = BeamPreferences.getInstance().getDeviceName(this);
                    String rollcode = RemoteControlSession.getInstance(this).getRollCode();
                    // Device info needs both a saved name and a roll code, which is set only after
                    // a passed CRC check and cleared on a disconnect event.
                    if(!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(rollcode)){
                        RemoteControlSession.getInstance(this).setCurrentDeviceName(deviceName);
                        BeamSelectDeviceTypeActivity.startActivity(mContext);
                    }
                }
                break;
            case R.id.ll_sync:
                // handleSyncChunk hides this bar when the first chunk arrives, and SyncDelayTask
                // hides it if its wait is interrupted.
                mProgressBarSync.setVisibility(View.VISIBLE);
                startSync();
                break;
            case R.id.ll_pair:
                // A manual pair resets the count, so the dialog thresholds at 5 and 15 count from
                // this press.
                retryCount = 0;
                mProgressBar.setVisibility(View.VISIBLE);
                if(RemoteControlSession.getInstance(this).connectBluetooth(this, "beam",true)){
                    sendPairRequest();
                }else {
                    // Without a link the request is deferred: pairRequested makes onConnected send
                    // it once a scan connects.
                    pairRequested = true;
                    startPairingScan();
                }

                break;
        }
    }

    //初始化用户session信息
    private void initUserSession() {
        // Writes a fixed user id and token into the shared UserInfo, and stores the id and the
        // base URL in preferences.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        userInfo.setUserId(60534);
        userInfo.setToken("token");
        PrefsUtils.putInt(mContext, "userId", 60534);
        PrefsUtils.putString(mContext, "serviceName", UrlConfig.baseUrl);
    }

    private void showDisconnectDialog() {
        // The disconnect and tips dialogs exclude each other: each returns early if either one is
        // already showing.
        if (null != disconnectDialog && disconnectDialog.isShowing()) {
            return;
        }

        if(tipsDialog != null && tipsDialog.isShowing()){
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_ble_disconnect_tips, null);
        View buttonView = view.findViewById(R.id.btn_ok);
        // The OK button is the only way to close this dialog, since touches outside are disabled.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != disconnectDialog) {
                    disconnectDialog.dismiss();
                }
            }
        });

        disconnectDialog = new MaterialDialog.Builder(this)
                .customView(view,false)
                .canceledOnTouchOutside(false)
                .show();

    }

    /**
     * Builds a new dialog on every call, with no isShowing check. In this class only handler
     * message 1 calls it, when retryCount is 15.
     */
    private void showConnectOtherDialog() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_connect_other, null);
        View buttonView = view.findViewById(R.id.btn_no);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != connectOtherDialog) {
                    connectOtherDialog.dismiss();
                }
            }
        });
        View btnYes = view.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != connectOtherDialog) {
                    connectOtherDialog.dismiss();
                }
                // Cancels the queued retry so the current device gets no more pair requests. It
                // then blocks pendingMac in foundAddresses and rescans with pairRequested set, so
                // pairing starts as soon as another device connects.
                if(handler != null){
                    handler.removeMessages(1);
                }
                if (!TextUtils.isEmpty(pendingMac)){
                    foundAddresses.add(pendingMac);
                }
                retryCount = 0;
                pairRequested = true;
                startPairingScan();
            }
        });

        View btnfind = view.findViewById(R.id.btn_find);
        btnfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates on each press, starting with the find command.
                if(findingRemote){
                    sendStopFind();
                }else {
                    sendFindCommand();
                }
                findingRemote = !findingRemote;
            }
        });
        connectOtherDialog = new MaterialDialog.Builder(this)
                .customView(view,false)
                .canceledOnTouchOutside(false)
                .show();

    }

    private void showTipsDialog(){
        if (null != disconnectDialog && disconnectDialog.isShowing()) {
            return;
        }
        if(tipsDialog != null && tipsDialog.isShowing()){
            return;
        }

        // No click handlers are attached; updateConnectionState dismisses this dialog once the
        // link and roll code are in place.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam_tips, null);

        tipsDialog = new MaterialDialog.Builder(this)
                .customView(view,false)
                .show();

    }
    /**
     * Closes any current session, then re-registers this activity as BeamBleManager's data
     * listener so new scan results reach onDataReceived.
     */
    private void startPairingScan() {
        RemoteControlSession.getInstance(this).disconnect(true);
        BeamBleManager.getInstance().setDataListener(this);
    }

    /**
     * Left-pads to four digits: 7 gives 0007, 255 gives 0255, and 6699 stays 6699. Values come
     * from two bytes (0 to 65535), so five-digit values such as 65535 are returned unpadded. The
     * length-0 branch never matches for an int.
     */
    private String formatPaddedCode(int code){
        String codeStr = String.valueOf(code);
        if(codeStr.length() == 0){
            return  "0000";
        }else if(codeStr.length() == 1){
            return  "000"+codeStr;
        }else if(codeStr.length() == 2){
            return  "00"+codeStr;
        }else if(codeStr.length() == 3){
            return  "0"+codeStr;
        }else {
            return codeStr;
        }

    }

    private void sendPairCommand() {
        // The frame is a fixed hex prefix with one checksum byte from HexUtils.hexChecksum
        // appended; the reply is only logged.
        byte checksum = HexUtils.hexChecksum("AA5504880000");
        byte[] appendByte = HexUtils.appendByte(HexUtils.hexToBytes("AA5504880000"), checksum);
        RemoteControlSession.getInstance(this).writeBytes(appendByte, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                LogUtils.logDebug("配对成功 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(data)));
            }
        });
    }

    private void sendDisconnectCommand() {
        // Built the same way as the pair command, with its own fixed prefix.
        byte checksum = HexUtils.hexChecksum("AA5504820000");
        byte[] appendByte = HexUtils.appendByte(HexUtils.hexToBytes("AA5504820000"), checksum);
        RemoteControlSession.getInstance(this).writeBytes(appendByte, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                LogUtils.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(data)));
            }
        });
    }
    private void sendFindCommand() {
        // Unlike the framed commands, the find start and stop signals are single raw bytes sent
        // through sendBytes, with no checksum.
        byte[] hex = HexUtils.hexToBytes("01");
        RemoteControlSession.getInstance(this).sendBytes(hex, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                LogUtils.logDebug("findRemote===" + Arrays.toString(HexUtils.bytesToHexArray(data)));
            }
        });
    }

    private void sendStopFind() {
        byte[] hex = HexUtils.hexToBytes("00");

        RemoteControlSession.getInstance(this).sendBytes(hex, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                LogUtils.logDebug("stopfindRemote===" + Arrays.toString(HexUtils.bytesToHexArray(data)));
            }
        });
    }

    /**
     * Each call counts one retry and clears pairRequested before building the request. The 57-byte
     * buffer and its fill count sit in one-element arrays, so the worker task and the SyncResult
     * chunks passed through the handler update the same buffer and count.
     */
    private void sendPairRequest() {
        retryCount++;
        pairRequested = false;
        byte checksum = HexUtils.hexChecksum("AA5504836c8b");
        byte[] appendByte = HexUtils.appendByte(HexUtils.hexToBytes("AA5504836c8b"), checksum);
        byte[][] resultBuffers = {new byte[57]};
        int[] resultSizeCount = {0};
        // Each request gets its own fresh buffer, with its count starting at 0.
        new Thread(new PairDelayTask(this, appendByte, resultBuffers, resultSizeCount)).start();

    }
    /**
     * Builds the same request frame as sendPairRequest but hands it to SyncDelayTask, leaving
     * retryCount and pairRequested untouched.
     */
    private void startSync() {
        byte checksum = HexUtils.hexChecksum("AA5504836c8b");
        byte[] appendByte = HexUtils.appendByte(HexUtils.hexToBytes("AA5504836c8b"), checksum);
        byte[][] resultBuffers = {new byte[57]};
        int[] resultSizeCount = {0};
        new Thread(new SyncDelayTask(this, appendByte, resultBuffers, resultSizeCount)).start();
    }
    private void handleSyncResponse(byte[][] resultBuffers, int[] resultSizeCount, byte[] data) {
        // Any chunk means the device answered, so the pending retry is cancelled and retryCount
        // returns to 0, even if this chunk is then dropped.
        if (null != handler) {
            handler.removeMessages(1);
        }
        retryCount = 0;
        // A chunk is copied only if it fits in the 57 bytes; one that would overflow is dropped
        // whole. With 40 bytes held, a 20-byte chunk (60 > 57) is skipped and the count stays 40.
        if (resultSizeCount[0] < 57 && resultSizeCount[0] + data.length <= 57) {
            System.arraycopy(data, 0, resultBuffers[0], resultSizeCount[0], data.length);
            resultSizeCount[0] += data.length;
            LogUtils.logDebug("resultSizeCount[0]===" + resultSizeCount[0]);
            // Once full, the reply is read at fixed offsets: roll code from 4–18 and 23–25 (18
            // bytes), name 26–27, device codes 28–37 and 42–43 (12 bytes), status 44 and CRC
            // 45–46. Bytes 0–3, 19–22, 38–41 and 47–56 are not read.
            if (resultSizeCount[0] == 57) {
                byte[] rollCodeByte = new byte[18];
                byte[] nameByte = new byte[2];
                byte[] deviceCodeByte = new byte[12];
                byte[] statusByte = new byte[1];
                byte[] crcByte = new byte[2];
                byte[] crcByte1 = new byte[33];
                System.arraycopy(resultBuffers[0], 4, rollCodeByte, 0, 15);
                System.arraycopy(resultBuffers[0], 23, rollCodeByte, 15, 3);
                System.arraycopy(resultBuffers[0], 26, nameByte, 0, 2);
                System.arraycopy(resultBuffers[0], 28, deviceCodeByte, 0, 10);
                System.arraycopy(resultBuffers[0], 42, deviceCodeByte, 10, 2);
                System.arraycopy(resultBuffers[0], 44, statusByte, 0, 1);
                System.arraycopy(resultBuffers[0], 45, crcByte, 0, 2);
                // The 33 checked bytes are roll code, name, device codes and status in that order:
                // 18 + 2 + 12 + 1.
                System.arraycopy(rollCodeByte, 0, crcByte1, 0, rollCodeByte.length);
                System.arraycopy(nameByte, 0, crcByte1, rollCodeByte.length, nameByte.length);
                System.arraycopy(deviceCodeByte, 0, crcByte1, rollCodeByte.length + nameByte.length, deviceCodeByte.length);
                System.arraycopy(statusByte, 0, crcByte1, rollCodeByte.length + nameByte.length + deviceCodeByte.length, statusByte.length);

                // The check is a text comparison. crc is rendered by Arrays.toString as a
                // bracketed, comma-separated list, so it passes only if crc16Text of the 33
                // bytes yields exactly that string.
                String crcCheck = HexUtils.crc16Text(crcByte1);
                String crc = Arrays.toString(HexUtils.bytesToHexArray(crcByte));
                LogUtils.logDebug("crcCheck=====" + crcCheck + ",crc=======" + crc);
                //校验CRC是否正确
                if (crcCheck.equals(crc)) {
                    hideSyncProgress();
                    // Arrays.toString gives a bracketed list such as [1f, 0a, ...]; removing the
                    // comma-spaces and brackets leaves the hex digits run together, as 1f0a...
                    String rollCode = Arrays.toString(HexUtils.bytesToHexArray(rollCodeByte)).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("\\]", "");
                    RemoteControlSession.getInstance(this).setRollCode(rollCode);
                    applyDeviceStatus(nameByte, deviceCodeByte, statusByte);
                    // The address is saved only after a passed CRC, so a device that never answers
                    // correctly never becomes the remembered one.
                    if (!TextUtils.isEmpty(pendingMac)) {
                        lastSavedMac = pendingMac;
                        BeamBleManager.getInstance().saveLastMac(mContext, pendingMac);
                    }
                    // The pair command goes out after the data is stored. updateConnectionState
                    // then sees the new roll code and shows the connected state.
                    sendPairCommand();
                    updateConnectionState();
                } else {
                    // On a failed CRC nothing is stored and no retry is queued here.
                    ToastUtils.showMessage(getString(R.string.device_crc_failed));
                    hideSyncProgress();
                }
            }
        }
    }

    @Override
    public void onStringReceived(String data) {
        // Called on a failed search. The saved address is dropped so any beam device is accepted
        // next, the session is closed with disconnect(false), and the listener is set again.
        com.melteren.watermeter.util.ToastUtils.showToast("Search device failed, Retrying");
        lastSavedMac = null;
        RemoteControlSession.getInstance(this).disconnect(false);
        LogUtils.logError("Search device failed==========");
        BeamBleManager.getInstance().setDataListener(this);

    }

    @Override
    public void onConnected() {
        LogUtils.logDebug("connectSuccess======================");
        // The find layout is lit after a 3 s wait on a worker thread, with the view calls sent
        // back to the UI thread. The catch covers views that are already gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read_light));
                            findView.setTextColor(getResources().getColor(R.color.white));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
        // Runs right away, not after the 3 s wait, and only when a pair was requested while no
        // link was up.
        if (pairRequested) {
            sendPairRequest();
        }
    }

    @Override
    public void onDataReceived(BluetoothDevice device, int rssi, byte[] data) {
        if (device != null) {
            LogUtils.logDebug("name=====" + device.getName() + ",mac====" + device.getAddress());
            // Devices are filtered by name first, and any address in foundAddresses is skipped.
            // With a saved address only that device is connected; otherwise each beam device seen
            // is.
            if("beam".equals(device.getName())){
                if(foundAddresses.contains(device.getAddress())){
                    return;
                }else {
                    // Only connect to the last saved device when one is known
                    if(!TextUtils.isEmpty(lastSavedMac)){
                        if(device.getAddress().equals(lastSavedMac)){
                            LogUtils.logDebug("is mLastSaveMac==========");
                            // pendingMac is set before connect so handleSyncResponse can save this
                            // address after a good reply.
                            pendingMac = device.getAddress();
                            BeamBleManager.getInstance().connect(device.getAddress(),this);
                        }
                    }else {
                        LogUtils.logDebug("not mLastSaveMac==========");
                        pendingMac = device.getAddress();
                        BeamBleManager.getInstance().connect(device.getAddress(),this);
                    }
                }
            }
        }

    }
    //断开蓝牙后的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamBlueDisconnectEvent event) {
        LogUtils.logDebug("==================onReadBatteryEvent");
        showTipsDialog();
        // The roll code is cleared first, so updateConnectionState shows the disconnected views.
        // pairRequested then makes the next onConnected pair again, leftover frame bytes are
        // dropped, the find button is dimmed and scanning restarts.
        RemoteControlSession.getInstance(this).setRollCode("");
        updateConnectionState();
        pairRequested = true;
        receivedBytes.clear();
        findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read));
        findView.setTextColor(getResources().getColor(R.color.gray6B));
        startPairingScan();
    }

    @Override
    public void onDisconnected() {
        // Same recovery as onStringReceived for a failed connect, except the session is closed
        // with disconnect(true).
        ToastUtils.showToast("Connect device failed, Retrying");
        lastSavedMac = null;
        LogUtils.logError("Connect device failed==========");
        RemoteControlSession.getInstance(this).disconnect(true);
        BeamBleManager.getInstance().setDataListener(this);
    }

    /**
     * Stores what a good reply carries: the two name bytes as four hex characters, then six device
     * codes that the status byte switches on or off.
     */
    private void applyDeviceStatus(byte[] nameByte, byte[] deviceCodeByte, byte[] statusByte){
        String[] nameHex = HexUtils.bytesToHexArray(nameByte);
        if (nameHex.length == 2) {
            BeamPreferences.getInstance().saveDeviceName(mContext,nameHex[0]+nameHex[1]);
        }
        String[] deviceCodeArray = HexUtils.bytesToHexArray(deviceCodeByte);
        if (deviceCodeArray.length == 12) {
            // Each code is two bytes read big-endian. For example, 01 and 2c join to 012c, which
            // is 300 in decimal and is saved as 0300.
            int code1 = Integer.valueOf(deviceCodeArray[0] + deviceCodeArray[1], 16);
            int code2 = Integer.valueOf(deviceCodeArray[2] + deviceCodeArray[3], 16);
            int code3 = Integer.valueOf(deviceCodeArray[4] + deviceCodeArray[5], 16);
            int code4 = Integer.valueOf(deviceCodeArray[6] + deviceCodeArray[7], 16);
            int code5 = Integer.valueOf(deviceCodeArray[8] + deviceCodeArray[9], 16);
            int code6 = Integer.valueOf(deviceCodeArray[10] + deviceCodeArray[11], 16);
            String deviceCodeStr1 = formatPaddedCode(code1);
            String deviceCodeStr2 = formatPaddedCode(code2);
            String deviceCodeStr3 = formatPaddedCode(code3);
            String deviceCodeStr4 = formatPaddedCode(code4);
            String deviceCodeStr5 = formatPaddedCode(code5);
            String deviceCodeStr6 = formatPaddedCode(code6);

            // Adding 0x100 forces a nine-digit binary string, and dropping its leading 1 keeps all
            // eight bits with their leading zeros: 0x05 gives 100000101, then 00000101. The length
            // check that follows therefore always passes.
            String statusCode = Integer.toBinaryString((statusByte[0] & 0xFF) + 0x100).substring(1);
            LogUtils.logDebug("statusCode=========" + statusCode);
            if (statusCode.length() == 8) {
                // charAt(7) is the lowest bit, so bit1 to bit6 are bits 0 to 5 and the top two
                // bits are ignored. With 00000101, codes one and three are saved and the other
                // four are stored as empty strings, which clears any old value.
                String bit1 = String.valueOf(statusCode.charAt(7));
                String bit2 = String.valueOf(statusCode.charAt(6));
                String bit3 = String.valueOf(statusCode.charAt(5));
                String bit4 = String.valueOf(statusCode.charAt(4));
                String bit5 = String.valueOf(statusCode.charAt(3));
                String bit6 = String.valueOf(statusCode.charAt(2));
                if("1".equals(bit1)){
                    BeamPreferences.getInstance().saveDeviceCodeOne(mContext,deviceCodeStr1);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeOne(mContext,"");
                }
                if("1".equals(bit2)){
                    BeamPreferences.getInstance().saveDeviceCodeTwo(mContext,deviceCodeStr2);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeTwo(mContext,"");
                }
                if("1".equals(bit3)){
                    BeamPreferences.getInstance().saveDeviceCodeThree(mContext,deviceCodeStr3);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeThree(mContext,"");
                }
                if("1".equals(bit4)){
                    BeamPreferences.getInstance().saveDeviceCodeFour(mContext,deviceCodeStr4);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeFour(mContext,"");
                }
                if("1".equals(bit5)){
                    BeamPreferences.getInstance().saveDeviceCodeFive(mContext,deviceCodeStr5);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeFive(mContext,"");
                }
                if("1".equals(bit6)){
                    BeamPreferences.getInstance().saveDeviceCodeSix(mContext,deviceCodeStr6);
                }else {
                    BeamPreferences.getInstance().saveDeviceCodeSix(mContext,"");
                }
            }
        }
    }

    /**
     * Bundles a reply chunk with the buffer and count holders it belongs to, so one handler
     * message carries all three. The holders are shared by reference, not copied.
     */
    class SyncResult {
        private byte[][] buffers;
        private int[] counts;
        private byte[] data;

        public SyncResult(byte[][] buffers, int[] counts,byte[] data){
            this.buffers = buffers;
            this.counts = counts;
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }

        public byte[][] getBuffers() {
            return buffers;
        }

        public int[] getCounts() {
            return counts;
        }
    }
    private void updateConnectionState() {

        // Connected means connectBluetooth returns true and a roll code is set, so a link without
        // a passed CRC still shows Disconnected. The disconnected branch leaves the find layout
        // colors and the pair progress bar unchanged.
        String rollcode = RemoteControlSession.getInstance(this).getRollCode();
        LogUtils.logDebug("==================onconnectStatusChanged rollcode====" + rollcode);
        if(RemoteControlSession.getInstance(this).connectBluetooth(this, "beam",true)
                && !TextUtils.isEmpty(rollcode)){
            maskView.setVisibility(View.GONE);
            connectStatusView.setText("Connected");
            syncView.setTextColor(getResources().getColor(R.color.white));
            mProgressBar.setVisibility(View.GONE);
            findRemoteLayout.setBackgroundColor(getResources().getColor(R.color.beam_read_light));
            findView.setTextColor(getResources().getColor(R.color.white));
            mSyncLayout.setEnabled(true);
            mFindView.setImageResource(R.mipmap.id_beam_find);
            mSyncView.setImageResource(R.mipmap.ic_beam_sync);
            if(null != disconnectDialog && disconnectDialog.isShowing()){
                disconnectDialog.dismiss();
            }
            if(null != tipsDialog && tipsDialog.isShowing()){
                tipsDialog.dismiss();
            }
        }else {
            maskView.setVisibility(View.VISIBLE);
            connectStatusView.setText("Disconnected");
            syncView.setTextColor(getResources().getColor(R.color.gray6B));
            mSyncLayout.setEnabled(false);
            mFindView.setImageResource(R.mipmap.ic_beam_find_dis);
            mSyncView.setImageResource(R.mipmap.ic_beam_sync_dis);

        }
    }

    private void parseReceivedFrames() {
        // Seven bytes is the size of one frame: aa 55, a length byte of 04, then four more bytes.
        if(null == receivedBytes || receivedBytes.size() < 7){
            return;
        }

        // Each complete ordinary frame is removed and scanning restarts; a terminating or
        // incomplete frame ends the call. Bytes with no such header are never removed here.
        for (int i = 0; i < receivedBytes.size(); i++) {
            //判断头部
            String head = HexUtils.byteToHex(receivedBytes.get(i));
            // A position counts as a frame start only for aa followed by 55 and then 04; anything
            // else moves the scan on by one.
            if ("aa".equals(head)){
                if (i+1< receivedBytes.size()){
                    //判断头部
                    String marker = HexUtils.byteToHex(receivedBytes.get(i+1));
                    if("55".equals(marker)){
                        if (i+2< receivedBytes.size()){
                            // Frame length byte
                            String lengthHex = HexUtils.byteToHex(receivedBytes.get(i+2));
                            if("04".equals(lengthHex)){
                                if (i+6< receivedBytes.size()){
                                    String h0x = HexUtils.byteToHex(receivedBytes.get(i+3));
                                    String h0x1 = HexUtils.byteToHex(receivedBytes.get(i+4));
                                    String h0x2 = HexUtils.byteToHex(receivedBytes.get(i+5));
                                    String h0x3 = HexUtils.byteToHex(receivedBytes.get(i+6));
                                    // This one frame posts the download-done and disconnect events
                                    // and returns. The bytes are not removed here; this class's
                                    // disconnect-event handler clears receivedBytes.
                                    if("40".equals(h0x) && "82".equals(h0x1) && "02".equals(h0x2) && "3b".equals(h0x3)){
                                        EventBus.getDefault().post(new BeamDownloadDoneEvent());
                                        EventBus.getDefault().post(new BeamBlueDisconnectEvent());
                                        return;
                                    }else {
                                        // Any other complete frame: bytes 0 to i+6 are dropped and
                                        // scanning starts again from index 0. With i = 0, seven
                                        // bytes are removed.
                                        for (int j = 0; j < i + 7; j++) {
                                            receivedBytes.remove(0);
                                        }
                                        i = -1;
                                        continue;
                                    }
                                }else {
                                    // The header is present but fewer than four bytes follow it,
                                    // so only the bytes before the header are dropped and the
                                    // partial frame is kept for the next parse. With 00 00 aa 55
                                    // 04 x y, i is 2, so two bytes go and aa 55 04 x y stays.
                                    for (int j = 0; j < i; j++) {
                                        receivedBytes.remove(0);
                                    }
                                    return;
                                }

                            }
                        }

                    }
                }
            }

        }

    }
    /**
     * Sync counterpart of handleSyncResponse: the sync bar hides on the first chunk, pending
     * message 3 is cancelled, and chunks fill the shared 57-byte buffer with the same overflow
     * rule and offsets.
     */
    private void handleSyncChunk(byte[][] buffers, int[] counts,byte[] data){
        mProgressBarSync.setVisibility(View.GONE);
        if (null != handler) {
            handler.removeMessages(3);
        }
        if (counts[0] < 57 && counts[0] + data.length <= 57) {
            System.arraycopy(data, 0, buffers[0], counts[0], data.length);
            counts[0] = counts[0] + data.length;
            LogUtils.logDebug("resultSizeCount[0]===" + counts[0]);
            if (counts[0] == 57) {
                byte[] rollCodeByte = new byte[18];
                byte[] nameByte = new byte[2];
                byte[] deviceCodeByte = new byte[12];
                byte[] statusByte = new byte[1];
                byte[] crcByte = new byte[2];
                byte[] crcByte1 = new byte[33];

                System.arraycopy(buffers[0], 4, rollCodeByte, 0, 15);
                System.arraycopy(buffers[0], 23, rollCodeByte, 15, 3);
                System.arraycopy(buffers[0], 26, nameByte, 0, 2);
                System.arraycopy(buffers[0], 28, deviceCodeByte, 0, 10);
                System.arraycopy(buffers[0], 42, deviceCodeByte, 10, 2);
                System.arraycopy(buffers[0], 44, statusByte, 0, 1);
                System.arraycopy(buffers[0], 45, crcByte, 0, 2);
                System.arraycopy(rollCodeByte, 0, crcByte1, 0, rollCodeByte.length);
                System.arraycopy(nameByte, 0, crcByte1, rollCodeByte.length, nameByte.length);
                System.arraycopy(deviceCodeByte, 0, crcByte1, rollCodeByte.length + nameByte.length, deviceCodeByte.length);
                System.arraycopy(statusByte, 0, crcByte1, rollCodeByte.length + nameByte.length + deviceCodeByte.length, statusByte.length);


                String crcCheck = HexUtils.crc16Text(crcByte1);
                String crc = Arrays.toString(HexUtils.bytesToHexArray(crcByte));
                // On a passed CRC only the name and the six codes are stored. Unlike the pair
                // path, no roll code, address or pair command is set, and a failed CRC shows no
                // message.
                if (crcCheck.equals(crc)) {
                    String[] nameHex = HexUtils.bytesToHexArray(nameByte);
                    if (nameHex.length == 2) {
                        BeamPreferences.getInstance().saveDeviceName(mContext,nameHex[0]+nameHex[1]);
                    }
                    String[] deviceCodeArray = HexUtils.bytesToHexArray(deviceCodeByte);
                    if (deviceCodeArray.length == 12) {
                        int code1 = Integer.valueOf(deviceCodeArray[0] + deviceCodeArray[1], 16);
                        int code2 = Integer.valueOf(deviceCodeArray[2] + deviceCodeArray[3], 16);
                        int code3 = Integer.valueOf(deviceCodeArray[4] + deviceCodeArray[5], 16);
                        int code4 = Integer.valueOf(deviceCodeArray[6] + deviceCodeArray[7], 16);
                        int code5 = Integer.valueOf(deviceCodeArray[8] + deviceCodeArray[9], 16);
                        int code6 = Integer.valueOf(deviceCodeArray[10] + deviceCodeArray[11], 16);
                        String deviceCodeStr1 = formatPaddedCode(code1);
                        String deviceCodeStr2 = formatPaddedCode(code2);
                        String deviceCodeStr3 = formatPaddedCode(code3);
                        String deviceCodeStr4 = formatPaddedCode(code4);
                        String deviceCodeStr5 = formatPaddedCode(code5);
                        String deviceCodeStr6 = formatPaddedCode(code6);

                        // Same nine-bit trick as in applyDeviceStatus, keeping leading zeros so
                        // that bit1 to bit6 map to bits 0 to 5.
                        String statusCode = Integer.toBinaryString((statusByte[0] & 0xFF) + 0x100).substring(1);
                        LogUtils.logDebug("statusCode=========" + statusCode);
                        if (statusCode.length() == 8) {
                            String bit1 = String.valueOf(statusCode.charAt(7));
                            String bit2 = String.valueOf(statusCode.charAt(6));
                            String bit3 = String.valueOf(statusCode.charAt(5));
                            String bit4 = String.valueOf(statusCode.charAt(4));
                            String bit5 = String.valueOf(statusCode.charAt(3));
                            String bit6 = String.valueOf(statusCode.charAt(2));
                            if("1".equals(bit1)){
                                BeamPreferences.getInstance().saveDeviceCodeOne(mContext,deviceCodeStr1);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeOne(mContext,"");
                            }
                            if("1".equals(bit2)){
                                BeamPreferences.getInstance().saveDeviceCodeTwo(mContext,deviceCodeStr2);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeTwo(mContext,"");
                            }
                            if("1".equals(bit3)){
                                BeamPreferences.getInstance().saveDeviceCodeThree(mContext,deviceCodeStr3);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeThree(mContext,"");
                            }
                            if("1".equals(bit4)){
                                BeamPreferences.getInstance().saveDeviceCodeFour(mContext,deviceCodeStr4);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeFour(mContext,"");
                            }
                            if("1".equals(bit5)){
                                BeamPreferences.getInstance().saveDeviceCodeFive(mContext,deviceCodeStr5);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeFive(mContext,"");
                            }
                            if("1".equals(bit6)){
                                BeamPreferences.getInstance().saveDeviceCodeSix(mContext,deviceCodeStr6);
                            }else {
                                BeamPreferences.getInstance().saveDeviceCodeSix(mContext,"");
                            }
                            ToastUtils.showMessage("Sync successfully");
                        }else {
                            ToastUtils.showMessage("Sync failed");
                        }
                    }
                }
            }
        }
    }
    // Buffer incoming BLE data and parse it after a short delay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadBatteryEvent(BeamBleDataRecvEvent event) {
        if(event != null){
            byte[] result = event.getResult();
            // Every byte of the result is appended in order. A null result still restarts the 2 s
            // wait below.
            if(result != null){
                for (int i = 0; i < result.length; i++) {
                    receivedBytes.add(result[i]);
                }
            }
            // A parse takes every complete frame, so each event replaces the pending parse: a
            // burst of events is parsed once, 2 s after its last event.
            frameHandler.removeMessages(1);
            frameHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }
}
