package com.qualerix.mobile.webview.lib.bean

/**
 * The account as a page sees it.
 */
class AccountInfo {
    var isLogin: Boolean = false
    var userId: String? = null
    var userToken: String? = null
    var qualerixId: String? = null
    var qualerixNick: String? = null
    var deviceCount: Int = 0
}
