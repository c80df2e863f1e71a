package com.qualerix.mobile.webview.lib.bean

/**
 * The params of a page's Broadlink call: the SDK method, its params and the device endpoints.
 */
class BLParamInfo {
    var action: String = ""
    var params: String = ""
    var endPointInfo: String = ""
    var subEndPointInfo: String = ""
}
