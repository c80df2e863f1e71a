package com.velravik.sdk.iotdevice.func.hub;

/** Pairing state a hub reports: pairing runs (its answer to the pairing command), or the hub could not start it. */
public enum MakePairState {
    PAIRING, PAIRED, FAILED
}
