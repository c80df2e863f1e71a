package cn.quarovia.nativelibs.api

import org.json.JSONObject

/**
 * Base of the device helpers: builds the Wi-Fi payload a door viewer reads from a QR code.
 */
open class AuthGuard {

    /**
     * The network name, its password and the user's account as one JSON text
     * (keys "ssid", "password", "account").
     */
    protected fun encodePayload(ssid: String, password: String, account: String): String {
        return JSONObject()
            .put("ssid", ssid)
            .put("password", password)
            .put("account", account)
            .toString()
    }
}
