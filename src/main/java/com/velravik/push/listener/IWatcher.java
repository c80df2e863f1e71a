package com.velravik.push.listener;

/** Something that forwards push events to a watcher. */
public interface IWatcher {
    void attachWatcher(PushWatcher watcher);
}
