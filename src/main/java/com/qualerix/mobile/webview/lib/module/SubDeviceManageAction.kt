/*
 * Parses the page's params into a BLParamInfo and hands its action, endpoint info and params to
 * the module's helper, whose SubDeviceManageCallback answers the page later.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * Passes a page's sub-device call to the Broadlink SDK; params that do not parse get paramsError.
 */
internal class SubDeviceManageAction(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk subDeviceManagement is called.")
        val info = JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)
        if (info == null) {
            bridge.nativeToJS(event.toResponse().success(broadLink.paramsError)!!.toEventString())
            // Unparsable params are answered at once, as a success response that carries
            // paramsError, and the helper is never called.
            return
        }
        broadLink.getBLHelper().manageSubDevice(info.action, info.endPointInfo, info.params,
                SubDeviceManageCallback(bridge, event))
    }
}
