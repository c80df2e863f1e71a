/*
 * Asks the app module's delegate to open a URL supplied by the page, using openExternal. The page
 * then receives the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class OpenExternalAction(
    private val app: BridgeModuleApp
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator open external is called.")
        val url = event.params.optString("url", "")
        // A url that is missing falls back to an empty string; any empty url is rejected with an
        // invalid-parameter error, and openExternal is not called.
        if (url.isEmpty()) {
            bridge.nativeToJS(
                event.toResponse().errorInvalidateParam("The url is empty.")!!.toEventString()
            )
        } else {
            app.delegate.openExternal(url)
            bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
        }
    }
}
