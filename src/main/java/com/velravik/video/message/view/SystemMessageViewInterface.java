/*
 * Callbacks SystemMessagePresenterImpl drives: the converted message list, success of a share
 * answer, or a failure text.
 */
package com.velravik.video.message.view;

import androidx.annotation.NonNull;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.message.model.SystemMessage;

import java.util.List;

/** The account's system messages. */
public interface SystemMessageViewInterface extends IBaseView {
    void onLoadSystemMessage(@NonNull List<SystemMessage> messages);

    void onHandleFailed(String error);

    void onHandleSuccess();
}
