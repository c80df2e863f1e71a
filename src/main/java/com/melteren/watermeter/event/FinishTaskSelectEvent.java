package com.melteren.watermeter.event;

/**
 * Posted when a task condition or action has been chosen; the selection screens close on it.
 */
public class FinishTaskSelectEvent {
}
