/*
 * Sends the SDK initialisation result string back to the web page as a success response to the
 * originating request.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class SdkInitCallback(private val bridge: RKWebBridge, private val event: RKWebBridgeEvent) : IBLCallback {

    override fun onResult(result: String) {
        Logger.d("the broadLink sdkInit result=$result")
        // Every result string is wrapped with success(), so an initialisation failure shows only
        // inside that string.
        val response = event.toResponse().success(result)
        bridge.nativeToJS(response!!.toEventString())
    }
}
