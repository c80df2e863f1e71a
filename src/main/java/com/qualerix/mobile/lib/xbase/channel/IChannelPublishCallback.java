/*
 * Tells whether publishing over the channel succeeded. Neither outcome carries any detail.
 */
package com.qualerix.mobile.lib.xbase.channel;

public interface IChannelPublishCallback {
    void onFailed();

    void onSucceed();
}
