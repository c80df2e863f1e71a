/*
 * Answer holding the mains frequency, 50 or 60 Hz, that the camera suppresses flicker for; it is
 * null until set and matches SetPowerFreqRequest's field.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class GetPowerFreqResponse extends BaseCmdResponse {
    private PowerFrequency freq;

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }
}
