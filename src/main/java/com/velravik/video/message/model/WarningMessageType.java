/*
 * Turns a push message's type into an alarm kind that carries a string resource for its name.
 * Smoke detector, door magnetic open and door magnetic close each get their own kind. Any other
 * type, or a null message, falls back to OTHER.
 */
package com.velravik.video.message.model;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

/** Kind of alarm, with the name the notification and the list show for it. */
public enum WarningMessageType {
    SMOKE(R.string.warning_smoke_detector),
    DOOR_OPEN(R.string.warning_door_open),
    DOOR_CLOSE(R.string.warning_door_close),
    OTHER(R.string.warning_alarm);

    /**
     * String resource id of the kind's name; DeviceMsgPresenterImpl resolves it with
     * Context.getString as the list title.
     */
    private final int rInt;

    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    public int getRInt() {
        return rInt;
    }

    public static WarningMessageType getWarningMessageType(PushMsg pushMsg) {
        PushMsgType type = pushMsg == null ? null : pushMsg.getMsgType();
        if (type == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE;
        }
        if (type == PushMsgType.DOOR_MAGNETIC_OPEN) {
            return DOOR_OPEN;
        }
        if (type == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR_CLOSE;
        }
        return OTHER;
    }
}
