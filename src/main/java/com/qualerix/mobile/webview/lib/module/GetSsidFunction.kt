/*
 * Serves a page's SSID request as a function that a bridge module can register. It passes the
 * event's "lsnobj" params object to WifiStub.getWifiSsid; optJSONObject gives null when that
 * object is absent. When the ResultCallback finishes, the returned JSON goes back to the page as
 * the event's success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject
import wifi.stub.ResultCallback
import wifi.stub.WifiStub

/**
 * Answers the page with the phone's Wi-Fi name as WifiStub reports it.
 */
object GetSsidFunction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("getSSID")
        WifiStub.getWifiSsid(null, event.params.optJSONObject("lsnobj"), object : ResultCallback {
            override fun onFinish(data: JSONObject) {
                // The reply is sent only from onFinish, so the page hears nothing until WifiStub
                // calls back.
                bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
            }
        })
    }
}
