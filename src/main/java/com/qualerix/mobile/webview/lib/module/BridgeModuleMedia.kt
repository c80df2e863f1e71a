/*
 * Exposes media operations to web pages through the JavaScript bridge. The constructor registers
 * two handlers, and injectedJS defines matching page functions (V2.buildBody and V3.display,
 * control and open) that each call bridgeReq with this module's name, a method name and a payload.
 * All three V3 functions send the same "v3" method and differ only in the "target" field, which
 * carries one of the v3Target strings. The internal v3Control, v3Display and v3Open functions
 * answer the page by passing a response built from the request event to bridge.nativeToJS.
 */
package com.qualerix.mobile.webview.lib.module

import android.net.Uri
import android.text.TextUtils

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.lib.xbase.media.compat.RKMediaCompatControl
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean
import com.qualerix.mobile.lib.base.http.callback.HttpCallback
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleMediaDelegate

import org.json.JSONObject

class BridgeModuleMedia(private val delegate: BridgeModuleMediaDelegate) : RKWebViewBridgeModule() {

    // Parameter name
    private val PARAMS_ID = "id"
    private val PARAMS_EXTEDN = "extend"
    private val PARAMS_INDEX = "index"
    private val PARAMS_ITEMS = "items"
    private val PARAMS_LINK_URL = "linkUrl"
    private val PARAMS_DATA_TYPE = "dataType"

    // Method name
    private val mnV2BuildBody = "v2BuildBody"
    private val mnV3 = "v3"

    // Target name
    internal val v3TargetDisplay = "v3Display"
    internal val v3TargetControl = "v3Control"
    internal val v3TargetOpen = "v3Open"

    /**
     * Handler objects registered in init. The V3 handler receives this module, so it can reach the
     * internal v3 functions and target names.
     */
    private val v2BuildBody = V2BuildIntentAction
    private val v3 = MediaV3DisplayAction(this)

    /**
     * The names registered here must equal the ones interpolated into injectedJS. Otherwise
     * bridgeReq calls from the page would name a method that has no handler.
     */
    init {
        registerMethod(mnV2BuildBody, v2BuildBody)
        registerMethod(mnV3, v3)
    }

    override val moduleVersion: String
        get() = "1.0.0"

    /**
     * Used both as the property name under the bridge namespace and as the module name each
     * bridgeReq sends back.
     */
    override val moduleName: String
        get() = "Media"

