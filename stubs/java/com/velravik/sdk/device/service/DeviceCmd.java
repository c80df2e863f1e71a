// Stand-in for the camera end of the device SDK (com.velravik.sdk.device): the native device library and the cameras
// can't be had here. Each camera channel keeps what it was last set to and answers the get commands with it; each
// camera's SD card keeps a record list (the clip of each alarm it reports to the camera cloud, and a test's records); only a camera plugged into the stand-in
// (plugIn: one the camera cloud knows as online, or a test's) takes a media connection (live video, record playback,
// talk) - any other fails to connect. While a media connection is open the camera sends a frame every FRAME_MILLIS
// to the SDK's media dispatcher: it encodes no picture, a frame names the camera, channel and the frame's time; beside
// each goes an audio frame of what its microphone hears, a TONE_HZ tone as 8 kHz 16-bit mono PCM. The talk it is sent
// (SendMediaDataRequest, the same PCM) it keeps, printing each second of it heard and whether that second was silent.
// The upgrade command (a set-time whose ntp_server2 is "URL=IMAGE::MD5=SUM") has the camera fetch the image; one
// whose MD5 matches it runs: the camera then reports the version its image names (romVersion).
package com.velravik.sdk.device.service;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PowerFrequency;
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
import com.velravik.standin.CameraFirmwareServerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/** The device commands, one call per request type (0 = done, 1 = a bad argument, 3 = no media connection). */
public class DeviceCmd extends BaseCmd {
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_ARGUMENT = 1;
    public static final int CODE_NOT_CONNECTED = 3;
    /** The size of every camera's SD card, MB. */
    public static final long SD_CARD_MB = 32 * 1024;
    /** Time between two frames of a camera's video, milliseconds. */
    public static final long FRAME_MILLIS = 100;
    /** The tone each camera's microphone hears, Hz; its sound is 8000 samples a second of 16-bit mono PCM. */
    public static final int TONE_HZ = 440;
    private static final int SAMPLE_RATE = 8000;

    private static final Map<String, Channel> channels = new HashMap<>();
    private static final Set<String> plugged = new HashSet<>();
    /** Each camera's SD card: record start (seconds) to length (seconds). */
    private static final Map<String, TreeMap<Long, Long>> sdRecords = new HashMap<>();
    /** The channels with an open media connection. */
    private static final Set<String> streaming = new HashSet<>();
    /** The firmware version each camera runs since it upgraded itself. */
    private static final Map<String, String> firmware = new HashMap<>();
    /** The talk each camera heard, PCM as sent. */
    private static final Map<String, ByteArrayOutputStream> heard = new HashMap<>();

    /** A camera that takes media connections from now on. */
    public static synchronized void plugIn(String deviceId) {
        plugged.add(deviceId);
    }

    public static synchronized boolean isPlugged(String deviceId) {
        return plugged.contains(deviceId);
    }

    /** The firmware version the camera reports: the one it upgraded itself to, else otherwise. */
    public static synchronized String romVersion(String deviceId, String otherwise) {
        return firmware.getOrDefault(deviceId, otherwise);
    }

    /** A record on the camera's SD card, seconds. */
    public static synchronized void addSdRecord(String deviceId, long startSeconds, long lengthSeconds) {
        sdRecords.computeIfAbsent(deviceId, id -> new TreeMap<>()).put(startSeconds, lengthSeconds);
    }

    /** Whether the channel's media connection is open. */
    public static synchronized boolean isStreaming(String deviceId, int chNo) {
        return streaming.contains(deviceId + "/" + chNo);
    }

