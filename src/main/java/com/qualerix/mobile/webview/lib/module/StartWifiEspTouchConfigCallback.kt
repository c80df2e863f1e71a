/*
 * Answers a started EspTouch request: onFinish logs the JSONObject WifiStub reports, passes it as
 * is to success for the event captured at construction, and sends the response to JavaScript.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject
import wifi.stub.ResultCallback

class StartWifiEspTouchConfigCallback(private val bridge: RKWebBridge,
                                      private val event: RKWebBridgeEvent) : ResultCallback {

    override fun onFinish(data: JSONObject) {
        Logger.d("startWifiEspTouchConfig: $data")
        event.toResponse().success(data)!!.also {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
