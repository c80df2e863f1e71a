package com.melteren.watermeter.event;

/**
 * Posted after a smart task was created, changed or deleted; the task list reloads on it.
 */
public class UpdateMyTaskEvent {
}
