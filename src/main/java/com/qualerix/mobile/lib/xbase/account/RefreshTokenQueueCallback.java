/*
 * Carries one token-refresh result back into RefreshTokenQueue. It first tells the current node's
 * own callback, then posts a failed or succeeded event so the queue moves on.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.event.RefreshFailedEvent;
import com.qualerix.mobile.lib.xbase.account.event.RefreshSucceedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新token队列回调
 *
 * <p>
 * 负责将刷新的结果发送到消息队列。</p>
 */
final class RefreshTokenQueueCallback implements IRefreshTokenCallback {

    final RefreshTokenQueue owner;

    RefreshTokenQueueCallback(RefreshTokenQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefreshTokenFailed(String code, String message) {
        Logger.w("The refresh failed.");
        // The node's callback is called before the event is posted, because the queue handlers
        // replace or clear currentNode when they receive that event.
        if (RefreshTokenQueue.currentNode.get() != null) {
            Logger.w("Call the is fail callback.");
            RefreshTokenQueue.currentNode.get().getCallback().onRefreshTokenFailed(code, message);
        }
        //1. 发出刷新失败的信息
        Logger.w("Send the refresh failed event.");
        EventBus.getDefault().post(new RefreshFailedEvent());
    }

    @Override
    public final void onRefreshTokenSucceed() {
        Logger.d("The refresh succeed. so send succeed messages.");
        // The succeeded event then makes the queue report success to every node still waiting
        // instead of refreshing each one.
        if (RefreshTokenQueue.currentNode.get() != null) {
            Logger.d("Call the is success callback.");
            RefreshTokenQueue.currentNode.get().getCallback().onRefreshTokenSucceed();
        }
        //2. 发出刷新成功的消息
        Logger.d("Send the refresh succeed event.");
        EventBus.getDefault().post(new RefreshSucceedEvent());
    }
}
