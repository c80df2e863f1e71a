/*
 * Hands the event's "lsnobj" object to WifiStub.storeValues, null if absent or not an object; the
 * reply is sent later by SavePersistentConfigCallback for this same event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import wifi.stub.WifiStub

object SavePersistentConfigAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("savePersistentConfig")
        WifiStub.storeValues(null, event.params.optJSONObject("lsnobj"),
                SavePersistentConfigCallback(bridge, event))
    }
}
