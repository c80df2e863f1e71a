package com.velravik.video.device;

/**
 * Live video of a DVR or NVR: the same screen as VideoActivity, which plays such a device in four
 * windows, one a channel.
 */
public class NVRActivity extends VideoActivity {
}
