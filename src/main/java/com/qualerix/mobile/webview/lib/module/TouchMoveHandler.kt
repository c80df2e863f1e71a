/*
 * Relays a touch-move signal from JavaScript to the phone module's delegate. It reads no
 * parameters and then sends the default success response through the bridge.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 触屏移动
 */
internal class TouchMoveHandler(private val phone : BridgeModulePhone) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The touch.Move is called.")
        phone.delegate.touchMove()
        // Success is sent as soon as touchMove() returns without throwing.
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
