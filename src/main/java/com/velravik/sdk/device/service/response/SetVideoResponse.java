/*
 * Holds the video quality a device reports back after a set-video command, on top of the common
 * command response fields.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class SetVideoResponse extends BaseCmdResponse {
    private int video_quality;

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }
}
