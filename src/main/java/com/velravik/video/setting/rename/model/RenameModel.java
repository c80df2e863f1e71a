/*
 * Supplies the device record for a given id as an observable.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel {
  Observable<Device> getDevice(final String deviceId);
}
