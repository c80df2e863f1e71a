// Stands in for com.erazl.distribution.ConfigCallback (the erazl gateway Wi-Fi provisioning library, not served): the outcome of
// DistributionManager.startConfig, called on a background thread.
package com.erazl.distribution;

public interface ConfigCallback {
    /** The device answered with an error code and message. */
    void onFailed(int code, String message);

    /** No device answered in time. */
    void onTimeout();

    /** The device joined the network and answered with its chip id and product code. */
    void onSuccess(String chipId, String productId);
}
