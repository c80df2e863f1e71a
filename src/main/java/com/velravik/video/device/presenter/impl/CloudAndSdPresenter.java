package com.velravik.video.device.presenter.impl;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.model.CloudStateModel;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.device.view.ICloudSdPlayView;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A device's records: cloud records come from the platform; the SD card is read by the device,
 * and the device end here keeps no records, so an SD list is empty and an SD record plays at once.
 */
public class CloudAndSdPresenter extends BaseService implements ICloudAndSDPresenter {
    /** Records asked for one day. */
    public static final int RECORDS_PER_DAY = 100;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private ICloudAndSdView listView;
    private ICloudSdPlayView playView;
    private final VideoDataType dataType;
    private String deviceId;

    public CloudAndSdPresenter(ICloudAndSdView view, VideoDataType dataType) {
        this.listView = view;
        this.dataType = dataType;
    }

    public CloudAndSdPresenter(ICloudSdPlayView view, VideoDataType dataType) {
        this.playView = view;
        this.dataType = dataType;
    }

    @Override
    public void setData(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void getCloudState() {
        CloudStateModel.load(Collections.singletonList(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (listView != null && !infos.isEmpty()) {
                        listView.showCloudInfo(infos.get(0));
                    }
                }, throwable -> {
                });
    }

    /** The device end answers no base info here, so the SD card is not reported. */
    @Override
    public void getSDState() {
    }

    @Override
    public void getCloudRecordList(final long dayStartMillis, final int chNo) {
        checked(RetrofitFactory.create(CloudServiceInterface.class)
                .getCloudRecordList(new UserDeviceRecordListRequest(1, deviceId, chNo, dayStartMillis, RECORDS_PER_DAY)))
                .map(response -> {
                    ArrayList<CloudRecordInfo> infos = new ArrayList<>();
                    if (response.records != null) {
                        for (UserDeviceRecordListResponse.Record record : response.records) {
                            if (record.startTime < dayStartMillis + DAY_MILLIS) {
                                infos.add(new CloudRecordInfo(deviceId, chNo, record.startTime, record.timeLen,
                                        record.recordType));
                            }
                        }
                    }
                    return infos;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (listView != null) {
                        listView.showRecordList(infos);
                    }
                }, throwable -> {
                    if (listView != null) {
                        listView.showRecordList(new ArrayList<CloudRecordInfo>());
                    }
                });
    }

    @Override
    public void getSDRecordList(long dayStartMillis, int chNo) {
        if (listView != null) {
            listView.showRecordList(new ArrayList<CloudRecordInfo>());
        }
    }

    @Override
    public void getCloudPlayerInfo(long startTime, int chNo) {
        checked(RetrofitFactory.create(CloudServiceInterface.class)
                .getCloudRecordPlayInfo(new UserDeviceGetRecordInfoRequest(1, deviceId, chNo, startTime)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (playView != null) {
                        playView.handleCloudStartVideo(new CloudRecordDevice(), 0);
                    }
                }, throwable -> {
                    if (playView != null) {
                        playView.handleCloudStartVideo(null, throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getPlatformErrorCode() : -1);
                    }
                });
    }

    @Override
    public void getSDPlayerInfo(long startTime, int chNo) {
        if (playView != null) {
            playView.handleSDStartVideo(new SdRecordDevice());
        }
    }

    /** The record the alarm links to, on channel 1. */
    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        getCloudPlayerInfo(pushMsg.getRecordStartTime(), 1);
    }
}
