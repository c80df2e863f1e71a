package com.melteren.watermeter.ble.protocol;

import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.ble.CommandFrame;

/**
 * The read-meter-number command: CJ/T 188 read address (control 03, identifier 810A) to the
 * broadcast address, FE FE FE 68 10 AA..AA 03 03 0A 81 00 CS 16. The meter answers with its
 * address in a 16-byte frame, gathered in responseBuffer (buffer is the same array).
 */
public class BlePacket {

    public final byte[] bytes = CommandFrame.buildFrame(BleConstants.CTRL_READ_ADDRESS,
            CommandFrame.broadcastAddress(), BleConstants.DI_READ_ADDRESS);
    public final byte[] responseBuffer = new byte[BleConstants.METER_NO_FRAME_LENGTH];
    public final byte[] buffer = responseBuffer;
}
