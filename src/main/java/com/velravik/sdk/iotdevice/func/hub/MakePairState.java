package com.velravik.sdk.iotdevice.func.hub;

/** Pairing state a hub reports; named only by the hub screen's callback. */
public class MakePairState {
}
