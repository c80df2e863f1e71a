/*
 * Sets a camera's power frequency through PowerFreqPresenterImpl with the real model, then loads
 * it again. Each view callback is recorded in order in seen. The test expects the set's success
 * first and 60 Hz from the load second. The DeviceCache used here is the app's own, under
 * com.velravik.video.cache.
 */
package com.velravik.video.setting.powerfreq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.VelravikApplication;

import com.google.gson.Gson;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.setting.powerfreq.model.PowerFreqModelImpl;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerFreqPresenterTest {

    /** A frequency set through the device command path is what the device reports next. */
    @Test
    public void setFrequencyIsReadBack() throws InterruptedException {
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        // Puts cam-freq into the app's device cache, parsed from JSON that carries only its id.
        DeviceCache.getInstance().updateDevice(new Gson().fromJson("{\"deviceId\":\"cam-freq\"}", Device.class));
        final List<Object> seen = new ArrayList<>();
        // Errors are recorded as their message, so a failure takes a position in seen and makes
        // the assertions fail.
        PowerFreqView view = new PowerFreqView() {
            public void onGetPowerFreq(PowerFrequency freq) { seen.add(freq); }
            public void onSetPowerfreqSucc() { seen.add("set"); }
            public void showLoading() { }
            public void hideLoading() { }
            public void showError(String message) { seen.add(message); }
        };
        PowerFreqPresenterImpl presenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(), view);

        // Waits for the set's result before loading, so the read comes after the write.
        presenter.setPowerFreq("cam-freq", PowerFrequency._60HZ);
        waitFor(seen, 1);
        presenter.loadData("cam-freq");
        waitFor(seen, 2);

        assertEquals("set", seen.get(0));
        assertEquals(PowerFrequency._60HZ, seen.get(1));
    }

    /** The command answers on another thread; its result is handed to the main thread. */
    private static void waitFor(List<Object> seen, int count) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s, idling the main looper each round so the
        // presenter's callbacks run.
        for (int i = 0; i < 100 && seen.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
