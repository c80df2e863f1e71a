/*
 * Relays the result of a queued bluetooth_discovery publish to the caller's
 * IBluetoothDeviceCallback. A failure becomes code "-1" with a fixed user-facing message, and a
 * success becomes the string "true". It returns no list of discovered devices.
 */
package com.qualerix.mobile.lib.xbase.mini;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

final class RefreshDevicesCallback implements IChannelPublishCallback {
    final BluetoothChannelPublisher owner;
    final IBluetoothDeviceCallback callback;

    RefreshDevicesCallback(BluetoothChannelPublisher owner, IBluetoothDeviceCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailed() {
        Logger.w("Send close bluetooth failed.");
        this.callback.onFailed("-1", "关闭蓝牙失败，请稍候重试");
    }

    @Override
    public final void onSucceed() {
        Logger.d("Send close bluetooth succeed.");
        this.callback.onSucceed("true");
    }
}
