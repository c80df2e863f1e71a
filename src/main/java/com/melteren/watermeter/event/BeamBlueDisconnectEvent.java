package com.melteren.watermeter.event;

/**
 * Posted when the Beam remote's Bluetooth connection is lost.
 */
public class BeamBlueDisconnectEvent {
}
