/*
 * Handles a page's bridge call by hiding the error view through the module view's delegate, then
 * answers the page with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class HideErrorViewHandler(private val bridgeModuleView: BridgeModuleView) :
    Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is hide.")
        // Passes false with an empty retry URL, unlike the show handler, which forwards one from
        // the event.
        bridgeModuleView.delegate.errorView(false, "")
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
