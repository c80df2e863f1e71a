package com.melteren.watermeter.ble.command;

import com.melteren.watermeter.ble.BleConstants;

import java.util.Arrays;

/**
 * Wakes the meters behind the Bluetooth reader before they are read. The tree gives no frame for
 * it; the meter bus wakes a meter with a run of 0xFE preamble bytes (the bytes every frame starts
 * with and every reply parser skips), so the command is one BLE packet of them.
 */
public class WakeUpCommand {

    public final byte[] data = new byte[20];

    public WakeUpCommand() {
        Arrays.fill(data, BleConstants.PREAMBLE);
    }
}
