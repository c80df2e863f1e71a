/*
 * Callbacks through which LockManager reports results: onText for login and onList for device
 * lists.
 */
package app.lock.api;

import java.util.List;

public interface ResultListener {
    void onCode(int status);

    void onText(int code, String content);

    void onStatus(int code, int status, String desc);

    void onList(int status, List keyList);
}
