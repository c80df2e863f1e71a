package com.melteren.watermeter.event;

/**
 * Posted after a device was added; the add-device screens close on it.
 */
public class AddDeviceSuccessEvent {
}
