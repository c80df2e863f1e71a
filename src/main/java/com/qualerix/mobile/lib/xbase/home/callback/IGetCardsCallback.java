/*
 * Receives a list of CardInfo through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.database.entity.CardInfo;

import java.util.List;

public interface IGetCardsCallback {
    void onSucceed(List<CardInfo> cards);

    void onFailed(String errorCode, String errorMsg);
}
