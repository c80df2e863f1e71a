/*
 * Parses a page's device-configuration request into a BLParamInfo and hands its action and params
 * to configureDevice on the BroadLink module's helper. A DeviceConfigCallback holding the same
 * bridge and event answers the page.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class BroadLinkDeviceConfigAction(
    private val link: BridgeModuleBroadLink
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink deviceConfig is called.")
        val blParams = JsonUtils.fromJson(event.params.toString(), BLParamInfo::class.java)
        // A null parse result replies at once with the module's paramsError as a success payload,
        // and configureDevice is skipped.
        if (blParams == null) {
            Logger.d("The  broadLink deviceConfig params is empty.")
            bridge.nativeToJS(
                event.toResponse().success(link.paramsError)!!.toEventString()
            )
            return
        }

        link.getBLHelper().configureDevice(
            blParams.action,
            blParams.params,
            DeviceConfigCallback(bridge, event)
        )
    }
}
