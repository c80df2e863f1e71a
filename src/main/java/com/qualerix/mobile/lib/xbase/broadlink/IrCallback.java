/*
 * Adapts a BLLetAsync IR-service reply to the app's IBLCallback: BroadlinkManager.requestIrService
 * builds one per request, and the SDK's result string reaches onResult unchanged.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

final class IrCallback implements BLLetAsyncRequestCallbacker {

    final BroadlinkManager manager;
    final IBLCallback callback;

    IrCallback(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public final void onPostExecute(String result) {
        this.callback.onResult(result);
    }
}
