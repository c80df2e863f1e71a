package com.qualerix.mobile.webview.lib.delegate

/**
 * The host's touch and scroll handling for the "Phone" bridge module.
 */
interface BridgeModulePhoneDelegate {
    fun touchDown()

    fun touchMove()

    fun touchUp()

    fun scroll(x: Float, y: Float)
}
