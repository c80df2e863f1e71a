/*
 * Carries the push status that PushStatusService.setMsgPushStatus asked for, echoed back once the
 * call got through rather than read from the response.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.constant.push.PushStatus;

/** What the service call hands its caller. */
public class SetMsgPushStatusResult {
    private PushStatus pushStatus;

    public SetMsgPushStatusResult(PushStatus pushStatus) {
        this.pushStatus = pushStatus;
    }

    public PushStatus getPushStatus() {
        return pushStatus;
    }
}
