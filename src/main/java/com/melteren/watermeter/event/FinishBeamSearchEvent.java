package com.melteren.watermeter.event;

/**
 * Posted when the Beam device type was chosen; the search screen closes on it.
 */
public class FinishBeamSearchEvent {
}
