/*
 * Handles a web bridge request to send one UDP datagram: it checks the host and Base64 data
 * parameters, decodes the payload, resolves the host and sends it from a new socket, then reports
 * success or an invalid-parameter error back to JavaScript. Each call opens and closes its own
 * socket, so no state is kept between calls.
 */
package com.qualerix.mobile.webview.lib.module

import android.util.Base64
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * UDP发送
 */
internal object UdpSendHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {

        Logger.d("The Pasteboard.set is called.")
        val host = event.params.optString("host")    // 目标ip
        // optInt falls back to -1 when port is absent, which the send step treats as the
        // negative-port case.
        val port = event.params.optInt("port", -1)     // 目标端口

        if (host.isEmpty()) {
            Logger.e("The host is empty.")
            bridge.nativeToJS(event.toResponse()
                    .errorInvalidateParam("The host is empty.")!!
                    .toEventString())
            return
        }

        val dataB64 = event.params.optString("data")    // 发送的数据
        if (dataB64.isEmpty()) {
            Logger.e("The data is empty.")
            bridge.nativeToJS(event.toResponse()
                    .errorInvalidateParam("The data is empty.")!!
                    .toEventString())
            return
        }

        // Bad Base64, failed name resolution and send failures all land in the catch below and get
        // the same error response, while use closes the socket in each case.
        try {
            val data = Base64.decode(dataB64, Base64.DEFAULT)

            val addr = InetAddress.getByName(host)
            DatagramSocket().use { socket ->
                val packet: DatagramPacket
                if (port < 0) {
                    packet = DatagramPacket(data, data.size, addr, socket.port)
                } else {
                    packet = DatagramPacket(data, data.size, addr, port)
                }

                socket.send(packet)
            }
        } catch (e: Exception) {
            Logger.e("The udp send failed: ${e.message}")
            bridge.nativeToJS(event.toResponse()
                    .errorInvalidateParam("The udp send failed.")!!
                    .toEventString())
            return
        }

        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
