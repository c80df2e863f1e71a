/*
 * Exposes native UI controls to the web page as a bridge module named NativeUI: toast, loading
 * indicator, navigation bar and error view. Each method name is registered in the init block with
 * a handler built around this module. The same name is placed into injectedJS, so the page's
 * bridgeReq call carries it. For example, NativeUI.NavigationBar.setup("Home", style, cb) sends
 * method "navigationBarSetup" with params {"title": "Home", "style": style}.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate

/**
 * delegate is internal, so code in the same Kotlin module, such as the handlers that are given
 * this instance, can read it.
 */
class BridgeModuleView(internal val delegate: BridgeModuleViewDelegate) :
    RKWebViewBridgeModule() {

    private val mnToast = "toast"
    private val mnLoadingShow = "loadingShow"
    private val mnLoadingHide = "loadingHide"
    private val mnNavigationBarSetup = "navigationBarSetup"
    private val mnNavigationBarRight = "navigationBarRight"
    /**
     * This name differs from mnNavigationBarRight by one letter: the plural sends its argument
     * under the key "buttons", and the singular sends its argument under "button".
     */
    private val mnNavigationBarRights = "navigationBarRights"
    private val mnNavigationBarRightDotState = "navigationBarRightDotState"
    /**
     * Both the registered name and the name that NavigationBar.hide() sends come from this
     * constant, so they stay paired whatever its value. Page code that calls bridgeReq directly
     * has to use the value exactly as written here.
     */
    private val mnNavigationBarHide = "mnNavigationBarHide"
    private val mnNavigationBarShow = "mnNavigationBarShow"
    private val mnErrorViewShow = "errorViewShow"
    private val mnErrorViewHide = "errorViewHide"

    /**
     * Each handler is built with this module while its constructor is still running, before the
     * init block below has registered anything.
     */
    private val toast: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        ShowToastAction(this)
    private val loadingShow: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        ShowLoadingHandler(this)
    private val loadingHide: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        HideLoadingHandler(this)
    private val navigatorBarSetup: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        SetupTitleBarHandler(this)
    private val navigationBarRights: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        SetTitleBarRightButtonsHandler(this)
    private val navigationBarRight: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        SetTitleBarRightButtonHandler(this)
    private val navigationBarRightDotState: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        SetTitleBarRightDotStateHandler(this)
    private val navigationBarHide: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        HideTitleBarHandler(this)
    private val navigationBarShow: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        ShowTitleBarHandler(this)
    private val errorViewShow: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        ShowErrorViewHandler(this)
    private val errorViewHide: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        HideErrorViewHandler(this)

    /**
     * This block has to follow all the handler properties, because Kotlin runs initializers top to
     * bottom and an earlier init would register fields that are still null.
     */
    init {
        registerMethod(mnToast, toast)
        registerMethod(mnLoadingShow, loadingShow)
        registerMethod(mnLoadingHide, loadingHide)
        registerMethod(mnNavigationBarSetup, navigatorBarSetup)
        registerMethod(mnNavigationBarRight, navigationBarRight)
        registerMethod(mnNavigationBarRights, navigationBarRights)
        registerMethod(mnNavigationBarRightDotState, navigationBarRightDotState)
        registerMethod(mnNavigationBarShow, navigationBarShow)
        registerMethod(mnNavigationBarHide, navigationBarHide)
        registerMethod(mnErrorViewShow, errorViewShow)
        registerMethod(mnErrorViewHide, errorViewHide)
    }

    /**
     * NativeUI, not the class name, is the JavaScript property under the bridge namespace and the
     * module name in every request, so page code depends on this exact string.
     */
    override val moduleName: String
        get() = "NativeUI"

    /**
     * This value is copied into the page object as self.version, so page code can read the module
     * version at runtime.
     */
    override val moduleVersion: String
        get() = "1.0.0"

    // JavaScript injected into the page that exposes this module's methods under the bridge namespace
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.Toast = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnToast", {
                        "message": message
                    }, callback);
                }
            };

            self.Loading = {
                show: function(message, callback) {
                    bridgeReq(self.moduleName, "$mnLoadingShow", {
                        "message": message
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnLoadingHide", {}, callback)
                }
            };

            self.NavigationBar = {
                setup: function(title, style, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarSetup", {
                        "title": title,
                        "style": style
                    }, callback);
                },
                rightButton: function(button, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRight", {
                        "button": button
                    }, callback);
                },
                rightButtons: function(buttons, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRights", {
                        "buttons": buttons
                    }, callback);
                },
                rightDotState: function(state, callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarRightDotState", {
                        "state": state
                    }, callback);
                },
                show: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarShow", {}, callback)
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnNavigationBarHide", {}, callback)
                }
            };

            self.ErrorView = {
                show: function(retryUrl, callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewShow", {
                        "retryUrl": retryUrl
                    }, callback);
                },
                hide: function(callback) {
                    bridgeReq(self.moduleName, "$mnErrorViewHide", {}, callback);
                }
            };

        };
        """
}
