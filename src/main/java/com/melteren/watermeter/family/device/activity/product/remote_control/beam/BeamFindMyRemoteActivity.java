/*
 * Runs a find-my-remote screen. While the screen is visible it spins a scan image and sends a
 * one-byte find command over the RemoteControlSession Bluetooth link. On pause or cancel it stops
 * the spin and sends a one-byte stop command. A handler loop on message 1 sends find three times,
 * 200 ms apart; onResume restarts that loop, and stopScanning removes any pending message first.
 * EventBus registration lets a BeamDownloadDoneEvent close the screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamFindMyRemoteActivity extends BaseActivity {

    @BindView(R.id.img_scan)
    ImageView imgScan;
    private ValueAnimator scanAnimator;
    private int sendCount = 0;
    /**
     * Each tick sends find and then counts it. For example, sendCount goes 0→1 and the tick is
     * rescheduled, 1→2 and it is rescheduled, then 2→3 and the loop stops. That gives three sends
     * roughly 200 ms apart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            resumeScanning();
            sendCount++;
            if (sendCount < 3) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
        }
    };

    /**
     * The animator goes from 0 to 360 degrees in 2160 ms, linearly and without end, which is one
     * degree every 6 ms.
     */
    private void startScanAnimation() {
        scanAnimator = ValueAnimator.ofInt(0, 360);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setDuration(2160);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentDegrees = (Integer) animation.getAnimatedValue();
                imgScan.setRotation(currentDegrees);
            }
        });
        scanAnimator.start();
    }

    private void sendFindCommand() {
        byte[] hexs = HexUtils.hexToBytes("01");
        // The device's reply to the find command is only logged and is never checked.
        RemoteControlSession.getInstance(this).sendBytes(hexs, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] response) {

                LogUtils.logDebug("findRemote===" + Arrays.toString(HexUtils.bytesToHexArray(response)));
            }
        });
    }

    /**
     * The animator is created lazily on the first call. Later calls restart it only after
     * stopScanning has cancelled it.
     */
    private void resumeScanning() {
        if (scanAnimator == null) {
            startScanAnimation();
        } else if (!scanAnimator.isRunning()) {
            scanAnimator.start();
        }
        sendFindCommand();
    }

    private void stopScanning() {
        // Pending ticks are removed first so that a queued message cannot restart scanning after
        // the stop command has been sent.
        handler.removeMessages(1);
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
        sendStopCommand();
    }

    private void sendStopCommand() {
        byte[] hexs = HexUtils.hexToBytes("00");
        RemoteControlSession.getInstance(this).sendBytes(hexs, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] response) {
                LogUtils.logDebug("stopfindRemote===" + Arrays.toString(HexUtils.bytesToHexArray(response)));
            }
        });
    }


    public static void startActivity(Context context) {
        Intent i = new Intent(context, BeamFindMyRemoteActivity.class);

        context.startActivity(i);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel(View view) {
        // finish also leads to onPause, which runs stopScanning a second time.
        stopScanning();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_find_my_remote);
        unbinder = ButterKnife.bind(this);
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onResume resets sendCount and replaces this message, so each resume starts the
        // three-send cycle.
        handler.sendEmptyMessage(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The MAIN thread mode makes sure finish is called on the main thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.removeMessages(1);
        sendCount = 0;
        handler.sendEmptyMessage(1);
    }
}
