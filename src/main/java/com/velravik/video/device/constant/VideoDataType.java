package com.velravik.video.device.constant;

/** What a video screen plays: a live device of some kind, or records from the cloud or the SD card. */
public enum VideoDataType {
    ONLINE_IPC, ONLINE_NVR, IPC_HUB, GARAGE, DOORBELL, CLOUD, CLOUD_SINGLE, DISK
}
