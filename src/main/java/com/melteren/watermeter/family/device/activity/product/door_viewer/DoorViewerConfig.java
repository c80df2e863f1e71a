package com.melteren.watermeter.family.device.activity.product.door_viewer;

/**
 * These static values are shared by every door viewer. deviceInitString and deviceDid are filled
 * in per device at runtime.
 */
public class DoorViewerConfig {

    public static String productName = "ybell";
    public static String deviceInitString = "";
    public static String serverAddress = System.getProperty("doorviewer.serverAddress", "203.0.113.10"); // a run or test may point it at a stand-in
    public static String deviceDid = "";

}
