/*
 * Sends the device control result string back to the web page as a success response to the request
 * that started it.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class DeviceControlCallback(
        private val bridge: RKWebBridge,
        private val event: RKWebBridgeEvent
) : IBLCallback {

    override fun onResult(result: String) {
        Logger.d("the broadLink sdk deviceControl is result=$result")
        // Every result string is wrapped with success(), so a failure can be signalled only by the
        // content of that string.
        val response = event.toResponse().success(result)
        bridge.nativeToJS(response!!.toEventString())
    }
}
