/*
 * Drives RKWebBridge the way a page would: a module with a delegate is registered, a JSON request
 * naming module, method and method_serial is posted, queued main-thread work is run, and the
 * JavaScript last evaluated on the WebView is read as the reply. The reply echoes method_serial so
 * the page can pair it with its request. Unsupported methods and bad parameters come back as error
 * codes instead of delegate calls.
 */
package com.qualerix.mobile.webview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.qualerix.mobile.webview.lib.delegate.BridgeModuleAppDelegate;
import com.qualerix.mobile.webview.lib.delegate.BridgeModulePhoneDelegate;
import com.qualerix.mobile.webview.lib.module.BridgeModuleApp;
import com.qualerix.mobile.webview.lib.module.BridgeModulePhone;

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
        // Records delegate calls in order; only open and close record anything, and the other
        // delegate methods do nothing.
        final List<String> calls = new ArrayList<>();
        RKWebBridge bridge = new RKWebBridge(webView);
        bridge.register(new BridgeModuleApp(new BridgeModuleAppDelegate() {
            @Override public void close() { calls.add("close"); }
            @Override public void open(String title, String url) { calls.add("open " + url); }
            @Override public void openNewWebView(String title, String url) { }
            @Override public void openExternal(String url) { }
            @Override public void goBack(String module, String page) { }
        }));
        // Registering a module adds that module's constructor to the script the bridge injects
        // into the page.
        assertTrue(bridge.injectedScript().contains("taro.App = new function()"));

        bridge.postMessage("{\"type\":\"request\",\"module\":\"App\",\"method\":\"navigatorOpen\","
                + "\"method_serial\":\"7\",\"params\":{\"title\":\"Help\",\"url\":\"https://help.example/\"}}");
        // The call and its reply show up only after queued main-thread work runs, so every request
        // in these tests is followed by this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[open https://help.example/]", calls.toString());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"method_serial\":\"7\""));

        // An unknown method gets ERROR_UNSUPPORTED and leaves the delegate untouched, so calls
        // still holds one entry.
        bridge.postMessage("{\"type\":\"request\",\"module\":\"App\",\"method\":\"noSuchMethod\",\"method_serial\":\"8\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("ERROR_UNSUPPORTED"));
        assertEquals(1, calls.size());
    }

    @Test
    public void pasteboardGetWithAPictureCopiedAnswersThePageWithEmptyText() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        RKWebBridge bridge = phoneBridge(webView);
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("photo", Uri.parse("content://media/external/images/1")));

        // The clipboard holds a URI and no text, so pasteboardGet must answer with an empty text
        // field rather than fail.
        bridge.postMessage("{\"type\":\"request\",\"module\":\"Phone\",\"method\":\"pasteboardGet\",\"method_serial\":\"9\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\"method_serial\":\"9\"") && reply.contains("\"text\":\"\""));
    }

    @Test
    public void socketSendUdpWithoutAPortAnswersThePageWithAnError() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        RKWebBridge bridge = phoneBridge(webView);

        // The params have no port, so the bridge answers serial 10 with ERROR_INVALID_PARAMS.
        bridge.postMessage("{\"type\":\"request\",\"module\":\"Phone\",\"method\":\"socketSendUdp\",\"method_serial\":\"10\","
                + "\"params\":{\"host\":\"127.0.0.1\",\"data\":\"aGk=\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\"method_serial\":\"10\"") && reply.contains("ERROR_INVALID_PARAMS"));
    }

    /**
     * Registers only the Phone module, with a delegate that ignores touch and scroll calls, so
     * Phone requests are answered by the module alone.
     */
    private static RKWebBridge phoneBridge(WebView webView) {
        RKWebBridge bridge = new RKWebBridge(webView);
        bridge.register(new BridgeModulePhone(new BridgeModulePhoneDelegate() {
            @Override public void touchDown() { }
            @Override public void touchMove() { }
            @Override public void touchUp() { }
            @Override public void scroll(float x, float y) { }
        }));
        return bridge;
    }
}
