package com.qualerix.mobile.lib.entity.event.device;

/**
 * Base of the device events posted on the EventBus.
 */
public class BaseEvent {
}
