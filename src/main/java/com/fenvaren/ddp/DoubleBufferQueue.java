/*
 * Keeps two bounded blocking queues of the same capacity for reusable buffers: a free queue of
 * empty buffers and a ready queue of filled ones. A producer takes from pollFree, fills the buffer
 * and calls enqueue; a consumer takes from pollReady and hands the buffer back with recycle, so
 * the same objects circulate without new allocation.
 */
package com.fenvaren.ddp;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

//Buffer queue
public class DoubleBufferQueue<T> {
    private ArrayBlockingQueue<T> freeQueue;
    private ArrayBlockingQueue<T> readyQueue;
    private int capacity;

    public DoubleBufferQueue(int capacity) {
        freeQueue = new ArrayBlockingQueue<T>(capacity);
        readyQueue = new ArrayBlockingQueue<T>(capacity);
        this.capacity = capacity;
    }

    public void recycle(T item) {
        try {
            // put blocks while the queue is full. If interrupted, the item is queued only if space is free.
            freeQueue.put(item);
        } catch (InterruptedException e) {
            e.printStackTrace();
            freeQueue.offer(item);
            Thread.currentThread().interrupt();
        }
    }

    public void enqueue(T item) {
        try {
            readyQueue.put(item);
        } catch (InterruptedException e) {
            e.printStackTrace();
            readyQueue.offer(item);
            Thread.currentThread().interrupt();
        }
    }

    public boolean isFreeEmpty() {
        return freeQueue.isEmpty();
    }

    public boolean isReadyEmpty() {
        return readyQueue.isEmpty();
    }

    /**
     * Moves each ready buffer back to the free queue. If interrupted, the buffer in hand is
     * offered, the interrupt flag is restored and the rest stay in the ready queue.
     */
    public void recycleAll() {
        T item = null;
        try {
            while ((item = readyQueue.poll()) != null) {
                freeQueue.put(item);
            }
        } catch (InterruptedException e) {
            freeQueue.offer(item);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns null on timeout or interrupt; the interrupt is consumed, not re-set.
     */
    public T pollReady(long timeoutInMilliseconds) {
        try {
            return readyQueue.poll(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public T pollFree(long timeoutInMilliseconds) {
        try {
            return freeQueue.poll(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public int getCapacity() {
        return capacity;
    }

    public int readySize() {
        return readyQueue.size();
    }

}
