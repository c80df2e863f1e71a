/*
 * Starts the delegate's qq flow for a web call, and this method sends nothing itself;
 * QqBindCallback, given the bridge and event, replies to JS later.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class QqBindAction(private val auth: BridgeModuleOAuth)
    : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The qq auth is called.")
        auth.delegate.qq(QqBindCallback(bridge, event))
    }
}
