/*
 * Carries one message payload to MqttCallbackHandler.handleMessage; messageArrived submits it to
 * TaskExecutor rather than handling the payload inline.
 */
package com.qualerix.mobile.lib.xbase.channel;

final class MessageRunnable implements Runnable {
    final MqttCallbackHandler handler;

    final String message;

    MessageRunnable(MqttCallbackHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        // 处理渠道消息
        this.handler.handleMessage(this.message);
    }
}
