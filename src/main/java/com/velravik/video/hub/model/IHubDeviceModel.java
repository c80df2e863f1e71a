/*
 * Model contract for a hub's sub-device list, offered as cache-then-server or server-only
 * observables; implementations also satisfy IBaseModel.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IHubDeviceModel extends IBaseModel {
    /**
     * 获取当前hub下所有设备列表
     */
    Observable<List<Device>> obtainSubDeviceList(String hubId);

    /**
     * 从服务器获取设备列表
     */
    Observable<List<Device>> obtainSubDeviceListFromServer(String hubId);
}
