/*
 * Loads a device's time-zone list from the model off the main thread and hands it to the view on
 * the main thread, then calls startTime for the same device. The view may be null, and a list that
 * arrives then is dropped.
 */
package com.velravik.video.setting.time.devicezone.presenter;

import app.VelravikApplication;

import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneView;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 设备时区设置的Presenter接口实现类
 * <p>
 */
public class DeviceTimeZonePresenterImpl implements DeviceTimeZonePresenter,SuspendManager.TimeCount {

	DeviceTimeZoneModel model;
	DeviceTimeZoneView view;

	public DeviceTimeZonePresenterImpl(DeviceTimeZoneModel model, DeviceTimeZoneView view) {
		this.model = model;
		this.view = view;
	}

	@Override
	public void loadData(String  deviceId) {
		// getTimeZones is subscribed on a fresh thread and each emitted list is delivered on the
		// Android main thread, so the view is only touched there.
		model.getTimeZones(VelravikApplication.getContext()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(List<String> strings) {
				if(null != view) {
					view.onGetTimeZones(strings);					
				}

			}
		});
		startTime(deviceId);
	}

	@Override
	public void startTime(String  deviceId) {
		SuspendManager.getInstance(deviceId).startTime();
	}
}
