/*
 * Checks that NettyService.extractCommand returns the text between its start and end markers, and
 * that a frame split over two reads gives null first and then the joined command.
 */
package com.seldato.znwlsocketsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NettyServiceFramingTest {

    @Test
    public void commandIsCutFromMarkersAndJoinedAcrossReads() {
        NettyService service = new NettyService();

        assertEquals("{\"cmd\":\"push\"}", service.extractCommand("#88#{\"cmd\":\"push\"}#99#"));
        assertNull(service.extractCommand("#88#{\"data\":"));
        assertEquals("{\"data\":1}", service.extractCommand("1}#99#"));
    }
}
