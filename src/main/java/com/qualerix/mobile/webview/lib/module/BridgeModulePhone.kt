/*
 * Exposes pasteboard, UDP sending, touch and scroll to the web page as a bridge module named
 * Phone. Each method name string is registered in the init block with its handler and is also
 * written into the injected JavaScript. For example, a page call Phone.Pasteboard.set("hi", cb)
 * makes bridgeReq send module "Phone", method "pasteboardSet" and params {"text": "hi"}, which is
 * the name the handler was registered under.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate

class BridgeModulePhone(internal val delegate: BridgeModulePhoneDelegate) :
    RKWebViewBridgeModule() {

    /**
     * Each string has to match on both sides, and it does because the init block registers this
     * value and injectedJS embeds the same value, so editing one string here changes both at once.
     */
    private val mnPasteboardSet = "pasteboardSet"
    private val mnPasteboardGet = "pasteboardGet"
    private val mnSocketSendUdp = "socketSendUdp"
    private val mnTouchDown = "touchDown"
    private val mnTouchMove = "touchMove"
    private val mnTouchUp = "touchUp"
    private val mnScroll = "scroll"

    /**
     * The pasteboard and UDP handlers are used as single shared instances and get no reference to
     * this module, unlike the touch and scroll handlers below.
     */
    private val pasteboardSet: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        PasteboardSetHandler
    private val pasteboardGet: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        PasteboardGetHandler
    private val socketSendUdp: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        UdpSendHandler
    /**
     * Passing this from a property initializer hands the handler a module whose init block has not
     * run yet, so no method is registered at that point.
     */
    private val touchDown: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        TouchDownHandler(this)
    private val touchMove: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        TouchMoveHandler(this)
    private val touchUp: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        TouchUpHandler(this)
    private val scroll: (RKWebBridge, RKWebBridgeEvent) -> Unit =
        PhoneScrollHandler(this)

    /**
     * This block has to stay below the handler properties: Kotlin runs initializers in textual
     * order, so placed earlier it would register fields that are still null.
     */
    init {
        registerMethod(mnPasteboardSet, pasteboardSet)
        registerMethod(mnPasteboardGet, pasteboardGet)
        registerMethod(mnSocketSendUdp, socketSendUdp)
        registerMethod(mnTouchDown, touchDown)
        registerMethod(mnTouchMove, touchMove)
        registerMethod(mnTouchUp, touchUp)
        registerMethod(mnScroll, scroll)
    }

    /**
     * This value becomes both the JavaScript property under the bridge namespace and the module
     * name sent with every request, so renaming it breaks page code that calls Phone.
     */
    override val moduleName: String
        get() = "Phone"

    override val moduleVersion: String
        get() = "1.0.0"

    // JavaScript injected into the page that exposes this module's methods under the bridge namespace
    override val injectedJS: String
        get() = """
        ${RKWebBridge.bridge_JSNameSpace}.$moduleName = new function() {
            var self = this;
            self.moduleName = "$moduleName";
            self.version = "$moduleVersion";

            self.Pasteboard = {
                set: function(text, callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardSet", {
                        "text": text
                    }, callback);
                },
                get: function(callback) {
                    bridgeReq(self.moduleName, "$mnPasteboardGet", {}, callback);
                }
            };

            self.Socket = {
                sendUdp: function(host, port, data, callback) {
                    bridgeReq(self.moduleName, "$mnSocketSendUdp", {
                        "host": host,
                        "port": port,
                        "data": data
                    }, callback);
                }
            };

            self.Touch = {
                down: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchDown", {}, callback);
                },
                move: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchMove", {}, callback);
                },
                up: function(callback) {
                    bridgeReq(self.moduleName, "$mnTouchUp", {}, callback);
                },
                scroll: function(x, y, callback) {
                    bridgeReq(self.moduleName, "$mnScroll", {
                        "x": x,
                        "y": y
                    }, callback);
                }
            };
        };
        """
}
