/*
 * Adapts a BLLetAsync sub-device reply, through SubDeviceManagementCallback, to the app's
 * IBLCallback: BroadlinkManager.manageSubDevice builds one per request and forwards the result
 * string unchanged.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.SubDeviceManagementCallback;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class SubDeviceCallback implements SubDeviceManagementCallback {

    final BroadlinkManager manager;
    final IBLCallback callback;

    SubDeviceCallback(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public final void onPostExecute(String result) {
        this.callback.onResult(result);
    }
}
