/*
 * Common base for request beans. It carries token, userId, language and version, and fills
 * language from the app instance when a bean is constructed.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.base.BaseJsonModel;


public class BaseRequestBean extends BaseJsonModel {

    public String token;
    public int userId;
    public int language;
    /**
     * Every request starts with "1.0.0", and no setter for it appears in this class.
     */
    public String version = "1.0.0";
    public BaseRequestBean() {
        super();
        // Read once at construction, so a language change made later does not reach an existing
        // bean unless setLanguage is called; token stays null and userId 0 until they are set.
        this.language = MyApp.getInstance().getLanguage();
    }

    public int getLanguage() {
        return language;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
