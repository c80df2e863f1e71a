/*
 * Starts the xmly binding through the OAuth module's delegate. The delegate receives an
 * XmlyBindCallback built from this bridge and event, and invoke itself sends no response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 喜马拉雅授权绑定
 */
internal class XmlyBindHandler(private val auth : BridgeModuleOAuth): (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The xmly auth is called.")
        auth.delegate.xmly(XmlyBindCallback(bridge, event))
    }
}
