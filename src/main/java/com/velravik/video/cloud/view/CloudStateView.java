package com.velravik.video.cloud.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.List;

/** The cloud service state of the account's devices. */
public interface CloudStateView extends IBaseView {
    void onShowCloudState(List<DeviceCloudInfo> cloudStateList);

    void onShowCloudStateComplete();

    void onLoadCloudStateFailed(String reason);
}
