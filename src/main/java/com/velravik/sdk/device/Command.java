/*
 * Offers device commands as Observables built by RxHelper over DeviceCmd, one method for each
 * request type, plus a blocking send for media frames and a search of the local network. The
 * search runs on its own daemon thread. startSearchLocalDevice opens a broadcast UDP socket and
 * stores it in searchSocket, searchLocalDevices keeps sending a search request and parsing
 * answers, and stopSearchLocalDevice closes the socket, which makes the blocked call throw and
 * ends the thread. searchSocket is guarded by this object's monitor, which the synchronized
 * methods share with the thread's cleanup.
 */
package com.velravik.sdk.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.LocalDevice;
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

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Commands to a device. Each runs on a new thread when subscribed and emits the device's answer,
 * or ends with the answer as the error when the device refuses (its code is not 0).
 */
public class Command {
    /**
     * Every command method hands its request to RxHelper.call with DeviceCmd. Only the request
     * class and the declared answer type differ between them.
     */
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

    /**
     * setVideo is the only setter here that declares its own response type instead of
     * BaseCmdResponse.
     */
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
        // A one-element array is used because a lambda can only capture an effectively final
        // local, and the handlers write the code through it. It starts at 0, so 0 is returned if
        // neither handler has run by the time subscribe returns.
        final int[] code = {0};
        new RxHelper<BaseCmdResponse>().callImmediate(DeviceCmd.class, info, request)
                .subscribe(ok -> code[0] = ok.getCode(), error -> code[0] = error instanceof BaseCmdResponse
                        ? ((BaseCmdResponse) error).getCode() : -1);
        return code[0];
    }

    /** The UDP port the cameras answer local searches on. */
    public static final int LOCAL_SEARCH_PORT = 10008;
    /** How often the search asks again, for devices that come onto the network later. */
    private static final int LOCAL_SEARCH_INTERVAL_MS = 2000;

    /**
     * Non-null while a search runs. The search thread compares against it to learn whether it is
     * still the current search.
     */
    private DatagramSocket searchSocket;

    /**
     * Starts looking for devices on the local network: a search request broadcast on LOCAL_SEARCH_PORT
     * (to watermeter.deviceHost when set) every LOCAL_SEARCH_INTERVAL_MS; each device that answers goes once
     * to the search dispatcher's callback. Returns 0, or -1 when the search can't open its socket.
     */
    public synchronized int startSearchLocalDevice() {
        // A second start while a search runs neither opens another socket nor starts another
        // thread.
        if (searchSocket != null) {
            return 0;
        }
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            // With this timeout, receive throws SocketTimeoutException after 2000 ms of silence.
            // The loop catches it and asks again.
            socket.setSoTimeout(LOCAL_SEARCH_INTERVAL_MS);
        } catch (IOException e) {
            // searchSocket stays null, so a later call tries again.
            return -1;
        }
        searchSocket = socket;
        Thread search = new Thread(new Runnable() {
            @Override
            public void run() {
                searchLocalDevices(socket);
            }
        }, "local-device-search");
        // A daemon thread does not keep the JVM alive on its own.
        search.setDaemon(true);
        search.start();
        return 0;
    }

    /**
     * Returns 0 whether or not a search was running.
     */
    public synchronized int stopSearchLocalDevice() {
        if (searchSocket != null) {
            // Closing makes the search thread's blocked send or receive throw a SocketException,
            // which ends that thread.
            searchSocket.close();
            searchSocket = null;
        }
        return 0;
    }

    private void searchLocalDevices(DatagramSocket socket) {
        // found lives for the whole search run, so a device answering every round is dispatched
        // only once. The index passed is its position, 0 for the first device and 1 for the next.
        List<String> found = new ArrayList<>();
        byte[] request = "{\"cmd\":\"search\"}".getBytes(StandardCharsets.UTF_8);
        // A datagram longer than 1024 bytes is cut short. Its JSON then fails to parse, and the
        // answer is skipped.
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                // The property is read each round, so a change applies from the next send. A name
                // that can't be resolved throws UnknownHostException, an IOException, which ends
                // the search.
                InetAddress target = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
                socket.send(new DatagramPacket(request, request.length, target, LOCAL_SEARCH_PORT));
                // Example: a round starts at t=0 with until=2000. A receive begun at 1900 can wait
                // until 3900 before it times out, so a round lasts from 2 to about 4 seconds.
                long until = System.currentTimeMillis() + LOCAL_SEARCH_INTERVAL_MS;
                while (System.currentTimeMillis() < until) {
                    // A fresh packet is made each time because receive shrinks a packet's length
                    // to the datagram it got, which would cap later answers if the packet were
                    // reused.
                    DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                    socket.receive(answer);
                    LocalDevice device = localDevice(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
                    // Answers are deduplicated by device_id, not by sender address.
                    if (device != null && !found.contains(device.getDevice_id())) {
                        found.add(device.getDevice_id());
                        // An answer without an ip gets the address it was sent from.
                        if (device.getIp() == null) {
                            device.setIp(answer.getAddress().getHostAddress());
                        }
                        // The dispatch runs on the search thread.
                        SdkManager.get().cbDispatcher().searchDispatcher().dispatch(found.size() - 1, device);
                    }
                }
            } catch (SocketTimeoutException quiet) {
                // nobody more answered this round: ask again
            } catch (IOException e) {
                // SocketTimeoutException is an IOException, so it has to be caught first, as
                // above. This uses the same monitor as start and stop, and clears searchSocket
                // only while it is still this run's socket, so a search started after a stop stays
                // recorded.
                synchronized (this) {
                    if (searchSocket == socket) {
                        searchSocket = null;
                    }
                }
                // Closing an already closed DatagramSocket has no effect, so this is harmless
                // after stop has closed it.
                socket.close();
                return; // closed by stopSearchLocalDevice, or the search could not go on
            }
        }
    }

    /** A device's answer, {"device_id":...,"ip":...}; null for anything else. */
    private static LocalDevice localDevice(String text) {
        // Malformed text (JsonSyntaxException), a value that is not an object
        // (IllegalStateException) and a non-primitive field are all RuntimeExceptions, and each
        // yields null. For example, [1] fails at getAsJsonObject and is dropped.
        try {
            JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
            if (!answer.has("device_id")) {
                return null;
            }
            LocalDevice device = new LocalDevice();
            device.setDevice_id(answer.get("device_id").getAsString());
            device.setIp(answer.has("ip") ? answer.get("ip").getAsString() : null);
            return device;
        } catch (RuntimeException notJson) {
            return null;
        }
    }
}
