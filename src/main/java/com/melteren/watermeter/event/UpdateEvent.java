package com.melteren.watermeter.event;

/**
 * General refresh event. type tells what changed (e.g. 201 device added, 204 device changed,
 * 300 socket timing, 700/701 homes, 702/703 rooms, 707 device moved or renamed, 800 controller);
 * obj carries an optional payload (a device, a room id, a valve status ...) or null.
 */
public class UpdateEvent {

    private int type;
    private Object obj;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public UpdateEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
