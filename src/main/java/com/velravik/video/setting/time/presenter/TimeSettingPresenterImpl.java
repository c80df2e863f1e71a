/*
 * Reads and writes a device's clock and time zone through SDK commands, reporting progress,
 * results and errors to the view on the main thread. loadData and setTime both require the device
 * to be in the cache, then show loading and subscribe. Each calls startTime right after
 * subscribing, without waiting for the reply.
 */
package com.velravik.video.setting.time.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.time.TimeSettingView;
import com.velravik.video.setting.time.model.TimeSettingModel;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

/**
 * 设备时间设置的Presenter接口实现类
 * <p>
 */
public class TimeSettingPresenterImpl implements TimeSettingPresenter,SuspendManager.TimeCount {

	TimeSettingModel model;
	TimeSettingView view;

	public TimeSettingPresenterImpl(TimeSettingModel model, TimeSettingView view) {
		this.model = model;
		this.view = view;
	}

	@Override
	public void loadData(String  deviceId) {
		Device device = model.getCachedDevice(deviceId);
		// For an unknown device this returns before showLoading, so the view gets no callback at
		// all.
		if(null == device) {
			return ;
		}
		view.showLoading();
		// There is no subscribeOn here, so the request runs on whatever thread the model's
		// Observable uses; only delivery moves to the main thread.
		model.getTime(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetTimeResponse>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if(null != view) {
					view.hideLoading();
					view.showError(e.getMessage());
					// On failure the view still gets values after the error message: a time of 0
					// and a fixed default zone label.
					view.onGetTime(0L);
					view.onGetTimeZone("GMT+08:00　China, Beijing, Shanghai, Hong Kong, Macau");
				}
			}

			@Override
			public void onNext(GetTimeResponse getTimeResponse) {
				if(null != view) {
					view.hideLoading();
					view.onGetTime(getTimeResponse.getNow_time());
					view.onGetTimeZone(getTimeResponse.getTime_zone());
				}
			}
		});
		startTime(deviceId);
	}

	@Override
	public void setTime(String deviceId,long time, String timeZone) {
		Device device = model.getCachedDevice(deviceId);
		if(null == device) {
			return ;
		}
		view.showLoading();
		SetTimeRequest request = new SetTimeRequest();
		// The request uses channel 1 and disables both NTP servers with empty names, so only the
		// given time and zone are supplied.
		request.setCh_no(1);
		request.setHas_ntp_server1(false);
		request.setHas_ntp_server2(false);
		request.setNow_time(time);
		request.setTime_zone(timeZone);
		request.setNtp_server1("");
		request.setNtp_server2("");
		// The request goes straight through the SDK rather than the model; success calls
		// onSetTimeSucc and errors show the message.
		Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
			@Override public void onCompleted() {

			}

			@Override public void onError(Throwable e) {
				if(null != view) {
					view.hideLoading();
					view.showError(e.getMessage());
				}
			}

			@Override public void onNext(BaseCmdResponse baseCmdResponse) {
				if(null != view) {
					view.hideLoading();
					view.onSetTimeSucc();
				}
			}
		});
		startTime(deviceId);
	}

	@Override
	public void startTime(String deviceId) {
		SuspendManager.getInstance(deviceId).startTime();
	}
}
