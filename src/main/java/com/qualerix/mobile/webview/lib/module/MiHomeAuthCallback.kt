/*
 * Turns the outcome of an authorization into the reply for the bridge request that started it.
 * Each outcome logs, builds a response from requestEvent and sends its event string to the page
 * through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class MiHomeAuthCallback(private val bridge: RKWebBridge, private val requestEvent: RKWebBridgeEvent): IThirdAuthCallback {

    override fun onCancel() {
        Logger.w("The mijia Auth is cancel.")
        // Cancel uses ERROR_OAUTH_BIND_CANCEL, the same code as the bind callbacks, so only the
        // message text marks this as an auth reply.
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_CANCEL, "This mijia auth is cancel")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The mijia Auth is failed.")
        // A null errorCode or errorMsg is rendered as the text null by the string template, so the
        // message is still built.
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_FAILED, "This mijia auth is failed; errorCode: ${errorCode}; errorMsg: ${errorMsg}")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onSucceed() {
        Logger.d("the mijia auth is succeed.")
        val event = requestEvent.toResponse().successDefault()
        bridge.nativeToJS(event!!.toEventString())
    }
}
