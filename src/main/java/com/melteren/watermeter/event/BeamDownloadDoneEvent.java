package com.melteren.watermeter.event;

/**
 * Posted when the Beam remote codes have been downloaded to the device; the search and select screens close on it.
 */
public class BeamDownloadDoneEvent {
}
