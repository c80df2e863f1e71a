// Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK. The Mob service is not reachable
// from here, so init has nothing to set up; ShareSDK's stand-in needs no key.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
