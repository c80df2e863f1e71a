/*
 * Turns the page's params into a BroadLinkNavBar with JsonUtils and sends one success response
 * back through the bridge in every case; its payload is the module's paramsError when parsing
 * gives null, else the result of processNavData.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar

/**
 * Applies the nav bar a Broadlink page asks for; params that do not parse get paramsError.
 */
internal class SetNavBarAction(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink setNavBar is called.")
        val navBar = JsonUtils.fromJson(event.params.toString(), BroadLinkNavBar::class.java)
        val result = if (navBar == null) broadLink.paramsError else broadLink.processNavData(navBar)
        bridge.nativeToJS(event.toResponse().success(result)!!.toEventString())
    }
}
