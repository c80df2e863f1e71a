/*
 * Loads the water-meter users of one area from the server, lists them with check boxes, and reads
 * meters over Bluetooth, either one row or the checked rows in turn. Each read builds a command
 * frame from the row's user number, sends it in chunks and arms a timeout. onDataAvailable
 * assembles the 59-byte reply, parses it, updates the row and uploads the values. A Handler
 * sequences wake-up, wait, timeout and next-read steps. The click handlers, the Handler and the
 * data callback share currentIndex, selectedPositions, singleRead, cancelled, frame and dataIndex.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AutoReadAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryMeterReadState;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.bean.WirelessMeterList.ReResultBean;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.ble.CommandFrame;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.ble.command.WakeUpCommand;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.device.receiver.GattUpdateReceiver;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:按区域(areaId)加载读表用户列表，
 * 可通过蓝牙读取单个或循环读取选中水表的数据，
 * 读取后上传到服务器，下拉刷新列表
 */
public class AutoReadMeterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , GattUpdateReceiver.OnDataAvailableListener {

    /**
     * Handler message codes: MSG_WAKE_UP sends the wake-up command, MSG_WAIT_DONE closes the wait
     * dialog, MSG_READ_TIMEOUT gives up on the current meter, and MSG_READ_NEXT starts the next
     * checked one.
     */
    private static final int MSG_WAKE_UP = 0;
    private static final int MSG_WAIT_DONE = 1;
    private static final int MSG_READ_TIMEOUT = 2;
    private static final int MSG_READ_NEXT = 3;

