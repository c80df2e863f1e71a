/*
 * Answer holding a camera's picture orientation, one of the four FlipType values, or null when
 * unset; it matches SetFlipRequest's field.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device answer to a command. */
public class GetFlipResponse extends BaseCmdResponse {
    private FlipType flip_type;

    public FlipType getFlip_type() {
        return flip_type;
    }

    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }
}
