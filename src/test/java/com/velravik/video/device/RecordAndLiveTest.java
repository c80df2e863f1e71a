package com.velravik.video.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;
import app.fisheye.render.FisheyeRenderer;

import com.example.administrator.danaleplusdemo.R;
import com.google.gson.Gson;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.service.DeviceCmd;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.setting.SettingActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A camera's records, clips, fisheye view and firmware in the camera app, against the camera cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndLiveTest {
    private CameraCloudStandIn platform;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        platform = new CameraCloudStandIn();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        AccountService.saveAccount(platform.createAccount("alice", "pw"), "alice", "pw", "u1", true, 1);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** An alarm's clip, recorded on the SD card, is listed and plays from the camera; tapping the alarm message of a camera with cloud storage plays it from the cloud. */
    @Test
    public void sdRecordAndAlarmClipPlay() throws Exception {
        addCamera("cam-rec");
        platform.alarm("cam-rec", "SMOKE_DETECTOR");
        RecordListActivity.startActivity(caller, "cam-rec", VideoDataType.DISK);
        RecyclerView records = (RecyclerView) content(open(RecordListActivity.class)).getChildAt(0);
        waitFor(() -> records.getChildCount() == 1);
        tap(records.getChildAt(0).findViewById(R.id.record_time));
        assertEquals("RUNNING", playState());

        platform.openCloud("cam-rec", System.currentTimeMillis() + 3_600_000);
        DeviceMsgActivity.startActivity(caller, "cam-rec");
        RecyclerView messages = open(DeviceMsgActivity.class).findViewById(R.id.recyclerview_warning_msg);
        waitFor(() -> messages.getChildCount() == 2); // the message and the footer
        tap(messages.getChildAt(0).findViewById(R.id.tv_item_msg_title));
        assertEquals("RUNNING", playState());
    }

    /** The fisheye view records the frames the camera sends, sets its install orientation and flips the camera's image. */
    @Test
    public void fisheyeViewRecordsOrientsAndFlips() throws Exception {
        FishEyeActivity fisheye = playing("cam-fish", () -> FishEyeActivity.startActivity(caller, "cam-fish"), FishEyeActivity.class);
        assertRecords(fisheye, "cam-fish");

        tap(fisheye.findViewById(R.id.horizon));
        assertEquals(FisheyeRenderer.DisplayScene.DOME_HORIZONTAL, fisheye.videoPresenter.getFisheyeRenderer().getDisplayScene());
        tap(fisheye.findViewById(R.id.flip2));
        waitFor(() -> false);
        FishEyeActivity.startActivity(caller, "cam-fish");
        RadioButton flip = open(FishEyeActivity.class).findViewById(R.id.flip2);
        waitFor(flip::isChecked);
        assertTrue(flip.isChecked());
    }

    /** Live video snaps the picture, records the frames the camera sends, each file's path toasted, and talks from the phone's microphone. */
    @Test
    public void liveVideoSnapsRecordsAndTalks() throws Exception {
        VideoActivity live = playing("cam-live", () -> VideoActivity.startActivity(caller, "cam-live"), VideoActivity.class);
        tap(live.findViewById(R.id.capture));
        String snapshot = ShadowToast.getTextOfLatestToast();
        assertTrue(snapshot.endsWith(".png") && new File(snapshot).length() > 0);
        assertRecords(live, "cam-live");

        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 1000); // the user speaks
                return sizeInShorts;
            }
        });
        tap(live.findViewById(R.id.talk));
        waitFor(() -> DeviceCmd.heard("cam-live").length > 0);
        tap(live.findViewById(R.id.talk));
        assertEquals(1000, DeviceCmd.loudest(DeviceCmd.heard("cam-live"), 0));
    }

    /** Live video shows the device's name in its title bar and its own controls, the app's live view (same layout) its own. */
    @Test
    public void liveVideoAndTheAppsLiveViewShowOnlyTheirOwnControls() throws Exception {
        VideoActivity live = playing("cam-own", () -> VideoActivity.startActivity(caller, "cam-own"), VideoActivity.class);
        TextView title = live.findViewById(R.id.title);
        assertEquals("cam-own", title.getText().toString());
        assertTrue(title.isShown() && live.findViewById(R.id.splayer).isShown() && live.findViewById(R.id.capture).isShown());
        assertNull(live.findViewById(R.id.checkbox_speak));

        Intent toApp = new Intent(caller, MVideoActivity.class).putExtra("device_id", "cam-own");
        Activity app = Robolectric.buildActivity(MVideoActivity.class, toApp).setup().get();
        assertTrue(app.findViewById(R.id.splayer).isShown() && app.findViewById(R.id.checkbox_speak).isShown());
        assertFalse(app.findViewById(R.id.capture).isShown());
    }

    /** A fisheye view set to the ball scene, which switches no scene in, takes a new surface size. */
    @Test
    public void fisheyeBallSceneTakesANewSurface() {
        FisheyeRenderer renderer = FisheyeRenderer.create(new GLSurfaceView(caller));
        renderer.setDisplayScene(FisheyeRenderer.DisplayScene.BALL);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1080);
        assertEquals(FisheyeRenderer.DisplayScene.BALL, renderer.getDisplayScene());
    }

    /** Live video's Devices shows the camera picked in its list instead; Split switches from four windows to one. */
    @Test
    public void liveVideoSwitchesTheCameraAndSplitsTheScreen() throws Exception {
        addCamera("cam-other");
        VideoActivity live = playing("cam-main", () -> VideoActivity.startActivity(caller, "cam-main"), VideoActivity.class);
        tap(withText(live.getWindow().getDecorView(), "Devices"));
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.devices);
        View row = withText(devices, "cam-other");
        devices.performItemClick(row, devices.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cam-other", ((TextView) live.findViewById(R.id.title)).getText().toString());

        tap(withText(live.getWindow().getDecorView(), "Split"));
        assertEquals(ScreenType.One, live.videoPresenter.getScreenType());
    }

    /** The first view under root showing text. */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The camera's screen, started by start, with its video under way. */
    private <T extends Activity> T playing(String camera, Runnable start, Class<T> screen) throws InterruptedException {
        addCamera(camera);
        start.run();
        T opened = open(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the screen starts the video
        waitFor(() -> false);
        return opened;
    }

    /** Record, half a second, record again: the file whose path is toasted holds the camera's frames. */
    private static void assertRecords(Activity screen, String camera) throws Exception {
        tap(screen.findViewById(R.id.record));
        Thread.sleep(500);
        tap(screen.findViewById(R.id.record));
        String recording = ShadowToast.getTextOfLatestToast();
        assertTrue(new String(Files.readAllBytes(new File(recording).toPath()), StandardCharsets.UTF_8)
                .startsWith(camera + "/1@"));
    }

    /** A camera's settings show the firmware it runs and that a newer one is there. */
    @Test
    public void settingsShowTheFirmwareAndAnUpgrade() throws Exception {
        addCamera("cam-rom");
        SettingActivity.startActivity(caller, "cam-rom");
        SettingActivity settings = open(SettingActivity.class);
        TextView version = settings.findViewById(R.id.velravik_setting_iot_firmwave_tv);
        waitFor(() -> version.getText().length() > 0);
        assertEquals("1.0.0", version.getText().toString());
        TextView upgrade = settings.findViewById(R.id.velravik_setting_iot_need_update_tv);
        assertTrue(upgrade.isShown());
        assertEquals(settings.getString(R.string.tips_has_newversion), upgrade.getText().toString());
    }

    /** A camera online on the cloud, in alice's account and her device list. */
    private void addCamera(String deviceId) {
        platform.addCamera("alice", deviceId, "IPC", null);
        DeviceCache.getInstance().updateDevice(new Gson().fromJson(
                "{\"deviceId\":\"" + deviceId + "\",\"alias\":\"" + deviceId + "\",\"productTypes\":[\"IPC\"]}", Device.class));
    }

    /** The screen the last one started. */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
    }

    /** The video state the record screen just opened shows once it has one. */
    private static String playState() throws InterruptedException {
        TextView state = (TextView) ((ViewGroup) content(open(RecordActivity.class)).getChildAt(0)).getChildAt(2);
        waitFor(() -> state.getText().length() > 0);
        return state.getText().toString();
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Taps the view, or the row holding it when the row takes the taps. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the stand-ins answer on their threads and runs what reaches the main thread (2.5 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
