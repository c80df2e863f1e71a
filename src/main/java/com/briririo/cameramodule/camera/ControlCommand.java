/*
 * Holds one control command: its id, name, payload with a separate length, status, callback and a
 * timestamp, which alone decides sort order. The accessors are plain, and only compareTo holds
 * logic.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IOTControlCallback;

public class ControlCommand implements Comparable {

    private int commandId;


    private long timestamp;

    private IOTControlCallback callback;


    /**
     * Stored apart from data; nothing here checks it against data.length.
     */
    private int length;

    private byte[] data;

    private String name;

    private int status;

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCallback(IOTControlCallback callback) {
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Sorts by timestamp from earliest to latest, and equal timestamps compare as 0 whatever the
     * ids. The argument is cast without a check, so any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        ControlCommand command = (ControlCommand)o;


        if(command.getTimestamp() == timestamp){
            return 0;
        }else if (timestamp > command.getTimestamp()){
            return 1;
        }else {
            return -1;
        }
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    public IOTControlCallback getCallback() {
        return callback;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
