/*
 * Handles the cloud reply to a contact query. On success it turns each returned item into a
 * ContactBean, stores the whole list through ContactsManager and then hands the same list to the
 * caller. On failure it only passes the error code and message on, and storage is not touched.
 */
package com.qualerix.mobile.lib.xbase.storage;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.settings.ContactBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactOutBean;
import com.qualerix.mobile.lib.entity.bean.settings.ContactsData;
import com.qualerix.mobile.lib.xbase.settings.callback.IGetContactsDataCallback;

import java.util.LinkedList;
import java.util.List;

final class ContactsQueryCallback implements HttpCallback<ContactsData> {

    final ContactsManager saver;

    final IGetContactsDataCallback callback;

    ContactsQueryCallback(ContactsManager saver, IGetContactsDataCallback callback) {
        this.saver = saver;
        this.callback = callback;
    }

    @Override
    public void onSucceed(ContactsData data) {
        Logger.d("contactList  onSuccess " + data.toString());
        // Built fresh on every reply, so a reply with no items still gives an empty list, and that
        // list is saved over any contacts stored before.
        List<ContactBean> contactList = new LinkedList<>();
        List<ContactOutBean> tempList = JsonUtils.fromJsonList(data.getItems(),ContactOutBean.class);
        if (CollectionUtils.isNotEmpty(tempList)) {
            for (ContactOutBean bean : tempList) {
                // Only the name and number of each item are kept.
                contactList.add(new ContactBean(bean.getName(),bean.getNumber()));
            }
        }
        // Saving comes before the caller is told, and the boolean result of the save is ignored.
        saver.saveContacts(contactList);
        callback.onSucceed(contactList);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("contactList onFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // Nothing is saved here, so the contacts stored earlier stay in place.
        callback.onFailed(errorCode,errorMsg);
    }
}
