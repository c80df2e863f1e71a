package com.velravik.video.device.view;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

/** A list of a device's records, from the cloud or the SD card. */
public interface ICloudAndSdView extends IBaseView {
    void showCloudInfo(DeviceCloudInfo cloudInfo);

    void showSDState(GetBaseInfoResponse getBaseInfoResponse);

    void showRecordList(ArrayList<CloudRecordInfo> recordInfoList);

    void selectDateTime(long startTime);
}
