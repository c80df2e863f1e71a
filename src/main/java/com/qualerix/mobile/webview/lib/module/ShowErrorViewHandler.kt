/*
 * Shows the error view when the page asks, passing along the retry URL from the event, then
 * replies with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class ShowErrorViewHandler(private val bridgeModuleView: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is show.")
        // A missing retryUrl becomes an empty string.
        val retryUrl = event.params.optString("retryUrl", "")
        bridgeModuleView.delegate.errorView(true,retryUrl)
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
