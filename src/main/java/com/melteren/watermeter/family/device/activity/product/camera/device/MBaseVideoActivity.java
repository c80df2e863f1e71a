/*
 * Base screen for live video. It routes the audio, record, snapshot and talk clicks to a presenter
 * that subclasses assign, and it shows toasts for finished recordings and screenshots. Only while
 * the screen is in the foreground does it listen for the local Action_Screent_Shot broadcast:
 * onResume registers the receiver, and onPause unregisters it and releases the presenter. Each
 * video state change is passed on to onVideoStateChanged, an empty hook for subclasses.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velravik.player.listener.MediaState;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.ToastUtils;

public class MBaseVideoActivity extends BaseActivity implements ILivePlayView {
    /**
     * Assigned by subclasses. The click handlers call it without a null check, so it must be set
     * before the buttons are used; onPause tolerates null.
     */
    protected IVideoPresenter presenter;

    private void registerReceiver() {
        // The null check keeps a repeated onResume from registering a second receiver.
        if (screenshotReceiver == null) {
            screenshotReceiver = new ScreenshotReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(screenshotReceiver,
                    new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unRegisterReceiver() {
        if (screenshotReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(screenshotReceiver);
            // Cleared so that the next registerReceiver creates and registers a fresh receiver.
            screenshotReceiver = null;
        }
    }

    public void onClickAudio(View view) {
        presenter.clickAudio();
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickRecord(View view) {
        presenter.clickRecord();
    }

    public void onClickSnapshot(View view) {
        presenter.capture();
    }

    public void onClickTalk(View view) {
        presenter.clickTalk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            // Releases the presenter each time the screen leaves the foreground; onResume here
            // does not recreate it.
            presenter.release();
        }
        unRegisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();

    }

    @Override
    public void showAudioState(MediaState state) {
        switch (state) {
            default:
                break;
        }
    }

    @Override
    public void showRecordState(MediaState state, String sessionName, String recordFilePath) {
        switch (state) {
            case RUNNING:
                String echo = "Record is on,filepath:" + recordFilePath;
                break;
            case IDLE:
                echo = "Record is off,filepath" + recordFilePath;

                // The toast appears only when a file path came back, and it shows the success text
                // followed by that path.
                if (!TextUtils.isEmpty(recordFilePath)) {
                    ToastUtils.show(getString(R.string.video_successfully)+recordFilePath);
                }
                break;
        }
    }

    @Override
    public void showTalkState(MediaState state) {
        switch (state) {
            default:
                break;
        }
    }

    @Override
    public void showVideoState(String sessionName, MediaState state) {
        onVideoStateChanged(state);
        switch (state) {
            default:
                break;
        }
    }

    @Deprecated
    @Override
    public void showCaptureState(MediaState state, String absolutePath) {
    }

    /**
     * Empty hook called first in showVideoState, before the switch, so subclasses can react to
     * playback state.
     */
    protected void onVideoStateChanged(MediaState state) {

    }

    MBaseVideoActivity.ScreenshotReceiver screenshotReceiver;

    class ScreenshotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the saved file path from the broadcast and appends it to the success text. A
            // missing extra gives null, which concatenation turns into the text "null".
            String filePath = intent.getStringExtra("Extra_File_Path");
            String echo = "快照成功,地址：" + filePath;
            ToastUtils.show(getString(R.string.take_photo_successfully)+filePath);
        }
    }
}
