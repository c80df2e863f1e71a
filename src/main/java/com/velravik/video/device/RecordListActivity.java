/*
 * Shows a device's records for the current day in a RecyclerView built in code. The data type from
 * the intent picks whether the CloudAndSdPresenter reads the cloud or the SD card, on channel 1
 * from local midnight. A loading state is shown until showRecordList arrives, and the presenter
 * calls that for both success and failure of either list. A tapped row opens RecordActivity with
 * the same device and data type and the record's start and length.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.adapter.RecordAdapter;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudAndSdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Today's records of a device's first channel, from the cloud (CLOUD) or its SD card (DISK). A
 * tapped record plays in RecordActivity.
 */
public class RecordListActivity extends BaseActivity implements ICloudAndSdView {
    private String deviceId;
    private VideoDataType dataType;
    private final List<CloudRecordInfo> records = new ArrayList<>();
    private RecordAdapter adapter;
    private ICloudAndSDPresenter presenter;

    public static void startActivity(Context context, String deviceId, VideoDataType dataType) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this, records);
        // position indexes records, the list handed to the adapter.
        adapter.setOnItemClickListener(position -> {
            CloudRecordInfo record = records.get(position);
            RecordActivity.startActivity(this, deviceId, dataType, record.getStartTime(), record.getTimeLen());
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        presenter = new CloudAndSdPresenter(this, dataType);
        presenter.setData(deviceId);
        loading();
        if (dataType == VideoDataType.DISK) {
            presenter.getSDRecordList(todayStart(), 1);
        } else {
            presenter.getCloudRecordList(todayStart(), 1);
        }
    }

    /**
     * Midnight of the current day in the default time zone: at 14:35:20.123 the fields below the
     * hour are cleared, giving 00:00:00.000 of the same day, returned in epoch milliseconds.
     */
    private static long todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * This screen asks only for a record list, so the cloud and SD state callbacks have nothing to
     * do.
     */
    @Override
    public void showCloudInfo(DeviceCloudInfo cloudInfo) {
    }

    @Override
    public void showSDState(GetBaseInfoResponse getBaseInfoResponse) {
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordInfoList) {
        cancelLoading();
        // Refilled in place rather than replaced, so the click handler keeps reading the same list
        // object; a failed request arrives here as an empty list and clears it.
        records.clear();
        records.addAll(recordInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectDateTime(long startTime) {
    }
}
