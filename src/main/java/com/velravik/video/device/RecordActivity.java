/*
 * Builds its layout in code: a title of device name and start time, the player filling the middle,
 * and a text line that shows each player state. The start time and data type come from the intent;
 * DISK asks the CloudAndSdPresenter for the SD record, and any other type asks for the cloud
 * record. The answer comes back through handleCloudStartVideo or handleSDStartVideo, which hand
 * the record to the VideoPresenter and then prepare and start it.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.util.DateTimeUtil;

/**
 * Plays one record of a device, from the cloud or its SD card: the record an alarm links to, or
 * one picked from the record list.
 */
public class RecordActivity extends BaseVideoActivity implements ICloudSdPlayView {
    private VideoDataType dataType;
    private long startTime;
    private TextView stateView;
    private ICloudAndSDPresenter cloudSdPresenter;

    /** The record an alarm links to. */
    public static void startActivity(Context context, String deviceId, VideoDataType dataType, PushMsg pushMsg) {
        startActivity(context, deviceId, dataType, pushMsg.getRecordStartTime(), pushMsg.getRecordTimeLen());
    }

    /**
     * onCreate reads these extras by the same keys; timestamp is the record's start in
     * milliseconds and defaults to 0 when missing.
     */
    public static void startActivity(Context context, String deviceId, VideoDataType dataType, long startTime, long timeLen) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", startTime);
        intent.putExtra("timelen", timeLen);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_id = getIntent().getStringExtra("device_id");
        // Null when the cache lacks the id; the title then falls back to the id, as it does when
        // the device has no alias.
        device = DeviceCache.getInstance().getDevice(device_id);
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        startTime = getIntent().getLongExtra("timestamp", 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText((device != null && device.getAlias() != null ? device.getAlias() : device_id) + " "
                + DateTimeUtil.getTimeStringDefaultPattern(startTime));
        stateView = new TextView(this);
        SPlayer splayer = new SPlayer(this);
        layout.addView(title);
        // Height 0 with weight 1 gives the player all the height that the title and state lines
        // leave.
        layout.addView(splayer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(stateView);
        setContentView(layout);

        videoPresenter = new VideoPresenter(this, dataType, splayer);
        // The player must be set up and given the device before a record arrives, since the
        // callbacks below only set the data, prepare and start.
        videoPresenter.initPlay(getDisplayMetrics().widthPixels, 4 / 3f, ScreenType.One);
        videoPresenter.setData(device_id);
        cloudSdPresenter = new CloudAndSdPresenter(this, dataType);
        cloudSdPresenter.setData(device_id);
        // Channel 1 in both cases; the answer arrives later on the main thread.
        if (dataType == VideoDataType.DISK) {
            cloudSdPresenter.getSDPlayerInfo(startTime, 1);
        } else {
            cloudSdPresenter.getCloudPlayerInfo(startTime, 1);
        }
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int code) {
        // A nonzero code, either the platform's error code or -1 for other failures, means there
        // is nothing to play; cloudRecordDevice is then null and is not touched.
        if (code == 0) {
            videoPresenter.setCloudPlayData(cloudRecordDevice);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        } else {
            Toast.makeText(getApplicationContext(), "cloud record can not be played: " + code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        // The SD path has no code to check, so whatever the presenter found is set and started.
        videoPresenter.setSDRecordData(sdRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // Does not call super, so the base toast on START_FAIL is not shown; each state is written
        // to the text line, and a failed start toasts cloud_play_failure only when not playing
        // from the SD card.
        stateView.setText(String.valueOf(state));
        if (state == MediaState.START_FAIL && dataType != VideoDataType.DISK) {
            Toast.makeText(getApplicationContext(), R.string.cloud_play_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
