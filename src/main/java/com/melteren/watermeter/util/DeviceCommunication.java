package com.melteren.watermeter.util;

/**
 * Names under which screens talk to a Bluetooth remote-control device. The reply callback is the
 * one BluetoothUtil delivers received bytes to.
 */
public class DeviceCommunication {

    private DeviceCommunication() {
    }

    /**
     * Gets the bytes the device sends back.
     */
    public interface ReceiverDataCallBack extends BluetoothUtil.ReceiverDataCallBack {
    }
}
