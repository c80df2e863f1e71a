package com.velravik.video.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.video.LocalPlatform;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    private LocalPlatform platform;

    @Before
    public void setUp() throws Exception {
        platform = new LocalPlatform();
        VelravikApplication.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** A known, unbound, online device id is checked, then added, and the device list opens. */
    @Test
    public void freeOnlineDeviceIsAdded() throws Exception {
        platform.answer("DeviceAddedOnlineV4", "{\"code\":0,\"devices\":[{\"deviceId\":\"cam-9\","
                + "\"addedState\":\"NOT_ADDED\",\"onlineType\":\"ONLINE\",\"existedState\":\"ID_EXISTED\"}]}");
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_dev_id)).setText("cam-9");

        activity.findViewById(R.id.btn_check_add_device).performClick();
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(platform.bodies.toString(), platform.bodies.toString().contains("\"cmd\":\"UserDeviceAdd\""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
