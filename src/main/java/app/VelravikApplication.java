package app;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * The application object the camera screens read: the app context, and the account typed at the
 * last login. The one Application of the app extends this class and calls super.onCreate(), which
 * sets the statics and builds the camera SDK before anything else uses it.
 */
public class VelravikApplication extends Application {
    public static Application application;
    public static Context appContext;
    private static VelravikApplication instance;

    private String account;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init(this);
    }

    /**
     * Sets the statics to the given application and builds the camera SDK on it. An application
     * that is not a VelravikApplication gets a detached one to keep the typed account.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = app instanceof VelravikApplication ? (VelravikApplication) app : new VelravikApplication();
        }
        application = app;
        appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        new Velravik.Builder(appContext).build();
    }

    public static VelravikApplication getInstance() {
        return instance;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    public String getUsername() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
