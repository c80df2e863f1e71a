package run;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The phone's external storage is mounted, as on a phone: Robolectric's ShadowEnvironment reports it removed, while its
 * directory (getExternalStorageDirectory) exists and is writable, with 16 GB of its 32 GB free (Robolectric's StatFs
 * knows no space of a path it was not told of). Registered in robolectric.properties (shadows=), for the
 * start command and the tests alike.
 */
@Implements(Environment.class)
public class PhoneStorageShadow extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    @Implementation
    protected static File getExternalStorageDirectory() {
        File dir = ShadowEnvironment.getExternalStorageDirectory();
        int blocks = (int) (32L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(dir, blocks, blocks / 2, blocks / 2);
        return dir;
    }
}
