package com.melteren.watermeter.family.Intelligence.bean;

/**
 * A device that can trigger a task (getTriggerDeviceList).
 */
public class TriggerDevice extends SmartDevice {
}
