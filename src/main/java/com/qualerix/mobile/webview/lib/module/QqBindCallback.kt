/*
 * Reports the result of a QQ account bind back to the page request that asked for it. Each outcome
 * logs, then sends a response built from requestEvent through nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class QqBindCallback(private val bridge: RKWebBridge, private val requestEvent: RKWebBridgeEvent): IThirdAuthCallback {
    override fun onCancel() {
        Logger.w("The qq Auth is cancel.")
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_CANCEL, "This qq auth is cancel")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onFailed(errorCode: String?, errorMsg: String?) {
        Logger.e("The qq Auth is failed.")
        // For example, errorCode "1001" with a null errorMsg gives "This qq auth is failed;
        // errorCode: 1001; errorMsg: null".
        val event = requestEvent.toResponse().error(requestEvent.ERROR_OAUTH_BIND_FAILED, "This qq auth is failed; errorCode: ${errorCode}; errorMsg: ${errorMsg}")
        bridge.nativeToJS(event!!.toEventString())
    }

    override fun onSucceed() {
        Logger.d("the qq auth is succeed.")
        // Success replies with successDefault and carries no data from the auth step back to the
        // page.
        val event = requestEvent.toResponse().successDefault()
        bridge.nativeToJS(event!!.toEventString())
    }
}
