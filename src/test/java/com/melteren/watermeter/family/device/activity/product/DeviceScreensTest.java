/*
 * Robolectric tests that open device screens the way the home list does, through
 * DeviceTypeHelper.openDeviceActivity, and drive them against a local HTTP backend created for
 * each test. signIn starts that backend, points UrlConfig at it, registers a user and copies the
 * session into the app's shared UserInfo, so the screens and the helpers send the same token. Each
 * test creates its devices by posting straight to the backend, opens a screen, taps views and then
 * waits until the UI text or the backend's stored entities show the result. started() takes the
 * next launched intent from Robolectric's queue, so each tap that launches a screen is followed by
 * one started() call, in launch order.
 */
package com.melteren.watermeter.family.device.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briririo.standin.BoguanCameraStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.curtain.CurtainAlarmInfoActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;

import backend.stub.BackendStub;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device screens opened as the home list opens them (DeviceTypeHelper with the list's device), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * Started fresh in signIn and stopped in stop; the tests read
     * backend.entities("device").get(0) as their own device, which relies on no other test's
     * devices being in it.
     */
    private BackendStub backend;
    private Application app;
    /**
     * The app's shared UserInfo instance; signIn fills it, and addDevice and the room request read
     * the token and ids back from it.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        // The backend has to be running before its baseUrl can replace the app's base URL;
        // requests the screens make afterwards then go to this backend.
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // register answers with the new session, from which the token, userId and homeId are read.
        JsonObject s = backend.register("13900000011", "pw");
        // Writing into MyApp's own UserInfo, rather than a copy, is what lets the screens send
        // this session with their requests.
        user = MyApp.getInstance().getUserInfo();
        user.setToken(s.get("token").getAsString());
        user.setUserId(s.get("userId").getAsInt());
        user.setHomeId(s.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        // Pairs with BackendStub.start in signIn, once per test.
        backend.stop();
    }

    @Test
    public void socketSwitchesOnThroughBackendAndReopensOn() throws Exception {
        // Type 30 with status 0 opens the older socket screen in the off state.
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":30,\"deviceName\":\"Plug\",\"status\":0}");
        Activity screen = open(plug);
        TextView state = screen.findViewById(R.id.tvSocketState);
        // waitUntil polls until the screen has loaded the device's state; the text is compared
        // with the string resource, not a literal.
        waitUntil(() -> screen.getString(R.string.socket_power_closed).equals(state.getText().toString()));

        tap(screen, R.id.imgSwitch);
        waitUntil(() -> screen.getString(R.string.socket_power_opend).equals(state.getText().toString()));
        // Reopening reads the state again, so showing "on" here shows that the backend kept the
        // switch.
        Activity again = open(plug);
        waitUntil(() -> again.getString(R.string.socket_power_opend).equals(((TextView) again.findViewById(R.id.tvSocketState)).getText().toString()));
    }


    @Test
    public void doorMagnetOfType801OpensItsSensorScreen() throws Exception {
        // Type 801 is routed to the door magnet screen, as the class assertion checks.
        Activity screen = open(addDevice("{\"deviceType\":801,\"deviceName\":\"Door\"}"));
        assertEquals(MagnetSensorActivity.class, screen.getClass());
    }

    @Test
    public void newSocketScreenSwitchesOffThroughBackend() throws Exception {
        // Type 1300 is the newer socket screen; status 1 makes it start on.
        Activity screen = open(addDevice("{\"deviceType\":1300,\"deviceName\":\"Plug\",\"status\":1}"));
        TextView state = screen.findViewById(R.id.tvSocketState);
        waitUntil(() -> screen.getString(R.string.socket_power_opend).equals(state.getText().toString()));

        tap(screen, R.id.imgSwitch);
        waitUntil(() -> screen.getString(R.string.socket_power_closed).equals(state.getText().toString()));
        // The switch-off is checked at the source: the stored device's status became 0.
        assertEquals(0, backend.entities("device").get(0).get("status").getAsInt());
    }

    /** A status push for another plug of the same type leaves this plug's on/off as it is; one for this plug shows (new and old socket screens). */
    @Test
    public void socketScreensShowOnlyTheirOwnStatusPushes() throws Exception {
        // The same check runs for the newer (1300) and the older (30) socket type; each pass adds
        // two devices of that type.
        for (int type : new int[] {1300, 30}) {
            FamilyDeviceList.FamilyDevice hall = addDevice("{\"deviceType\":" + type + ",\"deviceName\":\"Hall plug\",\"status\":1}");
            FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":" + type + ",\"deviceName\":\"Plug\",\"status\":1}");
            Activity screen = open(plug);
            TextView state = screen.findViewById(R.id.tvSocketState);
            waitUntil(() -> screen.getString(R.string.socket_power_opend).equals(state.getText().toString()));
            // The push for the other plug comes first and must leave the label "on"; the push for
            // this plug then must turn it "off".
            for (FamilyDeviceList.FamilyDevice off : new FamilyDeviceList.FamilyDevice[] {hall, plug}) {   // as MyReceiver posts the server's push
                org.greenrobot.eventbus.EventBus.getDefault().post(new Gson().fromJson("{\"deviceId\":" + off.getDeviceId() + ",\"deviceType\":"
                        + type + ",\"currentStatus\":\"插座电源关闭\"}", com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel.class));
                // Idling the main looper lets any work the push posted to the main thread run
                // before the label is read.
                shadowOf(Looper.getMainLooper()).idle();
                // The message is the device type, so a failure names which socket screen broke.
                assertEquals(type + "", screen.getString(off == hall ? R.string.socket_power_opend : R.string.socket_power_closed), state.getText().toString());
            }
        }
    }

    @Test
    public void socketCountdownIsStoredByBackend() throws Exception {
        Activity socket = open(addDevice("{\"deviceType\":30,\"deviceName\":\"Plug\",\"status\":1}"));
        tap(socket, R.id.imgCountdown);
        // started() returns the countdown screen the tap launched.
        Activity countdown = started();

        // The five-minute preset followed by start is expected to store one countdown with
        // totalTime 5.
        tap(countdown, R.id.tvFiveMin);
        tap(countdown, R.id.btnStart);
        waitUntil(() -> backend.entities("countdown").size() == 1);
        assertEquals(5, backend.entities("countdown").get(0).get("totalTime").getAsInt());
        // The stored deviceId is compared with the id held in the shared UserInfo, not with the id
        // addDevice returned.
        assertEquals(user.getDeviceId(), backend.entities("countdown").get(0).get("deviceId").getAsLong());
    }

    @Test
    public void socketTimerForWeekdaysAt0730IsSavedAndListedWithItsDays() throws Exception {
        Activity socket = open(addDevice("{\"deviceType\":30,\"deviceName\":\"Plug\"}"));
        tap(socket, R.id.imgTiming);
        Activity timing = started();
        tap(timing, R.id.imgAdd);
        Activity add = started();
        // Tapping llStart opens the start-time picker whose wheels are read below.
        tap(add, R.id.llStart);
        java.util.List<View> wheels = new java.util.ArrayList<>();
        // views() lists the tree breadth-first, so the first visible NumberPicker is taken as the
        // hour and the second as the minute.
        for (View v : views(add.getWindow().getDecorView())) if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) wheels.add(v);
        // turn() fires the change listeners, so the screen records 7 and 30 as if a user had
        // scrolled the wheels.
        turn((NumberPicker) wheels.get(0), 7);
        turn((NumberPicker) wheels.get(1), 30);
        // Every TextView with that label is clicked, which closes the picker and keeps 07:30.
        for (View v : views(add.getWindow().getDecorView())) if (v instanceof TextView t && "确定".contentEquals(t.getText())) v.performClick();
        tap(add, R.id.tvRight); // no repeat chosen yet: the repeat list opens
        // The repeat list is in the latest popup window, not in the activity's view tree, so it is
        // found from the popup's content view.
        RecyclerView repeats = (RecyclerView) views(shadowOf(app).getLatestPopupWindow().getContentView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        // RecyclerView makes view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        repeats.measure(0, 0);
        repeats.layout(0, 0, 1000, 2000);
        repeats.findViewHolderForAdapterPosition(2).itemView.performClick(); // Weekdays
        // With a repeat now chosen, the second tvRight saves the timer and the screen finishes.
        tap(add, R.id.tvRight);
        waitUntil(add::isFinishing);

        // Hour 7 and minute 30 are stored as "07:30".
        JsonObject timer = backend.entities("timer").get(0);
        assertEquals("07:30", timer.get("startTime").getAsString());
        // The timing list shows the chosen days as one string of names, each followed by a space.
        waitUntil(() -> views(timing.getWindow().getDecorView()).stream()
                .anyMatch(v -> v instanceof TextView t && "Mon Tue Wed Thu Fri ".contentEquals(t.getText())));
    }

    @Test
    public void switchKeyTurnsOnThroughBackend() throws Exception {
        // Type 32 is a switch key; channel0Status 0 makes its left channel start off.
        Activity screen = open(addDevice("{\"deviceType\":32,\"deviceName\":\"Hall\",\"channel0Status\":0}"));
        TextView state = screen.findViewById(R.id.tv_left_status);
        waitUntil(() -> screen.getString(R.string.already_closed).equals(state.getText().toString()));

        tap(screen, R.id.iv_left);
        waitUntil(() -> screen.getString(R.string.already_opened).equals(state.getText().toString()));
        // Tapping the left key stores channel0Status 1 on the device.
        assertEquals(1, backend.entities("device").get(0).get("channel0Status").getAsInt());
    }

    @Test
    public void curtainShowsBackendLevelAndSendsTheDraggedOne() throws Exception {
        // curtainLevel 70 from the backend must become the seek bar's progress.
        Activity screen = open(addDevice("{\"deviceType\":26,\"deviceName\":\"Curtain\",\"curtainLevel\":70}"));
        SeekBar bar = screen.findViewById(R.id.seekbar);
        waitUntil(() -> bar.getProgress() == 70);

        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // directly, as releasing the bar would; that is when the level is sent.
        bar.setProgress(30);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitUntil(() -> backend.entities("device").get(0).get("curtainLevel").getAsInt() == 30);

        tap(screen, R.id.iv_open);   // opened all the way: reopened, the curtain shows it
        // Opening all the way stores level 100.
        waitUntil(() -> backend.entities("device").get(0).get("curtainLevel").getAsInt() == 100);
        // The backend's stored entity is turned back into a FamilyDevice, so the reopened screen
        // starts from the saved level 100.
        Activity again = open(new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class));
        waitUntil(() -> ((SeekBar) again.findViewById(R.id.seekbar)).getProgress() == 100);
        tap(again, R.id.iv_close);   // closed: its panels unfold flat again
        waitUntil(() -> ((SeekBar) again.findViewById(R.id.seekbar)).getProgress() == 0);
    }

    @Test
    public void tempHumiditySensorShowsItsLastReading() throws Exception {
        // The reading is sent as the string "21.5", and the screen must show it unchanged.
        Activity screen = open(addDevice("{\"deviceType\":25,\"deviceName\":\"Bedroom\",\"temperature\":\"21.5\",\"humidity\":\"40\"}"));
        TextView temp = screen.findViewById(R.id.tvTemp);
        waitUntil(() -> "21.5".equals(temp.getText().toString()));
    }

    @Test
    public void tempHumidityDetailsPressureShowsItsChartAndWeekKeepsIt() throws Exception {
        Activity screen = open(addDevice("{\"deviceType\":25,\"deviceName\":\"Bedroom\"}"));
        // rlTemp opens the details screen.
        tap(screen, R.id.rlTemp);
        Activity details = started();
        // Pressure is chosen first, then the week range; the assertions check that changing the
        // range keeps the pressure chart shown and the temperature chart hidden.
        tap(details, R.id.rbPressure);
        tap(details, R.id.rbWeek);
        assertTrue(((android.widget.RadioButton) details.findViewById(R.id.rbPressure)).isChecked());
        assertEquals(View.VISIBLE, details.findViewById(R.id.pressureChart).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tempChart).getVisibility());
    }

    @Test
    public void tempHumiditySensorMoreShowsItsNameAndItsQrCode() throws Exception {
        FamilyDeviceList.FamilyDevice sensor = addDevice("{\"deviceType\":25,\"deviceName\":\"Bedroom\"}");
        // imgRight on the sensor screen opens its "more" screen.
        tap(open(sensor), R.id.imgRight);
        Activity more = started();
        assertEquals("Bedroom", ((TextView) more.findViewById(R.id.tvDeviceName)).getText().toString());
        tap(more, R.id.rlQrcode);
        // The QR code is drawn as a bitmap into the latest dialog's ImageView.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Decoding the bitmap must give the device id as text.
        assertEquals(String.valueOf(sensor.getDeviceId()), BoguanCameraStandIn.read(qr));   // the code's text, as a phone's scanner reads it
    }

    @Test
    public void changeIconPhotoTakesThePictureOnThePhonesStorageAndSetsTheDeviceIcon() throws Exception {
        // The camera permission is granted before the tap so the photo option can go on to start
        // the camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        tap(open(addDevice("{\"deviceType\":25,\"deviceName\":\"Bedroom\"}")), R.id.imgRight);
        Activity more = started();
        tap(more, R.id.rlChangeIcon);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        // Two results are awaited in turn, each asked for with an EXTRA_OUTPUT file Uri; a real
        // image must be written there before the result is delivered.
        for (int i = 0; i < 2; i++) {   // the camera, then the crop, write their picture where the storage holds it
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(more).getNextStartedActivityForResult();
            java.io.File picture = new java.io.File(((android.net.Uri) asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
            try (OutputStream out = new java.io.FileOutputStream(picture)) {
                // A 250 by 250 bitmap saved as JPEG at quality 90 gives the next step a readable
                // image file.
                Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // RESULT_OK with an empty intent: the picture is expected at the output path, not in
            // the result data.
            shadowOf(more).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The upload ends with the device entity holding a deviceLogoURL.
        waitUntil(() -> backend.entities("device").get(0).has("deviceLogoURL"));
    }

    @Test
    public void motionSensorAlarmNoticesTurnedOnStayOn() throws Exception {
        FamilyDeviceList.FamilyDevice sensor = addDevice("{\"deviceType\":23,\"deviceName\":\"Hall motion\"}");
        Activity screen = open(sensor);
        tap(screen, R.id.imgRight);
        tap(started(), R.id.swBtn);
        // has() is checked first because the key is absent until the switch is saved, and get() on
        // a missing key gives null.
        waitUntil(() -> backend.entities("device").get(0).has("alarmNotice")
                && backend.entities("device").get(0).get("alarmNotice").getAsInt() == 1);
        // Opening the more screen again must read the stored setting and show the switch checked.
        tap(screen, R.id.imgRight);
        android.widget.CompoundButton again = started().findViewById(R.id.swBtn);
        waitUntil(again::isChecked);
    }

    @Test
    public void magnetSensorListsTheAlarmItReported() throws Exception {
        FamilyDeviceList.FamilyDevice magnet = addDevice("{\"deviceType\":22,\"deviceName\":\"Front door\"}");
        backend.report("Front door", java.util.Map.of("alarmContent", "Door opened"));   // the sensor reports, as `device ID FIELD=VALUE`
        Activity screen = open(magnet);
        // The screen's title is the device's name.
        assertEquals("Front door", ((TextView) screen.findViewById(R.id.tvBaseTitle)).getText().toString());
        // textContaining searches the whole window, so the alarm text may be in any row.
        waitUntil(() -> textContaining(screen.getWindow().getDecorView(), "Door opened"));
    }

    @Test
    public void allRecordsOfAMotionSensorListItsAlarm() throws Exception {
        FamilyDeviceList.FamilyDevice sensor = addDevice("{\"deviceType\":23,\"deviceName\":\"Hall motion\"}");
        backend.report("Hall motion", java.util.Map.of("alarmContent", "Someone passed"));
        // The records screen is built directly with the device in its "object" extra, not opened
        // through DeviceTypeHelper.
        Activity records = Robolectric.buildActivity(com.melteren.watermeter.personal.activity.AllLogsActivity.class,
                new Intent(app, com.melteren.watermeter.personal.activity.AllLogsActivity.class).putExtra("object", sensor)).setup().get();
        assertEquals("Hall motion", ((TextView) records.findViewById(R.id.tvBaseTitle)).getText().toString());
        waitUntil(() -> textContaining(records.getWindow().getDecorView(), "Someone passed"));
    }

    /** The sensor reported no pressure: its readings still carry every value, so the details chart draws both readings. */
    @Test
    public void tempHumidityDetailsChartTheReadingsItReported() throws Exception {
        // The device is added first and the readings are reported after the screen opened; the
        // details screen must still fetch both.
        Activity sensor = open(addDevice("{\"deviceType\":25,\"deviceName\":\"Bedroom\"}"));
        backend.report("Bedroom", java.util.Map.of("temperature", "21.5", "humidity", "40"));
        backend.report("Bedroom", java.util.Map.of("temperature", "22.5"));
        tap(sensor, R.id.rlHumidity);
        com.github.mikephil.charting.charts.LineChart chart = started().findViewById(R.id.tempChart);
        // The first data set holds one entry per report, so two reports give 2 entries.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        // Entry 1 is the later report, with temperature 22.5.
        assertEquals(22.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
    }

    @Test
    public void socketChartsThePowerItReported() throws Exception {
        Activity socket = open(addDevice("{\"deviceType\":30,\"deviceName\":\"Desk plug\"}"));
        // Two power reports; the chart's first data set is expected to plot power_consumed, so
        // entry 1 is 2.5.
        backend.report("Desk plug", java.util.Map.of("power_consumed", "1.5", "loadPower", "30"));
        backend.report("Desk plug", java.util.Map.of("power_consumed", "2.5", "loadPower", "45"));
        tap(socket, R.id.tvDayUse);
        Activity chart = started();
        com.github.mikephil.charting.charts.LineChart line = chart.findViewById(R.id.lineChart);
        waitUntil(() -> line.getData() != null && line.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(2.5f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
    }

    @Test
    public void socketMainScreenShowsTheLastPowerAndTheUseItReported() throws Exception {
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":30,\"deviceName\":\"Desk plug\"}");
        // The last loadPower, 45, shows as the current power; day and month use both show 1.5 +
        // 2.5 = 4.0, the sum of the reported power_consumed values.
        backend.report("Desk plug", java.util.Map.of("power_consumed", "1.5", "loadPower", "30"));
        backend.report("Desk plug", java.util.Map.of("power_consumed", "2.5", "loadPower", "45"));
        Activity socket = open(plug);
        TextView power = socket.findViewById(R.id.tvPower);
        waitUntil(() -> socket.getString(R.string.socketPower, "45").equals(power.getText().toString()));
        // The screen is only checked after the power label has loaded, so these two labels are
        // read once that data is in.
        assertEquals(socket.getString(R.string.currentDayUse, "4.0"), ((TextView) socket.findViewById(R.id.tvDayUse)).getText().toString());
        assertEquals(socket.getString(R.string.eleMonthUse, "4.0"), ((TextView) socket.findViewById(R.id.tvMonthUse)).getText().toString());
    }

    /**
     * Depth-first search: true for the first TextView whose text contains the given text, false if
     * no view in the tree does.
     */
    private static boolean textContaining(android.view.View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (textContaining(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void settingsRenameAndMoveToAnotherRoom() throws Exception {
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":30,\"deviceName\":\"Plug\"}");
        // The room is created with a direct request, so the Kitchen room exists before the
        // settings screen loads its room list.
        JsonObject room = new JsonObject();
        room.addProperty("token", user.getToken());
        room.addProperty("homeId", user.getHomeId());
        room.addProperty("roomName", "Kitchen");
        long roomId = post("/smartHome/createSmartRoom", room).get("roomId").getAsLong();
        // The settings screen is launched as the app does it, then taken from the started queue.
        CommonSettingsActivity.startInNewTask(app, plug);
        Activity settings = started();

        renames(settings);

        tap(settings, R.id.tvLocation);
        Activity location = started();
        RecyclerView rooms = location.findViewById(R.id.rvRoomList);
        // Waits until both rooms are listed; position 0 is then picked, and the final assertion
        // checks that it was the Kitchen room.
        waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 2000);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(location, R.id.tvRight);
        waitUntil(location::isFinishing);
        assertEquals(roomId, backend.entities("device").get(0).get("roomId").getAsLong());
    }

    @Test
    public void moreScreenChecksFirmwareAndDeletesTheDevice() throws Exception {
        // The hardwareId given here is what the device info screen shows as its MAC address.
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":1300,\"deviceName\":\"Plug\",\"hardwareId\":\"A4CF12\"}");
        Intent i = new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", plug);
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class, i).setup().get();
        TextView status = more.findViewById(R.id.tv_lastversionstatus);
        // The version check has to answer before the status text shows the "latest version"
        // message.
        waitUntil(() -> more.getString(R.string.tips_is_last_version).equals(status.getText().toString()));
        TextView name = more.findViewById(R.id.tv_device_name);
        waitUntil(() -> "Plug".equals(name.getText().toString()));

        tap(more, R.id.ll_deviceinfo);
        Activity info = started();
        assertEquals("A4CF12", ((TextView) info.findViewById(R.id.tv_mac)).getText().toString());

        // Deleting finishes the screen and removes the device from the backend.
        tap(more, R.id.btn_delete);
        waitUntil(more::isFinishing);
        assertTrue(backend.entities("device").isEmpty());
    }

    @Test
    public void ezvizCameraMoreScreenShowsNoVersion() throws Exception {
        // Type 1250 is a camera; its more screen hides the version rows.
        FamilyDeviceList.FamilyDevice camera = addDevice("{\"deviceType\":1250,\"deviceName\":\"Yingshi camera\"}");
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class,
                new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", camera)).setup().get();
        TextView version = more.findViewById(R.id.tv_currentversion);
        waitUntil(() -> version.getText().length() > 0);   // the version check has answered
        // isShown is false if the view or any ancestor is not visible.
        assertFalse(version.isShown());
        assertFalse(more.findViewById(R.id.tv_lastversionstatus).isShown());
    }

    /** The camera reboots once its new firmware is written: the info screen polls on until the upgrade is done. */
    @Test
    public void ezvizCameraUpgradeShowsTheNewVersionAfterItsReboot() throws Exception {
        // The camera's setup runs first with its serial number; the test waits until that serial
        // is registered on the platform before adding the device.
        new com.melteren.watermeter.family.device.activity.product.camera_yingshi.EzvizConfigImpl().startConfig(app, new Intent()
                .putExtra("wifi_ssid", "HomeNet").putExtra("SerialNo", "C12345678")
                .putExtra("device_hotspot_ssid", "EZVIZ_C12345678").putExtra("device_hotspot_password", "EZVIZ_ABCDEF"));
        waitUntil(() -> com.videogo.wificonfig.APWifiConfig.isOnPlatform("C12345678"));
        // The hardwareId matches the serial used in setup, which links the device to that camera.
        FamilyDeviceList.FamilyDevice camera = addDevice("{\"deviceType\":1250,\"deviceName\":\"Porch\",\"hardwareId\":\"C12345678\"}");
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class,
                new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", camera)).setup().get();
        waitUntil(() -> "Porch".equals(((TextView) more.findViewById(R.id.tv_device_name)).getText().toString()));
        tap(more, R.id.ll_deviceinfo);
        Activity info = started();
        TextView version = info.findViewById(R.id.tv_currentversion);
        // Before the upgrade, the info screen shows the camera's current firmware version.
        waitUntil(() -> "V5.3.0 build 200101".equals(version.getText().toString()));
        tap(info, R.id.ll_version);
        waitUntil(() -> "V5.3.2 build 201201".equals(version.getText().toString()));   // three polls, 3 s apart
        assertEquals(info.getString(R.string.upgrade_successfully), ((TextView) info.findViewById(R.id.tv_progress_tips)).getText().toString());
    }

    @Test
    public void curtainLogRowsShowOnlyWhatTheAdapterSets() throws Exception {
        FamilyDeviceList.FamilyDevice curtain = addDevice("{\"deviceType\":26,\"deviceName\":\"Curtain\"}");
        backend.report("Curtain", java.util.Map.of("alarmContent", "Curtain opened"));
        Activity log = Robolectric.buildActivity(CurtainAlarmInfoActivity.class,
                new Intent(app, CurtainAlarmInfoActivity.class).putExtra("object", curtain)).setup().get();
        RecyclerView rows = log.findViewById(R.id.rvNatGas);
        // A day heading and the entry make at least two rows, and rows only exist once the list is
        // measured and laid out.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);   // the day's heading, the entry
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // The reported text must appear in exactly one row view.
        rows.findViewsWithText(shown, "Curtain opened", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        for (String placeholder : new String[] {"Info", "Content", "Month", "Week"}) {
            rows.findViewsWithText(shown, placeholder, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(placeholder, 1, shown.size());
        }
    }

    @Test
    public void deviceInfoRenameRenamesTheDevice() throws Exception {
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":1300,\"deviceName\":\"Plug\"}");
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class,
                new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", plug)).setup().get();
        TextView moreName = more.findViewById(R.id.tv_device_name);
        waitUntil(() -> "Plug".equals(moreName.getText().toString()));   // the device info has loaded
        tap(more, R.id.ll_deviceinfo);
        Activity info = started();
        renames(info);
    }

    @Test
    public void moreScreenEditOpensTheDeviceSettings() throws Exception {
        FamilyDeviceList.FamilyDevice plug = addDevice("{\"deviceType\":1300,\"deviceName\":\"Plug\"}");
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class,
                new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", plug)).setup().get();
        tap(more, R.id.ll_edit);
        Activity settings = started();
        assertTrue(settings instanceof CommonSettingsActivity);
        assertEquals("Plug", ((TextView) settings.findViewById(R.id.tvDeviceName)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Rename (llReName) on a device screen: the dialog's name shows on the screen and is kept by the backend. */
    private void renames(Activity screen) throws Exception {
        // The rename dialog is the latest one shown; the new name is typed into it and confirmed.
        tap(screen, R.id.llReName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editInput)).setText("Desk lamp");
        dialog.findViewById(R.id.btn_sure).performClick();
        TextView name = screen.findViewById(R.id.tvDeviceName);
        // The screen shows the new name, and the backend's device entity holds it too.
        waitUntil(() -> "Desk lamp".equals(name.getText().toString()));
        assertEquals("Desk lamp", backend.entities("device").get(0).get("deviceName").getAsString());
    }

    /** The wheel reports a turn to the value, as a user's fling ends on it. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        // The private setValueInternal is called with notify true, so the wheel's change listener
        // fires; the public setValue does not notify it.
        java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /**
     * Builds a breadth-first list of the root and all its descendants by appending children while
     * iterating by index; the root is always first.
     */
    private static java.util.List<View> views(View root) {
        java.util.List<View> all = new java.util.ArrayList<>(java.util.List.of(root));
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof ViewGroup g) for (int c = 0; c < g.getChildCount(); c++) all.add(g.getChildAt(c));
        return all;
    }

    /**
     * Wraps one device JSON in a deviceList with the session's token, userId and homeId and room
     * 0, then returns the first device of the answer, which carries the backend-assigned deviceId.
     */
    private FamilyDeviceList.FamilyDevice addDevice(String device) throws Exception {
        JsonObject d = JsonParser.parseString(device).getAsJsonObject();
        JsonObject req = new JsonObject();
        req.addProperty("token", user.getToken());
        req.addProperty("userId", user.getUserId());
        req.addProperty("homeId", user.getHomeId());
        req.addProperty("roomId", 0);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(d);
        req.add("deviceList", list);
        JsonObject answer = post("/smartHome/addSmartDevice", req);
        return new Gson().fromJson(answer.getAsJsonArray("deviceList").get(0), FamilyDeviceList.FamilyDevice.class);
    }

    /**
     * A plain JSON POST that bypasses the app's HTTP client; getInputStream throws on an error
     * status, which fails the test.
     */
    private JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The screen the home list opens for the device. */
    private Activity open(FamilyDeviceList.FamilyDevice device) throws Exception {
        // The same call the home list makes, with the same flag, so the screen under test is the
        // one that list would open.
        DeviceTypeHelper.openDeviceActivity(app, device, true);
        return started();
    }

    /**
     * Idles the main looper first so pending startActivity calls have run, then pops the next
     * started intent and fails if none was started; the activity is built from the intent's
     * component class and brought up through create, start and resume.
     */
    private Activity started() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull(i);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * The click is followed by idling the main looper, so work the click posted, such as starting
     * a screen or showing a dialog, has run before the caller goes on.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
