package com.melteren.watermeter.event;

/**
 * Posted after a camera message plan was added.
 */
public class AddMessagePlanSuccessEvent {
}
