/*
 * Answers the getSSID bridge call from the shared WifiEngine instance. When currentWifi returns a
 * WifiBean, the page gets a success reply whose SSID field is that bean's ssid; otherwise it gets
 * a system error. Being an object, this single instance serves every bridge that uses it.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object BroadLinkGetSsidHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getSSID is called.")
        val wifiInfo: WifiBean? = WifiEngine.getInstance().currentWifi()
        // Because also returns the non-null bean, the run branch is taken only when currentWifi
        // returns null.
        wifiInfo?.also {
            event.toResponse()
                .success(JSONHelper.buildJSON().put("SSID", it.ssid).build())!!.also { e ->
                    bridge.nativeToJS(e.toEventString())
                }
        } ?: run {
            event.toResponse().errorSystem("Not connect to the Internet")!!.also {
                bridge.nativeToJS(it.toEventString())
            }
            return
        }

    }
}
