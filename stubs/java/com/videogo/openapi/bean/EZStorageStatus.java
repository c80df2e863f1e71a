/*
 * Stand-in for the EZVIZ (Ys7) Open SDK bean com.videogo.openapi.bean.EZStorageStatus: one storage
 * card of a camera, its index, state and formatting percentage.
 */
package com.videogo.openapi.bean;

public class EZStorageStatus {

    private int index;
    private int status;
    private int formatRate;

    public EZStorageStatus(int index, int status, int formatRate) {
        this.index = index;
        this.status = status;
        this.formatRate = formatRate;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
