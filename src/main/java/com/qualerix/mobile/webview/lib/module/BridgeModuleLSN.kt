/*
 * Exposes nine Wi-Fi and configuration actions to page script under the module name LSN. The init
 * block registers each name with its handler, and injectedJS emits an LSNStub object whose
 * functions call bridgeReq with the module name, that action name and a single lsnobj argument.
 * The actions are an SSID lookup, a persistent-config pair, and start, retrieve and stop triples
 * for EspTouch and AirKiss. Only the Context constructor initializes WifiStub; the no-argument
 * constructor registers the same handlers without it.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.Context
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import wifi.stub.WifiStub

class BridgeModuleLSN(): RKWebViewBridgeModule() {
    private val mnGetSSID: String = "getSSID"
    /**
     * Holds "getPersistentConfig", so the script's savePersistentConfig function sends that name,
     * and it is registered to SavePersistentConfigAction. Any change to this string changes both
     * sides of that pairing at once.
     */
    private val mnSavePersistentConfig: String = "getPersistentConfig"
    private val mnRetrievePersistentConfig: String = "retrievePersistentConfig"
    private val mnStartWifiEspTouchConfig: String = "startWifiEspTouchConfig"
    private val mnRetrieveWifiEspTouchConfig: String = "retrieveWifiEspTouchConfig"
    private val mnStopWifiEspTouchConfig: String = "stopWifiEspTouchConfig"
    private val mnStartWifiAirKissConfig: String = "startWifiAirKissConfig"
    private val mnRetrieveWifiAirKissConfig: String = "retrieveWifiAirKissConfig"
    private val mnStopWifiAirKissConfig: String = "stopWifiAirKissConfig"

    /**
     * Each handler is used as it stands, with no module passed in, so none receives a reference to
     * this module.
     */
    private val getSSID: (RKWebBridge, RKWebBridgeEvent)->Unit = GetSsidFunction
    private val savePersistentConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = SavePersistentConfigAction
    private val retrievePersistentConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = RetrievePersistentConfigFunction

    /**
     * EspTouch and AirKiss each get a start, retrieve and stop handler; nothing in this class
     * enforces the order in which the page calls them.
     */
    private val startWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = StartWifiEspTouchConfigAction
    private val retrieveWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = RetrieveWifiEspTouchConfigAction
    private val stopWifiEspTouchConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = StopWifiEspTouchConfigAction

    private val startWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = StartWifiAirKissConfigAction
    private val retrieveWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = RetrieveWifiAirKissConfigAction
    private val stopWifiAirKissConfig: (RKWebBridge, RKWebBridgeEvent)->Unit = StopWifiAirKissConfigAction

    /**
     * Must follow the field declarations, because initializers run in declaration order and
     * registering earlier would read unassigned names and handlers.
     */
    init {
        registerMethod(mnGetSSID, getSSID)
        registerMethod(mnSavePersistentConfig, savePersistentConfig)
        registerMethod(mnRetrievePersistentConfig, retrievePersistentConfig)
        registerMethod(mnStartWifiEspTouchConfig, startWifiEspTouchConfig)
        registerMethod(mnRetrieveWifiEspTouchConfig, retrieveWifiEspTouchConfig)
        registerMethod(mnStopWifiEspTouchConfig, stopWifiEspTouchConfig)
        registerMethod(mnStartWifiAirKissConfig, startWifiAirKissConfig)
        registerMethod(mnRetrieveWifiAirKissConfig, retrieveWifiAirKissConfig)
        registerMethod(mnStopWifiAirKissConfig, stopWifiAirKissConfig)
    }

    /**
     * Calls the primary constructor first, so every handler is already registered when
     * WifiStub.init runs with the given context.
     */
    constructor(context: Context) : this() {
        WifiStub.init(context)
    }

    override val moduleName: String
        get() {
            // Serves as the key under the bridge namespace and as the first bridgeReq argument for
            // every LSNStub call.
            return "LSN"
        }

    override val moduleVersion: String
        get() {
            return "1.0.0"
        }

    override val injectedJS: String
        get() {
            // The template is filled each time the getter runs. Every LSNStub function takes
            // lsnobj and callback and forwards lsnobj unchanged under the key lsnobj, so the
            // script never inspects what the page passes. The comma after the last member is valid
            // in an object literal.
            return """
        ${RKWebBridge.bridge_JSNameSpace}.${moduleName} = new function() {
            var self = this;
            self.moduleName = "${moduleName}";
            self.version = "${moduleVersion}";

            self.LSNStub = {
                getSSID: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnGetSSID", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                savePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnSavePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrievePersistentConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrievePersistentConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiEspTouchConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiEspTouchConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                startWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStartWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                retrieveWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnRetrieveWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
                stopWifiAirKissConfig: function(lsnobj, callback) {
                    bridgeReq(self.moduleName, "$mnStopWifiAirKissConfig", {
                        "lsnobj": lsnobj
                    }, callback)
                },
            }
        }
        """
        }
}
