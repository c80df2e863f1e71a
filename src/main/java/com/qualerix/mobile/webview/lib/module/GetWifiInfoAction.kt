/*
 * Reports the currently connected Wi-Fi network to the page. WifiEngine's connected-network record
 * is copied into a WifiInfo bean, converted to JSON and returned as a success payload.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.WifiInfo

/**
 * A singleton object that keeps no state of its own, so one instance serves every request.
 */
internal object GetWifiInfoAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get wifi info is called.")
        val wifiInfo = WifiEngine.getInstance().getConnectedWifi()
        // With no connected network, the page gets a system error with a fixed message and nothing
        // else is sent.
        if (wifiInfo == null) {
            bridge.nativeToJS(
                event.toResponse().errorSystem("Not connect to the Internet")!!.toEventString()
            )
            return
        }

        // A null ssid, bssid or pwd is replaced by an empty string, so every setter receives a
        // non-null value.
        val info = WifiInfo().apply {
            setSSID(wifiInfo.ssid ?: "")
            setBSSID(wifiInfo.bssid ?: "")
            setPASSWORD(wifiInfo.pwd ?: "")
        }
        bridge.nativeToJS(
            event.toResponse().success(JsonUtils.toJSONObject(info))!!.toEventString()
        )
    }
}
