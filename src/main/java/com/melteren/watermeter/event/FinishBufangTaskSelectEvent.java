package com.melteren.watermeter.event;

/**
 * Posted when an arming (bufang) task has been chosen; the task screens close on it.
 */
public class FinishBufangTaskSelectEvent {
}
