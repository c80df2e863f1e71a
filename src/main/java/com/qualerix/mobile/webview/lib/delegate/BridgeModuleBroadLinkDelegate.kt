package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * The host's page handling for the "BroadLink" bridge module.
 */
interface BridgeModuleBroadLinkDelegate {
    fun openJSCallback()

    fun closeJSCallBack()

    fun setTitle(title: String)

    fun setTitleBarRights(vararg buttons: TitleBarButton)

    fun clearCookies()

    fun close()
}
