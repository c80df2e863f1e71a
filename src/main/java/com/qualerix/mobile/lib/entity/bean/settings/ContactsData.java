package com.qualerix.mobile.lib.entity.bean.settings;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's contact list: items is a JSON array of contacts.
 */
@Getter
@Setter
public class ContactsData {
    private String items;
}
