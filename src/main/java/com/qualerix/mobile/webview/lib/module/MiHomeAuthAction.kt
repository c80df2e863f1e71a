/*
 * Handles a Mi Home auth request from the web page by parsing the event params into AppAuthInfo
 * and passing the device id and callback URL to the OAuth module's delegate. The delegate's result
 * reaches the page through a MiHomeAuthCallback built from the same bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

internal class MiHomeAuthAction(private val auth: BridgeModuleOAuth)
    : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The miHomeAuth auth is called.")
        val appAuthInfo = JsonUtils.fromJson(event.params.toString(), AppAuthInfo::class.java)
        // When parsing gives null, the page gets one invalid-parameter error response and the
        // delegate is never called.
        if (appAuthInfo == null) {
            Logger.d("The miHomeAuth params is empty.")
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The params is empty.")!!.toEventString())
            return
        }
        Logger.d("The mijia auth did = ${appAuthInfo.did},callbackURL = ${appAuthInfo.callbackURL}")
        // The empty string and the value 2 are fixed here, where MiHomeBindAction passes the
        // request's bindKey and 6.
        auth.delegate.miHome(appAuthInfo.did, "", 2, appAuthInfo.callbackURL, MiHomeAuthCallback(bridge, event))
    }
}
