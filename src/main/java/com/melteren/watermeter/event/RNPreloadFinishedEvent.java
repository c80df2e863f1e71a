package com.melteren.watermeter.event;

/**
 * Posted by the React Native module when its bundle has been preloaded.
 */
public class RNPreloadFinishedEvent {
}
