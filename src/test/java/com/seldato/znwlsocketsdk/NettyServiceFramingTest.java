package com.seldato.znwlsocketsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NettyServiceFramingTest {

    @Test
    public void commandIsCutFromMarkersAndJoinedAcrossReads() {
        NettyService service = new NettyService();

        assertEquals("{\"cmd\":\"push\"}", service.extractCommand("#88#{\"cmd\":\"push\"}#99#"));
        assertNull(service.extractCommand("#88#{\"data\":"));
        assertEquals("{\"data\":1}", service.extractCommand("1}#99#"));
    }

    @Test
    public void twoMessagesInOneReadAreBothRelayed() {
        NettyService service = Robolectric.buildService(NettyService.class).create().get();
        service.onMessageReceived(Unpooled.copiedBuffer("#88#{\"data\":\"1\",\"msgContent\":\"a\"}#99#"
                + "#88#{\"data\":\"2\",\"msgContent\":\"b\"}#99#", StandardCharsets.UTF_8));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "cn.jpush.android.intent.MESSAGE_RECEIVED".equals(i.getAction())).collect(Collectors.toList());
        assertEquals(2, sent.size());
        assertEquals("b", sent.get(1).getStringExtra("cn.jpush.android.MESSAGE"));
    }
}
