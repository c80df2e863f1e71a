/*
 * Request carrying a single File for a user's head-image upload. The getter returns the same File
 * reference that the setter stored.
 */
package com.melteren.watermeter.bean;

import java.io.File;

public class UploadUserHeadImg extends BaseRequestBean{

    private File headImgFile;

    public File getHeadImgFile() {
        return headImgFile;
    }

    public void setHeadImgFile(File headImgFile) {
        this.headImgFile = headImgFile;
    }
}
