/*
 * Clears cookies through the BroadLink module's delegate, then answers the calling page with a
 * success response whose payload is a JSON object holding status 0.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkClearCookiesAction(
    private val link: BridgeModuleBroadLink
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink clearCookies is called.")
        link.delegate.clearCookies()
        // The reply is built only after clearCookies returns, and the status it carries is fixed
        // at 0.
        bridge.nativeToJS(
            event.toResponse().success(
                JsonUtils.buildJSON().put("status", 0).build()
            )!!.toEventString()
        )
    }
}
