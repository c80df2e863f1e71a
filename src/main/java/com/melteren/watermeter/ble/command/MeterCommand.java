package com.melteren.watermeter.ble.command;

import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.ble.CommandFrame;

/**
 * The read-meter-data command addressed to one meter (see CommandFrame for the bytes), and the
 * 59-byte buffer the reply is gathered in.
 */
public class MeterCommand {

    public byte[] command;
    public final byte[] responseBuffer = new byte[BleConstants.METER_DATA_FRAME_LENGTH];

    /**
     * Builds the command for the meter whose seven address bytes (low byte first, as read from a
     * meter-number reply) are given.
     */
    public void buildCommand(byte[] meterNumber) {
        command = CommandFrame.buildFrame(BleConstants.CTRL_READ_DATA, meterNumber, BleConstants.DI_READ_DATA);
    }
}
