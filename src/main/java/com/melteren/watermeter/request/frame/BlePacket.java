package com.melteren.watermeter.request.frame;

import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.ble.CommandFrame;

/**
 * Read-meter-number command frame (read address to the broadcast address, see
 * ble.protocol.BlePacket) and the 16-byte buffer its reply is gathered in.
 */
public class BlePacket {

    public final byte[] command = CommandFrame.buildFrame(BleConstants.CTRL_READ_ADDRESS,
            CommandFrame.broadcastAddress(), BleConstants.DI_READ_ADDRESS);
    public final byte[] response = new byte[BleConstants.METER_NO_FRAME_LENGTH];
}
