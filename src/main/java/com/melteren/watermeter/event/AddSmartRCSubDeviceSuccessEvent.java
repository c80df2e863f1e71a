package com.melteren.watermeter.event;

/**
 * Posted after a sub device of the smart remote control was added.
 */
public class AddSmartRCSubDeviceSuccessEvent {
}
