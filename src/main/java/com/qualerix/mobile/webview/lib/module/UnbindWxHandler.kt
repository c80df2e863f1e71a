/*
 * Unbinds the "WX" authorization by delegating to the OAuth module together with the bridge and
 * event; this handler sends no response itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 解除授权微信
 */
internal class UnbindWxHandler(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The unbind wx is called.")
        auth.unbindThirdAuth("WX", bridge, event)
    }
}
