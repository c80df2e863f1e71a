/*
 * Makes the title bar visible when the page calls this bridge handler, by passing true to the
 * delegate's visibility setter, then returns the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class ShowTitleBarHandler(private val bridgeModuleView: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBarHide be called.")
        bridgeModuleView.delegate.titleBarVisibility(true)
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
