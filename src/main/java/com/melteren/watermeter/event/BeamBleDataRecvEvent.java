package com.melteren.watermeter.event;

/**
 * Posted with the raw bytes of each Bluetooth notification from the Beam remote.
 */
public class BeamBleDataRecvEvent {

    private byte[] result;

    public BeamBleDataRecvEvent(byte[] result) {
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }
}
