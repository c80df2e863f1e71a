/*
 * Handles a web-page bridge call that sets one right-hand title-bar button. It parses the "button"
 * object from the event params and passes it to the view's delegate. It then answers the page with
 * an error event or a success event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.TitleBarButton

class SetTitleBarRightButtonHandler(private val bridgeModuleView: BridgeModuleView) :
    Function2<RKWebBridge, RKWebBridgeEvent, kotlin.Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right is called.")
        val param = event.params.optJSONObject("button")
        val button =
            JsonUtils.fromJson(param?.toString(), TitleBarButton::class.java)
        // If parsing yields no button, the page gets an invalid-param error and the delegate is
        // left untouched.
        if (button == null) {
            event.toResponse().errorInvalidateParam("The button is empty.")!!.let {
                bridge.nativeToJS(it.toEventString())
            }
            return
        }

        val list =   ArrayList<TitleBarButton>()
        list.add(button)
        // The delegate takes an array, so the single button is passed as a one-element array, and
        // its dotState is then applied in a separate call.
        bridgeModuleView.delegate.setTitleBarRights(list.toTypedArray())
        bridgeModuleView.delegate.setTitleBarRightDotState(button.dotState)
        event.toResponse().successDefault()!!.let {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
