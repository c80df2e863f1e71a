/*
 * Lets a page's JavaScript bind and unbind third-party accounts through native handlers.
 * Construction registers eight method names, each paired with a handler object built around this
 * module. The script in injectedJS sends requests under those same names, so the private name
 * strings are the contract between both sides. unbindThirdAuth forwards an unbind to ThirdAuthApi
 * and answers the original bridge event through UnbindThirdAuthCallback.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.xbase.thirdauth.ThirdAuthApi
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleOAuthDelegate

/**
 * The delegate is internal, so the handler objects in this package can reach it through the module
 * instance they are given.
 */
class BridgeModuleOAuth(internal val delegate: BridgeModuleOAuthDelegate): RKWebViewBridgeModule() {
    override val moduleName: String
        get() = "OAuth"

    override val moduleVersion: String
        get() = "1.0.0"

    /**
     * Each name is sent by the injected script as the method name and must equal its
     * registerMethod key exactly; renaming only one side leaves the page call with no registered
     * handler.
     */
    private val mnWXBind = "wxBind"
    private val mnWXUnbind = "wxUnbind"
    private val mnQQBind = "qqBind"
    private val mnQQUnbind = "qqUnbind"
    private val mnXMLYBind = "xmlyBind"
    private val mnXMLYUnbind = "xmlyUnbind"
    private val mnMiHomeBind = "miHomeBind"

    private val mnMiHomeAuth = "mihomeAuth"
    private val MIHOME_APPLICATION_ID = "YOUR_MIHOME_APPLICATION_ID"

    /**
     * Handlers are stored as function values of (bridge, event), and each one receives this module
     * as its only constructor argument.
     */
    private val wxBind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit = WxBindAction(this@BridgeModuleOAuth)
    private val wxUnbind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        UnbindWxHandler(this@BridgeModuleOAuth)
    private val qqBind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit = QqBindAction(this@BridgeModuleOAuth)
    private val qqUnbind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        QqUnbindAction(this@BridgeModuleOAuth)
    private val xmlyBind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        XmlyBindHandler(this@BridgeModuleOAuth)
    private val xmlyUnbind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        UnbindXmlyHandler(this@BridgeModuleOAuth)
    private val miHomeBind: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        MiHomeBindAction(this@BridgeModuleOAuth)

    private val miHomeAuth: (bridge: RKWebBridge, event: RKWebBridgeEvent) -> Unit =
        MiHomeAuthAction(this@BridgeModuleOAuth)

    /**
     * This block comes after the property initializers, which Kotlin runs in textual order, so
     * every handler field is already assigned when it is registered.
     */
    init {
        registerMethod(mnWXBind, wxBind)
        registerMethod(mnWXUnbind, wxUnbind)
        registerMethod(mnQQBind, qqBind)
        registerMethod(mnQQUnbind, qqUnbind)
        registerMethod(mnXMLYBind, xmlyBind)
        registerMethod(mnXMLYUnbind, xmlyUnbind)
        registerMethod(mnMiHomeBind, miHomeBind)
        registerMethod(mnMiHomeAuth, miHomeAuth)
    }

    /**
     * The script is rebuilt on each read with the names interpolated. For example, WX.bind(cb)
     * becomes bridgeReq("OAuth", "wxBind", {}, cb), matching the key registered above. WX, QQ and
     * XMLY always send an empty params object, while MiHome passes the caller's params object.
     */
    override val injectedJS: String
        get() {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${moduleName} = new function() {
            var self = this;
            self.moduleName = "${moduleName}";
            self.version = "${moduleVersion}";

            self.WX = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "${mnWXBind}", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "${mnWXUnbind}", {}, callback);
                }
            };

            self.QQ = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "${mnQQBind}", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "${mnQQUnbind}", {}, callback);
                }
            };

            self.XMLY = {
                bind: function(callback) {
                    bridgeReq(self.moduleName, "${mnXMLYBind}", {}, callback);
                },
                unbind: function(callback) {
                    bridgeReq(self.moduleName, "${mnXMLYUnbind}", {}, callback);
                }
            };

            self.MiHome = {
                bind: function(params, callback) {
                    bridgeReq(self.moduleName, "${mnMiHomeBind}", params, callback);
                },
                auth: function(params, callback) {
                    bridgeReq(self.moduleName, "${mnMiHomeAuth}", params, callback);
                }
            };
        };
        """
    }

    /**
     * The same type, bridge and event go to UnbindThirdAuthCallback, so the result answers the
     * request event that asked for it.
     */
    internal fun unbindThirdAuth(type: String, bridge: RKWebBridge, event: RKWebBridgeEvent) {
        ThirdAuthApi.unbindThirdAuth(type, UnbindThirdAuthCallback(type, bridge, event))
    }

}
