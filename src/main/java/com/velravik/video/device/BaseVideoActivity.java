/*
 * Holds what the live video screens share: the device and the VideoPresenter that subclasses
 * create and that the player button handlers call, plus a battery presenter field for subclasses.
 * Turning to landscape calls setViewVisibility with GONE and portrait with VISIBLE, and subclasses
 * override that method to hide their own views. A local broadcast receiver is registered in
 * onResume and dropped in onPause, so snapshot paths are toasted only while the screen is in
 * front. Player states come back through the ILivePlayView methods, and here only a failed start
 * and an IDLE record state that carries a path give a toast.
 */
package com.velravik.video.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ILivePlayView;

/**
 * Base of the live video screens: the device shown, its video presenter, the player buttons
 * (android:onClick in the layouts) and full screen in landscape, where setViewVisibility hides
 * everything but the player.
 */
public class BaseVideoActivity extends BaseActivity implements ILivePlayView {
    protected String device_id;
    protected Device device;
    /**
     * Created by the subclass; every click handler below calls it without a null check, so it must
     * be set before the layout's buttons can be tapped.
     */
    protected VideoPresenter videoPresenter;
    protected BatteryPresenter batteryPresenter;

    private BroadcastReceiver screenshotReceiver;

    public void onClickBack(View view) {
        finish();
    }

    public void onClickAudio(View view) {
        videoPresenter.clickAudio();
    }

    public void onClickTalk(View view) {
        videoPresenter.clickTalk();
    }

    public void onClickRecord(View view) {
        videoPresenter.clickRecord();
    }

    public void onClickSnapshot(View view) {
        videoPresenter.capture();
    }

    /** Shows (VISIBLE) or hides (GONE) the views around the player. */
    protected void setViewVisibility(int visibility) {
    }

    /**
     * Android calls this only when the activity declares that it handles the change itself;
     * otherwise the activity is recreated and this method is not called.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a second onResume from registering a second receiver; onPause nulls
        // the field so the next resume registers a new one.
        if (screenshotReceiver == null) {
            screenshotReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Shows the file path carried in the broadcast's EXTRA_FILE_PATH extra.
                    Toast.makeText(getApplicationContext(),
                            intent.getStringExtra(VideoPresenter.EXTRA_FILE_PATH), Toast.LENGTH_SHORT).show();
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(screenshotReceiver,
                    new IntentFilter(VideoPresenter.ACTION_SCREEN_SHOT));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenshotReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(screenshotReceiver);
            screenshotReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super.onDestroy; the check covers subclasses that never
        // created a presenter.
        if (videoPresenter != null) {
            videoPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // Other states are ignored here; RecordActivity overrides this method to show every state.
        if (state == MediaState.START_FAIL) {
            Toast.makeText(getApplicationContext(), R.string.video_connect_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAudioState(MediaState state) {
    }

    @Override
    public void showTalkState(MediaState state) {
    }

    @Override
    public void showRecordState(MediaState state, String sessionName, String recordFilePath) {
        // An IDLE state that carries a path is shown as that path; IDLE with a null or empty path,
        // or any other state, gives no toast.
        if (state == MediaState.IDLE && !TextUtils.isEmpty(recordFilePath)) {
            Toast.makeText(getApplicationContext(), recordFilePath, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCaptureState(MediaState state, String absolutePath) {
    }
}
