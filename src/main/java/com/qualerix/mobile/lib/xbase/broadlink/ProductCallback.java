/*
 * Connects the Broadlink library's async request callback to IBLCallback for the product
 * management request. The manager is kept with it.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;

/**
 * Passes the productManagement result string unchanged to the IBLCallback.
 */
final class ProductCallback implements BLLetAsyncRequestCallbacker {

    final BroadlinkManager manager;
    final IBLCallback callback;

    ProductCallback(BroadlinkManager manager, IBLCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * callback must be non-null when this object is built, or delivering the result throws.
     */
    public final void onPostExecute(String result) {
        this.callback.onResult(result);
    }
}
