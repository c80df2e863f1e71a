/*
 * Reports an unbind result for any provider back to the page request. The type string is used only
 * in log and message text.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class UnbindThirdAuthCallback(private val type: String, private val bridge: RKWebBridge, private val requestEvent: RKWebBridgeEvent): IUnbindAuthCallback {
    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.d("This unbind ${type} is failed.")
        // Failure uses ERROR_OAUTH_UNBIND_FAILED, which keeps unbind errors apart from the bind
        // codes used elsewhere.
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_UNBIND_FAILED, "This ${type} unbind is failed; errorCode: ${errorCode}; errorMsg: ${errorMsg}")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onSucceed() {
        Logger.d("This unbind ${type} is succeed.")
        // On success, toResponse() answers the same request event, so the page callback passed to
        // unbind receives it.
        val event = requestEvent.toResponse().successDefault()
        bridge.nativeToJS(event!!.toEventString())
    }
}