    /** One frame of a camera's video at timeMillis. */
    public static byte[] frame(String deviceId, int chNo, long timeMillis) {
        return (deviceId + "/" + chNo + "@" + timeMillis + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** All the talk the camera heard. */
    public static synchronized byte[] heard(String deviceId) {
        ByteArrayOutputStream sound = heard.get(deviceId);
        return sound == null ? new byte[0] : sound.toByteArray();
    }

    /** The loudest of the 16-bit little-endian samples from offset on. */
    public static int loudest(byte[] pcm, int offset) {
        int loudest = 0;
        for (int i = offset; i + 1 < pcm.length; i += 2) {
            loudest = Math.max(loudest, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return loudest;
    }

    /** What the camera's microphone hears from sample first on: count samples of its tone. */
    private static byte[] sound(long first, int count) {
        byte[] pcm = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * TONE_HZ * (first + i) / SAMPLE_RATE));
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return pcm;
    }

    /** The camera sends its frames (from fromMillis on, or the live time when 0) while the connection is open. */
    private static void stream(String deviceId, int chNo, long fromMillis) {
        long start = System.currentTimeMillis();
        Thread sender = new Thread(() -> {
            long sent = 0; // samples of sound
            while (isStreaming(deviceId, chNo)) {
                long now = System.currentTimeMillis();
                AvData data = new AvData();
                data.setData_type(DataType.VIDEO_DATA);
                data.setCh_no(chNo);
                data.setData(frame(deviceId, chNo, fromMillis > 0 ? fromMillis + now - start : now));
                data.setSize(data.getData().length);
                SdkManager.get().cbDispatcher().mediaDispatcher().dispatch(deviceId, data);
                AvData audio = new AvData();
                audio.setData_type(DataType.AUDIO_DATA);
                audio.setData_code(DataCode.PCM);
                audio.setCh_no(chNo);
                audio.setData(sound(sent, (int) (SAMPLE_RATE * FRAME_MILLIS / 1000)));
                audio.setSize(audio.getData().length);
                sent += audio.getSize() / 2;
                SdkManager.get().cbDispatcher().mediaDispatcher().dispatch(deviceId, audio);
                try {
                    Thread.sleep(FRAME_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camera-stream-" + deviceId + "/" + chNo);
        sender.setDaemon(true);
        sender.start();
    }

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

    /** The camera fetches the image of an upgrade command and, when its MD5 matches, runs it. */
    private static void upgrade(String deviceId, String command) {
        String[] parts = command.substring("URL=".length()).split("::MD5=", 2);
        Thread fetch = new Thread(() -> {
            try (InputStream in = new URL(parts[0]).openStream()) {
                byte[] image = in.readAllBytes();
                if (parts.length == 2 && CameraFirmwareServerStandIn.md5(image).equalsIgnoreCase(parts[1])) {
                    String verinfo = new String(image, StandardCharsets.UTF_8);
                    synchronized (DeviceCmd.class) {
                        firmware.put(deviceId, verinfo.substring(verinfo.lastIndexOf("V") + 1));
                    }
                    System.out.println("[camera stand-in] camera " + deviceId + " runs " + verinfo);
                }
            } catch (Exception e) {
                System.out.println("camera " + deviceId + ": upgrade image not fetched: " + e);
            }
        }, "camera-upgrade-" + deviceId);
        fetch.setDaemon(true);
        fetch.start();
    }

    /** now_time is in seconds; an upgrade command leaves the clock alone. */
    public int call(CmdDeviceInfo info, SetTimeRequest request, BaseCmdResponse response) {
        if (request.getNtp_server2() != null && request.getNtp_server2().startsWith("URL=")) {
            upgrade(info.getDevice_id(), request.getNtp_server2());
            return CODE_OK;
        }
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

    /** Takes one media frame (talk) over an open media connection and keeps its sound. */
    public int call(CmdDeviceInfo info, SendMediaDataRequest request, BaseCmdResponse response) {
        if (request.getData() == null || request.getData().getData() == null) {
            return CODE_BAD_ARGUMENT;
        }
        synchronized (DeviceCmd.class) {
            if (!plugged.contains(info.getDevice_id())) {
                return CODE_NOT_CONNECTED;
            }
            ByteArrayOutputStream sound = heard.computeIfAbsent(info.getDevice_id(), id -> new ByteArrayOutputStream());
            int second = SAMPLE_RATE * 2;
            int before = sound.size();
            sound.write(request.getData().getData(), 0, request.getData().getSize());
            if (sound.size() / second > before / second) {
                byte[] pcm = sound.toByteArray();
                int loudest = loudest(pcm, (sound.size() / second - 1) * second);
                System.out.println("[camera stand-in] camera " + info.getDevice_id() + " heard " + sound.size()
                        + " bytes of talk (" + sound.size() / second + " s), the last second "
                        + (loudest == 0 ? "silent" : "not silent (loudest sample " + loudest + ")"));
            }
            return CODE_OK;
        }
    }

    public int call(CmdDeviceInfo info, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        response.setSdc_size(SD_CARD_MB);
        return CODE_OK;
    }

    public int call(CmdDeviceInfo info, RecordListRequest request, RecordListResponse response) {
        List<RecordListResponse.Record> records = new ArrayList<>();
        synchronized (DeviceCmd.class) {
            TreeMap<Long, Long> card = sdRecords.get(info.getDevice_id());
            if (card != null) {
                for (Map.Entry<Long, Long> record : card.subMap(request.getStart_time(), request.getEnd_time()).entrySet()) {
                    records.add(new RecordListResponse.Record(record.getKey(), record.getValue()));
                }
            }
        }
        response.setRec_lists(records);
        return CODE_OK;
    }

    /** Live video, or an SD record when start_time names one on the card. */
    public int call(CmdDeviceInfo info, StartVideoRequest request, BaseCmdResponse response) {
        synchronized (DeviceCmd.class) {
            if (!plugged.contains(info.getDevice_id())) {
                return CODE_NOT_CONNECTED;
            }
            TreeMap<Long, Long> card = sdRecords.get(info.getDevice_id());
            if (request.getStart_time() > 0 && (card == null || !card.containsKey(request.getStart_time()))) {
                return CODE_BAD_ARGUMENT;
            }
            if (streaming.add(info.getDevice_id() + "/" + request.getCh_no())) {
                stream(info.getDevice_id(), request.getCh_no(), request.getStart_time() * 1000);
            }
            return CODE_OK;
        }
    }

    public int call(CmdDeviceInfo info, StopVideoRequest request, BaseCmdResponse response) {
        synchronized (DeviceCmd.class) {
            return streaming.remove(info.getDevice_id() + "/" + request.getCh_no()) ? CODE_OK : CODE_NOT_CONNECTED;
        }
    }
}
