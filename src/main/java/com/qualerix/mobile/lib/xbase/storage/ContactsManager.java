/*
 * Keeps the user's contact and nick lists as JSON strings in a SharedPreferences file chosen by
 * environment, and sends the contact list to and from a cloud service. Every write goes through
 * saveValue and every read through getValue, so both lists share one preferences file. The cloud
 * calls build a signed body with CloudRequestHelper, post it to the CAS URL and return at once.
 * The reply goes to ContactsQueryCallback or UploadContactsCallback, which write contacts back
 * through saveContacts before telling the caller. Device markers are kept apart, in
 * LocalDataManager.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactsData;
import com.qualerix.mobile.lib.entity.bean.settings.NickBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.settings.callback.IContactsDataCallback;
import com.qualerix.mobile.lib.xbase.settings.callback.IGetContactsDataCallback;

import java.util.List;

public final class ContactsManager {
    private static final String CONTACT_KEY        = "contact";
    /**
     * The %s takes LocalDataManager's environment suffix, so each environment reads and writes its
     * own contacts file.
     */
    private static final String CONTACT_PREFS_FORMAT = "qualerix_contact%s";
    private static final String NICK_LIST_FILE = "config_nick_list.json";

    private static final String NICK_LIST_KEY      = "nickList";

    /**
     * Opened once in the constructor; every save and load in this class uses this one file.
     */
    private SharedPreferences prefs;

    /**
     * Reads the Application from XBase, so XBase must already hold it when a ContactsManager is
     * created.
     */
    public ContactsManager() {
        Application app = XBase.getInstance().getApplication();
        prefs = app.getSharedPreferences(String.format(CONTACT_PREFS_FORMAT,
                LocalDataManager.getInstance().getEnvironmentSuffix()),
                Context.MODE_PRIVATE);
    }

    private boolean saveNickList(@NonNull List<NickBean> nickBeans) {
        return saveValue(NICK_LIST_KEY, JsonUtils.toJson(nickBeans, ContactBean.class));
    }

    private static String readDefaultNickList() {
        return LocalFileHelper.readDefaultAsset(NICK_LIST_FILE);
    }

    public boolean saveContacts(@NonNull List<ContactBean> contacts) {
        return saveValue(CONTACT_KEY, JsonUtils.toJson(contacts, ContactBean.class));
    }

    /**
     * When nothing is stored, getValue gives an empty string, and the result is whatever
     * JsonUtils.fromJsonList returns for it.
     */
    private List<ContactBean> loadContacts() {
        return JsonUtils.fromJsonList(getValue(CONTACT_KEY), ContactBean.class);
    }

    private List<NickBean> loadNickList() {
        return JsonUtils.fromJsonList(getValue(NICK_LIST_KEY), NickBean.class);
    }

    /**
     * commit() writes at once and returns whether the write reached storage, which the save
     * methods pass back to their callers.
     */
    private boolean saveValue(@NonNull String key, @NonNull String value) {
        Logger.d("Save key: ", key, " ;Value: ", value);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    private String getValue(@NonNull String key) {
        Logger.d("Get the saved data by key: ", key);
        // A missing key reads as an empty string rather than null, so the JSON parsers never
        // receive null from here.
        return prefs.getString(key, "");
    }

    // The local key is built from the device id and the device type.
    private static boolean putDeviceKey(RKDevice device) {
        // Only the key's presence matters, because the stored value is empty and hasDeviceKey
        // checks with hasKey; for example, device id abc with type 2 gives the key
        // deviceId_abc_deviceType_2.
        return LocalDataManager.getInstance().saveString(String.format("deviceId_%1$s_deviceType_%2$s",
                device.getRokiId(), device.getType()), "");
    }

    private static boolean hasDeviceKey(RKDevice device) {
        // Must build the same key format as putDeviceKey, or a device that was marked is never
        // found.
        return LocalDataManager.getInstance().hasKey(String.format("deviceId_%1$s_deviceType_%2$s",
                device.getRokiId(), device.getType()));
    }


    /**
     * Queries with empty name and phone parameters. The reply is read as ContactsData, and
     * ContactsQueryCallback replaces the stored list with it. The call is async and this method
     * returns before any reply.
     */
    private void queryContacts(IGetContactsDataCallback callback) {
        Logger.i("cloud phone contacts list");
        String body = new CloudRequestHelper.Builder()
                .setIntent("query_contacts")
                .setDomain("com.qualerix.cas.ctcc-cloudphone")
                .setVersion("2.0.0")
                .addBusinessParam("name","")
                .addBusinessParam("phone","")
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        ((BodyRequest) HttpRequest.getRequest().url(ConfigLocator.getEnvConfig().getCasUrl())).setBodyJson(body).build().toCall()
                .enqueue(ContactsData.class, new ContactsQueryCallback(this, callback));
    }



    /**
     * Sends the given contacts with the account user name as msisdn. The local copy is saved only
     * on success, in UploadContactsCallback, so a failed upload leaves the stored list as it was.
     */
    private void uploadContacts(List<ContactBean> contacts, IContactsDataCallback callback) {
        String body = new CloudRequestHelper.Builder()
                .setIntent("upload_contacts")
                .setDomain("com.qualerix.cas.ctcc-cloudphone")
                .setVersion("2.0.0")
                .addBusinessParam("msisdn", RKAccountManager.getInstance().getUserName())
                .addBusinessParam("persons", contacts)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        ((BodyRequest) HttpRequest.getRequest().url(ConfigLocator.getEnvConfig().getCasUrl())).setBodyJson(body).build().toCall()
                .enqueue(JsonObject.class, new UploadContactsCallback(this, contacts, callback));
    }

}
