/*
 * Shows Bluetooth lock devices found during a scan in a list, with the strongest signal first, and
 * opens a verification screen when a row's add icon is tapped. addDevice updates the signal of a
 * device already listed with the same address, or queues a new device in pendingDevices. Every
 * second a handler tick moves queued devices into the list, re-sorts it, redraws it and schedules
 * the next tick. The constructor starts this loop and cancelRefresh stops it. Signal samples are
 * also kept per device id in rssiHistory, and averageRssi returns their mean.
 */
package com.melteren.watermeter.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockVerifyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLockDiscoverAdapter extends BaseQuickAdapter<LEDevice, BaseViewHolder> {

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that builds the
     * adapter, and every merge runs on that thread.
     */
    private Handler uiHandler;
    private final int MSG_REFRESH = 1;
    private final int REFRESH_DELAY_MS = 1000;
    /**
     * Passed unchanged as the "deviceType" extra; the constructor always replaces this default.
     */
    private int deviceType = 38;

    public BluetoothLockDiscoverAdapter(List<LEDevice> data, int productType) {
        super(R.layout.item_bluetooth_lock_discover, data);
        this.deviceType = productType;
        initHandler();
    }

    /**
     * Orders by descending signal strength: compare(-70, -50) returns 1, so -50 sorts first.
     */
    Comparator<LEDevice> rssiComparator = new Comparator<LEDevice>() {
        @Override
        public int compare(LEDevice o1, LEDevice o2) {
            int rssi1 = o1.getRssi();
            int rssi2 = o2.getRssi();

            // 信号强度大的排在前面
            if (rssi1 < rssi2) {
                return 1;
            } else if (rssi1 == rssi2) {
                return 0;
            } else {
                return -1;
            }
        }
    };

    /**
     * Devices not yet listed, shared between addDevice and the refresh tick; they appear only
     * after the next tick.
     */
    private List<LEDevice> pendingDevices = new ArrayList<>();
    private Map<String, List<Integer>> rssiHistory = new HashMap<>();

    private void initHandler() {
        uiHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        // Copying and then clearing empties the queue for devices that arrive
                        // before the next tick.
                        List<LEDevice> newList = new ArrayList<>();
                        newList.addAll(pendingDevices);
                        pendingDevices.clear();

                        for (int i = 0; i < newList.size(); i++) {
                            boolean exist = false;
                            for (int j = 0; j < getData().size(); j++) {
                                // If one address was queued twice, the first copy is appended and
                                // the second only updates its signal.
                                if (getData().get(j).getDeviceAddr().equals(
                                        newList.get(i).getDeviceAddr())) {
                                    exist = true;
                                    getData().get(j).setRssi(newList.get(i).getRssi());
                                    break;
                                }
                            }
                            if (!exist) {
                                getData().add(newList.get(i));
                            }
                        }
                        // 重新排序按信号强度跟排列
                        Collections.sort(getData(), rssiComparator);
                        notifyDataSetChanged();

                        // Re-arming here keeps the tick running once per second until
                        // cancelRefresh is called.
                        scheduleRefresh();

                        break;
                }
                // Returning false also lets the Handler's own handleMessage run.
                return false;
            }
        });

        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // Removing first keeps at most one tick queued, so repeated calls postpone the refresh
        // instead of stacking more.
        uiHandler.removeMessages(MSG_REFRESH);
        uiHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS);
    }

    public void cancelRefresh() {
        uiHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LEDevice device) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvMac = (TextView) helper.getView(R.id.tv_mac);
        ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);

        tvName.setText(device.getDeviceName());
        tvMac.setText(device.getDeviceAddr());

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BluetoothLockVerifyActivity.class);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("hardwareId", device.getDeviceId());
                mContext.startActivity(intent);
            }
        });
    }

    public void addDevice(LEDevice device) {
        // 增加信号强度样本使得平均值处理
        addRssiSample(device.getDeviceId(), device.getRssi());

        for (int i = 0; i < getData().size(); i++) {
            if (device.getDeviceAddr().equals(getData().get(i).getDeviceAddr())) {
                // The new signal of a listed device shows only after the next tick re-sorts and
                // redraws the list.
                getData().get(i).setRssi(device.getRssi());
                return;
            }
        }
        pendingDevices.add(device);
    }

    public void addRssiSample(String uuid, int rssi) {
        List<Integer> rssis = rssiHistory.get(uuid);
        if (rssis == null) {
            rssis = Collections.synchronizedList(new ArrayList<Integer>());
            rssiHistory.put(uuid, rssis);
        }
        rssis.add(rssi);
    }

    public int averageRssi(String handle) {
        List<Integer> rssis = rssiHistory.get(handle);
        int rssiValue = 0;

        if (rssis.size() > 0) {
            int sum = 0;
            for (int i = 0; i < rssis.size(); i++) {
                sum += rssis.get(i);
            }
            // Integer division truncates toward zero: samples -61 and -62 give -123 / 2 = -61. An
            // empty list yields 0.
            rssiValue = sum / rssis.size();
        }

        return rssiValue;
    }
}
