package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectWithOutOnceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek.MSelectWeekActivity;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ScreenshotCache;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;

import backend.stub.BackendStub;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** EZVIZ cameras: the cloud token comes from the backend, the SDK (no cameras here) refuses the device. */
@RunWith(RobolectricTestRunner.class)
public class YingshiCameraTest {
    private BackendStub backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is re-opened by a post on the main looper, which an earlier test's reset may drop
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The main screen hands the backend's EZVIZ token to the SDK; the SD-card screen of a camera
     * loads its info from the backend and then hears from the SDK that the device does not exist.
     */
    @Test
    public void tokenReachesSdkAndSdCardScreenReportsDeviceNotFound() throws Exception {
        JsonObject session = backend.register("13800000031", "pw");
        PrefsUtils.putString(app, "token", session.get("token").getAsString());
        PrefsUtils.putInt(app, "userId", session.get("userId").getAsInt());
        PrefsUtils.putInt(app, "homeId", session.get("homeId").getAsInt());
        PrefsUtils.putString(app, "serviceName", UrlConfig.baseUrl);
        MyApp.getInstance().setUserInfo(null);

        shadowOf(app).grantPermissions(MainActivity.permissions);
        Robolectric.buildActivity(MainActivity.class).setup();
        String expectedToken = "ezviz-" + session.get("userId").getAsString();
        waitFor(() -> expectedToken.equals(sdkToken()));
        assertEquals(expectedToken, sdkToken());

        post("/smartHome/addSmartDevice", "{\"token\":\"" + session.get("token").getAsString() + "\",\"userId\":"
                + session.get("userId") + ",\"homeId\":" + session.get("homeId")
                + ",\"deviceType\":1250,\"deviceName\":\"Porch\",\"hardwareId\":\"E12345678\",\"fullDayVideo\":1}");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        camera.setDeviceName("Porch");
        CameraInfoCache.cameraInfo = null;
        Intent intent = new Intent(app, YSCameraSDcardSettingActivity.class).putExtra("object", camera);
        Robolectric.buildActivity(YSCameraSDcardSettingActivity.class, intent).setup();

        String failed = app.getString(R.string.get_ys_device_info_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals("E12345678", CameraInfoCache.cameraInfo.getHardwareId());
    }

    /** A camera that joined through its hotspot plays in its live view once the screen's window gives it its surface. */
    @Test
    public void liveViewPlaysOnceItsSurfaceIsCreatedAndItsSnapshotAndRecordingAreSaved() throws Exception {
        addCamera("13800000033", "C12345678");
        new EzvizConfigImpl().startConfig(app, new Intent().putExtra("wifi_ssid", "HomeNet").putExtra("SerialNo", "C12345678")
                .putExtra("device_hotspot_ssid", "EZVIZ_C12345678").putExtra("device_hotspot_password", "EZVIZ_ABCDEF"));
        waitFor(() -> APWifiConfig.isOnPlatform("C12345678"));
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        ActivityController<YingshiVideoMainActivity> live = openLiveView(camera);
        View loading = live.get().findViewById(R.id.realplay_loading_rl);
        assertEquals(View.GONE, live.get().findViewById(R.id.realplay_play_iv).getVisibility());   // Loading: no Play yet
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, loading.getVisibility());
        java.io.File pictures = new java.io.File(FilePaths.getPictureDir()), videos = new java.io.File(FilePaths.getVideoDir());
        live.get().findViewById(R.id.iv_camera).performClick();   // Snapshot: the picture shown is saved
        waitFor(() -> pictures.list().length == 1);
        assertEquals(1, pictures.list().length);
        shadowOf(Looper.getMainLooper()).idle();   // the taps' debounce reopens, as between a user's taps
        live.get().findViewById(R.id.iv_record_to_sdcard).performClick();   // Record, then Stop recording: the frames played
        Thread.sleep(500);
        live.get().findViewById(R.id.iv_record_to_sdcard).performClick();
        java.io.File[] recorded = videos.listFiles();
        assertEquals(1, recorded.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(recorded[0].toPath())).startsWith("C12345678/1@"));
    }

    /** A camera that never joined the EZVIZ platform does not play: its live view says why and shows Play again. */
    @Test
    public void liveViewThatCannotPlaySaysWhyAndShowsPlay() throws Exception {
        addCamera("13800000038", "C87654321");
        ActivityController<YingshiVideoMainActivity> live = openLiveView(addedCamera());
        TextView tip = live.get().findViewById(R.id.realplay_tip_tv);
        String why = app.getString(R.string.realplay_fail_device_not_exist);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(why, tip.getText().toString());
        assertEquals(View.VISIBLE, live.get().findViewById(R.id.realplay_play_iv).getVisibility());
    }

    /** Opens the live view of the camera; its window creates the surface at the layout that shows it, as a phone's does. */
    private ActivityController<YingshiVideoMainActivity> openLiveView(FamilyDeviceList.FamilyDevice camera) {
        ActivityController<YingshiVideoMainActivity> live = Robolectric.buildActivity(YingshiVideoMainActivity.class,
                new Intent(app, YingshiVideoMainActivity.class).putExtra("object", camera)).create();
        boolean[] created = {false};
        live.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            SurfaceView surface = live.get().findViewById(R.id.realplay_sv);
            if (surface == null || created[0]) return;
            created[0] = true;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        });
        live.start().postCreate(null).resume().visible();
        return live;
    }

    @Test
    public void settingsShowTheNightModeTheCameraWasSetTo() throws Exception {
        String me = addCamera("13800000032", "E1");
        long id = backend.entities("device").get(0).get("deviceId").getAsLong();
        post("/smartCamera/setNightMode", "{" + me + ",\"deviceId\":" + id + ",\"mode\":1}");   // as the night-mode screen sets it
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        CameraInfoCache.cameraInfo = null;
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                new Intent(app, CameraSettingActivity.class).putExtra("object", camera)).setup().get();
        waitFor(() -> app.getString(R.string.qcys).equals(settings.tv_night_mode.getText().toString()));
        assertEquals(app.getString(R.string.qcys), settings.tv_night_mode.getText().toString());
    }

    private static String sdkToken() {
        try {
            Field token = EZOpenSDK.class.getDeclaredField("accessToken");
            token.setAccessible(true);
            return (String) token.get(EZOpenSDK.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera addCamera added, as the device list hands it to its screens. */
    private FamilyDeviceList.FamilyDevice addedCamera() {
        FamilyDeviceList.FamilyDevice camera = new FamilyDeviceList.FamilyDevice();
        camera.setDeviceId(backend.entities("device").get(0).get("deviceId").getAsLong());
        camera.setDeviceType(1250);
        return camera;
    }

    /** The user of that phone signs in and adds an EZVIZ camera with that serial; gives the user's part of a request body. */
    private String addCamera(String phone, String serial) throws Exception {
        JsonObject session = backend.register(phone, "pw");
        MyApp.getInstance().getUserInfo().setToken(session.get("token").getAsString());
        MyApp.getInstance().getUserInfo().setUserId(session.get("userId").getAsInt());
        String me = "\"token\":\"" + session.get("token").getAsString() + "\",\"userId\":" + session.get("userId");
        post("/smartHome/addSmartDevice", "{" + me + ",\"homeId\":" + session.get("homeId") + ",\"deviceType\":1250,\"hardwareId\":\"" + serial + "\"}");
        return me;
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Runs the main looper in slices while HTTP and SDK threads work (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** A camera that never set its alerts reads them off; its plans list with their days, one deletes alone, the Plan switch saves. */
    @Test
    public void alertPlansListWithTheirDaysAndThePlanSwitchSaves() throws Exception {
        String me = addCamera("13800000033", "E2");
        long id = backend.entities("device").get(0).get("deviceId").getAsLong();
        for (String repeat : new String[] {"1000500", "0000067"})   // as AddTipsPlanActivity saves them
            post("/smartDevice/addHardwareTimePlan", "{" + me + ",\"deviceId\":" + id + ",\"startTime\":\"08:00\",\"endTime\":\"18:00\",\"repeat\":\"" + repeat + "\"}");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        ActivityController<CameraSettingMessageTipsActivity> tips = Robolectric.buildActivity(CameraSettingMessageTipsActivity.class,
                new Intent(app, CameraSettingMessageTipsActivity.class).putExtra("object", camera)).setup();
        waitFor(() -> tips.get().tv_tips_plan.length() > 0);
        assertEquals(app.getString(R.string.already_closed), tips.get().tv_tips_plan.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        CameraMessageTipsPlanActivity plans = Robolectric.buildActivity(CameraMessageTipsPlanActivity.class,
                new Intent(app, CameraMessageTipsPlanActivity.class).putExtra("object", camera)).setup().get();
        waitFor(() -> plans.rvTiming.getAdapter().getItemCount() == 2);
        plans.checkbox_message_tips_plan.setPressed(true);   // a finger on the switch: the plans show
        plans.checkbox_message_tips_plan.performClick();
        waitFor(() -> plans.rvTiming.getChildCount() == 2);
        assertEquals("Mon,Fri", ((TextView) plans.rvTiming.getChildAt(0).findViewById(R.id.tvWord)).getText().toString());
        plans.rvTiming.getChildAt(0).findViewById(R.id.tv_itemDelete).performClick();
        waitFor(() -> plans.rvTiming.getChildCount() == 1);
        assertEquals("Sat,Sun", ((TextView) plans.rvTiming.getChildAt(0).findViewById(R.id.tvWord)).getText().toString());
        assertEquals(1, backend.entities("timeplan").size());
        tips.pause().resume();   // back on Message setting
        waitFor(() -> app.getString(R.string.already_opened).equals(tips.get().tv_tips_plan.getText().toString()));
        assertEquals(app.getString(R.string.already_opened), tips.get().tv_tips_plan.getText().toString());
    }

    /** A cell drawn on the check-area grid and saved reads back as part of the area on Smart motion, and the grid reopens with it;
     *  over the live picture, Clear all is on screen and, saved, the area reads back as the full area. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen, as the start command's
    public void checkAreaDrawnAndSavedReadsBackAsPartOfAreaAndClearedAsFullArea() throws Exception {
        addCamera("13800000034", "E3");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        Intent intent = new Intent(app, CameraCheckAreaActivity.class).putExtra("object", camera);
        CameraCheckAreaActivity area = Robolectric.buildActivity(CameraCheckAreaActivity.class, intent).setup().get();
        waitFor(() -> !area.items.isEmpty() && area.items.get(0).getRectF() != null);   // the grid's cells, placed 1.5 s on
        int[] cell = new int[2];
        area.warpllayout.getChildAt(0).getLocationOnScreen(cell);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})   // a finger on the first cell
            area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell[0] + 1, cell[1] + 1, 0));
        area.tvRight.performClick();   // Save
        waitFor(area::isFinishing);

        CameraInfoCache.cameraInfo = null;
        CameraSettingMotionActivity motion = Robolectric.buildActivity(CameraSettingMotionActivity.class,
                new Intent(app, CameraSettingMotionActivity.class).putExtra("object", camera)).setup().get();
        waitFor(() -> motion.tv_checkarea_value.length() > 0);
        assertEquals(app.getString(R.string.part_of_area), motion.tv_checkarea_value.getText().toString());
        ScreenshotCache.cache(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));   // the live view's picture
        CameraCheckAreaActivity again = Robolectric.buildActivity(CameraCheckAreaActivity.class, intent).setup().get();
        waitFor(() -> !again.items.isEmpty());
        assertEquals(true, again.items.get(0).isSelected());
        assertEquals(false, again.items.get(1).isSelected());
        assertEquals(again.warpllayout.getHeight(), again.iv_background.getHeight());   // behind the grid
        View clear = again.findViewById(R.id.iv_clear);
        Rect shown = new Rect();
        assertEquals(true, clear.getGlobalVisibleRect(shown) && shown.height() == clear.getHeight());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();   // Yes
        again.tvRight.performClick();   // Save: nothing drawn, save the whole area?
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();   // Save
        waitFor(again::isFinishing);   // Smart motion, still open, reloads the area saved
        String full = app.getString(R.string.full_area);
        waitFor(() -> full.equals(motion.tv_checkarea_value.getText().toString()));
        assertEquals(full, motion.tv_checkarea_value.getText().toString());
    }

    /** Device feature shows the camera's five cards from the capacities the backend answers: talk, Wi-Fi, motion on; no PTZ. */
    @Test
    public void deviceFeatureShowsTheCamerasCapacities() throws Exception {
        addCamera("13800000036", "E5");
        CameraDeviceFeaturesActivity features = Robolectric.buildActivity(CameraDeviceFeaturesActivity.class,
                new Intent(app, CameraDeviceFeaturesActivity.class).putExtra("object", addedCamera())).setup().get();
        waitFor(() -> features.items.size() == 5);
        assertEquals(List.of(true, true, true, false, true), features.items.stream()
                .map(card -> ((com.melteren.watermeter.bean.CameraCapacityItemModel) card).isEable()).toList());
    }

    /** The live screen's record list, empty, says so below the controls: scrolled to, it is on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen, as the start command's
    public void liveScreensEmptyRecordListIsReachedByScrolling() throws Exception {
        addCamera("13800000035", "E4");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        CameraInfoCache.cameraInfo = null;
        YingshiVideoMainActivity live = Robolectric.buildActivity(YingshiVideoMainActivity.class,
                new Intent(app, YingshiVideoMainActivity.class).putExtra("object", camera)).setup().get();
        waitFor(() -> CameraInfoCache.cameraInfo != null);   // then the SD card's records are searched: none
        View empty = live.findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        empty.requestRectangleOnScreen(new Rect(0, 0, empty.getWidth(), empty.getHeight()), true);   // the user's drag
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertEquals(true, empty.getGlobalVisibleRect(shown) && shown.height() == empty.getHeight());
    }

    /** Full screen turns the live view to landscape in place (it handles the change) and its picture spans the screen. */
    @Test
    public void fullScreenSizesThePlayWindowToTheLandscapeScreen() throws Exception {
        addCamera("13800000037", "E6");
        ActivityController<YingshiVideoMainActivity> live = Robolectric.buildActivity(YingshiVideoMainActivity.class,
                new Intent(app, YingshiVideoMainActivity.class).putExtra("object", addedCamera())).setup();
        YingshiVideoMainActivity screen = live.get();
        screen.findViewById(R.id.iv_fullscreen).performClick();   // the phone turns as asked (run.PhoneActivityShadow)
        shadowOf(Looper.getMainLooper()).idle();
        View window = live.get().findViewById(R.id.vg_play_window);
        assertEquals(screen, live.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.getResources().getConfiguration().orientation);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, window.getWidth());
        assertEquals(window.getWidth() * 9 / 16, window.getHeight());
    }

    /** Alarm on the live view: off at first, a tap turns it on (command 1), the next tap off (command 2). */
    @Test
    public void alarmTapTurnsItOnThenOff() throws Exception {
        addCamera("13800000039", "E7");
        YingshiVideoMainActivity live = Robolectric.buildActivity(YingshiVideoMainActivity.class,
                new Intent(app, YingshiVideoMainActivity.class).putExtra("object", addedCamera())).setup().get();
        for (int command : new int[] {1, 2}) {
            shadowOf(Looper.getMainLooper()).idle();   // the taps' debounce reopens
            live.findViewById(R.id.iv_alarm).performClick();
            waitFor(() -> backend.entities("device").get(0).has("command") && backend.entities("device").get(0).get("command").getAsInt() == command);
            assertEquals(command, backend.entities("device").get(0).get("command").getAsInt());
        }
    }

    /** A PTZ camera shared with live view only: its live view shows neither Speak nor PTZ. */
    @Test
    public void sharedCameraWithoutSpeakOrPtzShowsNeither() throws Exception {
        addCamera("13800000040", "E8");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        camera.setDeviceType(1251);
        camera.setShareStatus(1);
        camera.setOperationAuthority("{\"authority\":{\"video_preview\":{\"selected\":true}}}");
        YingshiVideoMainActivity live = Robolectric.buildActivity(YingshiVideoMainActivity.class,
                new Intent(app, YingshiVideoMainActivity.class).putExtra("object", camera)).setup().get();
        assertEquals(View.GONE, live.findViewById(R.id.ll_speek).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.ll_yuntai).getVisibility());
    }

    /** Full-day recording turned on stays on, and is not turned off again, when formatting the card refreshes its status. */
    @Test
    public void fullDayRecordingTurnedOnStaysOnThroughAFormat() throws Exception {
        addCamera("13800000041", "C12345678");
        new EzvizConfigImpl().startConfig(app, new Intent().putExtra("wifi_ssid", "HomeNet").putExtra("SerialNo", "C12345678")
                .putExtra("device_hotspot_ssid", "EZVIZ_C12345678").putExtra("device_hotspot_password", "EZVIZ_ABCDEF"));
        waitFor(() -> APWifiConfig.isOnPlatform("C12345678"));
        CameraInfoCache.cameraInfo = null;
        YSCameraSDcardSettingActivity sd = Robolectric.buildActivity(YSCameraSDcardSettingActivity.class,
                new Intent(app, YSCameraSDcardSettingActivity.class).putExtra("object", addedCamera())).setup().get();
        waitFor(() -> sd.tv_status.length() > 0);   // the card's status: the switch shows the camera's setting (off)
        sd.checkbox_sdcard.performClick();   // on
        waitFor(() -> backend.entities("device").get(0).has("command"));
        shadowOf(Looper.getMainLooper()).idle();
        sd.findViewById(R.id.tv_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();   // Yes
        String finished = app.getString(R.string.format_finished);
        waitFor(() -> finished.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sd.checkbox_sdcard.isChecked());
        assertEquals("openFullDayVideo", backend.entities("device").get(0).get("command").getAsString());
    }

    /** Back from Repeat hands over the custom days it puts into its result in its own finish(); the plan saves with them. */
    @Test
    public void backFromRepeatHandsItsCustomDaysToTheNewPlan() throws Exception {
        addCamera("13800000034", "E3");
        FamilyDeviceList.FamilyDevice camera = addedCamera();
        AddTipsPlanActivity add = Robolectric.buildActivity(AddTipsPlanActivity.class,
                new Intent(app, AddTipsPlanActivity.class).putExtra("object", camera)).setup().get();
        for (int time : new int[] {R.id.velravik_setting_sd_plan_start_time_rl, R.id.velravik_setting_sd_plan_end_time_rl}) {
            add.findViewById(time).performClick();   // the picker opens at 00:00 / 23:59; OK takes it
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        add.findViewById(R.id.velravik_setting_sd_plan_repeat_rl).performClick();
        IntentForResult toRepeat = shadowOf(add).getNextStartedActivityForResult();
        Activity repeat = Robolectric.buildActivity(MRepeatPlanSelectWithOutOnceActivity.class, toRepeat.intent).setup().get();
        ((ListView) repeat.findViewById(R.id.repeat_plan_select_lv)).getChildAt(3).findViewById(R.id.time_zone_list_tv).performClick();
        IntentForResult toWeek = shadowOf(repeat).getNextStartedActivityForResult();   // Custom: the week picker
        MSelectWeekActivity week = Robolectric.buildActivity(MSelectWeekActivity.class, toWeek.intent).setup().get();
        ListView days = week.findViewById(R.id.repeat_plan_select_lv);
        days.getChildAt(1).findViewById(R.id.time_zone_list_tv).performClick();   // Tuesday
        days.getChildAt(3).findViewById(R.id.time_zone_list_tv).performClick();   // Thursday
        week.findViewById(R.id.tvRight).performClick();   // Confirm
        shadowOf(repeat).receiveResult(toWeek.intent, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        repeat.onBackPressed();
        shadowOf(add).receiveResult(toRepeat.intent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tvRight).performClick();   // Confirm
        waitFor(() -> backend.entities("timeplan").size() == 1);
        assertEquals(List.of("0204000"), backend.entities("timeplan").stream().map(p -> p.get("repeat").getAsString()).toList());
    }
}
