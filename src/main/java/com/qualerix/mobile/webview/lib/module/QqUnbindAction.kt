/*
 * Handles a web unbind call by passing the fixed type "QQ" to unbindThirdAuth on the OAuth module,
 * which also gets the bridge and event to reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class QqUnbindAction(private val auth: BridgeModuleOAuth)
    : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The unbind qq is called.")
        auth.unbindThirdAuth("QQ", bridge, event)
    }
}
