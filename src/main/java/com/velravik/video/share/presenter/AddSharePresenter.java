package com.velravik.video.share.presenter;

import java.util.List;

public interface AddSharePresenter {
    /** Tells the view what the account is: the user, no account, a sharer already, or a new one. */
    void checkUser(String account, List<String> oldSharers);

    void shareDevice(String deviceId, String account);
}
