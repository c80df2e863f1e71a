/*
 * Serves the page's deviceControl bridge call. It parses the event parameters into BLParamInfo and
 * passes the action, endpoint, sub-endpoint and params to the helper's controlDevice, along with a
 * DeviceControlCallback built from the same bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkDeviceControlHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk deviceControl is called.")
        // Because also returns its non-null receiver, the run branch runs only when fromJson
        // yields null. A parsed object always takes the controlDevice path, and on that path this
        // method sends no reply itself.
        JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)?.also {
            broadLink.getBLHelper().controlDevice(
                it.action, it.endPointInfo, it.subEndPointInfo, it.params,
                DeviceControlCallback(bridge, event)
            )
        } ?: run {
            Logger.d("The  broadLink sdk deviceControl params is empty.")
            event.toResponse().success(broadLink.paramsError)!!.also {
                bridge.nativeToJS(it.toEventString())
            }
        }
    }
}
