package com.qualerix.mobile.lib.xbase.device;

/**
 * Background task that fetches the account's devices into the manager's cache.
 */
final class DeviceController implements Runnable {

    final DeviceManager2 manager;

    DeviceController(DeviceManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.fetchLinkedDevices(new DeviceListCallbackAdapter(this));
    }
}
