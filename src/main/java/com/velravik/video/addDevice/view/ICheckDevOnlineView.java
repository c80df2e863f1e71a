package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

/** Waiting for a newly configured device to come online; progress runs 0 to 99. */
public interface ICheckDevOnlineView extends IBaseView {
    void onDevIsOnline(String deviceId);

    void onDevOnlineFailed(String deviceId);

    void onDevOnlineProgress(int progress);
}
