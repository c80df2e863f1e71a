/*
 * Sends the location result string back to the web page as a success response to the request that
 * asked for it.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class GetLocationCallback(
    private val bridge: RKWebBridge,
    private val event: RKWebBridgeEvent
) : IBLCallback {

    override fun onResult(result: String) {
        Logger.d("The broadLink getLocation result=$result")
        // The result is passed through unchanged, so a failed lookup reaches the page only through
        // this string's content.
        val response = event.toResponse().success(result)
        bridge.nativeToJS(response!!.toEventString())
    }
}
