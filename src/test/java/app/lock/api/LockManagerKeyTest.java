/*
 * Checks that LockManager passes a DeviceKey on only once the key is active. It counts the
 * onStatus callbacks a registered ResultListener receives before and after setActive(true).
 */
package app.lock.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockManagerKeyTest {

    @Test
    public void onlyAnActiveKeyIsSentToTheLock() {
        Context context = RuntimeEnvironment.getApplication();
        LockManager manager = LockManager.getInstance(context);
        manager.configure(context, "http://127.0.0.1:9", "app", "0123456789abcdef", "user", "pass");
        final List<String> attempts = new ArrayList<>();
        manager.addListener(new ResultListener() {
            @Override public void onCode(int status) { }
            @Override public void onText(int code, String content) { }
            // Only onStatus is recorded, and its desc must carry the lock id of the attempt, as
            // the last assert checks.
            @Override public void onStatus(int code, int status, String desc) { attempts.add(desc); }
            @Override public void onList(int status, List keyList) { }
        });
        DeviceKey key = new DeviceKey();
        key.setLockId("lock-1");
        key.setLockPassword("12345678");
        key.setLockMac("");

        // setActive(true) has not been called yet, so no status callback may arrive for this send.
        manager.sendKey(key);
        assertTrue(attempts.isEmpty());

        key.setActive(true);
        manager.sendKey(key);
        assertEquals(1, attempts.size());
        assertEquals("lock-1", attempts.get(0));
    }
}
