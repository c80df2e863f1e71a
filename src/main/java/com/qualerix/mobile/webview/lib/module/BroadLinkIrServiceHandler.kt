/*
 * Serves the iRService bridge call. It parses the event parameters into BLParamInfo and forwards
 * the action and params to the helper's requestIrService with an IrServiceCallback holding the
 * bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkIrServiceHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink iRService is called.")
        // The run branch below runs only when fromJson returns null, because also evaluates to its
        // non-null receiver. In that case paramsError is sent back as a success reply.
        JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)?.also {
            broadLink.getBLHelper().requestIrService(
                it.action, it.params,
                IrServiceCallback(bridge, event)
            )
        } ?: run {
            Logger.d("The  broadLink iRService params is empty.")
            event.toResponse().success(broadLink.paramsError)!!.also {
                bridge.nativeToJS(it.toEventString())
            }
        }
    }
}
