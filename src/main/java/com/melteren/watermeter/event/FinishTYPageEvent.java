package com.melteren.watermeter.event;

/**
 * Posted when a Tuya device screen hands on to the add-device screen; the network setting page closes on it.
 */
public class FinishTYPageEvent {
}
