/*
 * Sends the device configuration result string back to the web page as a success response to the
 * originating request.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class DeviceConfigCallback(
        private val bridge: RKWebBridge,
        private val event: RKWebBridgeEvent
) : IBLCallback {

    override fun onResult(result: String) {
        Logger.d("the broadLink deviceConfig result=$result")
        // The result is passed through unchanged, so any error detail reaches the page only inside
        // this string.
        val response = event.toResponse().success(result)
        bridge.nativeToJS(response!!.toEventString())
    }
}
