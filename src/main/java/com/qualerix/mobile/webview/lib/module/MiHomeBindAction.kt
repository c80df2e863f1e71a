/*
 * Handles a Mi Home bind request the same way as MiHomeAuthAction, but also forwards the request's
 * bindKey. The delegate's result reaches the page through a MiHomeBindCallback that holds this
 * call's bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

internal class MiHomeBindAction(private val auth: BridgeModuleOAuth)
    : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The miHomeBind bind is called.")
        val authInfo = JsonUtils.fromJson(event.params.toString(), AppAuthInfo::class.java)
        // When parsing gives null, the page gets one invalid-parameter error response and the
        // delegate is never called.
        if (authInfo == null) {
            Logger.d("The miHomeBind params is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The params is empty.")!!.toEventString())
            return
        }
        Logger.d("The mijia bind did = ${authInfo.did} ,callbackURL = ${authInfo.callbackURL}")
        // This is the same delegate method that MiHomeAuthAction calls, but here it gets the
        // request's bindKey and 6 instead of an empty string and 2.
        auth.delegate.miHome(authInfo.did, authInfo.bindKey, 6, authInfo.callbackURL, MiHomeBindCallback(bridge, event))
    }
}
