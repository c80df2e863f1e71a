/*
 * Drives the controller display terminal under Robolectric against a backend stub that is started
 * fresh for each test. Each test adds its devices in one of two ways: through post, which sends
 * JSON straight to the stub with the session's token, userId and homeId merged in, or through the
 * app's own add screen. It then builds the activities and checks their views, toasts and the
 * entities the stub stored. Screens that fill in from HTTP answers are awaited with waitUntil,
 * while next runs the main looper in real-time slices until a start intent for a given activity
 * appears. signIn runs before each test, so post has a session and the app talks to the stub; stop
 * shuts the stub down afterwards.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import backend.stub.BackendStub;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The controller display terminal (the is_controller build's home, opened as LoginActivity/SplashActivity open it). */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

    /**
     * Stub backend for this test only; post and the app both talk to its base URL, and the
     * assertions read its stored entities.
     */
    private BackendStub backend;
    private Application app;
    /**
     * Registration answer from the stub; post copies its token, userId and homeId into every
     * request body, and one test compares homeId with the stored device.
     */
    private JsonObject session;

    /**
     * The base URL must point at the stub before the session is made, so every screen built
     * afterwards calls the stub as the registered user.
     */
    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000081", "pw");
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Adds a type-10 device with display text and coordinates, then checks that the home shows it
     * and that the location icon opens the map with the stored latitude.
     */
    @Test
    public void controllerHomeShowsTheFirstControllerOfTheHome() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Pump panel\",\"deviceType\":10,\"hardwareId\":4711,"
                + "\"displayContent\":\"Tank full\",\"longitude\":\"120.5\",\"latitude\":\"30.25\"}");
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        TextView id = main.findViewById(R.id.tv_id);
        // tv_id is filled only after the home's device list comes back over HTTP, so the reads
        // below must wait for it.
        waitUntil(() -> "4711".contentEquals(id.getText()));
        assertEquals("Tank full", ((TextView) main.findViewById(R.id.tv_displayContent)).getText().toString());
        assertEquals(app.getString(R.string.online), ((TextView) main.findViewById(R.id.tv_state)).getText().toString());
        main.findViewById(R.id.iv_location).performClick();
        Intent map = next(ControllerMapActivity.class);
        // The latitude sent as the string "30.25" must arrive as the double 30.25; a delta of 0
        // demands an exact match.
        assertEquals(30.25, map.getDoubleExtra("latitude", 0), 0);
    }

    @Test
    public void controllerOpenAllSendsTheCommandForAllLines() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Pump panel\",\"deviceType\":10,\"hardwareId\":4711}");
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        waitUntil(() -> "4711".contentEquals(((TextView) main.findViewById(R.id.tv_id)).getText()));
        // After the success toast, the stub's device must carry control "1" and line "a"; the
        // filter picks the device that has a hardwareId field.
        main.findViewById(R.id.img_open).performClick();
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.setting_successfully)));
        JsonObject device = backend.entities("device").stream().filter(d -> d.has("hardwareId")).findFirst().get();
        assertEquals("1", device.get("control").getAsString());
        assertEquals("a", device.get("line").getAsString());
        // Runs what is left on the main looper, so nothing queued by the command stays pending
        // when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controllerRenamedFromItsDetailsIsStored() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Pump panel\",\"deviceType\":10,\"hardwareId\":4711}");
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        waitUntil(() -> "4711".contentEquals(((TextView) main.findViewById(R.id.tv_id)).getText()));
        // ivRight starts the details screen; the intent that next returns is handed to
        // buildActivity, so the details screen gets the same extras the home sent.
        main.findViewById(R.id.ivRight).performClick();
        ActivityController<ControllerDetailsActivity> opened = Robolectric.buildActivity(ControllerDetailsActivity.class,
                next(ControllerDetailsActivity.class)).setup();
        ControllerDetailsActivity details = opened.get();
        waitUntil(() -> details.findViewById(R.id.tv_deviceName) != null);   // the details' header, once they have come
        TextView name = details.findViewById(R.id.tv_deviceName);
        waitUntil(() -> "Pump panel".contentEquals(name.getText()));
        name.performClick();
        // Tapping the name starts an editor for a result; the test answers it with "Well pump"
        // under the content extra, as the editor would.
        Intent editor = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("Pump panel", editor.getStringExtra("content"));
        shadowOf(details).receiveResult(editor, android.app.Activity.RESULT_OK, new Intent().putExtra("content", "Well pump"));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.modify_successfully)));   // the app has the answer
        // The stub is read only after the modify toast, which shows that the rename request has
        // been answered.
        assertEquals("Well pump", backend.entities("device").get(0).get("deviceName").getAsString());
        opened.pause().stop().destroy();   // back at home, the controller shows its new name
        waitUntil(() -> "Well pump".contentEquals(((TextView) main.findViewById(R.id.tvBaseTitle)).getText()));
    }

    /**
     * Adds a device through the scan path: iv_scan starts a scanner for a result, and the test
     * answers it with "8800" under qr_scan_result.
     */
    @Test
    public void controllerAddedWithAScannedIdIsStoredInTheHome() throws Exception {
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        main.findViewById(R.id.imgAddDevice).performClick();
        AddControllerActivity add = Robolectric.buildActivity(AddControllerActivity.class, next(AddControllerActivity.class)).setup().get();
        add.findViewById(R.id.iv_scan).performClick();
        // Idling lets the click's start request be recorded before getNextStartedActivityForResult
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "8800"));
        ((android.widget.EditText) add.findViewById(R.id.edt_name)).setText("Gate panel");
        ((android.widget.EditText) add.findViewById(R.id.edt_pass)).setText("1234");
        add.findViewById(R.id.btnsave).performClick();
        // The add screen finishes once the save is answered; the stored device must have the
        // scanned id, type 10 and the session's homeId.
        waitUntil(add::isFinishing);
        JsonObject device = backend.entities("device").get(0);
        assertEquals("8800", device.get("hardwareId").getAsString());
        assertEquals(10, device.get("deviceType").getAsInt());
        assertEquals(session.get("homeId").getAsLong(), device.get("homeId").getAsLong());
    }

    /**
     * Here the add screen is built with no intent, the id is typed into edt_id, and no coordinates
     * are given, so the map must show the latitude stored when the phone saved the device.
     */
    @Test
    public void controllerAddedWithoutItsPlaceIsShownWhereThePhoneAddedIt() throws Exception {
        AddControllerActivity add = Robolectric.buildActivity(AddControllerActivity.class).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.edt_id)).setText("8801");
        ((android.widget.EditText) add.findViewById(R.id.edt_name)).setText("Gate panel");
        ((android.widget.EditText) add.findViewById(R.id.edt_pass)).setText("1234");
        add.findViewById(R.id.btnsave).performClick();
        waitUntil(add::isFinishing);
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        waitUntil(() -> "8801".contentEquals(((TextView) main.findViewById(R.id.tv_id)).getText()));
        main.findViewById(R.id.iv_location).performClick();
        assertEquals(30.2741, next(ControllerMapActivity.class).getDoubleExtra("latitude", 0), 0);   // this machine's place (loopback)
    }

    @Test
    public void pushNotificationRefreshesTheControllerOnScreen() throws Exception {
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Pump panel\",\"deviceType\":10,\"hardwareId\":4711,\"displayContent\":\"Tank full\"}");
        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class).setup().get();
        TextView shown = main.findViewById(R.id.tv_displayContent);
        waitUntil(() -> "Tank full".contentEquals(shown.getText()));
        // The deviceId is assigned by the stub, so it can be read only after the add; the update
        // and the broadcast payload both need it.
        long id = backend.entities("device").get(0).get("deviceId").getAsLong();
        // The stub and the broadcast extra both carry "Tank low", so the final wait holds
        // whichever of them the screen reads.
        post("smartControler/updateControler", "{\"deviceId\":" + id + ",\"displayContent\":\"Tank low\"}");
        // setPackage limits the broadcast to this app's receivers.
        Intent note = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"deviceId\":" + id + ",\"displayContent\":\"Tank low\"}");
        app.sendBroadcast(note);
        waitUntil(() -> "Tank low".contentEquals(shown.getText()));
    }

    /**
     * Any key of the body named token, userId or homeId is replaced by the session's value.
     */
    private void post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        for (String k : new String[] {"token", "userId", "homeId"}) body.add(k, session.get(k));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the JSON body.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test; the response stream is then closed.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * Waits up to 20 s of wall-clock time for a start of the given activity and returns its
     * intent. Intents for other activities are taken from the queue and dropped.
     */
    private Intent next(Class<?> activity) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            // The looper is advanced by exactly the real time elapsed since the last pass, for
            // example idleFor(23 ms) after a 20 ms sleep plus work, so scheduled delays keep pace
            // with the HTTP threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        // fail throws, so the null below is never returned.
        fail(activity.getSimpleName() + " was not started");
        return null;
    }

}
