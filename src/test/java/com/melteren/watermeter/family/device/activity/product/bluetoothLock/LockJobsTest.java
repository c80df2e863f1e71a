package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dh.bluelock.object.LEDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendStub;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.BluetoothLockStandIn;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Smart-lock lists kept by the backend: keys, lock users, open-door records. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    /**
     * Started in signIn and stopped in stop. Its entities(name) lists are what the assertions
     * read.
     */
    private BackendStub backend;
    private Application app;
    /**
     * JSON returned by register. post copies its token and userId into every body, and the
     * add-device bodies read its homeId.
     */
    private JsonObject session;

    @Before
    public void signIn() {
        // The app's base URL is pointed at the stub before any screen is built, so the screens'
        // requests go to this stub.
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The registered session is handed to BluetoothRemoteJobsTest.signIn so that every screen
        // runs as this user.
        session = backend.register("13800000071", "pw");
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        BluetoothAir.clear();
        backend.stop();
    }

    @Test
    public void cardKeyAuthorisedIsListedUnderTheCardTab() throws Exception {
        MyApp.getInstance().getUserInfo().setDeviceId(91);   // the lock screen opened last (the key pages read it)
        Activity auth = Robolectric.buildActivity(BluetoothLockCardAuthActivity.class,
                new Intent(app, BluetoothLockCardAuthActivity.class).putExtra("deviceId", 91L)).setup().get();
        ((EditText) auth.findViewById(R.id.et_userAccount)).setText("13800000072");
        // tap only drains work already queued on the main looper. The request may finish later, so
        // the stub is polled until the key is stored.
        tap(auth.findViewById(R.id.btn_authorisation));
        waitUntil(() -> backend.entities("lockkey").size() == 1);
        // The card authorisation page stores its key with authorizationType 3.
        assertEquals(3, backend.entities("lockkey").get(0).get("authorizationType").getAsInt());

        Activity keys = Robolectric.buildActivity(BluetoothLockKeyManagerActivity.class,
                new Intent(app, BluetoothLockKeyManagerActivity.class).putExtra("deviceId", 91L)).setup().get();
        // After switching to the card tab, the authorised account must be shown. viewWithText
        // ignores views that are not shown.
        tap(keys.findViewById(R.id.rbCard));
        View decor = keys.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "13800000072") != null);
    }

    /** A key row tapped before Edit is no selection: Edit, then the other key ticked and Delete, deletes that key alone. */
    @Test
    public void keyTappedBeforeEditIsNotDeletedWithTheTickedOne() throws Exception {
        MyApp.getInstance().getUserInfo().setDeviceId(91);   // the lock screen opened last (the key pages read it)
        // Two keys for lock 91 are stored directly through the stub with unlockType 5. post adds
        // the token and userId.
        post("smartLock/unlockUserAuthorize", "{\"deviceId\":91,\"unlockType\":5,\"authorizationId\":\"13800000072\"}");
        post("smartLock/unlockUserAuthorize", "{\"deviceId\":91,\"unlockType\":5,\"authorizationId\":\"13800000073\"}");
        Activity keys = Robolectric.buildActivity(BluetoothLockKeyManagerActivity.class,
                new Intent(app, BluetoothLockKeyManagerActivity.class).putExtra("deviceId", 91L)).setup().get();
        View decor = keys.getWindow().getDecorView();
        // Once the later key is on screen, the list has loaded, and both rows can be looked up by
        // their text.
        waitUntil(() -> viewWithText(decor, "13800000073") != null);
        // rowOf climbs from the text to its clickable row. This tap comes before Edit, so it must
        // not count as a selection.
        tap(rowOf(viewWithText(decor, "13800000072")));
        tap(keys.findViewById(R.id.tvRight));   // Edit
        tap(rowOf(viewWithText(decor, "13800000073")));
        tap(keys.findViewById(R.id.tvRight));   // Delete
        // Only the row ticked after Edit, 13800000073, may go. The one remaining entry must
        // therefore be 13800000072.
        waitUntil(() -> backend.entities("lockkey").size() < 2);
        assertEquals("13800000072", backend.entities("lockkey").get(0).get("authorizationId").getAsString());
    }

    /**
     * Climbs the parent chain from a text view to the first clickable view, which is the list row
     * that takes taps.
     */
    private static View rowOf(View text) {
        while (!text.isClickable()) text = (View) text.getParent();
        return text;
    }

    @Test
    public void lockUserRenamedIsListedForTheLock() throws Exception {
        // Lock 92 gets one user named Nanny. This screen reads its id from the "device_id" extra,
        // not "deviceId".
        post("smartLock/updateSmartLockUserInfo",
                "{\"deviceId\":92,\"lockUserId\":\"7\",\"lockUserName\":\"Nanny\",\"lockUserType\":1,\"keyType\":2}");
        Activity users = Robolectric.buildActivity(BluetoothLockUserManageActivity.class,
                new Intent(app, BluetoothLockUserManageActivity.class).putExtra("device_id", 92L)).setup().get();
        View decor = users.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Nanny") != null);
    }

    /** The users a Zigbee lock reports are listed for the scene's "unlocked by fingerprint": those of that key type only. */
    @Test
    public void usersTheLockReportsAreListedByKeyType() throws Exception {
        // A device of type 41 is added with hardware id ZL41. The two reports then give it a user
        // with keyType 2 and one with keyType 1.
        post("smartHome/addSmartDevice", "{\"deviceType\":41,\"hardwareId\":\"ZL41\"}");
        backend.report("ZL41", java.util.Map.of("lockUserId", "3", "keyType", "2", "lockUserType", "2"));   // fingerprint
        backend.report("ZL41", java.util.Map.of("lockUserId", "4", "keyType", "1", "lockUserType", "2"));   // password
        Activity users = Robolectric.buildActivity(com.melteren.watermeter.family.Intelligence.activity.LockUserListSelectActivity.class,
                new Intent(app, com.melteren.watermeter.family.Intelligence.activity.LockUserListSelectActivity.class).putExtra("key_type", 2)
                        .putExtra("device_id", backend.entities("device").get(0).get("deviceId").getAsLong())).setup().get();
        View decor = users.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "3") != null);
        // With key_type 2, user 3 is shown and user 4 is not. A null here means no shown view
        // carries the text "4".
        assertEquals(null, viewWithText(decor, "4"));
    }

    @Test
    public void openDoorRecordsOfTheLockAreListed() throws Exception {
        // One record for lock 93 is posted. Its unlockTime carries both a date and a time.
        post("smartLock/unlockRecordReport", "{\"deviceId\":93,\"unlockRecord\":[{\"userName\":\"Grandpa\","
                + "\"unlockTime\":\"2026-12-16 08:00:00\",\"unlockMode\":2,\"unlockResult\":0}]}");
        Activity history = Robolectric.buildActivity(BluetoothLockOpenDoorHistoryActivity.class,
                new Intent(app, BluetoothLockOpenDoorHistoryActivity.class).putExtra("deviceId", 93L)
                        .putExtra("deviceType", 0)).setup().get();
        View decor = history.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Grandpa") != null);
        assertNotNull(viewWithText(decor, "2026-12-16"));   // the day's header above its records
    }

    @Test
    public void lockScreenReportsNoLockFoundWhenTheScanTimesOut() throws Exception {
        // A lock of type 38 is built by hand, as the device list would pass it. openDeviceActivity
        // only queues the launch, and the screen is built from that queued intent.
        FamilyDeviceList.FamilyDevice lock = new FamilyDeviceList.FamilyDevice();
        lock.setDeviceId(94);
        lock.setDeviceType(38);
        lock.setHardwareId("AA:BB:CC:DD:EE:FF");
        DeviceTypeHelper.openDeviceActivity(app, lock, true);
        Robolectric.buildActivity(BluetoothLockMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.device_scan_failed)));
    }

    /** The lock's details could not load (no network): Send password and Card ask to wait for them, and the screen stays. */
    @Test
    public void sendPasswordAndCardWaitForTheLockDetails() throws Exception {
        // The static URL is saved so the finally block can restore it. Otherwise the unreachable
        // address would stay set for later tests.
        String infoUrl = UrlConfig.querySmartLockInfoUrl;
        UrlConfig.querySmartLockInfoUrl = "http://127.0.0.1:1/smartLock/querySmartLockInfo";   // nothing answers there
        try {
            BluetoothAdapter.getDefaultAdapter().enable();
            FamilyDeviceList.FamilyDevice lock = new FamilyDeviceList.FamilyDevice();
            lock.setDeviceId(96);
            lock.setDeviceType(38);
            lock.setHardwareId("L0038006");
            DeviceTypeHelper.openDeviceActivity(app, lock, true);
            Activity main = Robolectric.buildActivity(BluetoothLockMainActivity.class, started(BluetoothLockMainActivity.class)).setup().get();
            // This toast shows that the details request failed before the buttons are tried.
            waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.getLockInfoError)));
            tap(main.findViewById(R.id.ll_sendpass));
            tap(main.findViewById(R.id.ll_card));
            // showedToast looks at every toast shown so far, so this passes if either tap showed
            // the waiting message.
            assertTrue(ShadowToast.showedToast(app.getString(R.string.getting_lock_info)));
            // No send-password screen may have been launched. started also empties the intent
            // queue.
            assertEquals(null, started(BluetoothLockSendPwdActivity.class));
            // The lock screen must still be open after both taps.
            assertTrue(!main.isFinishing());
        } finally {
            UrlConfig.querySmartLockInfoUrl = infoUrl;
        }
    }

    /** The lock was out of reach when its history opened; once it is near, Query reads its records and reports them. */
    @Test
    public void queryReportsTheRecordsOfALockThatWasOutOfReachAtFirst() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        LEDevice device = new LEDevice();
        device.setDeviceId("L0038007");
        device.setDeviceAddr("D0:38:00:00:00:07");
        Activity history = Robolectric.buildActivity(BluetoothLockOpenDoorHistoryActivity.class,
                new Intent(app, BluetoothLockOpenDoorHistoryActivity.class).putExtra("deviceId", 97L)
                        .putExtra("deviceType", 38).putExtra("object", device)).setup().get();
        // Two simulated seconds pass with nothing in BluetoothAir, so the screen's first attempt
        // gets no answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the lock does not answer
        BluetoothLockStandIn lock = BluetoothAir.add(new BluetoothLockStandIn("L0038007", "D0:38:00:00:00:07", "123456"));
        lock.open("not its key");   // a try the lock keeps in its records
        tap(history.findViewById(R.id.btn_query));
        // A single stored unlock entry shows that Query read the lock's record and uploaded it.
        waitUntil(() -> backend.entities("unlock").size() == 1);
    }

    @Test
    @Config(qualifiers = "h2000dp")   // a screen tall enough for both records
    public void lockFoundNearbyIsAddedOpenedWithItsPasswordAndTheOpeningListed() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLockStandIn lock = BluetoothAir.add(new BluetoothLockStandIn("L0038001", "D0:38:00:00:00:01", "123456"));
        Activity search = Robolectric.buildActivity(BluetoothLockDiscoverAndAddActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitUntil(() -> found.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the lock advertises on: the count reads the list
        // The count label must read search_device_count formatted with 1.
        assertEquals(String.format(app.getString(R.string.search_device_count), 1), ((TextView) search.findViewById(R.id.tv_search_count)).getText().toString());
        tap(found.getChildAt(0).findViewById(R.id.iv_add));
        // The add button queues the verify screen, which is built from the last intent of that
        // class.
        Activity verify = Robolectric.buildActivity(BluetoothLockVerifyActivity.class, started(BluetoothLockVerifyActivity.class)).setup().get();
        ((EditText) ((ViewGroup) verify.findViewById(R.id.gridpassword)).getChildAt(0)).setText("123456");
        tap(verify.findViewById(R.id.btnVerify));
        waitUntil(verify::isFinishing);
        Activity add = Robolectric.buildActivity(AddSmartDeviceActivity.class, started(AddSmartDeviceActivity.class)).setup().get();
        // The room list's adapter is set once the screen has loaded. Only then is the confirm
        // button tapped; it stores the device and finishes the screen.
        waitUntil(() -> ((RecyclerView) add.findViewById(R.id.rvRoomList)).getAdapter() != null);
        tap(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        JsonObject added = backend.entities("device").get(0);
        assertEquals("L0038001", added.get("hardwareId").getAsString());

        Activity main = openLock(added);
        tap(main.findViewById(R.id.iv_lock_center));
        waitUntil(lock::isOpen);
        waitUntil(() -> backend.entities("unlock").size() == 1);
        assertEquals(1, backend.entities("unlock").get(0).get("unlockResult").getAsInt());
        tap(main.findViewById(R.id.ll_opendoor));   // the history reads the lock's own records first
        Activity history = Robolectric.buildActivity(BluetoothLockOpenDoorHistoryActivity.class, started(BluetoothLockOpenDoorHistoryActivity.class)).setup().get();
        View rows = history.findViewById(R.id.rvLock);
        // For example, the app's report row shows the address and a success text (one each), and
        // the lock's own record adds a second success with no address, so 2 > 1 and the wait ends.
        waitUntil(() -> viewWithText(rows, "D0:38:00:00:00:01") != null   // the app's report, then the lock's own record (no name)
                && count(rows, app.getString(R.string.open_lock_successfully)) > count(rows, "D0:38:00:00:00:01"));
        assertEquals(0, count(rows, app.getString(R.string.fingerprint_open_lock)));   // the lock's record reads as a phone's
        tap(main.findViewById(R.id.imgRight));   // the lock's settings show its code
        Activity setting = Robolectric.buildActivity(BluetoothLockSettingActivity.class, started(BluetoothLockSettingActivity.class)).setup().get();
        // The settings screen shows the lock's hardware id as its code.
        assertEquals("L0038001", ((TextView) setting.findViewById(R.id.tv_device_code)).getText().toString());
    }

    @Test
    public void lockRefusesTheKeyOfAnotherPassword() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLockStandIn lock = BluetoothAir.add(new BluetoothLockStandIn("L0038002", "D0:38:00:00:00:02", "123456"));
        post("smartHome/addSmartDevice", "{\"homeId\":" + session.get("homeId") + ",\"deviceList\":[{\"deviceType\":38,"
                + "\"deviceName\":\"Front door\",\"hardwareId\":\"L0038002\",\"password\":\"654321\"}]}");
        Activity main = openLock(backend.entities("device").get(0));
        tap(main.findViewById(R.id.iv_lock_center));
        waitUntil(() -> backend.entities("unlock").size() == 1);
        // The refusal is still reported, stored with unlockResult 0.
        assertEquals(0, backend.entities("unlock").get(0).get("unlockResult").getAsInt());
        assertTrue(!lock.isOpen());
        assertEquals(app.getString(R.string.lockFail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_lock).getVisibility());   // still shown closed
        waitUntil(() -> main.findViewById(R.id.iv_unlocking).getVisibility() == View.GONE);   // the unlocking spinner stops
    }

    @Test
    public void lockWithAWrongPasswordIsNotAdded() throws Exception {
        Activity verify = Robolectric.buildActivity(BluetoothLockVerifyActivity.class, new Intent(app, BluetoothLockVerifyActivity.class)
                .putExtra("hardwareId", "L0038003").putExtra("deviceType", 38)).setup().get();   // as the lock search starts it
        ((EditText) ((ViewGroup) verify.findViewById(R.id.gridpassword)).getChildAt(0)).setText("654321");
        tap(verify.findViewById(R.id.btnVerify));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);   // refused: the lock's password is 123456
        // The add-device screen was never launched after the refused password.
        assertEquals(null, started(AddSmartDeviceActivity.class));
    }

    @Test
    @Config(qualifiers = "h2000dp")   // the rights' grid takes the room left below the switches
    public void ownerAuthorisesTwoRightsThatTheAuthorisedUsersLockScreenHonours() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothAir.add(new BluetoothLockStandIn("L0038003", "D0:38:00:00:00:03", "123456"));
        post("smartHome/addSmartDevice", "{\"homeId\":" + session.get("homeId") + ",\"deviceList\":[{\"deviceType\":38,"
                + "\"deviceName\":\"Front door\",\"hardwareId\":\"L0038003\",\"password\":\"123456\"}]}");
        Activity main = openLock(backend.entities("device").get(0));
        tap(main.findViewById(R.id.ll_authorisation));
        Activity auth = Robolectric.buildActivity(BluetoothLockAuthorisationActivity.class, started(BluetoothLockAuthorisationActivity.class)).setup().get();
        RecyclerView grid = auth.findViewById(R.id.rvPwdAuth);   // the owner holds all seven password rights
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(7, grid.getAdapter().getItemCount());
        // At least three rows must be laid out so that row index 2 exists.
        waitUntil(() -> grid.getChildCount() > 2);
        BluetoothRemoteJobsTest.tap(grid.getChildAt(0).findViewById(R.id.cbSelect));   // a tap on a right's box ticks its row
        BluetoothRemoteJobsTest.tap(grid.getChildAt(2).findViewById(R.id.cbSelect));
        ((EditText) auth.findViewById(R.id.et_userAccount)).setText("13800000072");
        tap(auth.findViewById(R.id.btn_authorisation));
        waitUntil(() -> backend.entities("lockkey").size() == 1);
        // With rows 0 and 2 ticked, the stored permission string is 1030000.
        assertEquals("1030000", backend.entities("lockkey").get(0).get("passwordAuthPermission").getAsString());

        // Registering the second account returns its session, and signIn switches the app to it
        // before the lock is opened again.
        BluetoothRemoteJobsTest.signIn(backend.register("13800000072", "pw"));   // the authorised user's Card now opens
        tap(openLock(backend.entities("device").get(0)).findViewById(R.id.ll_card));
        // For the authorised user, Card now launches the card authorisation screen.
        assertTrue(started(BluetoothLockCardAuthActivity.class) != null);
    }

    /** The last started activity of the class. */
    private Intent started(Class<?> activity) {
        // Drains the whole queue and keeps the last matching intent. Non-matching intents are
        // dropped as well. For example, with [Main, Verify] queued, started(Main) returns Main and
        // leaves the queue empty.
        Intent hit = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (activity.getName().equals(i.getComponent().getClassName())) hit = i;
        return hit;
    }

    /** The lock's screen as the device list opens it, once the scan has found the lock and its details have loaded. */
    private Activity openLock(JsonObject device) throws Exception {
        FamilyDeviceList.FamilyDevice lock = new FamilyDeviceList.FamilyDevice();
        // A device added through the screens may have no stored name, so it falls back to "Door
        // lock".
        lock.setDeviceId(device.get("deviceId").getAsInt());
        lock.setDeviceType(38);
        lock.setDeviceName(device.has("deviceName") ? device.get("deviceName").getAsString() : "Door lock");
        lock.setHardwareId(device.get("hardwareId").getAsString());
        DeviceTypeHelper.openDeviceActivity(app, lock, true);
        Activity main = Robolectric.buildActivity(BluetoothLockMainActivity.class, started(BluetoothLockMainActivity.class)).setup().get();
        // Each poll advances the main looper 500 ms so the scan and the details request can
        // progress.
        waitUntil(() -> {   // found and loaded: the progress dialog is gone
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                    || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(main, "lockInfo") != null);   // its details too: the dialog goes with the scan's find if that comes first
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(main, "leDevice") != null);   // and the scan has found the lock: the dialog goes with the details if they come first
        return main;
    }

    private void post(String path, String json) throws Exception {
        // The session's token and userId are added to the body, replacing any keys of the same
        // name.
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        for (String k : new String[] {"token", "userId"}) body.add(k, session.get(k));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer. A status other than 200
        // fails the test, and closing the stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * Depth-first search that returns the first view that is shown and whose text equals the given
     * string exactly. Hidden views and partial matches return null.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    private static int count(View root, String text) {
        // Counts exact, shown matches in the whole subtree, root included. Unlike viewWithText, it
        // does not stop at the first match.
        int n = root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), text);
        return n;
    }


    /**
     * performClick runs the click listener at once. idle then runs the main-looper tasks already
     * due, while delayed or background work still needs waitUntil or idleFor.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
