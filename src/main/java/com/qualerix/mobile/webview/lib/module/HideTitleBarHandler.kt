/*
 * Hides the title bar when the page calls this bridge handler, by passing false to the delegate's
 * visibility setter, then returns the default success response to JavaScript.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class HideTitleBarHandler(private val bridgeModuleView: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBarHide be called.")
        bridgeModuleView.delegate.titleBarVisibility(false)
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
