package com.qualerix.mobile.webview.lib.bean

/**
 * A title bar button a page sets: its text, the url it opens ("close" closes the page) and whether
 * it shows a dot.
 */
class TitleBarButton {
    var text: String = ""
    var targetUrl: String = ""
    var dotState: Boolean = false
}