    /**
     * A Kotlin raw-string template, so moduleName, moduleVersion, the method names and the target
     * strings are substituted before the script is injected. The page never sees the placeholders.
     */
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.V2 = {
                buildBody: function(intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV2BuildBody", {
                        "intent": intent,
                        "params" : params
                    }, callback);
                }
            };

            self.V3 = {
                display: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetDisplay",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                control: function(appId, intent, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetControl",
                        "appId": appId,
                        "intent": intent,
                        "params": params
                    }, callback);
                },
                open: function(appId, intent, linkUrl, params, callback) {
                    bridgeReq(self.moduleName, "$mnV3", {
                        "target": "$v3TargetOpen",
                        "appId": appId,
                        "intent": intent,
                        "linkUrl": linkUrl,
                        "params": params
                    }, callback);
                }
            };
        };
        """

    /**
     * Maps a playback intent onto the media controller and replies asynchronously from its
     * callback. For example, intent "pause" calls RKMediaCompatControl.pause and replies with a
     * default success, or with ERROR_PAUSE_FAILED. Any intent other than play, pause or resume
     * gets an unsupported-intent error at once.
     */
    internal fun v3Control(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        val id = params.getString(PARAMS_ID)
        val index = params.getInt(PARAMS_INDEX)
        val extend = params.getString(PARAMS_EXTEDN)
        // The items array is converted back to a JSON string so JsonUtils can parse it into typed
        // MediaItem objects.
        val items = JsonUtils.parseList(params.getJSONArray(PARAMS_ITEMS).toString(), MediaItem::class.java)
        Logger.d("genControl intent: " + intent + "; id: " + id + ";" + " index: " + index + "; extend: " + extend)
        when (intent) {
            "play" -> RKMediaCompatControl.playMediaV3(mediaBean, "", id, extend, index, items, object : HttpCallback<RCBaseBean> {
                override fun onSucceed(data: RCBaseBean) {
                    Logger.d("The media play succeed.")
                    val response = event.toResponse().successDefault()
                    bridge.nativeToJS(response!!.toEventString())
                }

                override fun onFailed(errorCode: String, errorMsg: String) {
                    Logger.w("The media play failed.")
                    val response = event.toResponse().error("ERROR_PLAY_FAILED", errorMsg)
                    bridge.nativeToJS(response!!.toEventString())
                }
            })
            "pause" -> RKMediaCompatControl.pause(mediaBean, object : IControlCallBack {
                override fun onSucceed(bean: RCBaseBean?) {
                    Logger.d("The media pause succeed.")
                    val response = event.toResponse().successDefault()
                    bridge.nativeToJS(response!!.toEventString())
                }

                override fun onFailed(errorCode: String?, errorMsg: String?) {
                    Logger.w("The media pause failed.")
                    val response = event.toResponse().error("ERROR_PAUSE_FAILED", errorMsg
                            ?: "")
                    bridge.nativeToJS(response!!.toEventString())
                }
            })
            "resume" -> RKMediaCompatControl.resume(mediaBean, object : IControlCallBack {
                override fun onSucceed(bean: RCBaseBean?) {
                    Logger.d("The media pause succeed.")
                    val response = event.toResponse().successDefault()
                    bridge.nativeToJS(response!!.toEventString())
                }

                override fun onFailed(errorCode: String?, errorMsg: String?) {
                    Logger.w("The media pause failed.")
                    val response = event.toResponse().error("ERROR_PAUSE_FAILED", errorMsg
                            ?: "")
                    bridge.nativeToJS(response!!.toEventString())
                }
            })
            else -> {
                val response = event.toResponse().errorUnsupported("The intent no support")
                bridge.nativeToJS(response!!.toEventString())
                Logger.e("genControl intent no such ..")
            }
        }
    }

    /**
     * Replies synchronously; it performs no network call itself. It gives the page a request URL
     * and a signed body so the page can send the request. The body is the signed common request
     * JSON for this intent and the app's domain, plus a "businessParams" key holding the page's
     * params unchanged.
     */
    internal fun v3Display(intent: String, mediaBean: InternalAppBean, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        val body = JSONObject(CloudRequestHelper.Builder()
                .setIntent(intent)
                .setDomain(mediaBean.requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr())
        body.putOpt("businessParams", params)

        val response = JSONObject()
        // For example, requestVersion "2" yields requestUrl followed by "?version=2".
        response.putOpt("url", mediaBean.requestUrl + "?version=" + mediaBean.requestVersion)
        response.putOpt("body", body)
        Logger.d("Push the body Response to H5: " + response.toString())
        val jsResponse = event.toResponse().success(response)
        bridge.nativeToJS(jsResponse!!.toEventString())
    }

    /**
     * Builds a deep link from the page's linkUrl and hands it to the delegate's router, then
     * replies with a default success. Validation failures reply with an invalid-parameter error
     * and return before routing.
     */
    internal fun v3Open(appId: String, params: JSONObject, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // linkUrl is read from the top-level request payload rather than from params, because the
        // injected open() places linkUrl beside params rather than inside them.
        val linkUrl = event.params.optString(PARAMS_LINK_URL, "")
        if (linkUrl.isEmpty()) {
            Logger.w("genOpen This linkUrl is invalid.")
            val response = event.toResponse().errorInvalidateParam("This linkUrl is invalid.")
            bridge.nativeToJS(response!!.toEventString())
            return
        }
        val id = params.getString(PARAMS_ID)
        if (id.isEmpty()) {
            Logger.w("genOpen id is null")
            val response = event.toResponse().errorInvalidateParam("This id is invalid.")
            bridge.nativeToJS(response!!.toEventString())
            return
        }
        // Appending with buildUpon keeps any query already in linkUrl. For example, appId "a1", id
        // "42", dataType "song" and an empty extend add appId=a1, id=42 and dataType=song. extend
        // is left out because it is empty.
        val builder = Uri.parse(linkUrl)
                .buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("id", id)
        val dataType = params.getString(PARAMS_DATA_TYPE)
        if (!TextUtils.isEmpty(dataType)) {
            builder.appendQueryParameter("dataType", dataType)
        }
        val extend = params.getString(PARAMS_EXTEDN)
        if (!TextUtils.isEmpty(extend)) {
            builder.appendQueryParameter("extend", extend)
        }

        val url = builder.build().toString()
        Logger.d("genOpen linkUrl=$url")
        // Routing happens before the success reply, so the reply does not report whether the route
        // was handled.
        delegate.router(url)

        val response = event.toResponse().successDefault()
        bridge.nativeToJS(response!!.toEventString())
    }
}
