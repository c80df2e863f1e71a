/*
 * Serves the finishCurrentPage bridge call by closing the page through the module's delegate and
 * clearing its cookies. It then replies to the page with a status of 0.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class BroadLinkFinishCurrentPageHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink finishCurrentPage is called.")
        // finish当前页面
        broadLink.delegate.close()
        // The reply is built only after close and clearCookies return, and its status is fixed at
        // 0 whatever those calls did.
        broadLink.delegate.clearCookies()
        // 回调结果
        event.toResponse().success(JSONHelper.buildJSON().put("status", 0).build())!!.also {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
