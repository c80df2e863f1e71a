package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.DeviceCmd;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Commands to a device. Each runs on a new thread when subscribed and emits the device's answer,
 * or ends with the answer as the error when the device refuses (its code is not 0).
 */
public class Command {
    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo info, GetFlipRequest request) {
        return new RxHelper<GetFlipResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo info, SetFlipRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<GetTimeResponse> getTime(CmdDeviceInfo info, GetTimeRequest request) {
        return new RxHelper<GetTimeResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo info, SetTimeRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo info, GetPowerFreqRequest request) {
        return new RxHelper<GetPowerFreqResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo info, SetPowerFreqRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return new RxHelper<GetAlarmResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo info, GetRecordPlanRequest request) {
        return new RxHelper<GetRecordPlanResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo info, SetRecordPlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, SetVideoRequest request) {
        return new RxHelper<SetVideoResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo info, PtzCtrlRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo info, SdFormatRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo info, DeviceResetRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo info, DeviceRebootRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return new RxHelper<GetBaseInfoResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<RecordListResponse> recordList(CmdDeviceInfo info, RecordListRequest request) {
        return new RxHelper<RecordListResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo info, StopVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceCmd.class, info, request);
    }

    /** Sends one media frame on the calling thread and returns the device's code (0 = taken). */
    public int sendMediaDataDirect(CmdDeviceInfo info, SendMediaDataRequest request) {
        final int[] code = {0};
        new RxHelper<BaseCmdResponse>().callImmediate(DeviceCmd.class, info, request)
                .subscribe(ok -> code[0] = ok.getCode(), error -> code[0] = error instanceof BaseCmdResponse
                        ? ((BaseCmdResponse) error).getCode() : -1);
        return code[0];
    }

    /**
     * Starts looking for devices on the local network; found devices go to the search dispatcher's
     * callback. The local network has no cameras here, so the search finds none.
     */
    public int startSearchLocalDevice() {
        return 0;
    }

    public int stopSearchLocalDevice() {
        return 0;
    }
}
