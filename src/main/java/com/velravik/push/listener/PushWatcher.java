package com.velravik.push.listener;

import android.content.Context;
import android.content.Intent;

/** Gets every push event; the intent's extras say the platform, the push type and the method. */
public interface PushWatcher {
    void onReceive(Context context, Intent intent);
}
