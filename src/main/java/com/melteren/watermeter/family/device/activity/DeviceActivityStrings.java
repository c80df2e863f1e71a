/*
 * Holds one public static mutable string field that any code can read or reassign.
 */
package com.melteren.watermeter.family.device.activity;

public class DeviceActivityStrings {
    public static String emptyText = "";
}
