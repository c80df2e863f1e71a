/*
 * Serves the sdkDestroy bridge call by handing an SdkDestroyCallback, which holds the bridge and
 * event, to BroadlinkManager.destroySdk. No reply is sent from this method itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BroadlinkManager
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

// bridge.sdkDestroy
internal class BroadLinkSdkDestroyHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdkDestroy is called.")
        broadLink.getBLHelper()
        BroadlinkManager.destroySdk(SdkDestroyCallback(bridge, event))
    }
}
