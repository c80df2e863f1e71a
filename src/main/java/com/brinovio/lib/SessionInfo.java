/*
 * Carries one session's identifiers and display text as nine string fields, each with one getter
 * and one setter; instances share nothing, so a holder reflects only the setters called on it.
 */
package com.brinovio.lib;

/**
 * Package-private mutable holder visible only within com.brinovio.lib. Every field starts as null.
 * Setters store values unchecked, including null and empty strings, and getters return them
 * unchanged.
 */
class SessionInfo {
    /**
     * Nothing here ties templateId to templateName or appKey to token, so keeping related fields
     * consistent is up to the callers that set them.
     */
    private String userId;
    private String templateId;
    private String description;
    private String imageUrl;
    /**
     * token and appKey are held as plain strings and returned as stored by their getters.
     */
    private String token;
    private String title;
    private String fileName;
    private String appKey;
    private String templateName;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The parameter is named image but is stored in imageUrl and returned by getImageUrl.
     */
    public void setImageUrl(String image) {
        this.imageUrl = image;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
