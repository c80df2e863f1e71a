/*
 * Paho action listener for the MQTT connect call: success is only logged, while failure logs the
 * exception and asks ChannelService to reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

final class ConnectListener implements org.eclipse.paho.client.mqttv3.IMqttActionListener {
    final ChannelService service;

    ConnectListener(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
        // A null exception logs an empty suffix rather than the text null.
        Logger.e("The MQTT connection is failure. exception: " + (exception != null ? exception.toString() : ""));
        this.service.reconnect();
    }

    @Override
    public final void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
        Logger.d("The MQTT connection is success");
    }
}
