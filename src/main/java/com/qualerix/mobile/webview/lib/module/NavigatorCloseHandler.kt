/*
 * Closes the current page when JavaScript asks: it calls close() on the app module's delegate,
 * then sends the default success response back through the bridge.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 关闭当前页面
 */
internal class NavigatorCloseHandler(private val app: BridgeModuleApp) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The navigator close is called.")
        app.delegate.close()
        // Success is sent once close() returns without throwing, since close() gives no result to
        // check.
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
