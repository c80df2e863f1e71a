package com.melteren.watermeter.ble;

/**
 * Constants of the water meters' Bluetooth link and of their frames.
 *
 * The meters speak the CJ/T 188 meter bus frame over BLE, as the frame handling in BluetoothUtil
 * shows: an optional run of 0xFE wake bytes, then 68 T A0..A6 C L DATA CS 16, the address low
 * byte first, CS the sum of the bytes from 68 up to CS modulo 256. A meter-number reply is 16
 * bytes from the 68, a meter-data reply 59.
 *
 * The UUIDs are not named anywhere in the tree (the code picks the meter's service by position).
 * GATT_UUID is the standard Client Characteristic Configuration descriptor that turns on
 * notifications; SERVICE_UUID is the serial pass-through service of common BLE modules. Neither
 * value is read by a lookup in the code, only parsed.
 */
public class BleConstants {

    private BleConstants() {
    }

    public static final String GATT_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    /** Wake/preamble byte sent before a frame. */
    public static final byte PREAMBLE = (byte) 0xFE;
    public static final byte FRAME_START = 0x68;
    public static final byte FRAME_END = 0x16;
    /** Meter type T: cold water meter. */
    public static final byte METER_TYPE_WATER = 0x10;
    /** Address byte of the broadcast address (all seven bytes 0xAA). */
    public static final byte BROADCAST = (byte) 0xAA;
    /** Control code C: read data. */
    public static final byte CTRL_READ_DATA = 0x01;
    /** Control code C: read address (meter number). */
    public static final byte CTRL_READ_ADDRESS = 0x03;
    /** Data identifiers, low byte first: meter data 901F, meter address 810A. */
    public static final byte[] DI_READ_DATA = {0x1F, (byte) 0x90};
    public static final byte[] DI_READ_ADDRESS = {0x0A, (byte) 0x81};

    /** Length of a meter-number reply counted from the 0x68. */
    public static final int METER_NO_FRAME_LENGTH = 16;
    /** Length of a meter-data reply counted from the 0x68. */
    public static final int METER_DATA_FRAME_LENGTH = 59;
}
