/*
 * Process-wide holder pairing one BroadcastSender with one DeviceDiscovery: startBroadcast sends
 * the credentials while startDiscovery listens for the device that received them. Any discovery
 * outcome stops the sender before the ConfigCallback hears of it, and stopAll stops both and drops
 * the references so later calls start new threads.
 */
package com.erazl.distribution;

import android.content.Context;

public class DeviceManager2
{
    private BroadcastSender sender;
    private DeviceDiscovery discovery;

    private static DeviceManager2 _instance;
    public static DeviceManager2 getInstance()
    {
        if (_instance == null)
        {
            synchronized (DeviceManager2.class)
            {
                if (_instance == null)
                {
                    _instance = new DeviceManager2();
                }
            }
        }

        return _instance;
    }

    public void startBroadcast(String ssid, String password)
    {
        // Replaces the stored sender without stopping the previous one, so a later stopAll stops
        // only the newest thread.
        sender = new BroadcastSender(ssid, password);
        sender.start();
    }

    public void stopAll()
    {
        if (sender != null)
        {
            sender.stopSending();
            sender = null;
        }

        if (discovery != null)
        {
            discovery.stopDiscovery();
            discovery = null;
        }
    }

    public void startDiscovery(Context context, int productId, int maxTries, final ConfigCallback callback)
    {
        discovery = new DeviceDiscovery(context, productId, maxTries);
        discovery.setListener(new DeviceDiscovery.Listener()
        {
            @Override
            public void onError(int code, String msg)
            {
                // The sender is stopped but kept; stopSending only clears a flag, so stopAll
                // calling it again does nothing more.
                if (sender != null) sender.stopSending();
                if (callback != null)
                    callback.onFailed(code, msg);
            }

            @Override
            public void onTimeout()
            {
                if (sender != null) sender.stopSending();
                if (callback != null)
                    callback.onTimeout();
            }

            @Override
            public void onDeviceFound(String chipId, String productId)
            {
                if (sender != null) sender.stopSending();
                if (callback != null)
                    callback.onSuccess(chipId, productId);
            }
        });

        discovery.start();
    }
}
