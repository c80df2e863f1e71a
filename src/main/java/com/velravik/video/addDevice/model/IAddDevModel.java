/*
 * Model contract holding only the add-device call, which binds a device by id and password.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IAddDevModel extends IBaseModel {
    Observable<AddDeviceResult> addDevice(String devId, String devPwd);
}
