/*
 * Main-thread step that advances the shared refresh queue: it moves the next waiting node into the
 * current slot and, if one was there, tells that node's callback the refresh succeeded.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.util.Logger;

final class RefreshSucceedRunnable implements Runnable {

    final RefreshTokenQueue owner;

    RefreshSucceedRunnable(RefreshTokenQueue owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        RefreshTokenQueue.currentNode.getAndSet(RefreshTokenQueue.pendingQueue.poll());
        if (RefreshTokenQueue.currentNode.get() != null) {
            Logger.d("Call the is success callback.");
            RefreshTokenQueue.currentNode.get().getCallback().onRefreshTokenSucceed();
        }
    }

}
