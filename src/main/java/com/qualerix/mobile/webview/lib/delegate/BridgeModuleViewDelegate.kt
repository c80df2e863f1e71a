package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**
 * The host's page chrome for the "View" bridge module: toast, loading, title bar and error view.
 */
interface BridgeModuleViewDelegate {
    fun showToast(message: String)

    fun showBridgeLoading()

    fun hideLoading()

    fun setTitle(title: String)

    fun setTitleBarStyle(style: String)

    fun setTitleBarRights(buttons: Array<TitleBarButton>)

    fun setTitleBarRightDotState(state: Boolean)

    fun titleBarVisibility(visible: Boolean)

    fun errorView(show: Boolean, retryUrl: String)
}
