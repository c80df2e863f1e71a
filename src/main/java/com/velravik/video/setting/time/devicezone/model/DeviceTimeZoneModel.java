/*
 * Declares an asynchronous source of time-zone strings, loaded with an Android Context.
 */
package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import java.util.List;

import rx.Observable;

/**
 * 设备时区设置的Model类
 * <p>
 */
public interface DeviceTimeZoneModel {
	Observable<List<String>> getTimeZones(Context context);
}
