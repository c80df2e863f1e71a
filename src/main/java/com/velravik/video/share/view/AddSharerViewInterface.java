/*
 * Callbacks a view implements to learn how sharing a device went: success, failure, or what the
 * typed account turned out to be.
 */
package com.velravik.video.share.view;

import com.velravik.video.base.mvp.IBaseView;

/** Sharing a device with another account. */
public interface AddSharerViewInterface extends IBaseView {
    void onShareDevSuccess(String account);

    void onShareDevFailed(String errMsg);

    void onShowUserIsYourself(String account);

    void onShowUserNotExisted(String account);

    void onUserIsYourSharer(String account);

    void onUserIsNewSharer(String account);
}
