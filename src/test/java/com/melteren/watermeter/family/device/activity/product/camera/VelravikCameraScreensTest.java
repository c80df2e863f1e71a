/*
 * Robolectric tests that drive the app's camera screens and check what reaches the camera platform
 * and what each screen then shows. Those screens are the live view, security and SD-plan settings,
 * the firmware upgrade, the add-by-search flow and the message list adapters. setUp starts a fresh
 * CameraCloudStandIn for every test, points RetrofitFactory at its host and saves an account for
 * "alice"; tearDown stops it. Each test builds activities from intents, clicks their views and
 * polls with waitFor or waitLong. Both helpers sleep on the test thread while running queued
 * main-looper work, so answers arriving on SDK threads can reach the UI. Tests that change system
 * properties put the previous values back in a finally block.
 */
package com.melteren.watermeter.family.device.activity.product.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendStub;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MSearchCameraDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.addDevice.MSmartAddCameraDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MCameraDeviceMoreActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.camera.message.MSystemMessageRecyclerViewAdapter;
import com.melteren.watermeter.family.device.activity.product.camera.message.MWarningMessageRecyclerViewAdapter;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectWithOutOnceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.MSdManageActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan.MSdPlanActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.security.MSettingSecurityActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.DeviceCmd;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.standin.CameraFirmwareServerStandIn;
import com.velravik.video.message.SystemMessageRecyclerViewAdapter;
import com.velravik.video.message.WarningMessageRecyclerViewAdapter;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.seldato.znwlsocketsdk.NettyService;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.seldato.znwlsocketsdk.SocketClient;
import device.stub.DeviceStandIn;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Velravik camera screens of the main app, against the camera platform on loopback. */
@RunWith(RobolectricTestRunner.class)
public class VelravikCameraScreensTest {
    /**
     * Created anew before each test and stopped after it, so cameras and accounts added in one
     * test never carry into another.
     */
    private CameraCloudStandIn platform;

    @Before
    public void setUp() throws Exception {
        platform = new CameraCloudStandIn();
        // RetrofitFactory.HOST_PROPERTY is set to the platform's host before any screen is built,
        // so every SDK request made by the activities below goes to this test's platform.
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        // Only "alice" gets an account here; the cameras each test adds are registered under that
        // same name.
        AccountService.saveAccount(platform.createAccount("alice", "pw"), "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** The live view looks the camera up in the SDK's device list; one the account lacks closes the screen. */
    @Test
    public void liveViewOfACameraTheAccountLacksCloses() throws Exception {
        // Only "cam-listed" exists on the platform, while the screen is asked for "cam-gone", so
        // the lookup in the loaded device list has to miss.
        platform.addCamera("alice", "cam-listed", "IPC", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVideoActivity.class)
                .putExtra("device_id", "cam-gone").putExtra("room_name", "Hall");
        MVideoActivity activity = Robolectric.buildActivity(MVideoActivity.class, intent).setup().get();

        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.device_not_exist_two), ShadowToast.getTextOfLatestToast());
        // "cam-listed" being in DeviceCache shows the list really was fetched, so the screen
        // closed after a failed lookup rather than before loading anything.
        assertNotNull(DeviceCache.getInstance().getDevice("cam-listed"));
    }

    /** Sound ticked on the live view plays the sound the camera sends. */
    @Test
    public void liveViewPlaysTheCameraSound() throws Exception {
        platform.addCamera("alice", "cam-sound", "IPC", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVideoActivity.class).putExtra("device_id", "cam-sound");
        MVideoActivity activity = Robolectric.buildActivity(MVideoActivity.class, intent).setup().get();
        waitFor(() -> false);   // the camera list loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the screen starts the video
        waitFor(() -> false);
        // Collects every buffer the app writes to an AudioTrack, so the assertion below sees only
        // audio that was actually played.
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> played.writeBytes(audio));

