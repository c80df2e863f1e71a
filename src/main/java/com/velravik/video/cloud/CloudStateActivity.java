/*
 * Lists the cloud service of the account's own devices. startActivity stores a copy of the
 * caller's device list in a static field. onResume keeps the devices DeviceHelper reports as the
 * user's and asks the presenter for their state, and the view callbacks fill one text row per
 * device. The loading dialog opens before the request and closes on completion or failure, where a
 * toast shows the reason.
 */
package com.velravik.video.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenter;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.view.CloudStateView;
import com.velravik.video.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud service of the account's own devices, one row each: the device, the state of its
 * service and, while open, when it expires.
 */
public class CloudStateActivity extends BaseActivity implements CloudStateView {
    /** The devices the main page listed; set by startActivity. */
    private static List<Device> devices = new ArrayList<>();

    private ListView listView;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private CloudStatePresenter presenter;

    public static void startActivity(Context context, List<Device> deviceList) {
        // A copy, so later changes to the caller's list do not reach this screen; a null list
        // becomes an empty one.
        devices = deviceList != null ? new ArrayList<>(deviceList) : new ArrayList<Device>();
        context.startActivity(new Intent(context, CloudStateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // The adapter reads rows directly, so onShowCloudState edits rows in place and then
        // notifies it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        presenter = new CloudStatePresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen reloads the state.
        List<Device> own = new ArrayList<>();
        for (Device device : devices) {
            if (DeviceHelper.isMyDevice(device)) {
                own.add(device);
            }
        }
        // With no own device, no request is made and the loading dialog never opens.
        if (!own.isEmpty()) {
            loading();
            presenter.loadCloudState(own);
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> cloudStateList) {
        rows.clear();
        for (DeviceCloudInfo info : cloudStateList) {
            // Alias if set, else the id, followed by the state's enum name.
            String row = info.getDevice().getAlias() != null ? info.getDevice().getAlias() : info.getDeviceId();
            row += ": " + info.getCloudState();
            // An expiry of 0 or less adds no date.
            if (info.getCloudInfo() != null && info.getCloudInfo().getExpireTime() > 0) {
                row += " " + DateTimeUtil.getTimeString(info.getCloudInfo().getExpireTime(), "yyyy.MM.dd");
            }
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShowCloudStateComplete() {
        cancelLoading();
    }

    @Override
    public void onLoadCloudStateFailed(String reason) {
        cancelLoading();
        Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
    }
}
