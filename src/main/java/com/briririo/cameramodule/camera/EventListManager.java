/*
 * Assembles an event list from binary packets that arrive after a query for a time range.
 * startQuery resets shared state, starts one EventParseTask on the executor and arms a 60 second
 * timeout on the handler. addPacket feeds the queue that the task drains; each packet is checked
 * for duplicates, its segments are filtered to the query range and stored as EventPosinfo. A
 * packet flagged finished sorts the list and delivers it through the callback; if none arrives in
 * time, the timeout delivers a copy of what was gathered so far.
 */
package com.briririo.cameramodule.camera;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.briririo.cameramodule.callback.IEventListCallBack;
import com.briririo.cameramodule.resp.EventPosinfo;
import com.briririo.cameramodule.util.CalendarUtil;
import com.briririo.util.log.ViseLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class EventListManager {

    /**
     * Shared by the caller, the parse task and the timeout runnable; clearing it ends the task's
     * loop at its next check.
     */
    private volatile boolean running;

    /**
     * Compared by identity in the task loop, so assigning a new task makes any older task exit.
     */
    private volatile EventParseTask currentTask;

    private IEventListCallBack callback;
    /**
     * Guarded by synchronized blocks for adds, sorting and the timeout snapshot, because the task
     * thread and the timeout can touch it at once.
     */
    private List<EventPosinfo> events = new ArrayList<EventPosinfo>();

    private BlockingQueue<byte[]> packetQueue = new LinkedBlockingQueue<byte[]>();
    private ExecutorService executor = Executors.newCachedThreadPool();

    private long startTime;
    private long endTime;
    /**
     * Sequence numbers already parsed in the current query, stored from a signed byte, so values
     * run from -128 to 127.
     */
    private List<Integer> receivedIds = new CopyOnWriteArrayList<Integer>();

    private final int timeoutMs = 60 * 1000;

    /**
     * Zone given with the query, used when a packet's offset is not a whole number of hours and
     * for logging the final range.
     */
    private TimeZone timeZone;


    /**
     * Used only for logging; any type not matched falls to the last label, and the raw number is
     * always appended.
     */
    private String getEventTypeName(int eventtype) {
        String eventTypeStr;
        if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_MOTIOM == eventtype) {
            eventTypeStr = "动作事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_PIR == eventtype) {
            eventTypeStr = "PIR事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_SOUND == eventtype) {
            eventTypeStr = "声音事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_DOOR == eventtype) {
            eventTypeStr = "门磁事件";
        } else if (IOContolRef.APP_NOTIFICATION_RESP.EVENT_PROPERTY_FULL == eventtype) {
            eventTypeStr = "全时录像";
        } else {
            eventTypeStr = "空白事件";
        }
        eventTypeStr += " type : " + eventtype;

        return eventTypeStr;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Cancels the pending timeout first so it cannot report after the stop; the task sees running
     * false and exits.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        running = false;
    }


    /**
     * The order matters: state is cleared before running is set and the new task published, so the
     * task never sees the previous query's packets or ids.
     */
    public void startQuery(long startTime, long endTime, TimeZone timeZone, IEventListCallBack callback) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.timeZone = timeZone;

        packetQueue.clear();
        receivedIds.clear();
        events.clear();
        running = true;

        currentTask = new EventParseTask();
        executor.execute(currentTask);

        // Removes any timeout left by an earlier query so only this query's timer can fire.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                running = false;
                ViseLog.i("Event List request timeout");
                List<EventPosinfo> snapshot;
                synchronized (events) {
                    // The copy is taken under the lock so the callback gets a stable list while
                    // the task may still add.
                    snapshot = new ArrayList<EventPosinfo>(events);
                }
                EventListManager.this.callback.eventListResp(snapshot, true, true);
            }
        }, timeoutMs);
    }

    /**
     * Can be called from any thread; packets that arrive before startQuery are dropped by its
     * clear.
     */
    public void addPacket(byte[] bytes) {
        packetQueue.add(bytes);
    }

    private class EventParseTask implements Runnable {

        @Override
        public void run() {
            // Polls the queue without blocking. The loop ends when running turns false,
            // through stop, the timeout or a finished packet, or when a newer query replaces
            // this task.
            while (running && currentTask == this) {
                try {
                    byte[] bytes = null;
                    if (packetQueue.isEmpty()) {
                        continue;
                    }

                    bytes = packetQueue.remove();

                    // Header layout: byte 0 sequence, 1 finished flag, 2 segment count, 3 last
                    // flag, 4 and 5 a short offset; segments begin at byte 8.
                    final byte seq = bytes[0];

                    if (receivedIds.contains(Integer.valueOf(seq))) {
                        ViseLog.i("重复事件包，丢弃 ： " + seq);
                        continue;
                    }

                    receivedIds.add(Integer.valueOf(seq));

                    ViseLog.i("正在接受第：" + seq + " 个 包");

                    final byte mIsFinished = bytes[1];
                    final byte mSeg = bytes[2];
                    final byte mIsLast = bytes[3];
                    final short mEventOffset = ByteUtils.bytesToShort(bytes, 4);
                    TimeZone timeZone = null;
                    int offset = 0;
                    // The offset counts in minutes: 480 gives 28800 seconds. A value like 330 is
                    // not a whole hour, so the query zone's raw offset is used instead. Zero
                    // passes the check.
                    if (mEventOffset % 60 == 0) {
                        offset = mEventOffset * 60;
                        timeZone = CalendarUtil.getTimeZone(offset);
                    } else {
                        ViseLog.e("事件列表时区 mEventOffset = " + mEventOffset + " 设备时区:" + EventListManager.this.timeZone.getRawOffset() / 1000);

                        timeZone = EventListManager.this.timeZone;
                        offset = EventListManager.this.timeZone.getRawOffset() / 1000;
                    }

                    for (int i = 0; i < mSeg; i++) {
                        final EventPosinfo info = new EventPosinfo();
                        // Each segment is 12 bytes: start at 8+12i, end at 12+12i, type at 16+12i,
                        // so segment 1 reads bytes 20, 24 and 28. Times are epoch seconds.
                        long starttime = ByteUtils.bytesToInt(bytes, 8 + 12 * i);
                        long endtime = ByteUtils.bytesToInt(bytes, 12 + 12 * i);

                        // Both ends must lie in the closed range startTime to endTime+1, otherwise
                        // the segment is skipped.
                        if (starttime < EventListManager.this.startTime || starttime > EventListManager.this.endTime + 1) {
                            ViseLog.e("过滤不符合时间的记录 starttime: " + CalendarUtil.getDateByMillis(timeZone, starttime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            continue;
                        }

                        if (endtime < EventListManager.this.startTime || endtime > EventListManager.this.endTime + 1) {
                            ViseLog.e("过滤不符合时间的记录 endTime: " + CalendarUtil.getDateByMillis(timeZone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            continue;
                        }

                        // Rejects empty or reversed segments and non-positive times.
                        if (starttime >= endtime || starttime <= 0 || endtime <= 0) {
                            ViseLog.e("过滤不符合时间的记录 starttime: " + CalendarUtil.getDateByMillis(timeZone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            continue;
                        }

                        ViseLog.e("TimeZone: " + offset + " starttime: " + CalendarUtil.getDateByMillis(timeZone, starttime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                                + " endtime: " + CalendarUtil.getDateByMillis(timeZone, endtime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                                + "  事件类型 ： " + getEventTypeName(bytes[16 + 12 * i])
                        );

                        Calendar cal = CalendarUtil.getInstance(timeZone);
                        cal.setTimeInMillis(starttime * 1000);
                        // Seconds since local midnight in the chosen zone: 14:30:05 gives 52205.
                        int starttimeSec = cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
                        // An end exactly one second past the query end is pulled back to endTime,
                        // so an event ending at the boundary stays on the queried day.
                        if (endtime == EventListManager.this.endTime + 1) {
                            endtime -= 1;
                        }
                        cal.setTimeInMillis(endtime * 1000);
                        int endTimeSec = cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);

                        info.setStstarttime(starttime);
                        info.setStendtime(endtime);

                        info.setEndTimeInSecond(endTimeSec);
                        info.setStartTimeInSecond(starttimeSec);
                        info.setEventproperty(bytes[16 + 12 * i]);
                        //保存时区差
                        info.setmEventOffest(offset);

                        synchronized (events) {
                            events.add(info);
                        }
                    }

                    if (mIsFinished == 1) {
                        synchronized (events) {
                            // Ordered by EventPosinfo's own natural ordering.
                            Collections.sort(events);
                        }

                        ViseLog.i("查询结束，返回总个数: " + events.size());
                        if (!events.isEmpty()) {
                            ViseLog.i("最开始时间: " + CalendarUtil.getDateByMillis(EventListManager.this.timeZone, events.get(0).getStstarttime() * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            ViseLog.i("最结尾时间: " + CalendarUtil.getDateByMillis(EventListManager.this.timeZone, events.get(events.size() - 1).getStendtime() * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        }
                        // Cancels the timeout so the list is not reported a second time.
                        handler.removeCallbacksAndMessages(null);
                        if (callback != null) {
                            callback.eventListResp(events, mIsLast == 1, false);
                        }

                        running = false;
                        break;
                    }
                } catch (Exception e) {
                    // Any failing packet, such as one too short for its declared segment count, is
                    // logged and skipped while the loop goes on.
                    ViseLog.e(e.getMessage());
                }
            }
        }
    }

    /**
     * True from startQuery until stop, the timeout or a finished packet.
     */
    public boolean isRunning() {
        return running;
    }

}
