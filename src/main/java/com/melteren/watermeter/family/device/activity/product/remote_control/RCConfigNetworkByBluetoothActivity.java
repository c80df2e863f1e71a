/*
 * Walks the user through pairing a Bluetooth remote control. The start button hands this activity
 * to RemoteControlSession as its scan and connect callback, and the device named ADBLE0101 is
 * connected. On connection, a command frame is sent that asks for a 38-byte rollcode reply.
 * RollcodeTask, SendRollcodeTask and RollcodeReceiver carry out that request using this activity's
 * package-visible fields (rollcode, actionType, deviceId, timeoutHandler). When the reply checks
 * out, the rollcode is shown, a pairing frame is sent and the user moves on according to
 * actionType. Progress lines build an on-screen log through appendLog, and destroying the screen
 * writes one more frame.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Arrays;

public class RCConfigNetworkByBluetoothActivity extends BaseActivity implements BluetoothUtil.ScanCallBack, BluetoothUtil.ConnectCallBack {
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String NEED_EXIT_KEY = "need_exit";
    private static final String ACTION_TYPE_KEY = "action_type";
    /**
     * Values for actionType. After a verified rollcode, 1 opens the add-device screen, and 2
     * stores deviceId and opens device-type selection. Any other value, such as the default 0,
     * does neither.
     */
    public static final int ACTION_ADD_DEVICE = 1;
    public static final int ACTION_SELECT_TYPE = 2;
    int actionType;
    long deviceId;
    /**
     * Overwritten from the hardware id extra in onCreate, so it can become null. RollcodeReceiver
     * replaces it after a verified reply.
     */
    String rollcode = "";
    private static final String HARDWARE_ID_KEY = "hardware_id";
    private static final String MODEL_KEY = "model";
    private String model = "";

    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.tv_rollcode)
    TextView mRollcodeView;
    @BindView(R.id.tv_tips_test)
    TextView mTipsViewTest;
    /**
     * Holds the whole on-screen log. It is only appended inside appendLog's runOnUiThread block,
     * so it is touched from the UI thread alone.
     */
    private StringBuilder logBuilder = new StringBuilder();

    /**
     * Retry timer bound to the looper of the thread that builds the activity. Any message it gets,
     * in practice what=1 posted 3000 ms after each rollcode write, starts the request again. With
     * no reply, that gives one attempt about every 4 s: the 1 s delay in RollcodeTask plus the 3 s
     * timeout.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestRollcode();
        }
    };


    /**
     * Builds the frame as the bytes of the hex command plus one trailing checksum byte from
     * HexUtils.hexChecksum, the same layout requestRollcode and sendPairing use. The reply is only
     * logged.
     */
    private void disconnectBluetooth() {
        byte hardwareCheckSum = HexUtils.hexChecksum("AA8243b2");
        byte[] send = HexUtils.hexToBytes("AA8243b2");
        send = HexUtils.appendByte(send, hardwareCheckSum);

        RemoteControlSession.getInstance(this).writeBytes(send, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                LogUtils.logDebug((Object) ("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The reply callback only logs and touches no views.
        disconnectBluetooth();
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        // The model is compared with the constant as receiver, so a null model from a missing
        // extra falls through to the default tips.
        if ("remote.kelang.anguang.ble".equals(model)){
            mTipsView.setText(getResources().getString(R.string.rc_config_tips_kelang));
        }else {
            mTipsView.setText(getResources().getString(R.string.rc_config_tips));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_network_by_bluetooth);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.bluetooth_config_network), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Missing extras give 0 for the action type and the device id, and null for the string
        // extras.
        actionType = getIntent().getIntExtra(ACTION_TYPE_KEY, 0);
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0);
        rollcode = getIntent().getStringExtra(HARDWARE_ID_KEY);
        model = getIntent().getStringExtra(MODEL_KEY);
        // Comes after the rollcode read, so a hardware id passed in is shown before any Bluetooth
        // work starts.
        showRollcode();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // startToExit sends need_exit=true, and when that intent reaches this running instance it
        // finishes. setIntent comes first so that getIntent reads the new extras.
        if (getIntent().getBooleanExtra(NEED_EXIT_KEY, false)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending retry so the rollcode request stops repeating while the screen is
        // paused.
        timeoutHandler.removeMessages(1);
    }

    @OnClick(R.id.btn_start)
    public void onStartConfig(View view) {
        showProgressDialog();
        // Drops any current connection before registering this activity for scan and connect
        // results, so each press starts a fresh attempt. The progress dialog stays up until a
        // failure path or a verified rollcode hides it.
        RemoteControlSession.getInstance(this).disconnect(true);
        RemoteControlSession.getInstance(this).setBluetoothListener(this, this, false);
        appendLog(getString(R.string.start_search));
    }

    @Override
    public void onScanFail(String error) {
        RemoteControlSession.getInstance(this).disconnect(false);
        ToastUtils.showToast(getString(R.string.can_not_found_rc_device));
        hideProgressDialog();
        appendLog(getString(R.string.search_failed_two));
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        LogUtils.logDebug((Object) ("name=====" + device.getName() + ",mac====" + device.getAddress()));
        // Only the exact name ADBLE0101 leads to a connection. The session then reports back
        // through onConnected or onDisconnected, since this activity is passed as the callback.
        if (device != null && "ADBLE0101".equals(device.getName())) {
            appendLog(getString(R.string.search_successfully));
            RemoteControlSession.getInstance(RCConfigNetworkByBluetoothActivity.this).sendCommand(device.getAddress(), RCConfigNetworkByBluetoothActivity.this);
        }

    }

    @Override
    public void onConnected() {
        appendLog(getString(R.string.connect_successfully));
        // A successful connection starts the rollcode read, and requestRollcode sets off the timed
        // retry loop.
        requestRollcode();
    }

    /**
     * 连接失败
     */
    @Override
    public void onDisconnected() {
        ToastUtils.showToast(getString(R.string.connect_rc_device_failed));
        RemoteControlSession.getInstance(this).disconnect(true);
        hideProgressDialog();
        appendLog(getString(R.string.connect_failed));
    }

    /**
     * 配置成功后，跳转到添加设备页面
     */
    final void navigateToAddDevice(String rollcode) {
        // Passes the verified rollcode on as hardwareId, with fixed device type 50 and empty
        // gateway, logo and name. Then it finishes so that going back skips this screen.
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", rollcode);
        intent.putExtra("gatewayMac", "");
        intent.putExtra("deviceType", 50);
        intent.putExtra("device_logo", "");
        intent.putExtra("deviceName", "");
        startActivity(intent);
        finish();
    }

    /**
     * 成功后发送配对指令
     */
    final void sendPairing() {
        byte checkPairingSum = HexUtils.hexChecksum("AA8843b2");
        byte[] pairingData = HexUtils.hexToBytes("AA8843b2");
        pairingData = HexUtils.appendByte(pairingData, checkPairingSum);

        appendLog(getString(R.string.send_datas_to_rc) + Arrays.toString(HexUtils.bytesToHexArray(pairingData)));
        // The caller navigates right after this returns, without waiting for the reply, which is
        // only logged.
        RemoteControlSession.getInstance(this).writeBytes(pairingData, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                appendLog(getString(R.string.get_match_result_datas) + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver)));
                LogUtils.logDebug((Object) ("配对成功 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
            }
        });
    }

    /**
     * 请求 rollcode
     */
    private void requestRollcode() {
        appendLog(getString(R.string.start_get_rollcode));
        byte hardwareCheckSum = HexUtils.hexChecksum("AA836c8b");
        byte[] send = HexUtils.hexToBytes("AA836c8b");
        send = HexUtils.appendByte(send, hardwareCheckSum);

        /**
         * 返回固定的数据长度为38个字节的
         * 要验证的数据为 第4个开始的16个数 + 第23个开始的2个数
         */
        byte[][] resultBuffer = {new byte[38]};//返回的数据
        // Single-element arrays let RollcodeReceiver's callback change the buffer and the count in
        // place. Both are created new on each call, so each attempt assembles into an empty
        // buffer.
        int[] resultSizeCount = {0};//已返回的数据长度

        // The 1 s wait and the write happen in RollcodeTask and SendRollcodeTask, so this method
        // returns at once.
        new Thread(new RollcodeTask(RCConfigNetworkByBluetoothActivity.this, send, resultSizeCount, resultBuffer)).start();
    }

    /**
     * 显示rollCode
     */
    final void showRollcode() {
        try {
            // Posts to the UI thread because RollcodeReceiver calls this as well as onCreate. A
            // null or empty rollcode leaves the view unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(rollcode)) {
                        mRollcodeView.setText(getString(R.string.rollcode) + rollcode);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both starters put in the same four extras. startInNewTask adds FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when the context is not an activity.
     */
    public static void start(Context context, int actionType, long deviceId, String rollcode, String model) {
        Intent intent = new Intent(context, RCConfigNetworkByBluetoothActivity.class);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(HARDWARE_ID_KEY, rollcode);
        intent.putExtra(MODEL_KEY,model);
        context.startActivity(intent);
    }

    public static void startInNewTask(Context context, int actionType, long deviceId, String rollcode, String model) {
        Intent intent = new Intent(context, RCConfigNetworkByBluetoothActivity.class);
        intent.putExtra(ACTION_TYPE_KEY, actionType);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(HARDWARE_ID_KEY, rollcode);
        intent.putExtra(MODEL_KEY,model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 把该activity 关闭
     */
    public static void startToExit(Context context) {
        // Carries only need_exit, which onNewIntent acts on.
        Intent intent = new Intent(context, RCConfigNetworkByBluetoothActivity.class);
        intent.putExtra(NEED_EXIT_KEY, true);
        context.startActivity(intent);
    }

    /**
     * Can be called from any thread, because the append and the redisplay of the full log both run
     * on the UI thread. The log grows for the life of the activity.
     */
    final void appendLog(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logBuilder.append(text).append("\n");
                mTipsViewTest.setText(logBuilder.toString());
            }
        });
    }
}
