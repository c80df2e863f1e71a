package com.melteren.watermeter.event;

/**
 * Posted after the camera's detection area was saved.
 */
public class SetCameraAreaFinishedEvent {
}
