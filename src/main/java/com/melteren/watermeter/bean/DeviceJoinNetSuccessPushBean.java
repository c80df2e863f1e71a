/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class DeviceJoinNetSuccessPushBean implements Serializable {
}
