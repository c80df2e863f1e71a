/*
 * Receives the current push status, and a message text after an attempt to set it.
 */
package com.velravik.video.setting.msgswitch.view;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.video.base.mvp.IBaseView;

/** The account's message push switch. */
public interface MessagePushView extends IBaseView {
    void onGetPushStatus(PushStatus status);

    void onSetPushStatus(String msg);
}
