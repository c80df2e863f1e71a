/*
 * Receives a social login outcome: platform user data, an error message, or cancellation.
 */
package com.melteren.watermeter.share;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface AuthListener {

    boolean onComplete(Platform platform, HashMap<String, Object> res);

    void onError(String msg);

    void onCancel();
}
