package com.qualerix.mobile.lib.xbase.account.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The address component of a reverse geocode: country, province and city.
 */
@Getter
@Setter
public class AddressBean {
    private String country;
    private String province;
    private String city;
}
