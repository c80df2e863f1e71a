package com.velravik.video.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.VelravikApplication;

import com.google.gson.Gson;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.service.DeviceCmd;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.hub.presenter.HubDevicePresenter;
import com.velravik.video.hub.view.IHubDeviceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A camera's records, live view and hub pairing, against the camera cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndLiveTest {
    private CameraCloudStandIn platform;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        platform = new CameraCloudStandIn();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        AccountService.saveAccount(platform.createAccount("alice", "pw"), "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitFactory.HOST_PROPERTY);
        platform.stop();
    }

    /** The SD tab reads the card's state, then its records of the day from the device; a cloud record plays from the platform's info. */
    @Test
    public void sdRecordsComeFromTheDeviceAndCloudPlayInfoFromThePlatform() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        DeviceCmd.addSdRecord("cam-rec", now - 60, 30);
        platform.addCamera("alice", "cam-rec", "IPC", null);
        long alarmStart = platform.alarm("cam-rec", "SMOKE_DETECTOR").get("recordStartTime").getAsLong();
        CloudAndSdPresenter[] sd = new CloudAndSdPresenter[1];
        ICloudAndSdView list = view(ICloudAndSdView.class, (name, arg) -> {
            if (name.equals("showSDState")) {
                seen.add("sd " + ((GetBaseInfoResponse) arg[0]).getSdc_size());
                sd[0].getSDRecordList(now * 1000 - 3_600_000, 1);
            } else if (name.equals("showRecordList")) {
                CloudRecordInfo record = ((List<CloudRecordInfo>) arg[0]).get(0);
                seen.add("record " + record.getStartTime() + " " + record.getTimeLen());
            }
        });
        sd[0] = new CloudAndSdPresenter(list, VideoDataType.DISK);
        sd[0].setData("cam-rec");
        sd[0].getSDState();
        waitFor(() -> seen.size() == 2);
        CloudAndSdPresenter cloud = new CloudAndSdPresenter(view(ICloudSdPlayView.class, (name, arg) -> {
            if (name.equals("handleCloudStartVideo")) {
                seen.add("cloud " + ((CloudRecordDevice) arg[0]).startTime + " " + ((CloudRecordDevice) arg[0]).timeLen);
            }
        }), VideoDataType.CLOUD);
        cloud.setData("cam-rec");
        cloud.getCloudPlayerInfo(alarmStart + 1000, 1);
        waitFor(() -> seen.size() == 3);

        assertEquals(List.of("sd " + DeviceCmd.SD_CARD_MB, "record " + (now - 60) * 1000 + " 30000",
                "cloud " + alarmStart + " " + CameraCloudStandIn.ALARM_CLIP_MILLIS), seen);
    }

    /** Live video connects only to a camera the device stand-in has; talk then sends to it. */
    @Test
    public void liveViewFailsOnAnUnknownCameraAndRunsOnAKnownOne() throws Exception {
        DeviceCache.getInstance().updateDevice(new Gson().fromJson("{\"deviceId\":\"cam-live\"}", Device.class));
        ILivePlayView view = view(ILivePlayView.class, (name, arg) -> {
            if (name.equals("showVideoState")) {
                seen.add(String.valueOf(arg[1]));
            }
        });
        VideoPresenter presenter = new VideoPresenter(view, VideoDataType.ONLINE_IPC,
                new SPlayer(RuntimeEnvironment.getApplication()));
        presenter.setData("cam-live");
        presenter.prepare();
        presenter.startVideo();
        waitFor(() -> seen.size() == 1);
        DeviceCmd.plugIn("cam-live");
        presenter.startVideo();
        waitFor(() -> seen.size() == 2);

        assertEquals(List.of(MediaState.START_FAIL.name(), MediaState.RUNNING.name()), seen);
        assertEquals(true, DeviceCmd.isStreaming("cam-live", 1));
    }

    /** The pairing command reaches the hub through the platform only when the hub is there; its answer is the state. */
    @Test
    public void hubPairingReportsTheHubsAnswer() throws Exception {
        platform.addCamera("alice", "hub-p", "HUB", null);
        Device hub = new Gson().fromJson("{\"deviceId\":\"hub-p\",\"productTypes\":[\"HUB\"]}", Device.class);
        IHubDeviceView view = view(IHubDeviceView.class, (name, arg) -> {
            if (name.equals("onMakePairState")) {
                seen.add(String.valueOf(arg[0]));
            }
        });
        new HubDevicePresenter(view, hub).startAddSubDev();
        waitFor(() -> seen.size() == 1);
        DeviceCmd.plugIn("hub-p");
        new HubDevicePresenter(view, hub).startAddSubDev();
        waitFor(() -> seen.size() == 2);

        assertEquals(List.of(MakePairState.FAILED.name(), MakePairState.PAIRING.name()), seen);
    }

    private interface Call {
        void on(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type, Call call) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            call.on(method.getName(), args);
            return null;
        });
    }

    /** Lets the stand-ins answer on their threads and runs what reaches the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
