/*
 * Adapts a BLLetAsync device-control reply to the app's IBLCallback:
 * BroadlinkManager.controlDevice creates one per request, and the SDK's result string reaches
 * onResult unchanged and unparsed.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class DeviceControlCallback implements BLLetAsyncRequestCallbacker {

    final BroadlinkManager manager;
    final IBLCallback callback;

    DeviceControlCallback(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public final void onPostExecute(String result) {
        this.callback.onResult(result);
    }
}
