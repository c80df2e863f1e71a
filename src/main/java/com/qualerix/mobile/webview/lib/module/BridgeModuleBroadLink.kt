/*
 * Exposes a "BroadLink" module to web pages in a WebView by mapping JavaScript call names to
 * handler objects. Pages call window.WebViewJavascriptBridge.callHandler(name, params, resolve,
 * reject), and the injected script forwards the call through bridgeReq to this module. It then
 * settles the callbacks from the result's status field. Each handler gets this module, so they all
 * share the delegate, the one BroadlinkManager, the paramsError JSON and processNavData.
 */
package com.qualerix.mobile.webview.lib.module

import android.text.TextUtils
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.CollectionUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BroadlinkManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebViewBridgeModule
import com.qualerix.mobile.webview.lib.bean.BLActionBean
import com.qualerix.mobile.webview.lib.bean.BroadLinkNavBar
import com.qualerix.mobile.webview.lib.bean.TitleBarButton
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleBroadLinkDelegate
import org.json.JSONException

/**
 * The delegate is internal so the handler classes can reach the page and title-bar operations
 * through this module.
 */
class BridgeModuleBroadLink(internal val delegate: BridgeModuleBroadLinkDelegate) : RKWebViewBridgeModule() {
    companion object {
        /**
         * Each constant is both the native name passed to registerMethod and the value in the
         * injected JavaScript map, so renaming one changes both sides together. The map's keys are
         * literal, so a page uses "subDeviceManage" while the native name is
         * "subDeviceManagement".
         */
        private const val mnBLSetNavBar = "setNavBar"
        private const val mnBLGetSSID = "getSSID"
        private const val mnBLGetLocation = "getLocation"
        private const val mnBLFinishCurrentPage = "finishCurrentPage"
        private const val mnBLSdkInit = "sdkInit"
        private const val mnBLSdkDestroy = "sdkDestroy"
        private const val mnBLAM = "accountManagement"
        private const val mnBLFM = "familyManagement"
        private const val mnBLPM = "productManagement"
        private const val mnBLIRService = "iRService"
        private const val mnBLDeviceConfig = "deviceConfig"
        private const val mnBLDeviceControl = "deviceControl"
        private const val mnBLSubDeviceManage = "subDeviceManagement"
        private const val mnClearCookies = "clearCookies"
        private const val mnOpenJSCallBack = "openJSCallBack"
        private const val mnCloseJSCallBack = "closeJSCallBack"
    }

    /**
     * A single manager instance is held for the module's lifetime, and getBLHelper returns that
     * same instance each time.
     */
    private var broadLinkHelper: BroadlinkManager = BroadlinkManager()

    fun getBLHelper(): BroadlinkManager
        = broadLinkHelper

    /**
     * The result is built once and shared. Its status is the string "-9999", which is truthy and
     * not strictly equal to 0, so the injected script passes it to reject.
     */
    internal var paramsError = JsonUtils.buildJSON().put("status", "-9999").build()

    /**
     * 设置导航栏(包括标题文字、回退按钮，菜单按钮)
     */
    private val setNavBar = SetNavBarAction(this)

    /**
     * 当前页面结束
     */
    private val finishCurrentPage = BroadLinkFinishCurrentPageHandler(this)

    /**
     * 清除Cookie
     */
    private val clearCookies = BroadLinkClearCookiesAction(this)

    /**
     * Get SSID
     */
    private val getSSID = BroadLinkGetSsidHandler

    /**
     * Get Location
     */
    private val getLocation = BroadLinkGetLocationHandler(this)

    /**
     * sdk 初始化
     */
    private val sdkInit = BroadLinkSdkInitHandler(this)

    /**
     * sdk 销毁
     */
    private val sdkDestroy = BroadLinkSdkDestroyHandler(this)

    /**
     * 账号管理
     */
    private val accountManagement = BroadLinkAccountManagementAction(this)

    /**
     * 家庭管理
     */
    private val familyManagement = BroadLinkFamilyManagementHandler(this)

    /**
     * 产品管理
     */
    private val productManagement = BroadLinkProductManagementHandler(this)

    /**
     * 红外服务
     */
    private val iRService = BroadLinkIrServiceHandler(this)

    /**
     * BroadLink 配网
     */
    private val deviceConfig = BroadLinkDeviceConfigAction(this)

    /**
     * BroadLink 设备控制
     */
    private val deviceControl = BroadLinkDeviceControlHandler(this)

    /**
     * BroadLink 子设备管理
     */
    private val subDeviceManage = SubDeviceManageAction(this)


    /**
     * This handler and the one below are registered like the others, and the injected map also
     * exposes them to pages.
     */
    private val openJSCallBack = BroadLinkOpenJsCallbackHandler(this)

