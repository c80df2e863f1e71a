/*
 * Serves the getLocation bridge call by calling the helper's requestLocation with a
 * GetLocationCallback that holds the bridge and event. No parameters are read, and this method
 * sends no reply itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkGetLocationHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getLocation is called.")
        broadLink.getBLHelper().requestLocation(GetLocationCallback(bridge, event))
    }
}
