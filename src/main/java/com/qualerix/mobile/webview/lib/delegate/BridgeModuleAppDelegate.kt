package com.qualerix.mobile.webview.lib.delegate

/**
 * The host's navigation for the "App" bridge module.
 */
interface BridgeModuleAppDelegate {
    fun close()

    fun open(title: String, url: String)

    fun openNewWebView(title: String, url: String)

    fun openExternal(url: String)

    fun goBack(module: String, page: String)
}
