package run;

import android.os.Environment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's external storage is mounted, as on a phone: Robolectric's ShadowEnvironment reports it removed, while its
 * directory (getExternalStorageDirectory) exists and is writable. Registered in robolectric.properties (shadows=), for the
 * start command and the tests alike.
 */
@Implements(Environment.class)
public class PhoneStorageShadow extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
