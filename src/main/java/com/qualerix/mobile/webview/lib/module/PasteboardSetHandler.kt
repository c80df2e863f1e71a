/*
 * Writes the "text" parameter of the bridge event into the system clipboard as a plain-text clip.
 * It then reports the default success to JavaScript.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.base.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 设置剪切板
 */
internal object PasteboardSetHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The Pasteboard.Set is called.")
        // optString returns an empty string when "text" is absent, so such a call writes an empty
        // clip instead of failing.
        val text = event.params.optString("text")
        val context = BaseLibrary.getInstance().context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        // The clip has no label, and it replaces the previous primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))

        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
