package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IThirdAuthCallback

/**
 * The host's third-party sign-in for the "OAuth" bridge module.
 */
interface BridgeModuleOAuthDelegate {
    fun wx(callback: IThirdAuthCallback)

    fun qq(callback: IThirdAuthCallback)

    fun xmly(callback: IThirdAuthCallback)

    fun miHome(did: String?, bindKey: String?, type: Int, callbackURL: String?, callback: IThirdAuthCallback)
}
