/*
 * Tests the device-query packet's byte layout and the broadcast sender's stop path. The packet
 * test reads the bytes directly: three fixed leading bytes, a big-endian 16-bit length in bytes 7
 * and 8, a ten-byte header, and then a UTF-8 JSON body whose cmd_content carries dev_type.
 * Packet.parse must return the same content.
 */
package com.erazl.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DeviceQueryPacketTest {

    @Test
    public void queryPacketBytesCarryMarkerTypeLengthAndDeviceType() throws Exception {
        DeviceQueryPacket query = new DeviceQueryPacket(7);

        byte[] bytes = query.toBytes();

        assertEquals((byte) 0xFA, bytes[0]);
        assertEquals(1, bytes[1]);
        assertEquals(0x31, bytes[2]);
        // Bytes 7 and 8 form an unsigned big-endian length. For example, 0x00 and 0x2A give 42, so
        // the whole array must be 52 bytes.
        int length = ((bytes[7] & 0xFF) << 8) | (bytes[8] & 0xFF);
        assertEquals(bytes.length - 10, length);
        // The body starts at offset 10 and runs to the end of the array.
        JSONObject content = new JSONObject(new String(bytes, 10, length, StandardCharsets.UTF_8));
        assertEquals(7, content.getJSONObject("cmd_content").getInt("dev_type"));
        assertEquals(query.getContent(), Packet.parse(bytes).getContent());
    }

    @Test
    public void broadcastStoppedBeforeItsThreadRunsSendsNoMore() throws Exception {
        BroadcastSender sender = new BroadcastSender("HomeWifi", "secret12");
        sender.stopSending();   // provisioning ends at once (the device answered or the screen closed)
        sender.start();
        sender.join(5000);
        // Because stopSending ran before start, the thread must end within the five-second join.
        boolean ended = !sender.isAlive();
        sender.stopSending();   // a sender still going ends here
        assertTrue(ended);
    }
}
