/*
 * Checks that CalibrationManager.start stops at the licence check. A system property points
 * LicenseRequest at a licence server the test starts. start must then report onStartFailed and
 * never onCalibrateSuccess, after sending a permission query that carries the stored cookie.
 */
package com.brinovio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinovio.standin.LicenceServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CalibrationLicenceTest {

    @Test
    public void refusedLicenceKeepsCalibrationFromStarting() throws Exception {
        LicenceServerStandIn server = new LicenceServerStandIn();
        System.setProperty(LicenseRequest.BASE_URL_PROPERTY, server.getBaseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The cookie saved under this preferences file and key is the value the server must
            // receive, as the last assert checks.
            context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE).edit()
                    .putString("BrinovioCookie", "session=42").commit();
            final AtomicBoolean startFailed = new AtomicBoolean();
            final AtomicBoolean calibrated = new AtomicBoolean();
            CalibrationManager.getInstance().setListener(new CalibrationListener() {
                @Override public void onStartFailed() { startFailed.set(true); }
                @Override public void onCalibrateSuccess(String key) { calibrated.set(true); }
                @Override public void onCalibrateFailed() { }
                @Override public void onSaveResult(boolean success) { }
            });

            CalibrationManager.getInstance().start("eid-1", context);

            // Polls for up to 10 s of wall time, sleeping 20 ms and then idling the main looper,
            // so callbacks posted to it from the request thread get to run. The loop ends as soon
            // as onStartFailed has fired.
            long deadline = System.currentTimeMillis() + 10000;
            while (!startFailed.get() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(startFailed.get());
            assertTrue(!calibrated.get());
            assertEquals("GET /AccessCenter/sdk/queryPermission HTTP/1.1", server.getRequests().get(0));
            assertEquals("session=42", server.getCookies().get(0));
        } finally {
            server.stop();
        }
    }
}
