/*
 * Handles the stopWifiEspTouchConfig web call by calling WifiStub.retrieveEsptouchConfig with null
 * and the event's lsnobj object, which is null when absent.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import wifi.stub.ResultCallback
import wifi.stub.WifiStub

internal object StopWifiEspTouchConfigAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("stopWifiEspTouchConfig")
        // The reply is asynchronous: whatever result the callback receives goes back to JS as a
        // success response.
        WifiStub.retrieveEsptouchConfig(null, event.params.optJSONObject("lsnobj"), ResultCallback { result ->
            Logger.d("stopWifiEspTouchConfig: $result")
            bridge.nativeToJS(
                event.toResponse()
                    .success(result)!!
                    .toEventString()
            )
        })
    }
}
