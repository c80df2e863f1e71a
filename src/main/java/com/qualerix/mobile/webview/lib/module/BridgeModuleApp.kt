/*
 * Exposes seven native actions to page script under the module name App. The init block registers
 * each action name with its handler through registerMethod. injectedJS emits a script whose
 * functions call bridgeReq with the module name and those same name strings, so a page call
 * reaches the handler stored under that key. The five navigation handlers are built with this
 * module, which carries the delegate as an internal property. The account and Wi-Fi handlers
 * receive no module reference.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate

class BridgeModuleApp(internal val delegate: BridgeModuleAppDelegate): RKWebViewBridgeModule() {
    /**
     * Each string is both the registerMethod key and the name written into the script, so editing
     * a value here keeps native and script sides matched.
     */
    private val mnAccountGetInfo: String = "accountGetInfo"
    private val mnWifiGetInfo: String = "wifiGetInfo"
    private val mnNavigatorClose: String = "navigatorClose"
    private val mnNavigatorOpen: String = "navigatorOpen"
    private val mnNavigatorOpenNewWebview: String = "navigatorOpenNewWebview"
    private val mnNavigatorOpenExternal: String = "navigatorOpenExternal"
    private val mnNavigatorGoBack: String = "navigatorGoBack"

    /**
     * Every handler shares the (bridge, event) signature, which registerMethod expects.
     */
    private val accountGetInfo: (RKWebBridge, RKWebBridgeEvent)->Unit = GetAccountInfoAction
    private val wifiGetInfo: (RKWebBridge, RKWebBridgeEvent)->Unit = GetWifiInfoAction
    private val navigatorClose: (RKWebBridge, RKWebBridgeEvent)->Unit = NavigatorCloseHandler(this)
    private val navigatorOpen: (RKWebBridge, RKWebBridgeEvent)->Unit = OpenPageAction(this)
    private val navigatorOpenNewWebview: (RKWebBridge, RKWebBridgeEvent)->Unit = OpenNewWebViewAction(this)
    private val navigatorOpenExternal: (RKWebBridge, RKWebBridgeEvent)->Unit = OpenExternalAction(this)
    private val navigatorGoBack: (RKWebBridge, RKWebBridgeEvent)->Unit = GoBackAction(this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields it reads; placed above them, it would read names and handlers before
     * they are assigned.
     */
    init {
        registerMethod(mnAccountGetInfo, accountGetInfo)
        registerMethod(mnWifiGetInfo, wifiGetInfo)
        registerMethod(mnNavigatorClose, navigatorClose)
        registerMethod(mnNavigatorOpen, navigatorOpen)
        registerMethod(mnNavigatorOpenNewWebview, navigatorOpenNewWebview)
        registerMethod(mnNavigatorOpenExternal, navigatorOpenExternal)
        registerMethod(mnNavigatorGoBack, navigatorGoBack)
    }

    override val moduleName: String
        get() {
            // Used both as the key under the bridge namespace and as self.moduleName, the first
            // argument of every bridgeReq call.
            return "App"
        }

    override val moduleVersion: String
        get() {
            return "1.0.0"
        }

    override val injectedJS: String
        get() {
            // The template is filled each time the getter runs. Account.getInfo, Wifi.getInfo and
            // Navigator.close send an empty object; open and openNewWebview send title and url,
            // openExternal sends only url, and goBack sends module and page, each with the
            // callback last. bridgeReq is called as a free function, so it must be in scope when
            // the page calls these.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.${moduleName} = new function() {
            var self = this;
            self.moduleName = "${moduleName}";
            self.version = "${moduleVersion}";

            self.Account = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "$mnAccountGetInfo", {}, callback)
                }
            };

            self.Wifi = {
                getInfo: function(callback) {
                    bridgeReq(self.moduleName, "$mnWifiGetInfo", {}, callback)
                }
            };

            self.Navigator = {
                close: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorClose", {}, callback)
                },
                open: function(title, url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpen", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openNewWebview: function(title, url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpenNewWebview", {
                        "title": title,
                        "url": url
                    }, callback);
                },
                openExternal: function(url, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorOpenExternal", {
                        "url": url
                    }, callback);
                },
                goBack: function(module, page, callback) {
                    bridgeReq(self.moduleName, "$mnNavigatorGoBack", {
                        "module": module,
                        "page": page
                    }, callback);
                }
            };
        };
        """
        }
}
