/*
 * Routes a v3 media call from the web page, after checking it, to one of three handlers on the
 * owning BridgeModuleMedia. The appId and intent must be non-empty, and the appId must resolve to
 * an InternalAppBean through MediaManager using the dataType in params. Each failed check sends an
 * invalid-parameter error to JS and stops. The target field then picks v3Display, v3Control or
 * v3Open, and that handler gets the bridge and event so it can reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.media.MediaManager
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

internal class MediaV3DisplayAction(private val media: BridgeModuleMedia)
    : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The v3 display is called.")
        val appId = event.params.optString("appId", "")
        if (appId.isEmpty()) {
            val resp = event.toResponse().errorInvalidateParam("The appId is empty.")
            bridge.nativeToJS(resp!!.toEventString())
            return
        }
        val intent = event.params.optString("intent", "")
        if (intent.isEmpty()) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam("The intent is empty.")!!.toEventString())
            return
        }
        // A missing params object becomes an empty one, so dataType below is read as an empty
        // string.
        val params = event.params.optJSONObject("params") ?: JSONObject()
        val appBean: InternalAppBean? = MediaManager.getAppBeanByType(appId, params.optString("dataType", ""))
        if (appBean == null) {
            val resp = event.toResponse().errorInvalidateParam("Can't find the appId's data. appId: $appId")
            bridge.nativeToJS(resp!!.toEventString())
            return
        }

        val target = event.params.optString("target")
        if (target == media.v3TargetDisplay) {
            media.v3Display(intent, appBean, params, bridge, event)
            return
        }
        if (target == media.v3TargetControl) {
            media.v3Control(intent, appBean, params, bridge, event)
            return
        }
        if (target == media.v3TargetOpen) {
            media.v3Open(appId, params, bridge, event)
        }
    }
}
