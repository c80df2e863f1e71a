/*
 * Builds a signed cloud request body for a web call and returns it to JS as a success response;
 * nothing is sent to the cloud here. The intent is required, and the domain is fixed to
 * com.qualerix.cas.music.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * v2版本，固定写死domain
 */
internal object V2BuildIntentAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The v2 build body is called.")
        val intent = event.params.optString("intent", "")
        if (intent.isEmpty()) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The intent is empty.")!!.toEventString())
            return
        }
        val params = event.params.optJSONObject("params")
        // The signed request is turned into a JSON string and parsed again as a JSONObject, so
        // businessParams is added after sign() has run.
        val request = JSONObject(CloudRequestHelper.Builder()
            .setIntent(intent)
            .setDomain("com.qualerix.cas.music")
            .addCommonParams()
            .build().sign().toJsonStr())
        // Without a params object the field is left out, not set to null.
        if (params != null) {
            request.putOpt("businessParams", params)
        }
        bridge.nativeToJS(event.toResponse().success(request)!!.toEventString())
    }
}
