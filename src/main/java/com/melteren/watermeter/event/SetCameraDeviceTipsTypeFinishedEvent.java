package com.melteren.watermeter.event;

/**
 * Posted after the camera's alarm tips type was saved.
 */
public class SetCameraDeviceTipsTypeFinishedEvent {
}
