/*
 * Relays a touch-down signal from JavaScript to the phone module's delegate. It reads no
 * parameters and then sends the default success response through the bridge.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 触屏按下
 */
internal class TouchDownHandler(private val phone : BridgeModulePhone) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The touch.Move is called.")
        phone.delegate.touchDown()
        // Success is sent as soon as touchDown() returns without throwing.
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
