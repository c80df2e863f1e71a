/*
 * Declares the account step: finding the phone's country, checking a typed account's type and
 * legality, and sending that account a verification code.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

/** Checks a typed account and sends it a verification code. */
public interface IVerifyAccountPresenter {
    void getCurrentCountryCode();

    void sendVerifycode(String account, UserType userType, CountryCode countryCode, int type, String name);

    void verifyAccountLegal(String username, int type, CountryCode countryCode, String name);

    void verifyAccountType(String username);
}
