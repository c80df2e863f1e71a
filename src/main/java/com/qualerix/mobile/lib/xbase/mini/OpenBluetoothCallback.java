/*
 * Relays the result of a queued bluetooth_broadcast publish, the open request, to an
 * IBluetoothDeviceCallback. Unlike the sibling callbacks, its log lines and failure text describe
 * opening. Failure passes code "-1" and success passes "true".
 */
package com.qualerix.mobile.lib.xbase.mini;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

final class OpenBluetoothCallback implements IChannelPublishCallback {
    final BluetoothChannelPublisher owner;
    final IBluetoothDeviceCallback callback;

    OpenBluetoothCallback(BluetoothChannelPublisher owner, IBluetoothDeviceCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailed() {
        Logger.w("Send open bluetooth failed.");
        this.callback.onFailed("-1", "打开蓝牙失败，请稍候重试");
    }

    @Override
    public final void onSucceed() {
        Logger.d("Send open bluetooth succeed.");
        this.callback.onSucceed("true");
    }
}
