/*
 * Serves two kinds of view: a list view gets cloud state, SD state and a day's records, and a play
 * view gets what it needs to play one record. Each constructor sets only one of the two views, so
 * calls meant for the other kind reach no one. Cloud lists and play info come from the platform's
 * cloud service, while SD state and records come from device commands; setData must give the
 * device id first, since every request reads it. Answers are moved to the main thread, and every
 * failure except in getCloudState becomes an empty list, -1 or null, so the view still gets a
 * call.
 */
package com.velravik.video.device.presenter.impl;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.device.Device;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A device's records: cloud records come from the platform; the SD card's state and records are
 * read from the device through its commands (the device counts seconds, the screens milliseconds).
 */
public class CloudAndSdPresenter extends BaseService implements ICloudAndSDPresenter {
    /** Records asked for one day. */
    public static final int RECORDS_PER_DAY = 100;
    /**
     * 86,400,000 ms, the length of the day window that both record lists use.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Only one of these two is set, by whichever constructor is used.
     */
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
        // Asks for one device's state and shows the first entry; an empty answer or an error shows
        // nothing.
        CloudStateModel.load(Collections.singletonList(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (listView != null && !infos.isEmpty()) {
                        listView.showCloudInfo(infos.get(0));
                    }
                }, throwable -> {
                });
    }

    /** The device's base info tells the size of its SD card; a device that does not answer reports none (-1). */
    @Override
    public void getSDState() {
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        // Asks about channel 1 only.
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(cmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (listView != null) {
                        listView.showSDState(response);
                    }
                }, throwable -> {
                    if (listView != null) {
                        GetBaseInfoResponse none = new GetBaseInfoResponse();
                        // A size of -1 marks a device that did not answer, and the empty record
                        // list lets a list view clear its records too.
                        none.setSdc_size(-1);
                        listView.showSDState(none);
                        listView.showRecordList(new ArrayList<CloudRecordInfo>());
                    }
                });
    }

    private CmdDeviceInfo cmdDeviceInfo() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A device missing from the SDK's cache still gets a command target built from its id
        // alone.
        return device != null ? device.getCmdDeviceInfo() : new CmdDeviceInfo(deviceId, false);
    }

    /** The SD card's records of the channel that start in [fromMillis, toMillis). */
    private Observable<ArrayList<CloudRecordInfo>> sdRecords(long fromMillis, long toMillis, int chNo) {
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(chNo);
        // The device counts whole seconds, so the start is rounded down and the end up: 1,000,500
        // to 1,000,501 ms becomes 1000 to 1001 s, and no part of the window is lost.
        request.setStart_time(fromMillis / 1000);
        request.setEnd_time((toMillis + 999) / 1000);
        return Velravik.get().getDeviceSdk().command().recordList(cmdDeviceInfo(), request)
                .map(response -> {
                    ArrayList<CloudRecordInfo> infos = new ArrayList<>();
                    // An exception thrown while mapping reaches the subscriber's error handler,
                    // which shows an empty list or no source.
                    for (RecordListResponse.Record record : response.getRec_lists()) {
                        // Back to milliseconds for the screens; every SD record is tagged
                        // PLAN_RECORD.
                        infos.add(new CloudRecordInfo(deviceId, chNo, record.start_time * 1000, record.length * 1000,
                                RecordType.PLAN_RECORD));
                    }
                    return infos;
                });
    }

    @Override
    public void getCloudRecordList(final long dayStartMillis, final int chNo) {
        // Asks the platform for up to RECORDS_PER_DAY records from dayStartMillis.
        checked(RetrofitFactory.create(CloudServiceInterface.class)
                .getCloudRecordList(new UserDeviceRecordListRequest(1, deviceId, chNo, dayStartMillis, RECORDS_PER_DAY)))
                .map(response -> {
                    ArrayList<CloudRecordInfo> infos = new ArrayList<>();
                    if (response.records != null) {
                        for (UserDeviceRecordListResponse.Record record : response.records) {
                            // Keeps only records that start before the next midnight: with
                            // dayStartMillis 0, a record at 86,399,999 stays and one at 86,400,000
                            // is dropped.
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
        // The device is asked for the whole day; with dayStartMillis 0 that is 0 to 86,400 s.
        sdRecords(dayStartMillis, dayStartMillis + DAY_MILLIS, chNo)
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
    public void getCloudPlayerInfo(long startTime, int chNo) {
        checked(RetrofitFactory.create(CloudServiceInterface.class)
                .getCloudRecordPlayInfo(new UserDeviceGetRecordInfoRequest(1, deviceId, chNo, startTime)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (playView != null) {
                        // The platform's code goes along with the record, so a view must check it
                        // before using the record.
                        playView.handleCloudStartVideo(new CloudRecordDevice(response.deviceId, response.chNo,
                                response.startTime, response.timeLen, response.recordUrl), response.getCode());
                    }
                }, throwable -> {
                    if (playView != null) {
                        // A platform error carries its own code and any other failure gives -1;
                        // the record is null in both cases.
                        playView.handleCloudStartVideo(null, throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getPlatformErrorCode() : -1);
                    }
                });
    }

    /** The SD record that starts at startTime; a record the card lacks gives no source (null). */
    @Override
    public void getSDPlayerInfo(long startTime, int chNo) {
        // A window of one millisecond, which sdRecords rounds to the second that holds startTime
        // (5,000,000 ms asks for 5000 to 5001 s); the first record found is taken.
        sdRecords(startTime, startTime + 1, chNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (playView != null) {
                        // Converted back to seconds for the player's SD source.
                        playView.handleSDStartVideo(infos.isEmpty() ? null : new SdRecordDevice(deviceId, chNo,
                                infos.get(0).getStartTime() / 1000, infos.get(0).getTimeLen() / 1000));
                    }
                }, throwable -> {
                    if (playView != null) {
                        playView.handleSDStartVideo(null);
                    }
                });
    }

    /** The record the alarm links to, on channel 1. */
    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        // Takes the same path as a start time picked from a list, using the alarm's record start.
        getCloudPlayerInfo(pushMsg.getRecordStartTime(), 1);
    }
}
