package com.velravik.video.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.LocalPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LocalPlatform platform;

    @Before
    public void setUp() throws Exception {
        platform = new LocalPlatform();
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        AccountService.saveAccount("tok", "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** The platform's devices fill the list; logging out drops the account and closes the page. */
    @Test
    public void listsDevicesAndLogsOut() throws Exception {
        platform.answer("UserDeviceList", "{\"code\":0,\"devices\":[{\"deviceId\":\"cam-1\",\"alias\":\"Door\","
                + "\"ownerAccount\":\"alice\",\"productTypes\":[\"IPC\"],\"onlineType\":\"ONLINE\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.main_dev_list);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        activity.onClick(activity.getLayoutInflater().inflate(R.layout.popup_window_layout, null)
                .findViewById(R.id.btn_logout));
        waitFor(activity::isFinishing);
        assertNull(UserCache.getCache().getUser().getAccountName());
        assertTrue(platform.bodies.toString().contains("\"cmd\":\"UserLogout\""));
    }

    /** Lets the platform answer on its thread and runs what reaches the main thread. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
