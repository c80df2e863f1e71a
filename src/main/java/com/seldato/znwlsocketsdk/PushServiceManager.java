/*
 * Entry point for starting and stopping the push service. start() writes the server address into
 * ServerConfig and starts NettyService with the user and push ids; stop() stops the service.
 */
package com.seldato.znwlsocketsdk;

import android.content.Context;
import android.content.Intent;

public class PushServiceManager {
    private PushServiceManager() {
    }

    private static PushServiceManager instance;

    public static PushServiceManager getInstance() {
        if(instance == null) {
            synchronized (PushServiceManager.class) {
                if(instance == null) {
                    instance = new PushServiceManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context, String IP, int PORT, String userId, String jPushId) {
        // Must be written before the service connects, because SocketClient reads ServerConfig at
        // each connect attempt.
        ServerConfig.HOST = IP;
        // If the system property watermeter.pushPort is set to an integer, it overrides the given
        // port; otherwise PORT is used.
        ServerConfig.PORT = Integer.getInteger("watermeter.pushPort", PORT); // a run or test points the port too
        Intent intent = new Intent(context, NettyService.class);
        intent.putExtra(NettyService.USER_ID_EXTRA, userId);
        // Without the extra, the service reads null, and its heartbeat turns that into an empty
        // push id.
        if (jPushId != null) {
            intent.putExtra(NettyService.JPUSH_ID_EXTRA, jPushId);
        }
        context.startService(intent);
    }

    public void stop(Context context) {
        Intent intent = new Intent(context, NettyService.class);
        context.stopService(intent);
    }
}
