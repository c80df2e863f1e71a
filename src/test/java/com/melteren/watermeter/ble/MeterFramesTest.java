/*
 * Checks meter frame bytes against BluetoothUtil's frame rules. The read frame CommandFrame holds
 * for an address must match a fixed array, pass verifyChecksum and equal
 * MeterCommand.buildCommand's result. A reply split over two chunks must reassemble into a frame
 * that passes the checksum and yields the address back.
 */
package com.melteren.watermeter.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melteren.watermeter.ble.command.MeterCommand;
import com.melteren.watermeter.ble.protocol.BlePacket;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The meter frames the meter screens build and the replies they gather, checked with the frame
 * rules of BluetoothUtil (checksum, assembling a frame from BLE chunks).
 */
@RunWith(RobolectricTestRunner.class)
public class MeterFramesTest {

    /**
     * Keeps only the low eight bits of each int, so values above 0x7F can be written unsigned.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void readDataFrameForAMeterAsTheAutoReadScreenBuildsIt() {
        byte[] address = DateUtil.hexStringToBytes("12345678901234");
        CommandFrame frame = new CommandFrame();
        // The seven address bytes go to offsets 5 to 11 and the checksum to offset 17, the slots
        // the expected array fixes.
        System.arraycopy(address, 0, frame.sendBuffer, 5, 7);
        frame.sendBuffer[17] = frame.checksum();

        assertArrayEquals(bytes(0xFE, 0xFE, 0xFE, 0x68, 0x10, 0x34, 0x12, 0x90, 0x78, 0x56, 0x34, 0x12,
                0x01, 0x03, 0x1F, 0x90, 0x00, 0x15, 0x16), frame.sendBuffer);
        // The checksum is verified over the 16 bytes from offset 3, which leaves out the first
        // three bytes of the 19-byte frame.
        assertTrue(BluetoothUtil.verifyChecksum(Arrays.copyOfRange(frame.sendBuffer, 3, 19)));

        MeterCommand command = new MeterCommand();
        command.buildCommand(address);
        assertArrayEquals(frame.sendBuffer, command.command);
    }

    @Test
    public void meterNumberReplyIsGatheredFromChunksAndReadBack() {
        BlePacket packet = new BlePacket();
        assertArrayEquals(bytes(0xFE, 0xFE, 0xFE, 0x68, 0x10, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA,
                0x03, 0x03, 0x0A, 0x81, 0x00, 0xAF, 0x16), packet.bytes);

        byte[] first = bytes(0xFE, 0xFE, 0x68, 0x10, 0x34, 0x12);
        byte[] rest = bytes(0x90, 0x78, 0x56, 0x34, 0x12, 0x83, 0x03, 0x0A, 0x81, 0x00, 0x73, 0x16);
        // copyFrameBytes returns the next write position. 18 bytes go in across both chunks, yet
        // the index ends at 16 and the address sits at offsets 2 to 8. So the two leading bytes of
        // the first chunk are not stored.
        int index = BluetoothUtil.copyFrameBytes(first, packet.responseBuffer, 0, 16);
        index = BluetoothUtil.copyFrameBytes(rest, packet.responseBuffer, index, 16);

        assertEquals(16, index);
        assertTrue(BluetoothUtil.verifyChecksum(packet.responseBuffer));
        assertArrayEquals(DateUtil.hexStringToBytes("12345678901234"), Arrays.copyOfRange(packet.responseBuffer, 2, 9));
    }
}
