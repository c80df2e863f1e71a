/*
 * Model contract for filling DeviceInfoEntity objects from the cloud, either one device or a list.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IQueryDevInfoModel extends IBaseModel {

    /**
     * Emits one entity built from the device id of the given entity.
     */
    Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity shareEntity);
    /**
     * 从云端获得设备信息（被添加状态，设备所属账号，设备厂家，型号）
     */
    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> devList);
}
