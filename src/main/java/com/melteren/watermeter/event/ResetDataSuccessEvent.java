package com.melteren.watermeter.event;

/**
 * Posted after the user's data was reset; the home screen reloads on it.
 */
public class ResetDataSuccessEvent {
}
