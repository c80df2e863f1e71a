/*
 * Handles a web call that stops AirKiss Wi-Fi configuration through WifiStub, passing null first
 * and the event's lsnobj object, which is null when absent.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import wifi.stub.ResultCallback
import wifi.stub.WifiStub

internal object StopWifiAirKissConfigAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("stopWifiAirKissConfig")
        // The reply is asynchronous: whatever result the stub's callback gets is wrapped as a
        // success response and pushed to JS.
        WifiStub.stopAirKiss(null, event.params.optJSONObject("lsnobj"), ResultCallback { result ->
            Logger.d("stopWifiAirKissConfig: $result")
            bridge.nativeToJS(
                event.toResponse()
                    .success(result)!!
                    .toEventString()
            )
        })
    }
}
