/*
 * Serves the page's familyManagement bridge call. It parses the event parameters into BLParamInfo
 * and passes only the action and params to the helper's manageFamily, with a
 * FamilyManagementCallback holding the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkFamilyManagementHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink familyManagement is called.")
        JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)?.also {
            broadLink.getBLHelper().manageFamily(
                it.action, it.params,
                FamilyManagementCallback(bridge, event)
            )
        } ?: run {
            Logger.d("The  broadLink familyManagement params is empty.")
            // This branch is reached only when fromJson returns null, since also hands back its
            // non-null receiver. The reply wraps the module's paramsError through success and is
            // pushed to the page with nativeToJS.
            event.toResponse().success(broadLink.paramsError)!!.also {
                bridge.nativeToJS(it.toEventString())
            }
        }
    }
}
