package com.qualerix.mobile.webview.lib.bean

/**
 * An item of a Broadlink page's nav bar.
 */
class BLActionBean {
    var type: String? = null
    var text: String? = null
    var content: String? = null
    var eventName: String? = null
}
