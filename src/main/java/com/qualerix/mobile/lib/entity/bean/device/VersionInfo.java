/*
 * Holds a device's upgrade data as plain fields with getters and setters. These cover version and
 * changelog text for the new and current release, a signature and checksums, a download URL,
 * download counters and update flags. No method checks or derives anything, so the values are only
 * as consistent as the code that sets them.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * Description: 升级状态
 */

public class VersionInfo extends BaseBean {

    private String version;
    private String changelog;
    private String currentChangelog;
    private String sign;
    private String checksum;
    private String url;
    private String urlChecksum;
    private int checkCode;
    private String currentVersion;
    /**
     * Its accessors are is_force_update and setIs_force_update, named after the field rather than
     * the usual isForceUpdate pattern, so any code that finds properties by accessor name must use
     * these names.
     */
    private boolean is_force_update;
    private String status;
    private boolean updateAvailable;
    /**
     * This is the only field that does not start at its default: a new VersionInfo reports
     * isReadyToUpdate true until setReadyToUpdate(false) is called, while updateAvailable and
     * is_force_update start false.
     */
    private boolean readyToUpdate = true;
    /**
     * Progress and the size counters are plain ints with no range check; they start at zero and
     * cannot hold values above Integer.MAX_VALUE, about 2 GiB when counting bytes.
     */
    private int downloadProgress;
    private int downloadId;
    private int downloadedSize;
    private int totalSize;
    /**
     * Null until set; nothing in this class ties it to updateAvailable or readyToUpdate, so
     * setting one does not change the others.
     */
    private String updateBlockReason;

    public String getChangelog() {
        return changelog;
    }

    public int getCheckCode() {
        return checkCode;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCurrentChangelog() {
        return currentChangelog;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadedSize() {
        return downloadedSize;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getUpdateBlockReason() {
        return updateBlockReason;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlChecksum() {
        return urlChecksum;
    }

    public String getVersion() {
        return version;
    }

    public boolean isReadyToUpdate() {
        return readyToUpdate;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean is_force_update() {
        return is_force_update;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setCheckCode(int checkCode) {
        this.checkCode = checkCode;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCurrentChangelog(String currentChangelog) {
        this.currentChangelog = currentChangelog;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadedSize(int downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public void setReadyToUpdate(boolean readyToUpdate) {
        this.readyToUpdate = readyToUpdate;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setUpdateBlockReason(String updateBlockReason) {
        this.updateBlockReason = updateBlockReason;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlChecksum(String urlChecksum) {
        this.urlChecksum = urlChecksum;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
