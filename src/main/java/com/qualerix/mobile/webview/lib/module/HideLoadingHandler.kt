/*
 * Handles a page's bridge call by asking the module view's delegate to hide the loading indicator,
 * then replies to the page with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class HideLoadingHandler(private val bridgeModuleView: BridgeModuleView) :
    Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The loading hide is called.")
        bridgeModuleView.delegate.hideLoading()
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
