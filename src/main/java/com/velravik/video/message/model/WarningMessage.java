package com.velravik.video.message.model;

import androidx.annotation.NonNull;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import lombok.Data;

/** An alarm of a device as the list shows it, newest first; its record plays from the cloud. */
@Data
public class WarningMessage implements Comparable<WarningMessage> {
    private String deviceId;
    /** Milliseconds. */
    private long utcTime;
    private String msgTitle;
    private boolean cloudOpened;
    private PushMsg pushMsg;

    @Override
    public int compareTo(@NonNull WarningMessage another) {
        return Long.compare(another.utcTime, utcTime);
    }
}
