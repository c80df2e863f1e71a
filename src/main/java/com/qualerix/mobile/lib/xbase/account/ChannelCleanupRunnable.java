/*
 * Runs two start-up steps in a fixed order: it starts the channel manager's service and then
 * registers the push channel.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.push.PushChannel;

final class ChannelCleanupRunnable implements Runnable {


    @Override
    public void run() {
        ChannelManager.getInstance()
                .startService();
        PushChannel.getInstance()
                .register();
    }
}
