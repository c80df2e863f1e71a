package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The device commands, one call per request type (0 = done, 1 = a bad argument). No device
 * library or camera is reachable here, so this class is a plain stand-in for the device end: each
 * device channel keeps what it was last set to and answers the get commands with it.
 */
public class DeviceCmd extends BaseCmd {
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_ARGUMENT = 1;

    private static final Map<String, Channel> channels = new HashMap<>();

    /** What one channel of a device holds. */
    private static class Channel {
        FlipType flip = FlipType.UPRIGHT;
        long timeOffset;
        String timeZone = TimeZone.getDefault().getID();
        PowerFrequency freq = PowerFrequency._50HZ;
        int videoQuality;
        AlarmLevel[] alarm = {AlarmLevel.Close, AlarmLevel.Close, AlarmLevel.Close,
                AlarmLevel.Close, AlarmLevel.Close, AlarmLevel.Close};
        final TreeMap<Integer, RecordPlan> plans = new TreeMap<>();
    }

    private static Channel channel(CmdDeviceInfo info, BaseCmdRequest request) {
        synchronized (channels) {
            String key = info.getDevice_id() + "/" + request.getCh_no();
            Channel channel = channels.get(key);
            if (channel == null) {
                channel = new Channel();
                channels.put(key, channel);
            }
            return channel;
        }
    }

    public int call(CmdDeviceInfo info, GetFlipRequest request, GetFlipResponse response) {
        response.setFlip_type(channel(info, request).flip);
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetFlipRequest request, BaseCmdResponse response) {
        if (request.getFlip_type() == null) {
            return CODE_BAD_ARGUMENT;
        }
        channel(info, request).flip = request.getFlip_type();
        return CODE_OK;
    }

    /** The device clock runs on from the time last set. */
    public int call(CmdDeviceInfo info, GetTimeRequest request, GetTimeResponse response) {
        Channel channel = channel(info, request);
        response.setNow_time(System.currentTimeMillis() / 1000 + channel.timeOffset);
        response.setTime_zone(channel.timeZone);
        return CODE_OK;
    }

    /** now_time is in seconds. */
    public int call(CmdDeviceInfo info, SetTimeRequest request, BaseCmdResponse response) {
        Channel channel = channel(info, request);
        channel.timeOffset = request.getNow_time() - System.currentTimeMillis() / 1000;
        if (request.getTime_zone() != null) {
            channel.timeZone = request.getTime_zone();
        }
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, GetPowerFreqRequest request, GetPowerFreqResponse response) {
        response.setFreq(channel(info, request).freq);
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetPowerFreqRequest request, BaseCmdResponse response) {
        if (request.getFreq() == null) {
            return CODE_BAD_ARGUMENT;
        }
        channel(info, request).freq = request.getFreq();
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, GetAlarmRequest request, GetAlarmResponse response) {
        AlarmLevel[] alarm = channel(info, request).alarm;
        response.setMotion_detection(alarm[0]);
        response.setOpensound_detection(alarm[1]);
        response.setOpeni2o_detection(alarm[2]);
        response.setShadow_detection(alarm[3]);
        response.setSmoke_detection(alarm[4]);
        response.setOther_detection(alarm[5]);
        return CODE_OK;
    }

    /** A level left null keeps the device's current one. */
    public int call(CmdDeviceInfo info, SetAlarmRequest request, BaseCmdResponse response) {
        AlarmLevel[] sent = {request.getMotion_detection(), request.getOpensound_detection(),
                request.getOpeni2o_detection(), request.getShadow_detection(),
                request.getSmoke_detection(), request.getOther_detection()};
        AlarmLevel[] alarm = channel(info, request).alarm;
        for (int i = 0; i < sent.length; i++) {
            if (sent[i] != null) {
                alarm[i] = sent[i];
            }
        }
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, GetRecordPlanRequest request, GetRecordPlanResponse response) {
        List<RecordPlan> plans = new ArrayList<>();
        for (RecordPlan plan : channel(info, request).plans.values()) {
            plans.add(plan.copy());
        }
        response.setRec_plans(plans);
        response.setRec_plans_count(plans.size());
        return CODE_OK;
    }

    /** A plan replaces the device's plan of the same record_no, or is added. */
    public int call(CmdDeviceInfo info, SetRecordPlanRequest request, BaseCmdResponse response) {
        RecordPlan plan = request.getRecordPlan();
        if (plan == null) {
            return CODE_BAD_ARGUMENT;
        }
        channel(info, request).plans.put(plan.getRecord_no(), plan.copy());
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetVideoRequest request, SetVideoResponse response) {
        channel(info, request).videoQuality = request.getVideo_quality();
        response.setVideo_quality(request.getVideo_quality());
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, PtzCtrlRequest request, BaseCmdResponse response) {
        return request.getCode() == null ? CODE_BAD_ARGUMENT : CODE_OK;
    }

    /** Formatting the card removes the record plans too. */
    public int call(CmdDeviceInfo info, SdFormatRequest request, BaseCmdResponse response) {
        channel(info, request).plans.clear();
        return CODE_OK;
    }

    /** A reset brings every setting of the device back to its factory value. */
    public int call(CmdDeviceInfo info, DeviceResetRequest request, BaseCmdResponse response) {
        synchronized (channels) {
            channels.keySet().removeIf(key -> key.startsWith(info.getDevice_id() + "/"));
        }
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, DeviceRebootRequest request, BaseCmdResponse response) {
        return CODE_OK;
    }

    /** Takes one media frame. */
    public int call(CmdDeviceInfo info, SendMediaDataRequest request, BaseCmdResponse response) {
        if (request.getData() == null || request.getData().getData() == null) {
            return CODE_BAD_ARGUMENT;
        }
        return CODE_OK;
    }
}
