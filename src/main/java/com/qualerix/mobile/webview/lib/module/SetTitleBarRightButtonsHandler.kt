/*
 * Handles a web-page bridge call that sets several right-hand title-bar buttons. Each object in
 * the "buttons" array is parsed into a TitleBarButton. The parsed buttons are handed to the view's
 * delegate together, and a success or error event is sent back to the page.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton

class SetTitleBarRightButtonsHandler(private val bridgeModuleView: BridgeModuleView) :
    Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")
        val array = event.params.optJSONArray("buttons")
        val list = ArrayList<TitleBarButton>()
        // Buttons that fail to parse are skipped
        for (i in 0 until (array?.length() ?: 0)) {
            val obj = array!!.getJSONObject(i)
            JsonUtils.fromJson(obj.toString(), TitleBarButton::class.java)?.let {
                list.add(it)
            }
        }
        // An empty list covers a missing array, an empty array, or one where no element parsed,
        // and all three get the same invalid-param error.
        if (list.isEmpty()) {
            event.toResponse().errorInvalidateParam("The button is empty.")!!.let {
                bridge.nativeToJS(it.toEventString())
            }
            return
        }

        // Unlike the single-button handler, no dot state is set here.
        bridgeModuleView.delegate.setTitleBarRights(list.toTypedArray())
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
