package com.qualerix.mobile.lib.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.getway.adapter.GetwayRequestAdapter;
import com.qualerix.standin.HubCloudStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    private HubCloudStandIn server;

    @After
    public void stop() {
        System.clearProperty(BaseRequest.SERVER_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void gatewayCallGoesToTheConfiguredServerAndIsParsedByTheGatewayAdapter() throws Exception {
        server = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, server.serverUrl());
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
        assertTrue(String.valueOf(result.get()), result.get() instanceof GetwayResponse);
        assertEquals("OK", ((GetwayResponse) result.get()).getStatus().getCode());
    }
}
