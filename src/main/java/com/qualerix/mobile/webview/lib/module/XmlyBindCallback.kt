/*
 * Answers an XMLY bind request from the page with the bind's outcome. Each of the three outcomes
 * logs, builds a response from requestEvent and sends its event string through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class XmlyBindCallback(private val bridge: RKWebBridge, private val requestEvent: RKWebBridgeEvent): IThirdAuthCallback {
    override fun onCancel() {
        Logger.w("The xmly Auth is cancel.")
        // Cancel replies with ERROR_OAUTH_BIND_CANCEL and a fixed message.
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_CANCEL, "This xmly auth is cancel")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The xmly Auth is failed.")
        // For example, errorCode null and errorMsg "denied" give "This xmly auth is failed;
        // errorCode: null; errorMsg: denied".
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_FAILED, "This xmly auth is failed; errorCode: ${errorCode}; errorMsg: ${errorMsg}")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onSucceed() {
        Logger.d("the xmly auth is succeed.")
        // Success sends successDefault with no payload added.
        val event = requestEvent.toResponse().successDefault()
        bridge.nativeToJS(event!!.toEventString())
    }
}
