/*
 * Callbacks for a device's alarm list: the loaded warning messages, or an error text when an
 * operation fails.
 */
package com.velravik.video.message.view;

import androidx.annotation.NonNull;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.message.model.WarningMessage;

import java.util.List;

/** The alarms of one device. */
public interface DeviceMsgView extends IBaseView {
    void onLoadWarningMessage(@NonNull List<WarningMessage> messages);

    void onHandleFailed(String error);
}
