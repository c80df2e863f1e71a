/*
 * Declares a single hook, router, which gives an implementer a link URL string.
 */
package com.qualerix.mobile.webview.lib.delegate

interface BridgeModuleMediaDelegate {
    fun router(linkUrl: String)
}
