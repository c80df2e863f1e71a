package com.melteren.watermeter.request.frame;

import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.ble.CommandFrame;

/**
 * Read-address request to one meter by its own address instead of the broadcast address
 * (BluetoothUtil sends it to the meter it has just read).
 */
public class MeterNoRequest {

    public byte[] command = CommandFrame.buildFrame(BleConstants.CTRL_READ_ADDRESS,
            CommandFrame.broadcastAddress(), BleConstants.DI_READ_ADDRESS);

    /**
     * The seven address bytes, low byte first.
     */
    public void setMeterNo(byte[] meterNo) {
        command = CommandFrame.buildFrame(BleConstants.CTRL_READ_ADDRESS, meterNo, BleConstants.DI_READ_ADDRESS);
    }
}
