package com.melteren.watermeter.family.Intelligence.bean;

/**
 * A device that can be the action of a task (getExecuteDeviceList).
 */
public class ExecuteDevice extends SmartDevice {
}
