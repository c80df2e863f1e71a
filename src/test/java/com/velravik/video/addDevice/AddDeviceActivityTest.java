/*
 * Exercises adding a device against the platform server started in setUp. setUp also points
 * Retrofit's host property at that server, initialises the application and saves a logged-in
 * account. Each test drives a screen or presenter, then sleeps in short steps and idles the main
 * looper so replies from network threads reach their callbacks. The host property is also switched
 * mid-test, first to make requests fail and then to let them recover.
 */
package com.velravik.video.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.presenter.CheckDevOnlinePresenterImpl;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.util.DevInfoEntityCache;
import com.velravik.video.addDevice.view.ICheckDevOnlineView;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    private CameraCloudStandIn platform;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test and stopped in tearDown, so accounts and cameras do not
        // carry over between tests.
        platform = new CameraCloudStandIn();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        // Saves the account that createAccount returns as the logged-in one, so the requests that
        // follow run under it.
        AccountService.saveAccount(platform.createAccount("alice", "pw"), "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** A known, unbound, online device id is checked, then added, and the device list opens. */
    @Test
    public void freeOnlineDeviceIsAdded() throws Exception {
        // Makes cam-9 known and owned by nobody, the case the check should accept.
        platform.knowCamera("cam-9", "IPC");
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_dev_id)).setText("cam-9");

        activity.findViewById(R.id.btn_check_add_device).performClick();
        // Waits up to 5 s (100 steps of 50 ms) for a started screen; peek leaves it queued, so
        // getNextStartedActivity below still returns it.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The device is now bound to the account saved in setUp.
        assertEquals("alice", platform.ownerOf("cam-9"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A poll lost on the network is skipped: the online check goes on and sees the device online. */
    @Test
    public void onlineCheckGoesOnPastAPollLostOnTheNetwork() throws Exception {
        platform.knowCamera("cam-9", "IPC");
        // Port 0 picks a free port; closing the socket right after leaves nothing listening there,
        // so requests to it fail.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty(RetrofitFactory.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        final List<String> online = new ArrayList<>();
        CheckDevOnlinePresenterImpl presenter = new CheckDevOnlinePresenterImpl(RuntimeEnvironment.getApplication(),
                new ICheckDevOnlineView() {
                    @Override
                    public void onDevIsOnline(String deviceId) {
                        online.add(deviceId);
                    }

                    @Override
                    public void onDevOnlineFailed(String deviceId) {
                    }

                    @Override
                    public void onDevOnlineProgress(int progress) {
                    }
                }, "cam-9");

        presenter.startCheckOnlineStatus("cam-9");
        // Waiting past the first poll means that poll runs while the host still points at the
        // closed port.
        Thread.sleep(4000);   // the first poll, 2 s after the start, finds nothing listening
        // The device is only seen online if later polls pick up the restored host.
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        // Allows up to 10 s (200 × 50 ms) for the online callback.
        for (int i = 0; i < 200 && online.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stops further polls; the assertion expects exactly one online report, not one per poll.
        presenter.stopCheckOnlineStatus();

        assertEquals(List.of("cam-9"), online);
    }

    /** A failed request for the devices in the target Wi-Fi is followed by another, which finds the camera. */
    @Test
    public void targetWifiSearchGoesOnPastAFailedRequest() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 again picks a free port, which is read back below to build the host property.
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/v5/airlink/GetDevices", exchange -> {
            // The first request gets a 503 with no body (length -1); every later one gets code 0
            // and cam-w.
            if (requests.incrementAndGet() == 1) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            byte[] bytes = "{\"code\":0,\"deviceIds\":[\"cam-w\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        cloud.start();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, "http://127.0.0.1:" + cloud.getAddress().getPort());
        // No view is passed; the found device is checked through DevInfoEntityCache instead.
        SearchDevPresenterImpl presenter = new SearchDevPresenterImpl(null);

        presenter.queryDeviceIdInTargetWifi("check-1");
        // Allows up to 5 s for cam-w to appear in the shared cache.
        for (int i = 0; i < 100 && DevInfoEntityCache.getInstance().getDeviceInfoEntity("cam-w") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Querying and the server are stopped before asserting, so nothing keeps running after the
        // test.
        presenter.stopQueryDeviceIdInTargetWifi();
        cloud.stop(0);
        // Read before clearing, since the cache is a singleton that would otherwise carry cam-w
        // into other tests.
        DeviceInfoEntity found = DevInfoEntityCache.getInstance().getDeviceInfoEntity("cam-w");
        DevInfoEntityCache.getInstance().clear();

        assertNotNull(found);
    }
}
