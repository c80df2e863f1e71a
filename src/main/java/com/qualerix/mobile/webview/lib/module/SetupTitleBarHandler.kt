/*
 * Updates the title bar from the page's title and style parameters, then replies with the default
 * success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class SetupTitleBarHandler(private val bridgeModuleView: BridgeModuleView) :
    Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigatorBar setup is called.")
        val title = event.params.optString("title", "")
        // Each field is optional: a missing or empty value skips that setter, so sending only a
        // style keeps the current title.
        if (title.isNotEmpty()) {
            bridgeModuleView.delegate.setTitle(title)
        }
        val style = event.params.optString("style", "")
        if (style.isNotEmpty()) {
            bridgeModuleView.delegate.setTitleBarStyle(style)
        }
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
