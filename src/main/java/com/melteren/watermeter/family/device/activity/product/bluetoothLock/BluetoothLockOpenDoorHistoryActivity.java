/*
 * Shows the unlock history of a smart lock. For device types 38 and 53 it first reads every record
 * stored on the lock over Bluetooth, one index at a time, posts them to the server, and then
 * queries the server for a paged, date-filtered list. ReadRecordCallback drives the reading: each
 * result moves currentIndex forward and the Handler schedules the next readRecord call, while a
 * disconnect or a -6 result schedules a retry of the same index. After the last index,
 * uploadRecords or refreshRecords hands off to the paging inherited from BaseLoadMoreActivity,
 * whose requestPage, getTotalPages and parseList overrides feed initAdapter. One shared
 * RequestSmartLockInfo carries the token, device, page and date range that the pickers and paging
 * update.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.UnlockRecordAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.RequestSmartLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecordList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 智能锁开锁记录
 */
public class BluetoothLockOpenDoorHistoryActivity extends BaseLoadMoreActivity<UnlockRecordList, UnlockRecord> {

    /**
     * Handler message codes. Both resend the read for currentIndex. nextRecordWhat follows a
     * completed read. retryWhat repeats the same index after onDisconnected or onResult(int, int).
     */
    private final int nextRecordWhat = 1;
    private final int retryWhat = 2;
    /**
     * Taken from the intent, falling back to the logged-in user's device, and sent both in the
     * record upload and in every page query.
     */
    private long deviceId;
    /**
     * Only the values 38 and 53 start a Bluetooth read, and they also decide what the query button
     * does.
     */
    private int deviceType;
    /**
     * Kept so connectLock can unregister the previous listener before registering a new one, and
     * onDestroy can remove it; otherwise repeated queries would stack callbacks.
     */
    private ReadRecordCallback readCallback;
    /**
     * 初始索引
     */
    private final static int INITIAL_INDEX = 0;
    /**
     * Stays null until connectLock first runs, which is why onDestroy checks it.
     */
    private vendor.bluelock.sdk.manager.BleSdk lockManager;//蓝牙锁管理

    /**
     * Parcel from the intent extra "object"; when it is null, connectLock skips the lock and goes
     * straight to the server query.
     */
    private LEDevice leDevice;//蓝牙锁设备
    // 当前操作的数据下标
    private int currentIndex;
    /**
     * Count the lock reported in its latest read result; reset to 0 before each read run and also
     * checked by onDisconnected to decide whether to retry.
     */
    private int totalCount;
    /**
     * Once true, the query button no longer reads the lock and only re-queries the server.
     */
    private boolean recordsUploaded;
    private Handler handler;
    /**
     * Gains one UnlockRecord per successful read, is cleared at each connectLock, and is sent
     * whole as "unlockRecord" in the upload.
     */
    private ArrayList<UnlockRecord> unlockRecords;
    private AlarmSectionBuilder recordHelper;
    private UserInfo userInfo;
    private RequestSmartLockInfo request;
    //分页加载
    private LinkedHashMap<String, Integer> sectionIndex;
    private List<SmartLockSection> sections;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private String startTime;
    private String endTime;
    private String password;

    /**
     * Reads the device from the intent, starts the lock read for lock types, then prepares a
     * server query for today and the Handler that paces reads.
     */
    @Override
    public void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        // The intent value wins; the user's stored device is only the default.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());
        recordHelper = AlarmSectionBuilder.getInstance();
        unlockRecords = new ArrayList<>();

        if (deviceType == 38 || deviceType == 53) {
            leDevice = getIntent().getParcelableExtra("object");
            if (leDevice != null) {
                // The device password is set before any read, because every readRecord call passes
                // leDevice.getDevicePsw().
                leDevice.setDevicePsw("12345678");
                LogUtils.logInfo("密码：***");
                password = leDevice.getDevicePsw();
                totalCount = 0;
                connectLock();
            }
        }

