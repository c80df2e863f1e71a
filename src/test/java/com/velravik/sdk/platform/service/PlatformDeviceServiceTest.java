/*
 * Runs the platform device service against a local JDK HttpServer. The server stores each
 * request's raw query and body, then replies with whatever JSON the test put in answer. setUp
 * points RetrofitFactory's host property at the server, builds the SDK and saves an account, so
 * the service's calls carry that account's token; tearDown stops the server. One test checks the
 * list request's shape, its parsing and the device cache. The other checks that a non-zero code
 * reaches the caller as a PlatformApiError.
 */
package com.velravik.sdk.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformDeviceServiceTest {
    private HttpServer server;
    /**
     * Set by each test before its call; the handler would throw on null.
     */
    private String answer;
    private String lastQuery;
    private String lastBody;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the operating system pick a free port, which the host property reads back
        // below; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Kept raw so the assertion compares the exact encoded query.
            lastQuery = exchange.getRequestURI().getRawQuery();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the request body in 1 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            lastBody = body.toString("UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The response length is fixed to the body's byte count; closing the stream in the try
            // block ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        new Velravik.Builder(RuntimeEnvironment.getApplication()).build();
        // Saves token tok-1, which the list request's query is expected to carry.
        AccountService.saveAccount("tok-1", "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** The list call carries the asset's client id and the user's token; its devices fill the cache. */
    @Test
    public void deviceListIsParsedAndCached() {
        // One online IPC device owned by alice, reported with code 0.
        answer = "{\"code\":0,\"devices\":[{\"deviceId\":\"cam-1\",\"alias\":\"Door\",\"ownerAccount\":\"alice\","
                + "\"productTypes\":[\"IPC\"],\"onlineType\":\"ONLINE\"}]}";

        // The last argument, 20, must show up as pageSize in the posted body.
        List<Device> devices = Velravik.get().getPlatformDeviceService().getDeviceList(1890, 1, 20)
                .toBlocking().single().getDeviceList();

        // Client id first, then the saved token, in exactly this order and encoding.
        assertEquals("client_id=velravik-app&token=tok-1", lastQuery);
        assertTrue(lastBody.contains("\"cmd\":\"UserDeviceList\"") && lastBody.contains("\"pageSize\":20"));
        assertEquals(ProductType.IPC, devices.get(0).getProductTypes().get(0));
        // assertSame requires the cache to hold the very object that was parsed, not an equal
        // copy.
        assertSame(devices.get(0), DeviceCache.getInstance().getDevice("cam-1"));
    }

    /** A code other than 0 reaches the caller as a PlatformApiError with the platform's message. */
    @Test
    public void refusalBecomesPlatformApiError() {
        // The platform's refusal: a non-zero code and a message.
        answer = "{\"code\":3004,\"msg\":\"device added by another user\"}";

        Throwable error = Velravik.get().getPlatformDeviceService()
                .addDevice(1, "cam-2", "pw", "velravik", ",", null)
                .materialize().toBlocking().last().getThrowable();

        // If the error were not a PlatformApiError, this cast would throw and fail the test.
        assertEquals(3004, ((PlatformApiError) error).getPlatformErrorCode());
        assertEquals("device added by another user", ((PlatformApiError) error).getErrorDescription());
    }
}
