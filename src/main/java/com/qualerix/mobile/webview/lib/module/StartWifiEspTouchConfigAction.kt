/*
 * Starts EspTouch through WifiStub.startEsptouch with the event's "lsnobj" object, which is null
 * when absent or not an object; StartWifiEspTouchConfigCallback replies to this event when the
 * stub finishes.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import wifi.stub.WifiStub

object StartWifiEspTouchConfigAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("startWifiEspTouchConfig")
        WifiStub.startEsptouch(null, event.params.optJSONObject("lsnobj"),
                StartWifiEspTouchConfigCallback(bridge, event))
    }

}
