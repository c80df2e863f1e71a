package com.melteren.watermeter.ble.packet;

/**
 * The read-meter-number command of the meter number check screen; the same frame and reply buffer
 * as the protocol packet its base screen sends.
 */
public class BlePacket extends com.melteren.watermeter.ble.protocol.BlePacket {
}
