package com.qualerix.mobile.webview.lib.bean

/**
 * A page's third-party authorisation request: the device, its bind key and the callback url.
 */
class AppAuthInfo {
    var did: String? = null
    var bindKey: String? = null
    var callbackURL: String? = null
}
