/*
 * Serializes access-token refreshes so only one runs at a time, using EventBus to move through the
 * queue. A call to enqueueRefresh adds a node to a bounded queue. If no node is in flight, it
 * posts one to onStartToRefresh, which hands its refresh token to RKAccountManager. When a
 * RefreshFailedEvent arrives, the next queued node is posted. When a RefreshSucceedEvent arrives,
 * the queued nodes are drained and the queue is cleared. All of these steps share the static
 * pendingQueue and currentNode.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.account.event.EventRefreshNode;
import com.qualerix.mobile.lib.xbase.account.event.RefreshFailedEvent;
import com.qualerix.mobile.lib.xbase.account.event.RefreshSucceedEvent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户刷新Token的消息队列
 */
public class RefreshTokenQueue {

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile RefreshTokenQueue instance;

    /**
     * Holds at most 100 waiting nodes; once full, offer returns false instead of blocking.
     */
    static final LinkedBlockingQueue<EventRefreshNode> pendingQueue = new LinkedBlockingQueue<>(100);
    /**
     * The node whose refresh is in flight; non-null means new requests only queue and wait.
     */
    final static AtomicReference<EventRefreshNode> currentNode = new AtomicReference<>();
    private final ReentrantLock lock = new ReentrantLock();
    private Handler handler = new Handler(Looper.getMainLooper());

    private RefreshTokenQueue() {
        // Registering makes the @Subscribe methods below receive events; the guard stops EventBus
        // from throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static RefreshTokenQueue getInstance() {
        if (instance == null) {
            synchronized (RefreshTokenQueue.class) {
                if (instance == null) {
                    instance = new RefreshTokenQueue();
                }
            }
        }
        return instance;
    }

    final void enqueueRefresh(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        lock.lock();
        try {
            // The new node goes in first, so the node polled below is the queue head, which can be
            // an older waiting node. For example, with an empty queue and no current node, A is
            // offered (size 1), polled (size 0), made current and posted.
            boolean isAdded = pendingQueue.offer(new EventRefreshNode(refreshToken, callback));
            if (!isAdded) {
                Logger.w("The refresh queue is full, so can't add it.");
                // A full queue fails the caller at once with code "-1" rather than dropping the
                // request silently.
                callback.onRefreshTokenFailed("-1", "REFRESH_FAILED");
                return;
            }

            Logger.d("The CurrentRefreshNode: " + currentNode.get());
            if (currentNode.get() != null) {
                Logger.d("Now is the refresh token, so to wait.");
            } else {
                Logger.d("The Current refreshNode is empty ,Send the refresh message.");
                EventRefreshNode pollNode = pendingQueue.poll();
                if (pollNode != null) {
                    // Set before posting so onStartToRefresh finds a current node and a concurrent
                    // enqueue sees one in flight.
                    currentNode.getAndSet(pollNode);
                    EventBus.getDefault().post(pollNode);
                }
                Logger.d("The RefreshQueue size: " + pendingQueue.size());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 刷新失败消息接收
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshFailed(RefreshFailedEvent event) {
        if (event == null) {
            Logger.w("The event message is empty, so do nothing.");
            return;
        }

        lock.lock();
        try {
            // Without waiting nodes the chain stops here, and clearing currentNode lets the next
            // enqueueRefresh start a new refresh.
            if (pendingQueue.size() <= 0) {
                Logger.d("The refresh queue is empty. so do nothing.");
                currentNode.getAndSet(null);
                return;
            }
        } finally {
            lock.unlock();
        }

        Logger.d("The refresh failure message is received.");
        // Advances to the next waiting node, e.g. B queued while A was in flight, and posts it so
        // its own refresh begins.
        currentNode.getAndSet(pendingQueue.poll());
        Logger.d("The CurrentLoginNode: " + currentNode.get());
        if (currentNode.get() != null) {
            Logger.d("The refresh failed and the RefreshQueue have some refreshNode, so send the refresh message.");
            EventBus.getDefault().post(currentNode.get());
            Logger.d("The RefreshQueue size: " + pendingQueue.size());
        }
    }

    /**
     * 刷新成功消息接收
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRefreshSucceed(RefreshSucceedEvent event) {
        if (event == null) {
            Logger.w("The event message is empty, so do nothing.");
            return;
        }

        lock.lock();
        try {
            if (pendingQueue.size() <= 0) {
                Logger.d("The refresh queue is empty. so do nothing.");
                currentNode.getAndSet(null);
                return;
            }

            Logger.d("The refresh succeed message is received.");
            if (currentNode.get() == null) {
                Logger.d("The current refresh node is empty. so get refresh for the queue.");
                currentNode.getAndSet(pendingQueue.poll());
            }

            // Repeats while currentNode is non-null; nothing in this method changes it inside the
            // loop.
            while (currentNode.get() != null) {
                new RefreshSucceedRunnable(this).run();
            }

            currentNode.getAndSet(null);
            // Clears both so the next enqueueRefresh starts from an idle state.
            pendingQueue.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 准备好刷新开始刷新
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStartToRefresh(EventRefreshNode eventRefresh) {
        if (eventRefresh == null) {
            Logger.w("The event refresh is empty ,so poll the node from the queue and refresh.");
            return;
        }

        // A node posted with no current node goes through the failure path, which advances to the
        // next waiting node, if one exists.
        if (currentNode.get() == null) {
            Logger.w("The Current RefreshNode is empty ,Send the refresh failed event.");
            EventBus.getDefault().post(new RefreshFailedEvent());
            return;
        }

        Logger.d("Start to refreshToken.");
        RKAccountManager.getInstance().refreshAccessToken(eventRefresh.getRefreshToken(), new RefreshTokenQueueCallback(this));
    }

}
