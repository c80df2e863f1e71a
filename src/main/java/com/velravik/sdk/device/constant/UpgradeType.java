package com.velravik.sdk.device.constant;

/** Body type named only by the SDK's upgrade interface. */
public class UpgradeType {
}
