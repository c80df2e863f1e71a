package com.melteren.watermeter.request.frame;

import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.ble.CommandFrame;

/**
 * Read-meter-data command frame (see ble.CommandFrame: address at [5..11], checksum at [17]) and
 * the 59-byte buffer its reply is gathered in.
 */
public class MeterCommand {

    public final byte[] command = CommandFrame.buildFrame(BleConstants.CTRL_READ_DATA,
            CommandFrame.broadcastAddress(), BleConstants.DI_READ_DATA);
    public final byte[] response = new byte[BleConstants.METER_DATA_FRAME_LENGTH];

    /**
     * The checksum of command as it stands now.
     */
    public byte checksum() {
        return CommandFrame.checksum(command);
    }
}
