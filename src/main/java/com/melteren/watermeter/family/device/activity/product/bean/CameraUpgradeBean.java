/*
 * Holds an upgrade check reply: an action string, a description, a download address, a file size,
 * a checksum string, a status code and version text, each with a plain getter and setter. It
 * extends no base bean, so it carries none of the shared result fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class CameraUpgradeBean {

    private String act;
    private String desc;
    private String downloadurl;
    /**
     * File size is an int, so it can hold at most Integer.MAX_VALUE, about 2 GB.
     */
    private int filesize;
    private String md5str;
    private int statuscode;
    private String verinfo;

    public String getAct() {
        return act;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getFilesize() {
        return filesize;
    }

    public String getMd5str() {
        return md5str;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getVerinfo() {
        return verinfo;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public void setVerinfo(String verinfo) {
        this.verinfo = verinfo;
    }
}
