/*
 * Models a JSON message that crosses the web bridge, with type, module, method, method_serial and
 * params fields. The public constructor parses an incoming string. toResponse then builds a new
 * response event that copies module, method and serial, so the reply matches the request. A
 * success or error builder fills that response's params, and toEventString turns it back into
 * JSON. The builders return null on request events, so the order is parse, toResponse, fill, then
 * serialize.
 */
package com.qualerix.mobile.webview.lib

import com.qualerix.mobile.lib.base.json.JsonUtils
import org.json.JSONObject

class RKWebBridgeEvent {

    enum class Type {
        REQUEST,
        RESPONSE
    }

    /**
     * These error codes are instance properties, so each event holds its own copies; the error
     * helpers below pass them to error().
     */
    val ERROR_SYSTEM = "ERROR_SYSTEM"
    val ERROR_UNSUPPORTED = "ERROR_UNSUPPORTED"
    val ERROR_INVALID_PARAMS = "ERROR_INVALID_PARAMS"

    val ERROR_OAUTH_BIND_FAILED = "ERROR_OAUTH_BIND_FAILED"
    val ERROR_OAUTH_BIND_CANCEL = "ERROR_OAUTH_BIND_CANCEL"
    val ERROR_OAUTH_UNBIND_FAILED = "ERROR_OAUTH_UNBIND_FAILED"

    lateinit var type: Type
    lateinit var module: String
    lateinit var method: String
    lateinit var method_serial: Any
    lateinit var params: JSONObject

    private constructor()

    /**
     * Missing string keys become empty strings. A type other than "request" or "response" leaves
     * type unset, so a later read of it throws.
     */
    constructor(jsonString: String) : this() {
        val jsonObject = JsonUtils.toJsonObject(jsonString)
        val typeString = jsonObject.optString("type", "")
        when (typeString) {
            "request" -> type = Type.REQUEST
            "response" -> type = Type.RESPONSE
        }
        module = jsonObject.optString("module", "")
        method = jsonObject.optString("method", "")
        // The serial is always read as a string, so a numeric serial such as 7 is sent back as
        // "7".
        method_serial = jsonObject.optString("method_serial", "")
        params = jsonObject.optJSONObject("params")
    }

    fun errorSystem(): RKWebBridgeEvent? {
        return error(ERROR_SYSTEM, "Unknown system error.")
    }

    fun errorSystem(message: String): RKWebBridgeEvent? {
        return error(ERROR_SYSTEM, message)
    }

    fun errorUnsupported(): RKWebBridgeEvent? {
        return error(ERROR_UNSUPPORTED, "The request is unsupported.")
    }

    fun errorUnsupported(message: String): RKWebBridgeEvent? {
        return error(ERROR_UNSUPPORTED, message)
    }

    fun errorInvalidateParam(): RKWebBridgeEvent? {
        return error(ERROR_INVALID_PARAMS, "The params is invalid.")
    }

    fun errorInvalidateParam(message: String): RKWebBridgeEvent? {
        return error(ERROR_INVALID_PARAMS, message)
    }

    /**
     * Each builder replaces params outright, so only the last success or error call is kept;
     * success("ok") gives params {"result":"ok"}.
     */
    fun success(result: String): RKWebBridgeEvent? {
        if (type != Type.RESPONSE) return null
        params = JSONObject()
        params.put("result", result)
        return this
    }

    fun success(result: JSONObject): RKWebBridgeEvent? {
        if (type != Type.RESPONSE) return null
        params = JSONObject()
        params.put("result", result)
        return this
    }

    fun successDefault(): RKWebBridgeEvent? {
        if (type != Type.RESPONSE) return null
        params = JSONObject()
        params.put("result", "success")
        return this
    }

    /**
     * Nests code and message under "error", so params becomes
     * {"error":{"code":"ERROR_SYSTEM","message":"Unknown system error."}}.
     */
    fun error(code: String, message: String): RKWebBridgeEvent? {
        if (type != Type.RESPONSE) return null
        val errorJSON = JSONObject()
        errorJSON.put("code", code)
        errorJSON.put("message", message)
        params = JSONObject()
        params.put("error", errorJSON)
        return this
    }

    /**
     * The new event's params stay unset until a builder runs; calling toEventString first throws,
     * because params is lateinit.
     */
    fun toResponse(): RKWebBridgeEvent {
        val event = RKWebBridgeEvent()
        event.type = Type.RESPONSE
        event.module = module
        event.method = method
        event.method_serial = method_serial
        return event
    }

    fun toEventString(): String {
        val json = JSONObject()
        when (type) {
            Type.REQUEST -> json.put("type", "request")
            Type.RESPONSE -> json.put("type", "response")
        }
        json.put("module", module)
        json.put("method", method)
        json.put("method_serial", method_serial)
        json.put("params", params)
        return json.toString()
    }
}
