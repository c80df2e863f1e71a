package com.qualerix.mobile.webview.lib

/**
 * A module of the web bridge: its name, version and the script that exposes it to the page, and
 * the native handlers of its methods. A call for a method it does not have is answered with
 * ERROR_UNSUPPORTED.
 */
abstract class RKWebViewBridgeModule {

    private val methods: MutableMap<String, (RKWebBridge, RKWebBridgeEvent) -> Unit> = HashMap()

    abstract val moduleName: String

    abstract val moduleVersion: String

    abstract val injectedJS: String

    fun registerMethod(methodName: String, method: (RKWebBridge, RKWebBridgeEvent) -> Unit) {
        methods[methodName] = method
    }

    fun handler(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        val method = methods[event.method]
        if (method == null) {
            bridge.nativeToJS(event.toResponse().errorUnsupported("The method ${event.method} is unsupported.")!!.toEventString())
            return
        }
        method(bridge, event)
    }
}