    /**
     * scheduleWakeUp closes its dialog TIMEOUT_DELAY_MS after the wake-up. The wake-up from init
     * is sent at 3 s and the dialog closes at 3 + 7 = 10 s.
     */
    private static final int WAIT_DELAY_MS = 3_000;
    private static final int TIMEOUT_DELAY_MS = WAIT_DELAY_MS + 4_000;
    /**
     * Time each meter gets to deliver a complete reply before MSG_READ_TIMEOUT fires.
     */
    private static final int READ_TIMEOUT_MS = 10_000;

    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tvReadMeter)
    TextView tvReadMeter;

    /**
     * Rows from the last successful load; selectedPositions and singlePosition index into this
     * list.
     */
    private List<ReResultBean> meterList;
    private AutoReadAdapter adapter;
    private boolean refreshing;
    private Handler handler;
    private String currentUserNo;
    private boolean allSelected; //是否全部选中
    private int areaId;
    /**
     * meterList positions in the order they were checked; a batch reads in this order, with
     * currentIndex pointing into it.
     */
    private List<Integer> selectedPositions;
    private int currentIndex;
    /**
     * Replies parsed in the current batch, reset by the read button and reported when a batch ends
     * on a timeout.
     */
    private int successCount;
    /**
     * Chooses which row a reply updates and whether the run stops after one meter.
     */
    private boolean singleRead;
    /** The meterList position of the row whose read label started a single read. */
    private int singlePosition;
    /**
     * While set, onDataAvailable drops incoming bytes and MSG_READ_TIMEOUT does nothing; stop and
     * refresh set it, and starting a read clears it.
     */
    private boolean cancelled;
    private GattUpdateReceiver gattReceiver;
    private boolean receiverRegistered;

    private CommandFrame frame; //读表命令帧
    /**
     * Count of reply bytes stored in frame.receiveBuffer, reset to 0 before each command is sent.
     */
    private int dataIndex;


    /**
     * Must run after ButterKnife.bind because it uses the bound views. It creates the selection
     * list and the Handler, schedules a wake-up 3 s out and registers the Bluetooth data receiver.
     */
    private void init() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);


        selectedPositions = new ArrayList<>();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_READ_NEXT: {
                        // onDataAvailable has already advanced currentIndex, so reaching the size
                        // means every checked meter has been handled.
                        if (currentIndex < selectedPositions.size()) {
                            currentUserNo = meterList.get(selectedPositions.get(currentIndex)).getUserNo();
                            readCurrentMeter();
                        } else {
                            currentIndex = 0;
                            tvReadMeter.setText(R.string.readMeter);
                            ToastUtils.show(AutoReadMeterActivity.this.getString(R.string.autoReadMeterComplete));
                            hideProgressDialog();
                        }
                        break;
                    }
                    case MSG_WAKE_UP: {
                        LogUtils.logDebug("发送唤醒命名");
                        // The wake-up command goes out split into chunks, the same way as the read
                        // frame.
                        WakeUpCommand wakeUpCommand = new WakeUpCommand();
                        BleChunkSender.getInstance().sendSplit(wakeUpCommand.data);
                        break;
                    }
                    case MSG_WAIT_DONE:
                        hideProgressDialog();
                        break;
                    case MSG_READ_TIMEOUT:
                        // A timeout that arrives after stop or refresh is ignored and marked
                        // handled.
                        if (cancelled) return true;
                        // A single read that times out only reports it; no other row is tried.
                        if (singleRead) {
                            ToastUtils.show(getString(R.string.readDataTimeout));
                            hideProgressDialog();
                        } else {
                            // In a batch a timeout skips the meter. With 3 checked rows and
                            // currentIndex 1, it moves to 2 and reads the third; at 3 it ends and
                            // shows successCount.
                            if (++currentIndex < selectedPositions.size()) {
                                currentUserNo = meterList.get(selectedPositions.get(currentIndex)).getUserNo();
                                readCurrentMeter();
                            } else {
                                currentIndex = 0;
                                tvReadMeter.setText(R.string.readMeter);
                                ToastUtils.show(getString(R.string.autoReadResult, successCount));
                                hideProgressDialog();
                            }
                        }

                        break;
                }
                return false;
            }
        });

        scheduleWakeUp(WAIT_DELAY_MS);
        registerGattReceiver();
    }

    /**
     * 点击确定后停止循环读表，按钮恢复为可重新读表状态
     */
    private void showStopReadDialog() {
        InputDialog2 dialog = new InputDialog2(mContext);
        dialog.show();
        dialog.showCancelButton();
        dialog.setTitleText(getString(R.string.prompt));
        dialog.setMessageText(getString(R.string.needStopAutoRead));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                // cancelled makes later bytes and timeouts no-ops. Removing the timeout keeps it
                // from skipping ahead to another meter.
                cancelled = true;
                handler.removeMessages(MSG_READ_TIMEOUT);
                tvReadMeter.setText(getString(R.string.readMeter));
                currentIndex = 0;
                dialog.dismiss();
            }
        });
    }

    @OnCheckedChanged(R.id.cbAll)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The list is cleared first, so the selection stays empty when no list is loaded.
        // Select-all adds indexes 0 to size-1 in list order, so the batch then reads top to
        // bottom.
        selectedPositions.clear();
        if (meterList == null || adapter == null) return;
        if (isChecked) {    //如果全选
            for (int i = 0; i < meterList.size(); i++) {
                selectedPositions.add(i);
                meterList.get(i).setSelect(true);
            }
            allSelected = true;
        } else {
            allSelected = false;
            for (int i = 0; i < meterList.size(); i++) {
                meterList.get(i).setSelect(false);
            }
        }
        LogUtils.logInfo("selectList:" + selectedPositions.toString());
        // Redraws every row so its check box matches its select flag.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvReadMeter, R.id.tvNotify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvReadMeter:    //读取选中水表的數據
                singleRead = false;
                cancelled = false;
                successCount = 0;
                // The button's own text is the run state. readMeter means idle; any other text
                // means a batch is running, and a click offers to stop it.
                if (mContext.getString(R.string.readMeter).equals(tvReadMeter.getText())) {    //当前未在读表
                    if (selectedPositions.size() > 0) {    //开始读取选中表的信息
                        startReadMeter();
                        tvReadMeter.setText(R.string.stopReadMeter);
                    } else {    //请选择读表用戶
                        ToastUtils.show(getString(R.string.pleaseSelectReadUser));
                    }
                } else {    //停止循环读取表的数据
                    showStopReadDialog();
                }
                break;
            case R.id.tvNotify:
                // Sends the wake-up at once; the wait dialog closes 7 s later.
                scheduleWakeUp(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_read_meter);
        setNormalTitleView(R.id.title_autoReadMeter, getString(R.string.auto_read_meter),
                R.color.scan_bg, R.color.scan_bg);
        // Views must be bound before init uses them.
        unbinder = ButterKnife.bind(this);
        // Without the extra, areaId is -1, and that value is sent to the server unchanged.
        areaId = getIntent().getIntExtra("areaId", -1);
        init();
        loadMeterList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all pending messages keeps wake-up, timeout and next-read steps from touching
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
        try {
            // Only a receiver that registerGattReceiver registered is unregistered, and any
            // exception from unregistering is printed and swallowed.
            if (receiverRegistered && gattReceiver != null) {
                unregisterReceiver(gattReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRefresh() {
        refreshing = true;
        // Any running read is stopped, as in the stop dialog, before the list is replaced.
        cancelled = true;
        handler.removeMessages(MSG_READ_TIMEOUT);
        handler.removeMessages(MSG_READ_NEXT);
        currentIndex = 0;
        tvReadMeter.setText(getString(R.string.readMeter));
        // Old positions would point into the list that is about to be replaced, so the selection
        // is emptied.
        selectedPositions.clear();
        loadMeterList();
    }

    private void scheduleWakeUp(int delay) {
        showProgressDialog(getString(R.string.deviceNotifyPleaseWait), false);
        // The dialog shown above is closed by MSG_WAIT_DONE at delay + TIMEOUT_DELAY_MS. A delay
        // of 0 closes it at 7 s.
        handler.sendEmptyMessageDelayed(MSG_WAKE_UP, delay);
        handler.sendEmptyMessageDelayed(MSG_WAIT_DONE, delay + TIMEOUT_DELAY_MS);
    }

    private void loadMeterList() {
        // The request carries the logged-in user's id and token plus areaId.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMeterReadState o = new QueryMeterReadState();
        o.setUserId(userInfo.getUserId());
        o.setToken(userInfo.getToken());
        QueryMeterReadState.ReParam reParam = new QueryMeterReadState.ReParam();
        reParam.setAreaId(areaId);
        o.setReParam(reParam);

        HttpUtil.postJsonTyped(UrlConfig.getOperatorUsersUrl, o.toJsonString(), WirelessMeterList.class,
                new Callback2<WirelessMeterList>() {
                    @Override
                    public void onSuccess(WirelessMeterList response) {
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        // Only retCode "0" takes the new list. An empty or missing list shows a
                        // toast and skips showMeterList.
                        if ("0".equals(response.getRetCode())) {
                            meterList = response.getReResult();
                            if (meterList == null || meterList.size() == 0) {
                                ToastUtils.show(getString(R.string.thisAreaNotUserToAutoRead));
                            } else {
                                showMeterList();
                            }
                        } else {
                            ToastUtils.show(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Both onResponse and onFailure stop the refresh spinner and close any
                        // progress dialog.
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 开始读取选中表信息,
     * 每次读取后更新View
     */
    private void startReadMeter() {
        showProgressDialog(getString(R.string.readingData));
        // currentIndex is 0 here whenever no batch is running, because every batch end, stop and
        // refresh resets it.
        currentUserNo = meterList.get(selectedPositions.get(currentIndex)).getUserNo();
        readCurrentMeter();
    }

    private void readCurrentMeter() {
        // The user number is read as a hex string, and its first 7 bytes become sendBuffer[5] to
        // sendBuffer[11]. Fewer than 7 bytes would make System.arraycopy throw.
        byte[] addrBytes = DateUtil.hexStringToBytes(currentUserNo);
        frame = new CommandFrame();
        System.arraycopy(addrBytes, 0, frame.sendBuffer, 5, 7);
        // The checksum is computed after the address is copied in, then stored at sendBuffer[17].
        frame.sendBuffer[17] = frame.checksum();
        frame.checksum();

        BleChunkSender.getInstance().sendSplit(frame.sendBuffer);
        // Reply assembly restarts at 0 for this meter, and the 10 s timeout is armed;
        // onDataAvailable removes it once a full frame arrives.
        dataIndex = 0;
        handler.sendEmptyMessageDelayed(MSG_READ_TIMEOUT, READ_TIMEOUT_MS);
    }


    //注册广播接收器接收有关蓝牙的消息
    private void registerGattReceiver() {
        // The receiver is created and registered once, and the flag tells onDestroy to unregister
        // it.
        if (!receiverRegistered) {
            if (gattReceiver == null) {
                gattReceiver = new GattUpdateReceiver(this);
                gattReceiver.register(mContext);
                receiverRegistered = true;
            } else LogUtils.logDebug("注册广播为null");
        }
    }

    /**
     * 显示可读表的用户列表
     */
    private void showMeterList() {
        // Stops the spinner when this load came from pull-to-refresh.
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        // The adapter and its listener are created on the first load only; later loads swap the
        // data. The listener reads the meterList field, so it always sees the current list.
        if (adapter == null) {
            adapter = new AutoReadAdapter(meterList);
            rvScan.setAdapter(adapter);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ReResultBean bean = meterList.get(position);
                    switch (view.getId()) {
                        case R.id.cb: {
                            if (((CheckBox) view).isChecked()) {
                                bean.setSelect(true);
                                selectedPositions.add(position);
                            } else {
                                bean.setSelect(false);
                                // The cast to Integer makes List.remove drop the element equal to
                                // position, not the element at that index.
                                selectedPositions.remove((Integer) position);
                            }
                            LogUtils.logInfo("selectList:" + selectedPositions.toString());
                            break;
                        }
                        case R.id.tvReadMeter: {
                            LogUtils.logDebug("开始读表");
                            // A single read stores its row in singlePosition for onDataAvailable
                            // and leaves currentIndex and the selection untouched.
                            singleRead = true;
                            singlePosition = position;
                            cancelled = false;
                            showProgressDialog(getString(R.string.readingData));
                            currentUserNo = bean.getUserNo();
                            readCurrentMeter();
                            break;
                        }
                    }
                }
            });
        } else {
            adapter.setNewData(meterList);
        }

    }

    /**
     * Shows the meter's actual time in a dialog that the OK button dismisses.
     */
    public void showMeterDateDialog(final MeterInfo2 meterInfo) {
        final InputDialog2 dialog = new InputDialog2(mContext);
        dialog.show();
        dialog.showCancelButton();
        dialog.setTitleText(getString(R.string.readMeterDate));
        dialog.setMessageText(meterInfo.getActualTime());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Called with each chunk of Bluetooth data. Bytes are appended to frame.receiveBuffer until a
     * 59-byte reply is complete, then that reply is parsed.
     */
    public void onDataAvailable(byte[] bleData) {
        if (cancelled) {
            return;
        }
        if (bleData != null) {
            for (int i = 0; i < bleData.length; i++) {
                //处理蓝牙返回数据
                if (bleData[i] == (byte) 0xFE && dataIndex < 4) {
                    continue;
                }
                if (cancelled) {
                    return;
                }
                // Bytes fill indexes 0 to 57, and the byte that arrives with dataIndex at 58
                // completes the frame. With chunks of 20, 20 and 19 bytes, they fill 0..19, 20..39
                // and 40..58.
                if (dataIndex < 58) {
                    frame.receiveBuffer[dataIndex++] = bleData[i];
                } else {
                    frame.receiveBuffer[dataIndex] = bleData[i];
                    LogUtils.logDebug("i = " + i + ", " + bleData[i]);
                    // The last byte must be 0x16. Otherwise assembly restarts, the rest of this
                    // chunk is dropped, and the timeout stays armed.
                    if (frame.receiveBuffer[58] != 0x16) {
                        LogUtils.logInfo("解析数据错误：dataIndex = " + dataIndex);
                        dataIndex = 0;
                        break;
                    }
                    LogUtils.logInfo("读表具体数据的16进制 :" + Arrays.toString(HexUtils.toHexStrings(frame.receiveBuffer)));
                    MeterInfo2 meterInfo = BluetoothUtil.parseMeterData(currentUserNo, frame.receiveBuffer); //解析表信息
                    // The timeout is removed before moving on, so it cannot skip the next meter.
                    handler.removeMessages(MSG_READ_TIMEOUT);
                    // The row to update is singlePosition for a single read, or the current batch
                    // entry otherwise.
                    ReResultBean bean = meterList.get(singleRead ? singlePosition : selectedPositions.get(currentIndex));
                    bean.setHasReadMeter(1);
                    bean.setECode(meterInfo.getTiredMeasurement());
                    bean.setRemainAmount(meterInfo.getResidualQuantity());
                    bean.setValveStatus(meterInfo.getValveStatus());
                    successCount++;
                    // The upload runs in the background; the redraw shows the new reading,
                    // remaining amount and valve state at once.
                    uploadMeterData(meterInfo, currentUserNo);
                    adapter.notifyDataSetChanged();
                    // currentIndex is advanced here, so MSG_READ_NEXT reads the following selected
                    // meter. A single read ends with its row.
                    if (!singleRead && ++currentIndex < selectedPositions.size()) {
                        // Posting the message, rather than calling readCurrentMeter here, sends
                        // the next command after this callback has returned.
                        handler.sendEmptyMessage(MSG_READ_NEXT);
                    } else {
                        // A single read also ends here, resetting the button text and showing the
                        // completion toast.
                        currentIndex = 0;
                        tvReadMeter.setText(getString(R.string.readMeter));
                        ToastUtils.show(getString(R.string.autoReadComplete));
                        hideProgressDialog();
                    }
                }
            }
        } else {
            LogUtils.logDebug("接受到的数据为null");
        }
    }

    /**
     * 上传水表数据到服务器
     */
    private void uploadMeterData(MeterInfo2 meterInfo, String userNo) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        // The parsed meter number is only logged beside the user's meter number; nothing depends
        // on it.
        LogUtils.logDebug((Object) ("result number:" + meterInfo.getNumber() + ",userinfo number:" + userInfo.getMeterNum()));
        UpdateMeterData data = new UpdateMeterData();
        data.setToken(userInfo.getToken());
        data.setUserId(userInfo.getUserId());
        // The row's user number is sent as the hardware id, with the parsed MeterInfo2 as the
        // request parameters.
        data.setHardwareId(userNo);
        data.setReParam(meterInfo);
        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, data.toJsonString(), UpdateMeterResult.class, new Callback2<UpdateMeterResult>() {

            // HttpUtil calls this when the request is lost on the network.
            @Override
            public void onResponse(String response) {
                ToastUtils.show(getString(R.string.dataUpdateFail));
            }

            // A server's answer is only logged, and no failed upload stops the batch.
            @Override
            public void onSuccess(UpdateMeterResult response) {
                if ("0".equals(response.getRetCode())) {
                    LogUtils.logDebug("更新水表信息到服务器成功" + response.getReResult());
                } else {
                    LogUtils.logDebug(response.getRetMsg());
                }
            }

            // This callback shows nothing, so such a failure is silent.
            @Override
            public void onFailure(String message) {
            }

        });
    }


}
