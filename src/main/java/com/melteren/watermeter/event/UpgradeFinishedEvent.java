package com.melteren.watermeter.event;

/**
 * Posted when a gateway upgrade has ended.
 */
public class UpgradeFinishedEvent {
}
