package com.melteren.watermeter.bean;

/**
 * Answer of a file upload: the URL the file is kept under.
 */
public class UploadFileUrl extends BaseResultBean {

    private String uploadFileURL;

    public String getUploadFileURL() {
        return uploadFileURL;
    }

    public void setUploadFileURL(String uploadFileURL) {
        this.uploadFileURL = uploadFileURL;
    }
}
