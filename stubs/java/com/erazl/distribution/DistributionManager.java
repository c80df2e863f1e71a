// Stands in for com.erazl.distribution.DistributionManager (the erazl gateway Wi-Fi provisioning library, not served). The
// library's own workers are in the tree in this package (BroadcastSender, DeviceDiscovery, driven the same way by its
// DeviceManager2): the Wi-Fi name and password go out encoded as UDP broadcast packet lengths while the LAN is queried once a
// second for the device type until it answers or the tries run out.
package com.erazl.distribution;

import android.content.Context;

public class DistributionManager {
    private static volatile DistributionManager instance;
    private BroadcastSender sender;
    private DeviceDiscovery discovery;

    public static DistributionManager getInstance() {
        if (instance == null) {
            synchronized (DistributionManager.class) {
                if (instance == null) {
                    instance = new DistributionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts provisioning; any run still going is stopped first. timeout is in seconds (one query a second). The callback hears
     * exactly one of onSuccess, onFailed or onTimeout, unless stopConfig comes first; the broadcast stops when it does.
     */
    public synchronized void startConfig(Context context, String ssid, String password, Integer devType, Integer timeout,
                                         final ConfigCallback callback) {
        stopConfig();
        final BroadcastSender runSender = new BroadcastSender(ssid, password);
        sender = runSender;
        runSender.start();
        discovery = new DeviceDiscovery(context, devType, timeout);
        discovery.setListener(new DeviceDiscovery.Listener() {
            @Override
            public void onError(int code, String msg) {
                runSender.stopSending();
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }

            @Override
            public void onTimeout() {
                runSender.stopSending();
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            @Override
            public void onDeviceFound(String chipId, String productId) {
                runSender.stopSending();
                if (callback != null) {
                    callback.onSuccess(chipId, productId);
                }
            }
        });
        discovery.start();
    }

    /** Stops the broadcast and the device search. */
    public synchronized void stopConfig() {
        if (sender != null) {
            sender.stopSending();
            sender = null;
        }
        if (discovery != null) {
            discovery.stopDiscovery();
            discovery = null;
        }
    }
}
