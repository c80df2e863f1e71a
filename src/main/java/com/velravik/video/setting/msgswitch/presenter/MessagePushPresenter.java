/*
 * Presenter contract that reads and sets the message push status.
 */
package com.velravik.video.setting.msgswitch.presenter;

import com.velravik.sdk.platform.constant.push.PushStatus;

public interface MessagePushPresenter {
    void getMsgPushStatus();

    void setMsgPushStatus(PushStatus pushStatus);
}
