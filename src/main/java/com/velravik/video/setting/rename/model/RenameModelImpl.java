/*
 * Wraps the cached device for an id in an observable; the cache lookup happens when getDevice is
 * called, not on subscription.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel{

  @Override public Observable<Device> getDevice(final String deviceId) {
    return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
  }

}
