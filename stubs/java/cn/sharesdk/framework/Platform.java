// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a sign-in / share platform (Wechat, QQ,
// SinaWeibo). Neither the platforms' apps nor their servers are reachable from here: the client
// is never installed, no account is ever authorised, and showUser (which authorises first) reports
// onError to the listener, on the calling thread. It never reports a user.
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new Throwable(getName() + " authorisation is not available"));
        }
    }
}
