package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * A connect failure goes straight to reconnect. Success only logs, because subscribing happens in
 * MqttCallbackHandler.connectComplete.
 */
final class ConnectListener implements s.b.a.a.a.c_2 {
    final ChannelService service;

    ConnectListener(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(s.b.a.a.a.h_2 token, Throwable exception) {
        Logger.e("The MQTT connection is failure. exception: " + (exception != null ? exception.toString() : ""));
        this.service.reconnect();
    }

    @Override
    public final void onSuccess(s.b.a.a.a.h_2 token) {
        Logger.d("The MQTT connection is success");
    }
}
