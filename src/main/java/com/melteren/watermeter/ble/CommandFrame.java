package com.melteren.watermeter.ble;

/**
 * The read-meter-data command (CJ/T 188, control 01, identifier 901F) and the buffer its reply is
 * gathered in. sendBuffer is FE FE FE 68 10 A0..A6 01 03 1F 90 00 CS 16: the meter address sits
 * at [5..11] and the checksum at [17]. A new frame carries the broadcast address; a caller that
 * writes another address puts checksum() into [17] again.
 */
public class CommandFrame {

    /** Index of the first address byte in a frame with three preamble bytes. */
    public static final int ADDRESS_OFFSET = 5;
    /** Index of the 0x68 in a frame with three preamble bytes. */
    public static final int START_OFFSET = 3;

    public final byte[] sendBuffer;
    public final byte[] receiveBuffer = new byte[BleConstants.METER_DATA_FRAME_LENGTH];

    public CommandFrame() {
        sendBuffer = buildFrame(BleConstants.CTRL_READ_DATA, broadcastAddress(), BleConstants.DI_READ_DATA);
    }

    /**
     * The checksum of sendBuffer as it stands now.
     */
    public byte checksum() {
        return checksum(sendBuffer);
    }

    /**
     * The seven-byte broadcast address AA AA AA AA AA AA AA.
     */
    public static byte[] broadcastAddress() {
        byte[] address = new byte[7];
        java.util.Arrays.fill(address, BleConstants.BROADCAST);
        return address;
    }

    /**
     * FE FE FE 68 10 A0..A6 C 03 DI0 DI1 00 CS 16 (19 bytes) for a water meter; address low byte
     * first.
     */
    public static byte[] buildFrame(byte control, byte[] address, byte[] di) {
        byte[] frame = new byte[19];
        frame[0] = BleConstants.PREAMBLE;
        frame[1] = BleConstants.PREAMBLE;
        frame[2] = BleConstants.PREAMBLE;
        frame[START_OFFSET] = BleConstants.FRAME_START;
        frame[4] = BleConstants.METER_TYPE_WATER;
        System.arraycopy(address, 0, frame, ADDRESS_OFFSET, 7);
        frame[12] = control;
        frame[13] = 0x03;
        frame[14] = di[0];
        frame[15] = di[1];
        frame[16] = 0x00;
        frame[17] = checksum(frame);
        frame[18] = BleConstants.FRAME_END;
        return frame;
    }

    /**
     * Sum modulo 256 of the bytes from the 0x68 (after the preamble) up to the byte before the
     * checksum, i.e. of frame[3..length-3].
     */
    public static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = START_OFFSET; i < frame.length - 2; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) sum;
    }
}
