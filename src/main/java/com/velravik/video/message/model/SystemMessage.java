package com.velravik.video.message.model;

import androidx.annotation.NonNull;

import lombok.Data;

/**
 * A system message as the list shows it. Shared-device messages carry "sharer verb device" as
 * content and show agree / reject until handled. Lists order them newest first.
 */
@Data
public class SystemMessage implements Comparable<SystemMessage> {
    private String id;
    private String deviceId;
    /** Milliseconds. */
    private long utcTime;
    private String title;
    private String state;
    private String content;
    private boolean showAgreeReject;

    @Override
    public int compareTo(@NonNull SystemMessage another) {
        return Long.compare(another.utcTime, utcTime);
    }
}
