package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import wifi.stub.WifiStub

/**
 * Answers the page with the values it kept (lsnobj names each key and its type).
 */
object RetrievePersistentConfigFunction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("retrievePersistentConfig")
        WifiStub.getStoredValues(null, event.params.optJSONObject("lsnobj"),
                RetrievePersistentConfigCallback(bridge, event))
    }
}
