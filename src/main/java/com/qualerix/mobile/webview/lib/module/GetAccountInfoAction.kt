/*
 * Answers a web page's account query synchronously: it reads the cached user and builds an
 * AccountInfo that is marked logged-in only when that user has a non-empty access token. A
 * logged-in reply also carries the user id, the token, the current device's rokiId and
 * qualerixNick, and the number of cached devices. The result is serialized to JSON and returned to
 * JavaScript as a success response for the same event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.account.RKAccountManager
import com.qualerix.mobile.lib.xbase.device.RKDeviceManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AccountInfo

object GetAccountInfoAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get account info is called.")
        val qualerixUser = RKAccountManager.getInstance().cachedUser
        // A null user, a null token and an empty token all take the logged-out branch, where only
        // isLogin is set.
        val accountInfo = if (qualerixUser?.accessToken?.isNotEmpty() != true) {
            AccountInfo().apply {
                isLogin = false
            }
        } else {
            // 用户已经登录
            val device = RKDeviceManager.getInstance().currentDevice
            AccountInfo().apply {
                isLogin = true
                userId = qualerixUser.userId
                userToken = qualerixUser.accessToken
                // Logged in with no current device still succeeds: qualerixId and qualerixNick stay
                // null, and deviceCount still counts the cached devices.
                qualerixId = device?.rokiId
                qualerixNick = device?.qualerixNick
                deviceCount = RKDeviceManager.getInstance().cachedDevices.size
            }
        }
        event.toResponse().success(JsonUtils.toJSONObject(accountInfo))!!.also {
            bridge.nativeToJS(it.toEventString())
        }
    }
}
