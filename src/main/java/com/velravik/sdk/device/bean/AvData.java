/*
 * Mutable holder for one audio or video frame: its kind, encoding, channel and bytes.
 * MediaDispatcher hands it to media callbacks, and SendMediaDataRequest carries it to a device.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;

/** One media frame sent to or from a device. */
public class AvData {
    private DataType data_type;
    private DataCode data_code;
    private int ch_no;
    private byte[] data;
    private int size;

    public DataType getData_type() {
        return data_type;
    }

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through this frame.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    /**
     * Set apart from data; nothing here checks it against data.length.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
