/*
 * Tests two things. The first is NettyService's framing of push-socket data: each command sits
 * between the #88# and #99# markers, and one read may hold part of a command or several. The
 * second is that SocketClient's reconnect loop does not deepen the stack. The framing tests rely
 * on the service keeping unfinished data between calls, so the order of calls matters.
 */
package com.seldato.znwlsocketsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

        // A complete frame yields the text between the markers.
        assertEquals("{\"cmd\":\"push\"}", service.extractCommand("#88#{\"cmd\":\"push\"}#99#"));
        // An unfinished frame yields null, and its text is kept for the next call on the same
        // instance; the next read completes it into {"data":1}.
        assertNull(service.extractCommand("#88#{\"data\":"));
        assertEquals("{\"data\":1}", service.extractCommand("1}#99#"));
    }

    @Test
    public void twoMessagesInOneReadAreBothRelayed() {
        // Built through Robolectric so the service has a context to send broadcasts from.
        NettyService service = Robolectric.buildService(NettyService.class).create().get();
        service.onMessageReceived(Unpooled.copiedBuffer("#88#{\"data\":\"1\",\"msgContent\":\"a\"}#99#"
                + "#88#{\"data\":\"2\",\"msgContent\":\"b\"}#99#", StandardCharsets.UTF_8));

        // Keeps only the message-received broadcasts. Each relayed frame sends one, in frame
        // order, with its msgContent as the message extra.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "cn.jpush.android.intent.MESSAGE_RECEIVED".equals(i.getAction())).collect(Collectors.toList());
        assertEquals(2, sent.size());
        assertEquals("b", sent.get(1).getStringExtra("cn.jpush.android.MESSAGE"));
    }

    /** The push server unreachable: each retry of the connection starts from the same depth, so a long outage can't overflow the stack. */
    @Test
    public void retriesWhileTheServerIsUnreachableDoNotPileUpOnTheStack() throws Exception {
        // These are static settings and stay set after the test for anything else in the same
        // process.
        ServerConfig.HOST = "127.0.0.1";
        ServerConfig.PORT = 9;   // nothing answers there
        List<Integer> depths = new CopyOnWriteArrayList<>();   // the call depth at each failed try
        SocketClient client = SocketClient.getInstance();
        client.setListener(new ConnectionListener() {
            @Override
            public void onMessageReceived(ByteBuf msg) {
            }

            @Override
            public void onConnectionStateChanged(int state) {
                // Records the stack depth at each state change, counted from a fresh Throwable.
                depths.add(new Throwable().getStackTrace().length);
            }
        });
        client.setRetryDelay(0);
        // With no delay and two retries, one attempt plus two retries give the three entries
        // awaited below, within 20 s.
        client.setRetryCount(2);
        client.connect();
        for (long end = System.currentTimeMillis() + 20_000; depths.size() < 3 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals("three tries: " + depths, 3, depths.size());
        // Compares the two retries only; equal depths mean a retry is not called from inside the
        // attempt that failed before it.
        assertEquals(depths.get(1), depths.get(2));
    }
}
