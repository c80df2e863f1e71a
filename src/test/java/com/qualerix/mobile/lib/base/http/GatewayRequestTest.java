package com.qualerix.mobile.lib.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.adapter.GetwayRequestAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty(BaseRequest.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void gatewayCallGoesToTheConfiguredServerAndIsParsedByTheGatewayAdapter() throws Exception {
        final AtomicReference<String> path = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] body = "{\"status\":{\"code\":\"OK\",\"msg\":\"done\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        HttpRequest.init();
        HttpRequest.registerAdapter(new GetwayRequestAdapter());

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        HttpRequest.newBodyBuilder().url(GetwayConstants.Api.SET_DEFAULT_SKILL).setBodyJson("{}").build()
                .enqueue(GetwayResponse.class, new HttpCallback<GetwayResponse>() {
                    @Override
                    public void onSucceed(GetwayResponse data) {
                        result.set(data);
                        done.countDown();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        result.set(errorCode + ":" + errorMsg);
                        done.countDown();
                    }
                });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("/skill/setDefaultSkill", path.get());
        assertTrue(String.valueOf(result.get()), result.get() instanceof GetwayResponse);
        assertEquals("OK", ((GetwayResponse) result.get()).getStatus().getCode());
    }
}
