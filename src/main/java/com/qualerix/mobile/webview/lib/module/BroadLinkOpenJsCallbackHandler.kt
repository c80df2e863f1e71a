/*
 * Serves the openJSCallBack bridge call by invoking the module delegate's openJSCallback and then
 * replying to the page with status 0.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

// bridge.openJSCallBack()
internal class BroadLinkOpenJsCallbackHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink openJSCallBack is called.")
        broadLink.delegate.openJSCallback()
        // The status is fixed at 0, and the reply is sent only after openJSCallback returns.
        event.toResponse().success(JSONHelper.buildJSON().put("status", 0).build())!!.also {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
