/*
 * Chooses where voice audio plays: a Bluetooth headset over SCO first, then a wired headset, then
 * the speakerphone. routeAudio and routeToDefault make that choice once from the current
 * connection state, and the receiver added by registerReceiver repeats it when a wired headset is
 * plugged or unplugged or a Bluetooth headset connects or disconnects. Each route method sets the
 * audio mode, the SCO state and the speakerphone flag together. release unregisters the receiver
 * and sets the mode back to normal only when no headset is connected.
 */
package com.fenvaren.ddp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

public class AudioRouteManager {
    private static final String TAG = "AudioRouteManager";
    private Context context;
    private BroadcastReceiver headsetReceiver;
    private AudioManager audioManager;

    public AudioRouteManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * With routeToCall true the mode becomes MODE_NORMAL, otherwise MODE_IN_COMMUNICATION; the
     * same mapping holds in the other route methods. SCO and the speakerphone are turned off so
     * the plugged headset gets the audio.
     */
    private void routeToWiredHeadset(boolean routeToCall) {
        if (routeToCall) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Returns false on devices without a Bluetooth adapter; only a CONNECTED headset profile
     * counts, not CONNECTING.
     */
    private boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return false;
        }
        int state = defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (BluetoothProfile.STATE_CONNECTED == state) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isWiredHeadsetConnected() {
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * While a headset is still connected the mode is left as it is.
     */
    private void resetAudioMode() {
        if (isBluetoothHeadsetConnected() == false && isWiredHeadsetConnected() == false) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private void routeToSpeaker(boolean routeToCall) {
        if (routeToCall) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    private void routeToBluetooth(boolean routeToCall) {
        if (routeToCall) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        // startBluetoothSco starts the SCO link asynchronously; setBluetoothScoOn then routes
        // communication audio over it.
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Picks the route by priority Bluetooth, wired, speaker, passing routeToCall through to choose
     * the mode.
     */
    public void routeAudio(boolean routeToCall) {
        if (isBluetoothHeadsetConnected()) {
            routeToBluetooth(routeToCall);
        } else if (isWiredHeadsetConnected()) {
            routeToWiredHeadset(routeToCall);
        } else {
            routeToSpeaker(routeToCall);
        }
    }

    /**
     * MODE_IN_COMMUNICATION exists only from Honeycomb on, so older releases fall back to
     * MODE_IN_CALL.
     */
    private void routeToEarpiece() {
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }


    /**
     * Unregistering is skipped when no receiver is held, so a second release does not unregister
     * again.
     */
    public void release() {
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        resetAudioMode();
    }

    /**
     * Same choice as routeAudio(false), so the mode is always MODE_IN_COMMUNICATION.
     */
    public void routeToDefault() {
        if (isBluetoothHeadsetConnected()) {
            routeToBluetooth(false);
        } else if (isWiredHeadsetConnected()) {
            routeToWiredHeadset(false);
        } else {
            routeToSpeaker(false);
        }
    }

    /**
     * The null check keeps a second call from registering another receiver; the registration lasts
     * until release.
     */
    public void registerReceiver() {
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            context.registerReceiver(headsetReceiver, filter);
        }
    }

    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The plug broadcast reports 0 for unplugged; a missing extra also reads as 0.
                int state = intent.getIntExtra("state", 0);
                String stateLog = "state:" + ((state == 0) ? "unplugged" : "plugged");
                String nameLog = "name:" + intent.getStringExtra("name");
                int hasMic = intent.getIntExtra("microphone", 0);
                String hasMicLog = "has microphone:" + ((hasMic == 0) ? "No" : "Yes");
                // Bluetooth keeps priority either way: unplugging falls back to the speaker, and
                // plugging picks the wired headset only when no Bluetooth headset is connected.
                if (state == 0) {
                    if (isBluetoothHeadsetConnected()) {
                        routeToBluetooth(false);
                    } else {
                        routeToSpeaker(false);
                    }
                } else {
                    if (isBluetoothHeadsetConnected()) {
                        routeToBluetooth(false);
                    } else {
                        routeToWiredHeadset(false);
                    }
                }

            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // -1 marks a missing extra and matches no branch, so the route stays; CONNECTING
                // and DISCONNECTING also leave it unchanged.
                int state = intent
                        .getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    routeToBluetooth(false);
                } else if (state == BluetoothHeadset.STATE_CONNECTING) {
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    // Falls back in the same order as routeAudio, with Bluetooth left out.
                    if (isWiredHeadsetConnected()) {
                        routeToWiredHeadset(false);
                    } else {
                        routeToSpeaker(false);
                    }
                }
            }
        }
    }


}
