/*
 * Base WebView that every constructor prepares the same way: JavaScript on, an SDK tag appended to
 * the user agent, and a bridge object exposed to page scripts. The bridge gets phone, view and app
 * modules, each built with this view as its delegate, so a concrete subclass supplies their
 * behaviour by implementing the three delegate interfaces.
 */
package com.qualerix.mobile.sdk.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qualerix.mobile.webview.lib.RKWebBridge;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate;
import com.qualerix.mobile.webview.lib.module.BridgeModuleApp;
import com.qualerix.mobile.webview.lib.module.BridgeModulePhone;
import com.qualerix.mobile.webview.lib.module.BridgeModuleView;

/**
 * SDK 标准 WebView 实现类
 */
public abstract class SDKWebview extends WebView
        implements BridgeModuleAppDelegate, BridgeModulePhoneDelegate, BridgeModuleViewDelegate {

    protected RKWebBridge webBridge;

    public SDKWebview(Context context) {
        super(context);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public SDKWebview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        // 允许 JavaScript 可用
        getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = getSettings();
        // 设置 SDK 标识
        String userAgent = webSettings.getUserAgentString() + " Qualerix/SDK/1.2.1";
        // The tag is appended to the existing string, so the default user agent is kept in front
        // of it.
        webSettings.setUserAgentString(userAgent);
        // Register Bridge
        webBridge = new RKWebBridge(this);
        // All modules are registered before the bridge is exposed, so scripts find it fully
        // populated.
        webBridge.register(new BridgeModulePhone(this));
        webBridge.register(new BridgeModuleView(this));
        webBridge.register(new BridgeModuleApp(this));
        // Page scripts reach the bridge under the name the bridge reports; a page already loaded
        // sees it only after its next load.
        addJavascriptInterface(webBridge, RKWebBridge.Companion.getBridgeName());
    }

    public RKWebBridge getWebBridge() {
        return webBridge;
    }
}
