/*
 * Serves the productManagement bridge call. It parses the event parameters into BLParamInfo and
 * forwards the action and params to the helper's manageProduct with a ProductManagementCallback
 * holding the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkProductManagementHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink productManagement is called.")
        JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)?.also {
            broadLink.getBLHelper().manageProduct(
                it.action, it.params,
                ProductManagementCallback(bridge, event)
            )
        } ?: run {
            // This branch is taken only when fromJson returns null, since also yields its non-null
            // receiver. The page then still gets an answer: paramsError wrapped by success.
            Logger.d("The  broadLink productManagement params is empty.")
            event.toResponse().success(broadLink.paramsError)!!.also {
                bridge.nativeToJS(it.toEventString())
            }
        }
    }
}
