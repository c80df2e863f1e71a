/*
 * Answers a web bridge call by reading the system clipboard and sending its text back to the
 * JavaScript side as a success response whose data holds a single text field.
 */
package com.qualerix.mobile.webview.lib.module

import android.content.ClipboardManager
import android.content.Context
import com.qualerix.mobile.lib.base.BaseLibrary
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

/**
 * 获取剪切板
 */
internal object PasteboardGetHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The Pasteboard.Get is called.")
        val context = BaseLibrary.getInstance().context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        val abc: String
        // Only the first item of the primary clip is read; an empty clipboard and an item with no
        // text both yield an empty string, so the text field is still filled.
        abc = if (clipboard.hasPrimaryClip()) {
            // 有剪贴板数据
            clipboard.primaryClip!!.getItemAt(0).text?.toString() ?: ""
        } else {
            ""
        }

        val data = JSONObject()
        data.put("text", abc)

        bridge.nativeToJS(event.toResponse().success(data)!!.toEventString())
    }
}
