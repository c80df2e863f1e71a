/*
 * Relays the result of a queued bluetooth_disconnect publish to the caller's
 * IBluetoothDeviceCallback. A failure becomes code "-1" with a fixed user-facing message, and a
 * success becomes the string "true". Each outcome logs first and then makes one callback.
 */
package com.qualerix.mobile.lib.xbase.mini;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

final class CloseBluetoothCallback implements IChannelPublishCallback {
    final BluetoothChannelPublisher owner;
    final IBluetoothDeviceCallback callback;

    CloseBluetoothCallback(BluetoothChannelPublisher owner, IBluetoothDeviceCallback callback) {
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
