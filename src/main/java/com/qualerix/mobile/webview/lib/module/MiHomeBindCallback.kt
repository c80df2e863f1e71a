/*
 * Answers a bind request from the page once the bind finishes. Cancel, failure and success each
 * log at their own level, build a response from requestEvent, and pass its event string to the
 * bridge.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class MiHomeBindCallback(private val bridge: RKWebBridge, private val requestEvent: RKWebBridgeEvent): IThirdAuthCallback {

    override fun onCancel() {
        Logger.w("The mijia bind is cancel.")
        // The non-null assertion means a null from error() throws NullPointerException here, and
        // nothing is sent to the page.
        val event  = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_CANCEL, "This mijia bind is cancel")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The mijia bind is failed.")
        // Failure uses ERROR_OAUTH_BIND_FAILED and keeps the provider's code and message in the
        // text for the page.
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_FAILED, "This mijia bind is failed; errorCode: ${errorCode}; errorMsg: ${errorMsg}")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onSucceed() {
        Logger.d("the mijia bind is succeed.")
        val event = requestEvent.toResponse().successDefault()
        bridge.nativeToJS(event!!.toEventString())
    }
}
