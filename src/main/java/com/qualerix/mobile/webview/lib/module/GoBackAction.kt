/*
 * Passes a page's back-navigation request, with its module and page params, to the app module's
 * delegate, then replies with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class GoBackAction(
    private val app: BridgeModuleApp
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator goBack external is called.")
        // A missing module or page key falls back to an empty string and is passed on unchecked,
        // unlike the url checks in the open actions.
        val module = event.params.optString("module", "")
        val page = event.params.optString("page", "")
        app.delegate.goBack(module, page)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