    private val closeJSCallBack = BroadLinkCloseJSCallBackAction(this)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must
     * therefore stay below every handler field, or registerMethod would receive handlers that are
     * not yet initialized.
     */
    init {
        registerMethod(mnBLSetNavBar, setNavBar)
        registerMethod(mnBLGetSSID, getSSID)
        registerMethod(mnBLGetLocation, getLocation)
        registerMethod(mnBLFinishCurrentPage, finishCurrentPage)
        registerMethod(mnOpenJSCallBack, openJSCallBack)
        registerMethod(mnCloseJSCallBack, closeJSCallBack)
        registerMethod(mnBLSdkInit, sdkInit)
        registerMethod(mnBLSdkDestroy, sdkDestroy)
        registerMethod(mnBLAM, accountManagement)
        registerMethod(mnBLFM, familyManagement)
        registerMethod(mnBLPM, productManagement)
        registerMethod(mnBLIRService, iRService)
        registerMethod(mnBLDeviceConfig, deviceConfig)
        registerMethod(mnBLDeviceControl, deviceControl)
        registerMethod(mnBLSubDeviceManage, subDeviceManage)
        registerMethod(mnClearCookies, clearCookies)
    }

    /**
     * Applies the page's nav bar settings (title, back callback, first right button)
     * and returns the status JSON.
     */
    internal fun processNavData(navBar: BroadLinkNavBar): String {
        // The result depends only on navBar. The title-bar changes are made through the delegate
        // as side effects.
        Logger.d("The broadLink processNavData navBar=$navBar")
        // An empty left list closes the page's JS back callback, and any entries open it; the
        // entries themselves are not read.
        if (CollectionUtils.isEmpty(navBar.left)) {
            delegate.closeJSCallBack()
        } else {
            delegate.openJSCallback()
        }
        // A missing center item or missing text sets an empty title.
        delegate.setTitle(navBar.center?.text ?: "")

        val rights = navBar.right
        // Only the first right item is used. A null or empty list falls back to a default
        // BLActionBean.
        val rightSetBean = rights?.getOrNull(0) ?: BLActionBean()

        // A button is set only when eventName is non-empty and type is exactly "TEXT". In every
        // other case the existing right-hand buttons are left untouched.
        if (!TextUtils.isEmpty(rightSetBean.eventName)) {
            try {
                if ("TEXT".equals(rightSetBean.type)) {
                    val button = TitleBarButton().apply {
                        text = rightSetBean.content ?: ""
                        // For example, type "TEXT", content "Done" and eventName "exitCurrent"
                        // produce a button labelled "Done" with targetUrl "close". Any other event
                        // name leaves targetUrl unset.
                        if ("exitCurrent".equals(rightSetBean.eventName)) {
                            targetUrl = "close"
                        }
                    }
                    val barButtons = arrayOf(button)
                    delegate.setTitleBarRights(*barButtons)
                }
            } catch (e: JSONException) {
            }
        }
        // The numeric status 0 makes the injected script call resolve.
        return JsonUtils.buildJSON().put("status", 0).build()
    }

    /**
     * This name becomes the key under the bridge namespace and is also the module name that
     * bridgeReq sends.
     */
    override val moduleName: String get() {
        return "BroadLink"
    }

    override val moduleVersion: String get() {
        return "1.0.0"
    }

    /**
     * The script overwrites window.WebViewJavascriptBridge.callHandler. An unknown name rejects
     * with 'no func', and missing params become {}. A string result is parsed only to check its
     * status, and the original value is what gets passed on. For example, {"status":0} resolves,
     * {"status":"-9999"} rejects and {} resolves. Unparseable text rejects with the parse error.
     */
    override val injectedJS: String get() {
        return """
        ${RKWebBridge.bridge_JSNameSpace}.${moduleName} = new function() {
            var self = this;
            self.moduleName = "${moduleName}";
            self.version = "${moduleVersion}";
            self.BL = {};
            window.WebViewJavascriptBridge = window.WebViewJavascriptBridge || {};
            window.WebViewJavascriptBridge.callHandler = self.BL.callHandler = function(name, params, resolve, reject){
                var map = {
                    setNavBar: "$mnBLSetNavBar",
                    getSSID: "$mnBLGetSSID",
                    getLocation: "$mnBLGetLocation",
                    finishCurrentPage: "$mnBLFinishCurrentPage",
                    sdkInit: "$mnBLSdkInit",
                    sdkDestroy: "$mnBLSdkDestroy",
                    accountManagement: "$mnBLAM",
                    familyManagement: "$mnBLFM",
                    productManagement: "$mnBLPM",
                    iRService: "$mnBLIRService",
                    deviceConfig: "$mnBLDeviceConfig",
                    deviceControl: "$mnBLDeviceControl",
                    subDeviceManage: "$mnBLSubDeviceManage",
                    clearCookies: "$mnClearCookies",
                    openJSCallBack: "$mnOpenJSCallBack",
                    closeJSCallBack: "$mnCloseJSCallBack"
                };
                if (!map[name]) {return reject(new Error('no func'))}
                bridgeReq(self.moduleName, map[name], params||{}, function(err, result){
                    if (err) {
                        return reject(err)
                    }
                    try {
                        var r = typeof result === 'string' ? JSON.parse(result) : result;
                        if (r && r.status === 0) {
                            resolve(result);
                        } else if (r && r.status && r.status !== 0) {
                            reject(result);
                        } else {
                          resolve(result)
                        }
                    } catch (err) {
                        reject(err);
                    }
                });
            }

        };
        """
    }
}
