/*
 * Receives a Gson JsonObject through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.settings.callback;

import com.google.gson.JsonObject;

public interface IContactsDataCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(JsonObject data);
}
