/*
 * Sets whether the title bar's right-side dot shows, from the event's state flag, and replies with
 * the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class SetTitleBarRightDotStateHandler(private val bridgeModuleView: BridgeModuleView) : Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right state be called.")
        // A missing state reads as false, turning the dot off.
        val state = event.params.optBoolean("state",false)
        bridgeModuleView.delegate.setTitleBarRightDotState(state)
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