        sectionIndex = new LinkedHashMap<>();
        sections = new ArrayList<>();

        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvLock);
        request = new RequestSmartLockInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);

        // Both ends default to today, so the first query covers only the current date.
        endTime = DateUtil.formatDate(new Date());
        startTime = endTime;

        request.setStartTime(startTime);
        request.setEndTime(endTime);

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // Both cases issue the same readRecord for currentIndex; they differ only in how
        // currentIndex got there, advanced after a result or left unchanged for a retry. Removing
        // queued messages of the same kind keeps duplicates from firing a second read.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case nextRecordWhat:
                        // 请求下一条数据
                        BluetoothLockOpenDoorHistoryActivity.this.handler.removeMessages(nextRecordWhat);
                        lockManager.readRecord(leDevice, leDevice.getDeviceId(), leDevice.getDevicePsw(), currentIndex);
                        break;
                    case retryWhat:
                        // 重新请求当前数据
                        BluetoothLockOpenDoorHistoryActivity.this.handler.removeMessages(retryWhat);
                        lockManager.readRecord(leDevice, leDevice.getDeviceId(), leDevice.getDevicePsw(), currentIndex);
                        break;
                }
                return false;
            }
        });
    }

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_query})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                // && binds tighter than ||, so this reads as recordsUploaded || (type is neither
                // 38 nor 53). A lock type that has not uploaded yet re-reads the lock first, and
                // that run ends in a refresh anyway.
                if (recordsUploaded || deviceType != 38 && deviceType != 53) {
                    refreshRecords();
                } else {
                    connectLock();
                }
                break;
            case R.id.rl_start_time:
                Calendar startTime = Calendar.getInstance();
                // Calendar months are zero-based, so the earliest selectable date is 1 February
                // 2000; the latest is now, which is also preselected.
                startTime.set(2000, 1, 1);
                Calendar endTime = Calendar.getInstance();
                endTime.setTime(new Date());

                startPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        BluetoothLockOpenDoorHistoryActivity.this.startTime = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvStartTime.setText(BluetoothLockOpenDoorHistoryActivity.this.startTime);
                        request.setStartTime(BluetoothLockOpenDoorHistoryActivity.this.startTime);
                        // Picking a date only updates the shared request and resets it to page 1;
                        // nothing is fetched until the query button is pressed.
                        request.setPageNo(1);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(startTime, endTime)
                        .setDate(endTime).build();
                startPicker.show();
                break;
            case R.id.rl_end_time:
                Calendar startTime1 = Calendar.getInstance();
                startTime1.set(2000, 1, 1);
                Calendar endTime1 = Calendar.getInstance();
                endTime1.setTime(new Date());

                endPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        BluetoothLockOpenDoorHistoryActivity.this.endTime = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvEndTime.setText(BluetoothLockOpenDoorHistoryActivity.this.endTime);
                        request.setEndTime(BluetoothLockOpenDoorHistoryActivity.this.endTime);
                        request.setPageNo(1);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(startTime1, endTime1)
                        .setDate(endTime1).build();
                endPicker.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_open_door_history);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_locak_open_door_history, getResources().getString(R.string.bluetooth_lock_main_open_door_history));
        startLoading();
    }

    @Override
    public void initAdapter() {
        // Closes the progress dialog opened by requestPage or connectLock.
        hideProgressDialog();
        // The first call creates the adapter. Later calls rebuild sections in one of three ways:
        // after a refresh, after a load-more, or otherwise.
        if (adapter == null) {
            // The last argument is false on the first build and on refresh, and true when a
            // further page arrives or in the remaining case.
            recordHelper.buildUnlockSections(dataList, sections, sectionIndex, false);
            adapter = new UnlockRecordAdapter(R.layout.item_smart_lock_record, R.layout.item_hand_smart_lock_record, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // The adapter turns off load-more when the first page does not fill the list.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (refreshing) {
                recordHelper.buildUnlockSections(dataList, sections, sectionIndex, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                // Stops the swipe spinner that started the refresh.
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                recordHelper.buildUnlockSections(dataList, sections, sectionIndex, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                recordHelper.buildUnlockSections(dataList, sections, sectionIndex, true);
                adapter.setNewData(sections);
            }
        }
    }


    /**
     * Every path that ends a lock read or upload comes through here to the base class's onRefresh.
     */
    private void refreshRecords() {
        onRefresh();
    }

    /**
     * 连接指定名字的设备
     */
    private void connectLock() {
        // Without a lock object there is nothing to read, so it queries the server right away.
        if (leDevice == null) {
            refreshRecords();
            return;
        }
        showProgressDialog(getString(R.string.getting_record));
        lockManager = vendor.bluelock.sdk.manager.BleSdk.getInstance(this);
        int result = lockManager.init(this);
        LogUtils.logInfo("result = " + result);
        // A non-zero init result closes the screen instead of reading.
        if (result != 0) {
            finish();
            return;
        }
        if (readCallback != null) {
            lockManager.unregisterCallback(readCallback);
        }
        readCallback = new ReadRecordCallback();
        lockManager.registerCallback(readCallback);
        // Resets the run so a repeated query starts again at index 0 and does not resend earlier
        // records.
        totalCount = 0;
        currentIndex = 0;
        unlockRecords.clear();
        LogUtils.logInfo("blueLockPub = " + lockManager + ", mLeDevice= " + leDevice);
        // Reads index 0; each result then arrives in ReadRecordCallback.onReadRecordResult.
        lockManager.readRecord(leDevice, leDevice.getDeviceId(), leDevice.getDevicePsw(), currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending read messages so no readRecord fires after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lockManager != null) {
            lockManager.unregisterCallback(readCallback);
        }
    }

    /**
     * Receives the lock's results and keeps the read loop going by posting to the activity's
     * Handler.
     */
    class ReadRecordCallback extends vendor.bluelock.sdk.callback.LockCallbackAdapter {

        @Override
        public void onOpenCloseResult(int i, int i1, String... strings) {
        }

        /**
         * On success it turns one lock record into an UnlockRecord; then it either finishes the
         * run or schedules the next index.
         */
        @Override
        public void onReadRecordResult(int executeResult, int curIndex, int totalCount, List recordList) {
            super.onReadRecordResult(executeResult, curIndex, totalCount, recordList);
            LogUtils.logInfo("readLockRecordCallBack result: " + executeResult + " curIndex:" + curIndex + " totalCount:" + totalCount + ",recordList" + recordList.toString());
            if (executeResult == 0) {
                // The next read is the index after the one the lock reported; for example,
                // curIndex 2 leads to reading index 3.
                currentIndex = curIndex;
                BluetoothLockOpenDoorHistoryActivity.this.totalCount = totalCount;
                currentIndex++;
                // The first element holds the fields, used here by position: 0 type, 1 name, 2
                // result, 3 time.
                ArrayList list = (ArrayList) recordList.get(0);
                int unlockType = 0;
                int unlockResult = 0;
                String unlockTime;

                String unlockName = "";
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    String str = (String) iterator.next();
                    LogUtils.logInfo("list1=====" + str);
                }
                try {
                    // If parsing fails, the type stays 0, which falls through to default with an
                    // empty name.
                    unlockType = Integer.parseInt((String) list.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Type 3 takes its name from field 1, type 2 uses the localized password label,
                // and every other type keeps an empty name.
                switch (unlockType) {
                    case 3:
                        unlockName = (String) list.get(1);
                        break;
                    case 2:
                        unlockName = getString(R.string.pwd);
                        break;
                    case 1:
                    default:
                        break;
                }
                LogUtils.logInfo("list2=====" + (String) list.get(2));

                try {
                    unlockResult = Integer.parseInt((String) list.get(2));
                    // Inverts the raw value: "0" becomes 1 and any other number becomes 0, for
                    // example "5" becomes 0; an unparseable value also gives 1.
                    unlockResult = unlockResult == 0 ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    unlockResult = 1;
                }

                unlockTime = (String) list.get(3);
                UnlockRecord record = new UnlockRecord(unlockName, unlockType, unlockResult, unlockTime);
                unlockRecords.add(record);
                LogUtils.logInfo("list = " + recordList.get(0) + ",class = " + recordList.get(0).getClass().getName());
            } else {
                LogUtils.logInfo("readLockRecordCallBack result: " + executeResult);
                // A failed read skips that index instead of retrying it.
                currentIndex++;
            }
            // Stops after the last index. For example, with totalCount 5, reading index 4 makes
            // currentIndex 5, which is greater than 4. A total of 0 means nothing to upload, so it
            // queries the server directly, marking the records uploaded only after a successful read.
            if (currentIndex > totalCount - 1) {
                if (totalCount == 0) {
                    if (executeResult == 0) {
                        recordsUploaded = true;
                    }
                    refreshRecords();
                } else {
                    // A non-empty run is uploaded, and uploadRecords then refreshes the list.
                    uploadRecords();
                }
                return;
            }
            LogUtils.logInfo("currentOperateIndex = " + currentIndex + ", totalCount = " + totalCount);
            // After a success the next index is read after 20 ms; after a failure it waits 4000
            // ms.
            if (executeResult == 0) {
                handler.removeMessages(nextRecordWhat);
                handler.sendEmptyMessageDelayed(nextRecordWhat, 20);
            } else {
                handler.removeMessages(nextRecordWhat);
                handler.sendEmptyMessageDelayed(nextRecordWhat, 4000);
            }
        }

        @Override
        public void onDisconnected(int executeResult, int curIndex) {
            super.onDisconnected(executeResult, curIndex);
            // Retries only mid-run: a total is known and currentIndex has not passed the end.
            if (totalCount != 0 && currentIndex < totalCount) {
                handler.removeMessages(retryWhat);
                handler.sendEmptyMessageDelayed(retryWhat, 2000);
            }
        }

        @Override
        public void onResult(int executeResult, int curIndex) {
            super.onResult(executeResult, curIndex);
            // Only the -6 result causes a retry of the same index after 4 s; other codes are
            // ignored here.
            if (executeResult == -6) {
                handler.removeMessages(retryWhat);
                handler.sendEmptyMessageDelayed(retryWhat, 4000);
            }
        }
    }


    /**
     * Posts the collected records with the user's token, user id, a fixed version and the device
     * id. Every callback path refreshes the list, so the server query runs whether the upload
     * succeeded or not.
     */
    public void uploadRecords() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        params.put("unlockRecord", unlockRecords);

        HttpUtil.postMap(UrlConfig.unlockRecordReportUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                refreshRecords();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                refreshRecords();
                // Only a return code of "0" marks the upload done; otherwise the next query press
                // reads the lock again.
                if ("0".equals(baseResultBean.getRetCode())) {
                    LogUtils.logInfo("数据上传成功");
                    recordsUploaded = true;
                }
            }

            @Override
            public void onResponse(String s) {
                refreshRecords();
            }
        });
    }

    /**
     * Stores the page number in the shared request, so dates picked earlier still apply, and posts
     * it as JSON with this activity as the typed callback.
     */
    @Override
    public void requestPage(int pageNum) {
        LogUtils.logInfo("pageNum = " + pageNum);
        request.setPageNo(pageNum);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getSmartLockUnlockRecordUrl, request.toJsonString(), UnlockRecordList.class, this);
    }


    /**
     * The page count in the response tells the base class when to stop loading more.
     */
    @Override
    protected int getTotalPages(UnlockRecordList unlockRecordList) {
        return unlockRecordList.getPageCount();
    }

    /**
     * Returns the page's records that initAdapter will group into sections.
     */
    @Override
    protected List<UnlockRecord> parseList(UnlockRecordList unlockRecordList) {
        return unlockRecordList.getUnlockRecord();
    }

    /**
     * Shows a toast when the server returns no records.
     */
    @Override
    public void onEmpty(List<UnlockRecord> unlockRecords) {
        ToastUtils.showToast(getString(R.string.noOpenLockRecord));
    }
}
