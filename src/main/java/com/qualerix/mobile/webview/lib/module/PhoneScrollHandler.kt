/*
 * Forwards a scroll request to the phone module's delegate, using the "x" and "y" values from
 * JavaScript as floats. It answers with an invalid-parameter error when either value is missing.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 屏幕滑动
 */
internal class PhoneScrollHandler(private val phone : BridgeModulePhone) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        // isNull is true for an absent key as well as for JSON null, so both cases are rejected
        // before any parsing.
        if (event.params.isNull("x") || event.params.isNull("y")) {
            bridge.nativeToJS(event.toResponse().errorInvalidateParam()!!.toEventString())
            return
        }
        val x = event.params.optDouble("x")
        val y = event.params.optDouble("y")

        Logger.d("------------y=$y")
        // The doubles are narrowed to Float, so values beyond float precision are rounded.
        phone.delegate.scroll(x.toFloat(), y.toFloat())
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
