/*
 * A device's current alarm settings, one level per detection kind, laid out like SetAlarmRequest.
 * As a BaseCmdResponse it is also a Throwable, so a failed read can end its Observable with this
 * object and its code. Every level stays null until the answer is filled.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class GetAlarmResponse extends BaseCmdResponse {
    /**
     * Where a raw int becomes a level through AlarmLevel.getAlarmLevel, any value outside 0..3
     * turns into Close; for example 7 gives Close, not an error.
     */
    private AlarmLevel motion_detection;
    private AlarmLevel opensound_detection;
    private AlarmLevel openi2o_detection;
    private AlarmLevel shadow_detection;
    private AlarmLevel smoke_detection;
    private AlarmLevel other_detection;

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection;
    }

    public AlarmLevel getOpeni2o_detection() {
        return openi2o_detection;
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection;
    }

    public AlarmLevel getShadow_detection() {
        return shadow_detection;
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection;
    }

    public AlarmLevel getSmoke_detection() {
        return smoke_detection;
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection;
    }

    public AlarmLevel getOther_detection() {
        return other_detection;
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection;
    }
}
