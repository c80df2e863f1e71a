package com.velravik.video.message.presenter;

public interface DeviceMsgPresenter {
    /** Looks up whether the device has cloud service, then loads its newest alarms. */
    void checkCloudInfo(String deviceId);

    /** count alarms older than startTime (milliseconds). */
    void loadWarningMessage(String deviceId, long startTime, int count);
}
