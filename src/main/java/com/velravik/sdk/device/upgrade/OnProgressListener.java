package com.velravik.sdk.device.upgrade;

/** Told how far a firmware upgrade has come, in percent. */
public interface OnProgressListener {
    void onProgress(Upgrade upgrade, int progress);
}
