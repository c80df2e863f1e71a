/*
 * Sends WifiStub a storeValues call and then a getStoredValues call, and checks what comes back.
 * The values are returned as the types asked for, a key never stored is left out, and the __skip
 * key is neither stored nor returned. The first result is the success code of the store.
 */
package wifi.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiStubStorageTest {

    @Test
    public void storedValuesComeBackAsTheAskedTypes() throws Exception {
        WifiStub.init(RuntimeEnvironment.getApplication());
        final List<JSONObject> results = new ArrayList<>();
        ResultCallback callback = results::add;

        WifiStub.dispatch(new StubRequest(), new JSONObject(
                "{\"__method__\":\"storeValues\",\"room\":\"hall\",\"count\":3,\"__skip\":\"x\"}"), callback);
        // In this call each field's value names the type to read it back as: room as string, count
        // as long.
        WifiStub.dispatch(new StubRequest(), new JSONObject(
                "{\"__method__\":\"getStoredValues\",\"room\":\"string\",\"count\":\"long\",\"missing\":\"int\",\"__skip\":\"string\"}"),
                callback);
        // Idling the main looper lets callbacks posted there run before the results are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        assertEquals(WifiStub.CODE_SUCCESS, results.get(0).getInt("code"));
        JSONObject data = results.get(1).getJSONObject("data");
        assertEquals("hall", data.getString("room"));
        assertEquals(3L, data.getLong("count"));
        assertFalse(data.has("missing"));
        assertFalse(data.has("__skip"));
    }
}