        activity.findViewById(R.id.checkbox_mute).performClick();
        // Clicking the mute checkbox turns sound on; waitFor returns silently after about 2 s, so
        // an empty buffer still fails at the assertion.
        waitFor(() -> played.size() > 0);
        // The assertion needs a positive result from DeviceCmd.loudest over everything played; an
        // empty or silent capture fails here.
        assertTrue(DeviceCmd.loudest(played.toByteArray(), 0) > 0);
    }

    /** Full screen turns the phone: the live view shows in landscape at the landscape size; Back there turns it upright. */
    @Test
    public void fullScreenTurnsTheLiveViewToLandscapeAndBackTurnsItUpright() throws Exception {
        platform.addCamera("alice", "cam-full", "IPC", null);
        ActivityController<MVideoActivity> live = Robolectric.buildActivity(MVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MVideoActivity.class).putExtra("device_id", "cam-full")).setup();
        live.get().findViewById(R.id.iv_full_screen).performClick();
        // idle() runs the orientation change and relayout queued by the full-screen click before
        // the sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View screen = live.get().getWindow().getDecorView();
        // The window's decor view must now be wider than tall, which checks the layout really
        // changed and not just the configuration flag.
        assertTrue(screen.getWidth() > screen.getHeight());
        assertEquals(android.content.res.Configuration.ORIENTATION_LANDSCAPE, live.get().getResources().getConfiguration().orientation);
        // Back is sent as a key event to the activity rather than calling onBackPressed, so the
        // screen's own key handling decides whether to rotate or finish.
        live.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, live.get().getResources().getConfiguration().orientation);
        // After Back the activity must still be open and its window taller than wide, so Back only
        // undid full screen.
        assertTrue(!live.get().isFinishing() && live.get().getWindow().getDecorView().getHeight() > live.get().getWindow().getDecorView().getWidth());
    }

    /** A sound alarm level chosen in the dialog goes to the camera and is what the next visit reads back. */
    @Test
    public void soundAlarmLevelSetIsReadBack() throws Exception {
        // The camera goes straight into DeviceCache from a JSON Device with an IPC product type
        // instead of through platform.addCamera, so the settings screen can find it without a list
        // load.
        DeviceCache.getInstance().updateDevice(new Gson().fromJson(
                "{\"deviceId\":\"cam-sec\",\"productTypes\":[\"IPC\"]}", Device.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSettingSecurityActivity.class)
                .putExtra(MSettingSecurityActivity.EXTRA_DEVICE_ID, "cam-sec");
        MSettingSecurityActivity first = Robolectric.buildActivity(MSettingSecurityActivity.class, intent).setup().get();
        // A waitFor whose condition is always false simply runs its full two seconds, letting the
        // screen's first platform reads finish before the rows are clicked.
        waitFor(() -> false);

        first.findViewById(R.id.velravik_setting_security_sound_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View highRow = dialog.findViewById(R.id.velravik_setting_alarm_popup_level_high);
        highRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.CheckBox mark = dialog.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);
        // Each array receives the view's on-screen x and y; only index 1, the y, is compared
        // below.
        int[] row = new int[2], at = new int[2];
        highRow.getLocationOnScreen(row);
        mark.getLocationOnScreen(at);
        // High's mark shows ticked beside its own row
        assertTrue(mark.isShown() && mark.isChecked() && at[1] < row[1] + highRow.getHeight() && row[1] < at[1] + mark.getHeight());
        dialog.findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        TextView sound = first.findViewById(R.id.velravik_setting_security_sound_tv);
        String high = first.getString(R.string.alarm_level_high);
        // The OK click is followed by a platform round trip, so the label is polled until it reads
        // High instead of being checked at once.
        waitFor(() -> high.equals(sound.getText().toString()));
        assertEquals(high, sound.getText().toString());
        assertFalse(dialog.isShowing());

        // A second activity is built from the same intent; its label can only show High if the
        // level was read back from the platform, not kept in the first screen.
        MSettingSecurityActivity again = Robolectric.buildActivity(MSettingSecurityActivity.class, intent).setup().get();
        TextView soundAgain = again.findViewById(R.id.velravik_setting_security_sound_tv);
        waitFor(() -> high.equals(soundAgain.getText().toString()));
        assertEquals(high, soundAgain.getText().toString());

        // Motion detection's level list lies on a ground of its own, not over the Security screen's rows
        again.findViewById(R.id.velravik_setting_security_motion_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.drawable.Drawable ground = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getBackground();
        // Opacity must be OPAQUE, so a translucent or missing background on the popup's content
        // view fails.
        assertTrue(ground != null && ground.getOpacity() == android.graphics.PixelFormat.OPAQUE);
    }

    /** A recording plan added with a weekend repeat is saved on the camera and listed when the SD screen returns. */
    @Test
    public void sdPlanAddedWithWeekendRepeatIsListed() throws Exception {
        DeviceCache.getInstance().updateDevice(new Gson().fromJson(
                "{\"deviceId\":\"cam-sd\",\"productTypes\":[\"IPC\"]}", Device.class));
        // A plain Activity stands as the caller so the intent built by
        // MSdManageActivity.startActivity can be captured from its shadow and then launched by
        // hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MSdManageActivity.startActivity(caller, "cam-sd");
        Intent toManage = shadowOf(caller).getNextStartedActivity();
        ActivityController<MSdManageActivity> screen = Robolectric.buildActivity(MSdManageActivity.class, toManage).setup();
        MSdManageActivity manage = screen.get();
        // The empty layout appears only once the plan list has come back with no plans, which
        // makes it the ready signal for this fresh camera.
        waitFor(() -> manage.findViewById(R.id.sd_manage_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.sd_manage_empty_layout).getVisibility());

        manage.findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MSdPlanActivity plan = Robolectric.buildActivity(MSdPlanActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        plan.findViewById(R.id.velravik_setting_sd_plan_repeat_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowOf(plan).getNextStartedActivity();
        MRepeatPlanSelectWithOutOnceActivity picker = Robolectric.buildActivity(
                MRepeatPlanSelectWithOutOnceActivity.class, toPicker).setup().get();
        ListView rows = picker.findViewById(R.id.repeat_plan_select_lv);
        rows.getChildAt(2).findViewById(R.id.time_zone_list_tv).performClick(); // 0 everyday, 1 workday, 2 weekend
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is handed to the plan screen explicitly before it saves.
        shadowOf(plan).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        plan.findViewById(R.id.tvRight).performClick();
        waitFor(plan::isFinishing);
        assertTrue(plan.isFinishing());

        // pause then resume drives the manage screen through onResume, which is what triggers the
        // reload tested here.
        screen.pause().resume(); // back from the plan screen: the list reloads
        ListView plans = manage.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        waitFor(() -> plans.getAdapter() != null);
        // Item 0 must be the new plan: the list was empty before, so it is the only plan saved.
        RecordPlan saved = (RecordPlan) plans.getAdapter().getItem(0);
        assertEquals(RepeatBean.weekend().getWeek(), saved.getWeek());
        assertTrue(saved.isStatus_open());
        shadowOf(Looper.getMainLooper()).idle();
        // A positive height shows the row's toggle was laid out, which needed the idle() just
        // before.
        assertTrue(plans.getChildAt(0).findViewById(R.id.sd_manage_toggle).getHeight() > 0);   // the plan's switch shows
    }

    /**
     * More -> Upgrade finds the maker's newer firmware, the camera fetches it, and when the camera reports it the screen
     * says the upgrade succeeded.
     */
    @Test
    public void upgradeFindsNewerFirmwareWhichTheCameraReports() throws Exception {
        // The previous upgrade URL is kept so the finally block can restore it for later tests.
        String upgradeUrl = System.getProperty("camera.upgrade.url");
        CameraFirmwareServerStandIn firmware = new CameraFirmwareServerStandIn();
        // Pointing camera.upgrade.url at the firmware server makes the More screen query it
        // instead of the configured address.
        System.setProperty("camera.upgrade.url", firmware.url());
        try {
            platform.addCamera("alice", "cam-up", "IPC", null);
            DeviceCache.getInstance().updateDevice(new Gson().fromJson(
                    "{\"deviceId\":\"cam-up\",\"productTypes\":[\"IPC\"]}", Device.class));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            MCameraDeviceMoreActivity.open(caller, "cam-up", null);
            Activity more = Robolectric.buildActivity(MCameraDeviceMoreActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();

            more.findViewById(R.id.tvUpgrade).performClick();
            // The camera's reported ROM version changes only after it has fetched the firmware, so
            // this waits for the whole download path and not just the click.
            waitFor(() -> "2.3.0".equals(DeviceCmd.romVersion("cam-up", null)));
            assertEquals("2.3.0", DeviceCmd.romVersion("cam-up", null));   // the newest in camera-firmware.json
            assertEquals(more.getString(R.string.send_upgrade_cmd_finished), ShadowToast.getTextOfLatestToast());

            // Advancing the main looper clock by 60 s fires the screen's delayed version re-query
            // without waiting 60 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));   // the screen asks the camera's version again
            String done = more.getString(R.string.upgrade_successfully);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(done, ShadowToast.getTextOfLatestToast());
        } finally {
            firmware.stop();
            System.setProperty("camera.upgrade.url", upgradeUrl);
        }
    }

    /**
     * A camera in setup mode hears the Wi-Fi the search screen broadcasts, joins, is found by the local search and,
     * tapped and saved, is the home's camera and the cloud account's.
     */
    @Test
    public void cameraInSetupModeJoinsIsFoundAndAdded() throws Exception {
        // The previous device host is saved for restoring in finally, since it changes how later
        // tests reach devices.
        String deviceHost = System.getProperty("watermeter.deviceHost");
        System.setProperty("watermeter.deviceHost", "127.0.0.1");   // the home network of this test's camera
        BackendStub backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        JsonObject session = backend.register("13800000045", "pw");
        UserInfo user = BluetoothRemoteJobsTest.signIn(session);
        DeviceStandIn devices = DeviceStandIn.start(backend);
        // The push port is set before the push service starts so NettyService connects to the
        // backend's push socket.
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));
        PushServiceManager.getInstance().start(RuntimeEnvironment.getApplication(), "127.0.0.1", 8812, session.get("userId").getAsString(), "");
        // Robolectric does not run started services itself, so the intent the push manager started
        // is taken from the application's shadow and driven through create and startCommand.
        ServiceController<NettyService> push = Robolectric.buildService(NettyService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        try {
            // The camera's joining is reported through this socket, so nothing goes on until it is
            // connected.
            waitLong(SocketClient.getInstance()::isConnected);
            devices.pairing(45);   // the user resets the camera: it waits for a Wi-Fi
            Activity form = Robolectric.buildActivity(MSmartAddCameraDeviceActivity.class).setup().get();
            ((EditText) form.findViewById(R.id.edt_ssid)).setText("HomeWifi");
            ((EditText) form.findViewById(R.id.edt_pass)).setText("secret12");
            form.findViewById(R.id.btn_next).performClick();
            Activity search = Robolectric.buildActivity(MSearchCameraDeviceActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            // The row must exist and its add button must have a click listener, so a row shown
            // before it can be added does not count as found.
            waitLong(() -> found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_add).hasOnClickListeners());
            String cameraId = ((TextView) found.getChildAt(0).findViewById(R.id.tv_id_content)).getText().toString();
            found.getChildAt(0).findViewById(R.id.tv_add).performClick();
            Intent[] next = new Intent[1];
            // A one-element array carries the intent out of the lambda, since a lambda can only
            // assign to an array element, not to a local.
            waitLong(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null);
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, next[0]).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitLong(() -> rooms.getAdapter() != null);
            name.findViewById(R.id.tvRight).performClick();
            // Exactly one device entity on the backend means the save went through once.
            waitLong(() -> backend.entities("device").size() == 1);
            assertEquals(45, backend.entities("device").get(0).get("deviceType").getAsInt());
            // The backend device's shortId must equal the id shown on the search row, and the
            // platform must give "alice" as its owner, so the camera is tied to both the home and
            // the cloud account.
            assertEquals(cameraId, backend.entities("device").get(0).get("shortId").getAsString());   // what its row opens
            assertEquals("alice", platform.ownerOf(cameraId));
        } finally {
            push.destroy();
            devices.stop();
            backend.stop();
            System.setProperty("watermeter.deviceHost", deviceHost);
        }
    }

    /** A further page of messages loaded into a shown list is told to the list as rows inserted after the shown ones. */
    @Test
    public void loadMoreTellsTheListOfThePageInserted() {
        MWarningMessageRecyclerViewAdapter warnings = new MWarningMessageRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        MSystemMessageRecyclerViewAdapter system = new MSystemMessageRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        // Each adapter starts with six messages at positions 0 to 5, so a following page must be
        // reported as inserted from position 6.
        warnings.setDataSet(warningPage(6, 0));
        system.setDataSet(systemPage(6, 0));
        WarningMessageRecyclerViewAdapter appWarnings = new WarningMessageRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        SystemMessageRecyclerViewAdapter appSystem = new SystemMessageRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        appWarnings.setDataSet(warningPage(6, 0));
        appSystem.setDataSet(systemPage(6, 0));
        List<String> told = new ArrayList<>();
        // One observer per adapter records each insertion as "start+count"; the four entries must
        // come in the order the inserts are made below.
        for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[] {warnings, system, appWarnings, appSystem}) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    told.add(positionStart + "+" + itemCount);
                }
            });
        }
        warnings.insertItemsFromTail(warningPage(3, 6));
        system.insertItemsFromTail(systemPage(3, 6));
        appWarnings.insertItemsFromTail(warningPage(3, 6));
        appSystem.insertItemsFromTail(systemPage(3, 6));
        // warningPage(3, 6) adds three messages after the six shown, so every adapter must report
        // exactly "6+3", not a full data change.
        assertEquals(Arrays.asList("6+3", "6+3", "6+3", "6+3"), told);
        // The count is checked only on the first adapter and must be 10 after six messages plus a
        // page of three.
        assertEquals(10, warnings.getItemCount());
    }

    /**
     * Builds count messages for indexes first to first+count-1, each one minute older than the
     * previous: index 0 gets the base time, index 6 the base minus 360000 ms, so a second page
     * continues the first page's order.
     */
    private static List<WarningMessage> warningPage(int count, int first) {
        List<WarningMessage> page = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            WarningMessage message = new WarningMessage();
            message.setUtcTime(1_700_000_000_000L - i * 60_000L);
            page.add(message);
        }
        return page;
    }

    /**
     * Same timestamps as warningPage, for system messages, so both adapter kinds receive matching
     * pages.
     */
    private static List<SystemMessage> systemPage(int count, int first) {
        List<SystemMessage> page = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            SystemMessage message = new SystemMessage();
            message.setUtcTime(1_700_000_000_000L - i * 60_000L);
            page.add(message);
        }
        return page;
    }

    /** Runs the main thread until done, 40 s at most (the search screen asks the cloud every 10 s). */
    private static void waitLong(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        // The sleep sits in the loop's update step, so the condition is tested before the first
        // pause and then every 20 ms until 40 s of wall time have passed.
        for (long end = last + 40_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            // The main looper clock moves forward by the real time since the last round, e.g. 25
            // ms slept moves it 25 ms, so screens that poll every 10 s poll at the real pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (done.getAsBoolean()) return;
        }
        // Unlike waitFor, a timeout here fails the test straight away with an AssertionError.
        throw new AssertionError("not done within 40 s");
    }

    /** Lets the SDK answer on its threads and runs what reaches the main thread (2 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus idle(), about 2 s. It returns silently when
        // time runs out, so callers assert the condition again themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idle() only runs tasks already due and never moves the clock, so delayed main-thread
            // work needs idleFor instead.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
