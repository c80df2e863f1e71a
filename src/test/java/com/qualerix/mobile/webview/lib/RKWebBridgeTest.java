/*
 * Checks RKWebBridge end to end with a Robolectric WebView: a request message from the page
 * reaches the matching method of a registered module, and the reply is run as script in the same
 * WebView. BridgeModuleApp is given a delegate that records close and open calls. The injected
 * script holds a JavaScript object for the registered App module. Handling is posted to the main
 * loop, so each message is followed by idling it before the checks.
 */
package com.qualerix.mobile.webview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate;
import com.qualerix.mobile.webview.lib.module.BridgeModuleApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RKWebBridgeTest {

    @Test
    public void pageCallReachesItsModuleMethodAndTheReplyGoesBackToThePage() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        RKWebBridge bridge = new RKWebBridge(webView);
        bridge.register(new BridgeModuleApp(new BridgeModuleAppDelegate() {
            @Override public void close() { calls.add("close"); }
            @Override public void open(String title, String url) { calls.add("open " + url); }
            @Override public void openNewWebView(String title, String url) { }
            @Override public void openExternal(String url) { }
            @Override public void goBack(String module, String page) { }
        }));
        assertTrue(bridge.injectedScript().contains("taro.App = new function()"));

        // navigatorOpen reaches the delegate's open; method_serial 7 must come back in the reply
        // so the page can match it to its request.
        bridge.postMessage("{\"type\":\"request\",\"module\":\"App\",\"method\":\"navigatorOpen\","
                + "\"method_serial\":\"7\",\"params\":{\"title\":\"Help\",\"url\":\"https://help.example/\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[open https://help.example/]", calls.toString());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"method_serial\":\"7\""));

        // An unknown method gets an ERROR_UNSUPPORTED reply and no delegate call, which the
        // unchanged call count shows.
        bridge.postMessage("{\"type\":\"request\",\"module\":\"App\",\"method\":\"noSuchMethod\",\"method_serial\":\"8\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("ERROR_UNSUPPORTED"));
        assertEquals(1, calls.size());
    }
}
