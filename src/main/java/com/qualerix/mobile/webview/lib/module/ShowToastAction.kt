/*
 * Shows a toast with text supplied by the page, through the view module's delegate, and then
 * answers with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ShowToastAction(
    private val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The toast is called.")
        // Read without a fallback argument, unlike the string params in the other actions, which
        // pass an empty string as the default.
        val message = event.params.optString("message")
        // An empty message is rejected with an invalid-parameter error and no toast is shown.
        if (message.isEmpty()) {
            bridge.nativeToJS(
                event.toResponse().errorInvalidateParam("The message is empty.")!!
                    .toEventString()
            )
        } else {
            view.delegate.showToast(message)
            bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
        }
    }
}
