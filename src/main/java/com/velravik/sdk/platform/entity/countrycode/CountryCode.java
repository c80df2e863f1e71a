package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

/** A country the platform serves: its region code, name, phone code and flag. */
public class CountryCode implements Serializable {
    private String regionCode;
    private String regionName;
    private String phoneCode;
    private String flagUrl;
    private boolean isDefault;

    /** Whether the platform marks this as the phone's own country. */
    public boolean isDefault() {
        return isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }
}
