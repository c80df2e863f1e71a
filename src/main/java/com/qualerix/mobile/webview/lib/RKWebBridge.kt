/*
 * Connects a WebView page to native modules through a JSON message bridge. The script from
 * injectedScript defines window.internal_bridge, which stores a callback under a serial number and
 * posts a JSON event to the object it expects under BridgeName; postMessage parses that event and
 * routes it to the module registered under its module name. Replies go the other way: nativeToJS
 * wraps a message in a call to window.internal_bridge.nativeToJS and posts it to a Handler, which
 * evaluates it in the WebView. Modules must be registered before injectedScript is read, since
 * each registration appends that module's script.
 */
package com.qualerix.mobile.webview.lib

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.qualerix.mobile.lib.base.util.Logger
import java.lang.ref.WeakReference

class RKWebBridge(webView: WebView) {

    companion object {
        /**
         * Interpolated into the script as window.<BridgeName>, so it must match the name under
         * which this object is exposed to JavaScript.
         */
        val BridgeName : String
            get() = "QualerixWebBridge"
        val BridgeVersion : String
            get() = "1.0.0"
        /**
         * Name of the global object that the script's last line declares, reusing any value
         * already on window.
         */
        val bridge_JSNameSpace : String
            get() = "taro"
    }

    /**
     * Only the first run builds the bridge, because of the window.internal_bridge guard, while
     * bridgeReq and the namespace line, outside the guarded function, run every time. A response
     * event's method_serial selects and removes the stored callback, which receives params.error
     * and params.result; responses without params, and request events, do nothing. addMethod
     * returns a serial even without a callback, so every event carries method_serial.
     */
    private val baseScript : String = """
        (function(isDebug) {
            if (window.internal_bridge) {
                return;
            }

            const MethodsCallStack = function() {
                var entry = new Object();

                function randomSN() {
                    var time = new Date().getTime();
                    var round = Math.round(Math.random() * 100000);
                    var sn = time + round;
                    return sn + "";
                }

                this.addMethod = function(callback) {
                    var sn;
                    sn = randomSN();
                    if (callback) {
                        var time = new Date().getTime();
                        entry[sn] = {
                            "time": time,
                            "callback": callback
                        };
                    }
                    return sn;
                }

                this.fetchCallback = function(sn) {
                    var value = entry[sn];
                    if (value) {
                        delete entry[sn];
                        return value.callback;
                    }
                }

                this.loopForTimeout = function() {
                    setInterval(function() {
                        Object.keys(entry).forEach(function(key) {
                            var value = entry[key];
                            var current = new Date().getTime();
                            if (current - value.time > 600 * 1000) {
                                if (value && value.callback) {
                                    delete entry[key];
                                } else {
                                    delete entry[key];
                                }
                            }
                        });
                    }, 1000);
                }
            }

            const bridge = {};
            bridge.name = "$BridgeName";
            bridge.version = "$BridgeVersion";
            bridge.send = function(message) {
                window.$BridgeName.postMessage(message);
            };

            bridge.methodsCallStack = new MethodsCallStack();

            bridge.nativeToJS = function(event) {
                if (event["type"] == "response") {
                    var callback = this.methodsCallStack.fetchCallback(event["method_serial"]);
                    if (callback) {
                        if (event["params"]) {
                            callback(event["params"]["error"], event["params"]["result"]);
                        }
                    }
                } else if (event["type"] == "request") {

                }
            }

            bridge.jsToNative = function(type, module, method, params, callback) {
                var method_serial = this.methodsCallStack.addMethod(callback);
                var event = {
                    "type": type,
                    "module": module,
                    "method": method,
                    "method_serial": method_serial,
                    "params": params
                };
                var event_str = JSON.stringify(event);
                this.send(event_str);
            }

            window.internal_bridge = bridge;
            console.log('The taro is ready.');
        })(window._debug && console && console.log);

        function bridgeReq(moduleName, methodName, params, callback) {
            window.internal_bridge.jsToNative("request", moduleName, methodName, params, callback);
        }

        var ${bridge_JSNameSpace} = window.${bridge_JSNameSpace} || {};
        """

    /**
     * Held weakly so the bridge does not keep the WebView alive; once it is collected, queued
     * scripts are dropped without effect.
     */
    private var mWebView: WeakReference<WebView> = WeakReference(webView)

    /**
     * Keyed by moduleName; registering a second module with the same name replaces the first
     * handler, though both scripts stay appended.
     */
    private var modules: MutableMap<String, RKWebViewBridgeModule> = HashMap()
    private val scriptString: StringBuffer = StringBuffer(baseScript)

    /**
     * Handler() with no Looper binds to the constructing thread's looper, so the bridge must be
     * built on a thread that has one; scripts then run there even when nativeToJS is called from
     * another thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only nativeToJS posts to this handler, so obj is always the script string.
            val script = msg!!.obj as String
            mWebView.get()?.evaluateJavascript(script) { }
        }
    }

    init {
        mWebView = WeakReference(webView)
    }

    /**
     * Returns the base script plus every module script registered so far.
     */
    fun injectedScript(): String {
        return scriptString.toString()
    }

    /**
     * Native向js发送消息，执行回调函数
     */
    fun nativeToJS(message: String) {
        Logger.d("Send to the message: $message")
        // The message is inserted as raw JavaScript, so it must be an object literal; for example,
        // {"type":"response","method_serial":"5","params":{"result":1}} produces
        // window.internal_bridge.nativeToJS({...}); which hands 1 to the callback stored under
        // serial 5.
        val script = "window.internal_bridge.nativeToJS($message);"
        val msg = Message()
        msg.obj = script
        mHandler.sendMessage(msg)
    }

    /**
     * JS调用Native
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        Logger.d("Receive the message: $message")
        // Runs on the WebView's JavaScript interface thread, so module handlers are invoked there,
        // not on the main thread.
        val event = RKWebBridgeEvent(message)
        val module = event.module
        if (module != null) {
            // Events without a module, or naming an unregistered one, are ignored, which leaves
            // any stored JS callback pending.
            modules[module]?.handler(this, event)
        }
    }

    /**
     * 注册模块
     */
    fun register(module: RKWebViewBridgeModule) {
        modules[module.moduleName] = module
        // Module scripts run in registration order, after the base script.
        scriptString.append(module.injectedJS)
    }

}
