package wifi.stub.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The context and main-thread handler the stub module works with, set by WifiStub.init.
 */
public final class StubBootstrap {

    private static volatile Context context;
    private static volatile Handler handler;

    private StubBootstrap() {
    }

    public static void init(Context context) {
        StubBootstrap.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        handler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Results are delivered through the handler only.
     */
    public static boolean isDirectCallback() {
        return false;
    }
}
