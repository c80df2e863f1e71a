/*
 * Finds a BLE device named "beam", connects to it, and keeps writing a search command until the
 * device replies with a 57-byte record. That record is reassembled, CRC-checked and decoded into a
 * roll code, a type code and six activation times. Scan and connection events arrive through the
 * BeamBleManager listener methods, and onConnected starts startSearching. Its background
 * DelayedSearchTask waits one second, writes the command on the UI thread and schedules
 * MSG_START_SEARCH as a resend. Reply chunks return as MSG_SEARCH_RESULT messages that feed
 * assembleResponse. On a valid record the data is stored, a pairing command is sent and the screen
 * moves on according to actionType.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.WaveView;
import com.melteren.watermeter.event.FinishBeamSearchEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the manager's data and connection callbacks so this screen drives the whole scan,
 * connect and search sequence; the refresh listener restarts that sequence from a pull gesture.
 */
public class BeamSearchActivity extends BaseActivity implements BeamBleManager.DataListener, BeamBleManager.ConnectionCallback , SwipeRefreshLayout.OnRefreshListener{

    /**
     * Handler message codes: MSG_START_SEARCH resends the search command through startSearching,
     * and MSG_SEARCH_RESULT carries a SearchResult2 to assembleResponse.
     */
    public static final int MSG_START_SEARCH = 1;
    public static final int MSG_SEARCH_RESULT = 2;
    @BindView(R.id.wave)
    WaveView mWaveView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_tips_search)
    TextView mSearchTipsView;
    @BindView(R.id.tv_pull_tips)
    TextView mPullTipsView;

    private static final String EXTRA_ACTION_TYPE = "action_type";
    private static final String EXTRA_DEVICE_ID = "device_id";

    /**
     * Only 1 (open the save page) and 2 (record deviceId, then open type selection) lead anywhere;
     * any other value, including 0 when the extra is missing, leaves this screen open after a
     * valid record.
     */
    private int actionType;
    private long deviceId;

    /**
     * 以ACTION来进入,并传入ActionType和DeviceId
     *
     * @param context
     * @param actionType 1:进入保存设备页面 2:进入选择设备类型页面
     * @param deviceId 当actionType为2时此参数有效
     */
    public static void launch(Context context, int actionType, long deviceId) {
        Intent intent = new Intent(context, BeamSearchActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search);
        unbinder = ButterKnife.bind(this);
        // Missing extras fall back to 0, which matches neither navigation branch in
        // assembleResponse.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE,0);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID,0L);
        // Published while this screen is alive and cleared again in onDestroy.
        BluetoothUtil.currentActivity = this;
        startSearchUi();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothUtil.currentActivity = null;
        // Pending resends and results are dropped and handler is nulled; the search tasks and the
        // reply callback check handler for null, so replies arriving after destruction post
        // nothing.
        handler.removeMessages(MSG_START_SEARCH);
        handler.removeMessages(MSG_SEARCH_RESULT);
        handler = null;
        // Detaches this activity so later scan results no longer reach a finished screen.
        BeamBleManager.getInstance().setDataListener(null);
        stopSearchUi();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread; any part of the app can close this screen by posting the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onFinishEvent(FinishBeamSearchEvent event){
        finish();
    }
    /**
     * 下拉刷新搜索
     */
    @Override
    public void onRefresh() {
        // Restarts from a disconnected state; startSearchUi also clears the refresh spinner at
        // once, so the wave animation is the only progress indicator.
        startSearchUi();
    }
    /**
     * 连接成功 然后发送搜索命令
     */
    @Override
    public void onConnected() {
        // Reached after connect from onDataReceived succeeds; the search command is then sent with
        // its one-second delay and resend loop.
        LogUtils.logDebug((Object) "connectSuccess======================");
        startSearching();
    }
    /**
     * 搜索设备失败
     */
    @Override
    public void onStringReceived(String receivedData) {
        // Any string reply from the manager is handled as a failed search: the session is
        // disconnected with false, the user is told, and the animation stops.
        RemoteControlSession.getInstance(this).disconnect(false);
        ToastUtils.showToast("Search device failed");
        stopSearchUi();
    }

    /**
     * 连接失败
     */
    @Override
    public void onDisconnected() {
        // A lost or failed connection ends the attempt; pulling to refresh runs startSearchUi
        // again.
        ToastUtils.showToast("Connect device failed");
        RemoteControlSession.getInstance(this).disconnect(true);
        stopSearchUi();
    }
    /**
     * 扫描到设备 连接读写
     */
    @Override
    public void onDataReceived(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Only a device whose name is exactly "beam" (case-sensitive) is connected, and connect
        // reports back through this activity's ConnectionCallback methods.
        LogUtils.logDebug((Object) ("name====="+device.getName()+",mac===="+device.getAddress()));
        if(device!=null){
            String name = device.getName();
            if("beam".equals(name)){
                BeamBleManager.getInstance().connect(device.getAddress(), BeamSearchActivity.this);
            }
        }

    }

    /**
     * 延迟发送搜索命令
     */
    static class DelayedSearchTask implements Runnable{
        final BeamSearchActivity activity;
        final byte[] request;
        /**
         * chunks[0] is the 57-byte receive buffer and sizeCounter[0] its fill count; one-element
         * arrays let the nested objects and assembleResponse update the same values.
         */
        final byte[][] chunks;
        final int[] sizeCounter;

        DelayedSearchTask(BeamSearchActivity activity, byte[] request, byte[][] chunks, int[] sizeCounter) {
            this.activity = activity;
            this.request = request;
            this.chunks = chunks;
            this.sizeCounter = sizeCounter;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                // The write is posted to the UI thread once the wait ends.
                activity.runOnUiThread(new SearchRequestTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
                // If the wait is interrupted nothing is sent, and only the animation is stopped.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.stopSearchUi();
                    }
                });
            }
        }

        /**
         * Performs the write and arms the resend; it keeps a reference to its DelayedSearchTask so
         * the callback can reach the activity and buffers.
         */
        static class SearchRequestTask implements Runnable {
            final DelayedSearchTask delayedTask;

            SearchRequestTask(DelayedSearchTask delayedTask) {
                this.delayedTask = delayedTask;
            }

            @Override
            public void run() {
                RemoteControlSession.getInstance(delayedTask.activity).writeBytes(
                        delayedTask.request,
                        new SearchResultCallback(this)
                );
                // 延迟重发
                if (delayedTask.activity.handler != null) {
                    // Unless a reply chunk reaches assembleResponse within a second,
                    // MSG_START_SEARCH calls startSearching again, which waits another second; the
                    // command therefore repeats roughly every two seconds, each time with a fresh
                    // buffer.
                    delayedTask.activity.handler.sendEmptyMessageDelayed(MSG_START_SEARCH, 1000);
                }
            }

            /**
             * Forwards each reply chunk to the handler instead of processing it here, so assembly
             * and decoding run on the handler's thread.
             */
            static class SearchResultCallback implements BluetoothUtil.ReceiverDataCallBack {
                final SearchRequestTask requestTask;

              SearchResultCallback(SearchRequestTask requestTask) {
                    this.requestTask = requestTask;
                }

              @Override
              public void onDataReceived(byte[] data) {
                  if (requestTask.delayedTask.activity.handler != null) {
                      // SearchResult2 is an inner class, so it must be created through the
                      // activity instance.
                      SearchResult2 result = requestTask.delayedTask.activity.new SearchResult2(requestTask.delayedTask.chunks, requestTask.delayedTask.sizeCounter, data);
                      Message msg = new Message();
                      msg.what = MSG_SEARCH_RESULT;
                      msg.obj  = result;
                      requestTask.delayedTask.activity.handler.sendMessage(msg);
                  }
              }
          }
        }
    }

    /**
     * Message payload that pairs one reply chunk with the buffer and counter of the request that
     * produced it.
     */
    class SearchResult2{
        private byte[][] chunks;
        private int[] sizeCounter;
        private byte[] payload;

        public SearchResult2(byte[][] chunks, int[] sizeCounter, byte[] payload) {
            this.chunks = chunks;
            this.sizeCounter = sizeCounter;
            this.payload = payload;
        }
        public byte[] getPayload() {
            return payload;
        }
        public byte[][] getChunks() {
            return chunks;
        }
        public int[] getSizeCounter() {
            return sizeCounter;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so every buffer update runs there one message at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case MSG_START_SEARCH:
                    startSearching();
                    break;
                case MSG_SEARCH_RESULT:
                    // Any exception during assembly or decoding is printed and swallowed, so the
                    // screen stays open.
                    try {
                        SearchResult2 result = (SearchResult2) msg.obj;
                        byte[][] chunks1 = result.getChunks();
                        int[] sizeCounter = result.getSizeCounter();
                        byte[] newData = result.getPayload();
                        assembleResponse(chunks1,sizeCounter,newData);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private void navigateToSaveDevice() {
        // The next screen opens at once; this one closes half a second later.
        BeamSaveDeviceActivity.startActivity(mContext);
        finishDelayed();
    }

    /**
     * 发送配对命令
     */
    private void sendPairingCommand() {
        // The frame is this hex command plus one checksum byte from HexUtils.hexChecksum; the
        // reply is only logged, and nothing waits for it.
        String hexValue = "AA5504880000"; //配对命令
        byte hexChecksum = HexUtils.hexChecksum(hexValue); //命令校验位
        byte[] hexToByte = HexUtils.hexToBytes(hexValue);
        byte[] hexToByteplus = HexUtils.appendByte(hexToByte, hexChecksum); //添加校验位
        RemoteControlSession.getInstance(BeamSearchActivity.this).writeBytes(hexToByteplus, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                LogUtils.logDebug((Object) ("配对成功 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
            }
        });
    }

    /**
     * 延迟500毫秒关闭当前界面
     */
    private void finishDelayed() {
        // Sleeps on a background thread, then calls finish() from that thread; if the sleep is
        // interrupted, the activity is not finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 处理返回数据
     */
    //接收到设备返回值 拼包校验 停止重发
    private void assembleResponse(byte[][] chunks, int[] sizeCounter, byte[] newData) {
        // Every chunk cancels the pending resend, even a chunk that is then dropped for not
        // fitting.
        if (handler != null) {
            handler.removeMessages(MSG_START_SEARCH);
        }
        // 拼包,新数据不可超过数组容量
        if (sizeCounter[0] < 57 && (sizeCounter[0] + newData.length) <= 57) {
            // 拼包
            System.arraycopy(newData, 0, chunks[0], sizeCounter[0], newData.length);
            sizeCounter[0] += newData.length;
            LogUtils.logDebug((Object) ("resultSizeCount[0]===" + sizeCounter[0]));
            if (sizeCounter[0]  == 57) {
                // 摇控器标识码
                byte[] byteFlag = new byte[18];//Device identification code
                // 摇控器类型码
                byte[] byteType = new byte[2];//Device type code
                // 摇控器激活时间
                byte[] byteTime = new byte[12];//Device activation time
                // 摇控器遥控码是否激活
                byte[] statusCode = new byte[1];//Code activation status flag
                // 校验码
                byte[] checkCode = new byte[2];//校验码
                // The 33 checked bytes are the 18-byte identifier, 2-byte type, 12-byte time block
                // and 1 status byte, in that order.
                byte[] crcCheckBytes = new byte[33];//校验
                // Layout read here: identifier from bytes 4–18 and 23–25, type 26–27, times 28–37
                // and 42–43, status 44, check 45–46. Bytes 0–3, 19–22, 38–41 and 47–56 are not
                // read.
                System.arraycopy(chunks[0], 4, byteFlag, 0,  15);
                System.arraycopy(chunks[0], 23, byteFlag, 15, 3);
                System.arraycopy(chunks[0], 26, byteType, 0,  2);
                System.arraycopy(chunks[0], 28, byteTime, 0,  10);
                System.arraycopy(chunks[0], 42, byteTime, 10, 2);
                System.arraycopy(chunks[0], 44, statusCode, 0, 1);
                System.arraycopy(chunks[0], 45, checkCode, 0, 2);
                System.arraycopy(byteFlag, 0, crcCheckBytes, 0, byteFlag.length);
                System.arraycopy(byteType, 0, crcCheckBytes, byteFlag.length, byteType.length);
                System.arraycopy(byteTime, 0, crcCheckBytes, byteFlag.length+byteType.length, byteTime.length);
                System.arraycopy(statusCode, 0, crcCheckBytes, byteFlag.length+byteType.length+byteTime.length, statusCode.length);
                String crcCheck = HexUtils.crc16Text(crcCheckBytes);
                // Both sides are compared as text, so the CRC string must match the bracketed,
                // comma-separated form that Arrays.toString gives for the two check bytes.
                String crc = Arrays.toString(HexUtils.bytesToHexArray(checkCode));
                LogUtils.logDebug((Object) ("crcCheck====="+crcCheck+",crc======="+crc));
                if(crcCheck.equals(crc)){
                    stopSearchUi();
                    // The roll code is the identifier's 18 hex strings joined with brackets and
                    // separators removed, so a list such as [0A, 1B, ...] becomes 0A1B....
                    String type = Arrays.toString(HexUtils.bytesToHexArray(byteFlag));
                    type = type.replaceAll(", ","");
                    type = type.replaceAll("\\[","");
                    type = type.replaceAll("]","");
                    RemoteControlSession.getInstance(this).setRollCode(type);
                    //保存设备类型及遥控码信息
                    handleDeviceInfo(byteType, byteTime, statusCode);
                    //发送配对命令
                    sendPairingCommand();
                    // Storing, pairing and navigation all happen only after the CRC matches.
                    if(actionType==1){
                        //导航到保存设备页面
                        navigateToSaveDevice();
                    }else if(actionType==2){
                        //记录当前设备ID
                        RemoteControlSession.getInstance(this).setCurrentDeviceId(deviceId);
                        BeamSelectDeviceTypeActivity.startActivity(mContext);
                        //关闭当前界面
                        finishDelayed();
                    }
                }else{
                    // On a mismatch the user is told and the animation stops; the decoded values
                    // are not stored.
                    ToastUtils.showToast(getString(R.string.device_crc_failed));
                    stopSearchUi();
                }
            }
        }
    }
    //处理设备信息：类型码及6个遥控码的激活状态
    private void handleDeviceInfo(byte[] byteType, byte[] byteTime, byte[] byteFlag) {
        // The type code is saved as the two hex strings joined, for example 00 and 1A give 001A.
        final String[] chunkHex1 = HexUtils.bytesToHexArray(byteType);
        if(chunkHex1.length==2){
            BeamPreferences.getInstance().saveActivities(mContext, chunkHex1[0]+chunkHex1[1]);
        }
        final String[] chunkHex2 = HexUtils.bytesToHexArray(byteTime);
        // Six big-endian 16-bit values are read from consecutive byte pairs. For example, the hex
        // strings 01 and 2C parse as 0x012C = 300, which is stored as 0300.
        if(chunkHex2.length==12){
            int timeCodeOne = Integer.valueOf(chunkHex2[0] + chunkHex2[1], 16);
            int timeCodeTwo = Integer.valueOf(chunkHex2[2] + chunkHex2[3], 16);
            int timeCodeThree = Integer.valueOf(chunkHex2[4] + chunkHex2[5], 16);
            int timeCodeFour = Integer.valueOf(chunkHex2[6] + chunkHex2[7], 16);
            int timeCodeFive = Integer.valueOf(chunkHex2[8] + chunkHex2[9], 16);
            int timeCodeSix = Integer.valueOf(chunkHex2[10] + chunkHex2[11], 16);
            String time1 = padToFourDigits(timeCodeOne);
            String time2 = padToFourDigits(timeCodeTwo);
            String time3 = padToFourDigits(timeCodeThree);
            String time4 = padToFourDigits(timeCodeFour);
            String time5 = padToFourDigits(timeCodeFive);
            String time6 = padToFourDigits(timeCodeSix);
            // Adding 0x100 gives a nine-digit binary string so leading zero bits survive, and
            // dropping the first digit leaves exactly eight. For example, status 0x05 gives
            // 100000101 and then 00000101.
            final int statusCode = 0x100 + (byteFlag[0] & 255); //加0x100保证二进制为9位

            final String statusCodeInfo = Integer.toBinaryString(statusCode).substring(1); //去掉前面1 获取后八位  共八位 对应6个码的状态
            LogUtils.logDebug((Object) ("statusCode========="+statusCodeInfo));
            // charAt(7) is bit 0 (code 1) up to charAt(2) for bit 5 (code 6), and bits 6 and 7 are
            // not read. With 00000101, codes 1 and 3 are active.
            if(statusCodeInfo.length()==8){
                // 1:遥控码1激活;
                String status1 = String.valueOf(statusCodeInfo.charAt(7));
                // 2:遥控码2激活;
                String status2 = String.valueOf(statusCodeInfo.charAt(6));
                // 3:遥控码3激活;
                String status3 = String.valueOf(statusCodeInfo.charAt(5));
                //4:遥控码4激活;
                String status4 = String.valueOf(statusCodeInfo.charAt(4));
                //5:遥控码5激活;
                String status5 = String.valueOf(statusCodeInfo.charAt(3));
                //6:遥控码6激活;
                String status6 = String.valueOf(statusCodeInfo.charAt(2));

                // An active code stores its padded time; an inactive one overwrites any earlier
                // value with an empty string.
                if("1".equals(status1)){
                    BeamPreferences.getInstance().saveDeviceCodeOne(mContext, time1);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeOne(mContext, "");
                }
                if("1".equals(status2)){
                    BeamPreferences.getInstance().saveDeviceCodeTwo(mContext, time2);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeTwo(mContext, "");
                }
                if("1".equals(status3)){
                    BeamPreferences.getInstance().saveDeviceCodeThree(mContext, time3);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeThree(mContext, "");
                }
                if("1".equals(status4)){
                    BeamPreferences.getInstance().saveDeviceCodeFour(mContext, time4);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeFour(mContext, "");
                }
                if("1".equals(status5)){
                    BeamPreferences.getInstance().saveDeviceCodeFive(mContext, time5);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeFive(mContext, "");
                }
                if("1".equals(status6)){
                    BeamPreferences.getInstance().saveDeviceCodeSix(mContext, time6);
                }else{
                    BeamPreferences.getInstance().saveDeviceCodeSix(mContext, "");
                }
            }

        }
    }
    /**
     * 开始搜索定时
     */
    private void startSearching() {
        // The search command frame is this fixed hex plus an appended checksum byte, built the
        // same way as the pairing command.
        String hexValue = "AA5504836c8b";
        byte hexChecksum = HexUtils.hexChecksum(hexValue);
        byte[] hexToByte = HexUtils.hexToBytes(hexValue);
        byte[] hexToByteplus = HexUtils.appendByte(hexToByte, hexChecksum);
        // -------------------- 缓冲区准备
        final int expectedSize = 57; // 期望的响应大小
        // Each call allocates its own buffer and counter, so each send, resends included, collects
        // its reply separately.
        byte[][] chunks = new byte[1][expectedSize];
        int[] resultSizeCount = {0};
        // 延迟搜索
        new Thread(new DelayedSearchTask(
                this,
                hexToByteplus,
                chunks,
                resultSizeCount
        )).start();
    }
    //开始搜索
    private void startSearchUi() {
        // Drops any existing session and registers this activity for scan results before the
        // animation starts.
        RemoteControlSession.getInstance(BeamSearchActivity.this).disconnect(true);
        BeamBleManager.getInstance().setDataListener(this);
        if(null != mWaveView) {
            mWaveView.startWave();
        }
        setSearchTipsVisible(true);
        // The refresh spinner is cleared at once, even when the search was started by a pull
        // gesture.
        mSwipeRefresh.setRefreshing(false);
    }

    //停止搜索动画并隐藏提示
    final void stopSearchUi() {
        // Stops only the animation and the tip; it does not cancel a pending resend or disconnect.
        if(null != mWaveView) {
            mWaveView.stopWave();
        }
        setSearchTipsVisible(false);
    }
    /**
     * 补全四位0
     */
    private String padToFourDigits(int value) {
        // The value comes from a 16-bit field, so 0 to 65535. For example, 7 gives 0007 and 300
        // gives 0300, while five-digit values such as 65535 are returned unchanged.
        String originalString = String.valueOf(value);
        if (originalString.length() == 0) {
            return "0000";
        } else if (originalString.length() == 1) {
            return "000" + originalString;
        } else if (originalString.length() == 2) {
            return "00" + originalString;
        } else if (originalString.length() == 3) {
            return "0" + originalString;
        } else {
            // 如果原始字符串已经是四位或更长，则直接返回原始字符串
            return originalString;
        }
    }
    /**
     * Only the search tip is toggled, and the null check covers a view that is not bound.
     */
    private void setSearchTipsVisible(boolean visible){
        if(visible) {
            if (mSearchTipsView != null) mSearchTipsView.setVisibility(View.VISIBLE);
        } else {
            if (mSearchTipsView != null) mSearchTipsView.setVisibility(View.GONE);
        }
    }
}
