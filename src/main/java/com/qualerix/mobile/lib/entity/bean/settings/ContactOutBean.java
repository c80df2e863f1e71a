package com.qualerix.mobile.lib.entity.bean.settings;

import lombok.Getter;
import lombok.Setter;

/**
 * A contact as the server keeps it.
 */
@Getter
@Setter
public class ContactOutBean {
    private String name;
    private String number;
}
