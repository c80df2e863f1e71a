/*
 * Shared constants for the lock API: request paths that LockManager appends to its base URL,
 * result codes compared with a reply's result field, the failure marker, and two mutable static
 * flags.
 */
package app.lock.api;

public class AppConfig {

    public static final String DEVICES_PATH = "/dms/app/devicesList";

    public static final String LOGIN_PATH = "/dms/app/appLogin";

    public static final int DEFAULT_LENGTH = 12;

    public static final int RESULT_OK = 0;

    /**
     * Evaluates to -2, and RESULT_FAILURE below evaluates to -1.
     */
    public static final int RESULT_NOT_LOGGED_IN = RESULT_OK - 2;

    public static final int RESULT_FAILURE = RESULT_OK - 1;

    public static final String STATUS_FAILED = "failed";

    public static boolean cacheEnabled = true;
    public static boolean loggingEnabled = true;
}
