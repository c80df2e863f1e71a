package com.qualerix.mobile.webview.lib.bean

/**
 * The nav bar a Broadlink page asks for.
 */
class BroadLinkNavBar {
    var left: List<BLActionBean>? = null
    var center: BLActionBean? = null
    var right: List<BLActionBean>? = null

    override fun toString(): String {
        return "BroadLinkNavBar(left=$left, center=$center, right=$right)"
    }
}
