package com.melteren.watermeter.family.device.activity;

/**
 * The add-device state under the name the device type lists write it by. It holds no value of its
 * own: AddDeviceState.emptyText is DeviceActivityStrings.emptyText (a static field inherited by
 * name), the model that the add screens read and clear.
 */
public class AddDeviceState extends DeviceActivityStrings {
}
