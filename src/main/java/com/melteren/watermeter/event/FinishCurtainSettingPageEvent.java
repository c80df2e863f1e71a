package com.melteren.watermeter.event;

/**
 * Posted when the curtain setting is done; the curtain setting pages close on it.
 */
public class FinishCurtainSettingPageEvent {
}
