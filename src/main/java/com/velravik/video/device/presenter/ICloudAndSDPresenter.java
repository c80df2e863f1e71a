package com.velravik.video.device.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/** Finds a device's records in the cloud or on its SD card and what is needed to play them. */
public interface ICloudAndSDPresenter {
    void setData(String deviceId);

    void getCloudState();

    void getSDState();

    /** The channel's records of the day that starts at dayStartMillis. */
    void getCloudRecordList(long dayStartMillis, int chNo);

    void getSDRecordList(long dayStartMillis, int chNo);

    void getCloudPlayerInfo(long startTime, int chNo);

    void getSDPlayerInfo(long startTime, int chNo);

    void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);
}
