/*
 * Handles the cloud reply to a contact upload. On success it stores the exact list that was
 * uploaded through ContactsManager, then passes the server's JSON reply to the caller. On failure
 * it only reports the error, so the stored contacts stay as they were.
 */
package com.qualerix.mobile.lib.xbase.storage;

import com.google.gson.JsonObject;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.xbase.settings.callback.IContactsDataCallback;

import java.util.List;

final class UploadContactsCallback implements HttpCallback<JsonObject> {

    final ContactsManager saver;

    /**
     * Kept so that the same list sent to the server is the one saved once the upload succeeds.
     */
    final List<ContactBean> contacts;

    final IContactsDataCallback callback;

    UploadContactsCallback(ContactsManager saver, List<ContactBean> contacts, IContactsDataCallback callback) {
        this.saver = saver;
        this.contacts = contacts;
        this.callback = callback;
    }

    @Override
    public void onSucceed(JsonObject data) {
        Logger.d("uploadContacts  onSuccess " + data.toString());
        // Saved before the caller is told; the save's result is not checked.
        saver.saveContacts(contacts);
        callback.onSucceed(data);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("uploadContacts onFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
        callback.onFailed(errorCode,errorMsg);
    }
}
