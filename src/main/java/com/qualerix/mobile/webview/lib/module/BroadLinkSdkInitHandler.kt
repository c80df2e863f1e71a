/*
 * Serves the sdkInit bridge call by reading the license string from the event parameters. It
 * passes that string to the helper's initSdk together with an SdkInitCallback holding the bridge
 * and event, and sends no reply itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkSdkInitHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdkInit is called.")
        broadLink.getBLHelper().initSdk(
            event.params.optString("license"),
            SdkInitCallback(bridge, event)
        )
    }
}
