/*
 * Robolectric tests for LockManager's key handling. The first test registers a listener and
 * configures the manager against the local machine. It then checks that sendKey reports nothing
 * through onStatus for an inactive key, and exactly one status, whose description is the lock id,
 * once the key is active. The second test registers two listeners that both throw. It feeds
 * handleDeviceList two keys that differ only in lock id and in KEYLOCKTYPE, which only the second
 * has. Both listeners must receive a list holding just the complete key, so one listener's
 * exception must not stop delivery to the next.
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
        // The address points at the local machine. The assertions only look at onStatus
        // descriptions, not at any network result.
        manager.configure(context, "http://127.0.0.1:9", "app", "0123456789abcdef", "user", "pass");
        final List<String> attempts = new ArrayList<>();
        manager.addListener(new ResultListener() {
            @Override public void onCode(int status) { }
            @Override public void onText(int code, String content) { }
            // Each onStatus description is recorded, and the number of sendKey attempts is read
            // from this list.
            @Override public void onStatus(int code, int status, String desc) { attempts.add(desc); }
            @Override public void onList(int status, List keyList) { }
        });
        DeviceKey key = new DeviceKey();
        key.setLockId("lock-1");
        key.setLockPassword("12345678");
        // The MAC stays empty in both sends, so only the active flag changes between them.
        key.setLockMac("");

        manager.sendKey(key);
        // An inactive key must produce no status at all.
        assertTrue(attempts.isEmpty());

        key.setActive(true);
        manager.sendKey(key);
        // Once active, the same key gives exactly one status, described by its lock id.
        assertEquals(1, attempts.size());
        assertEquals("lock-1", attempts.get(0));
    }

    @Test
    public void everyListenerGetsTheCompleteKeysOfAKeyList() {
        Context context = RuntimeEnvironment.getApplication();
        LockManager manager = LockManager.getInstance(context);
        final List<List> lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            manager.addListener(new ResultListener() {
                @Override public void onCode(int status) { }
                @Override public void onText(int code, String content) { }
                @Override public void onStatus(int code, int status, String desc) { }
                @Override public void onList(int status, List keyList) {
                    lists.add(keyList);
                    // The listener records the list before throwing. The test can therefore show
                    // that the second listener is still called.
                    throw new IllegalStateException("listener failed");
                }
            });
        }
        // Both entries share these fields. The complete one below adds only KEYLOCKTYPE and a
        // different lock id.
        String fields = "\"KEYUSERID\":\"u1\",\"KEYLOCKPASSWORD\":\"12345678\",\"KEYACTIVEDATE\":\"2026-01-01\","
                + "\"KEYCANUSETIMES\":\"-1\",\"KEYLOCKNAME\":\"Front\",\"KEYUSERNAME\":\"user\",\"KEYSTATUS\":\"0\","
                + "\"KEY_ID\":\"k\",\"ADMINUSERID\":\"a1\",\"KEYLOCKMAC\":\"AA:BB:CC:DD:EE:FF\"";
        String incomplete = "{\"KEYLOCKID\":\"lock-1\"," + fields + "}";
        String complete = "{\"KEYLOCKID\":\"lock-2\"," + fields + ",\"KEYLOCKTYPE\":\"11\"}";

        manager.handleDeviceList("{\"result\":\"0\",\"AppkeyList\":[" + incomplete + "," + complete + "]}");

        // Two recorded lists means one per listener, even though each listener threw.
        assertEquals(2, lists.size());
        for (List keys : lists) {
            // The entry without KEYLOCKTYPE is dropped, leaving lock-2 as the only key.
            assertEquals(1, keys.size());
            assertEquals("lock-2", ((DeviceKey) keys.get(0)).getLockId());
        }
    }
}
