/*
 * Robolectric tests of the add-device flows: saving a found device into a home, the category
 * picker and its QR scan, the network-setup screen for plugs, gateway-bound types and cameras, a
 * camera's SD card screen, and the door-viewer hotspot search. Each test starts a BackendStub,
 * points UrlConfig at it, and writes the new account's token, userId and homeId straight into
 * MyApp's UserInfo. Most setup screens are launched the way the app launches them, through a
 * static launch helper called on a bare Activity, and then built from the Intent that Activity's
 * shadow recorded. Results are read back from the stub's device entities, the latest toast or the
 * next started Intent.
 */
package com.melteren.watermeter.family.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.activity.CaptureActivity;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.adddevice.NetworkConfigAndAddDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.adddevice.SearchDeviceView;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.YSCameraSDcardSettingActivity;
import com.melteren.watermeter.family.device.activity.product.door_viewer.DoorViewerSearchActivity;
import com.melteren.watermeter.util.CameraInfoCache;

import backend.stub.BackendStub;
import cn.quarovia.standin.DoorViewerStandIn;
import device.stub.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Adding devices against the backend stand-in (no real device answers here). */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    private BackendStub backend;
    private Application app;
    /**
     * MyApp's own UserInfo, filled in by signIn. Tests compare stored homeIds against its
     * getHomeId.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject s = backend.register("13900000021", "pw");
        user = MyApp.getInstance().getUserInfo();
        user.setToken(s.get("token").getAsString());
        user.setUserId(s.get("userId").getAsInt());
        // homeId is set as well, because saved devices are expected in this home.
        user.setHomeId(s.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        // Only the stub is stopped here.
        backend.stop();
    }

    @Test
    public void foundDeviceIsSavedWithItsNameIntoTheHome() throws Exception {
        // The name and hardware id come only from these extras, and the test expects both in the
        // stored device.
        Intent i = new Intent(app, AddSmartDeviceActivity.class).putExtra("deviceType", 30)
                .putExtra("deviceName", "Desk plug").putExtra("hardwareId", "HW-77");
        Activity add = Robolectric.buildActivity(AddSmartDeviceActivity.class, i).setup().get();
        RecyclerView rooms = add.findViewById(R.id.rvRoomList);
        waitUntil(() -> rooms.getAdapter() != null);

        tap(add, R.id.tvRight);
        waitUntil(add::isFinishing);
        JsonObject d = backend.entities("device").get(0);
        assertEquals("Desk plug", d.get("deviceName").getAsString());
        assertEquals("HW-77", d.get("hardwareId").getAsString());
        // The device lands in the home set in signIn.
        assertEquals(user.getHomeId(), d.get("homeId").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappingACategoryListsItsTypes() throws Exception {
        Activity pick = Robolectric.buildActivity(DeviceSelectActivityTwo.class,
                new Intent(app, DeviceSelectActivityTwo.class)).setup().get();
        RecyclerView categories = pick.findViewById(R.id.rvDeviceListLeft);
        RecyclerView types = pick.findViewById(R.id.rvDeviceList);
        waitUntil(() -> categories.getChildCount() > 1 && texts(types).contains("Home gateway"));  // the first category's
        View name = categories.getChildAt(1).findViewById(R.id.tvCategoyName);                // the second category's name,
        ((View) name.getParent()).performClick();                                            // tapped: its row takes the tap
        // texts joins the text of every TextView under the list, so these are substring checks on
        // the whole list.
        waitUntil(() -> texts(types).contains("Motion sensor") && !texts(types).contains("Home gateway"));
    }

    /**
     * Concatenates the text of every TextView under v in pre-order, each followed by a newline.
     * Hidden views are included, because no visibility check is made.
     */
    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView t) return t.getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        return b.toString();
    }

    @Test
    public void scannedDeviceCodeFromCaptureIsAddedAndPickerCloses() throws Exception {
        Activity pick = Robolectric.buildActivity(DeviceSelectActivityTwo.class,
                new Intent(app, DeviceSelectActivityTwo.class)).setup().get();
        // The scan icon starts CaptureActivity for a result. The recorded request is kept so a
        // result can be fed back to it.
        tap(pick, R.id.imgRight);
        ShadowActivity.IntentForResult scan = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        JsonObject other = backend.register("13900000022", "pw");   // the code another home's owner shows for a device
        // Sent with the other account's token and homeId in the body. This post sends json exactly
        // as given.
        String deviceId = post("smartHome/addSmartDevice", "{\"token\":\"" + other.get("token").getAsString() + "\",\"homeId\":"
                + other.get("homeId") + ",\"deviceName\":\"Hall plug\",\"deviceType\":30}").get("deviceId").getAsString();
        // The other home's deviceId goes back through receiveResult as the extra qr_scan_result,
        // in the form CaptureActivity returns it.
        shadowOf(pick).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", deviceId));
        waitUntil(pick::isFinishing);
        assertEquals(pick.getString(R.string.addDeviceMeterSuccess), ShadowToast.getTextOfLatestToast());
        // anyMatch over all device entities: a device named Hall plug must now be in this user's
        // home.
        assertTrue(backend.entities("device").stream().anyMatch(d -> d.get("homeId").getAsInt() == user.getHomeId()
                && "Hall plug".equals(d.get("deviceName").getAsString())));
    }

    @Test
    public void scannedSocketCodeGoesOnToTheSocketsNetworkSetup() throws Exception {
        Activity pick = Robolectric.buildActivity(DeviceSelectActivityTwo.class,
                new Intent(app, DeviceSelectActivityTwo.class)).setup().get();
        RecyclerView categories = pick.findViewById(R.id.rvDeviceListLeft);
        RecyclerView types = pick.findViewById(R.id.rvDeviceList);
        // getItemCount counts adapter data, not laid-out rows, so index 3 is known to exist before
        // item lays it out.
        waitUntil(() -> categories.getAdapter().getItemCount() > 3);
        item(categories, 3).findViewById(R.id.rlRoot).performClick(); // the catalogue's plugs
        item(types, 1).performClick();                                 // the Wi-Fi plug 1300 that pairs by its code
        Intent open = shadowOf(pick).getNextStartedActivity();
        // CaptureActivity is built from the Intent the picker started.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        DecoratedBarcodeView scanner = (DecoratedBarcodeView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("resultHandler"); // where the decoder thread posts
        // The field is private, so it is opened for access. A zxing_decode_succeeded message
        // carrying a BarcodeResult is then sent to that handler, following the path a decoder
        // thread takes when a code is read.
        decoded.setAccessible(true);
        ((Handler) decoded.get(scanner.getBarcodeView())).obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result("DD2024000017", null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        waitUntil(capture::isFinishing);

        // Read from the application's shadow, which records activities started by any activity,
        // here CaptureActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NetworkConfigAndAddDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is passed on as the sn extra, and the type as the serializable
        // DeviceType.
        assertEquals("DD2024000017", next.getStringExtra("sn"));
        assertEquals(1300, ((DeviceType) next.getSerializableExtra("deviceType")).getDeviceType());
    }

    @Test
    public void pickerListsTheCatalogueByCategoryAndAMeterTypeOpensTheMeterAddScreen() throws Exception {
        Activity pick = Robolectric.buildActivity(DeviceSelectActivityTwo.class,
                new Intent(app, DeviceSelectActivityTwo.class)).setup().get();
        RecyclerView categories = pick.findViewById(R.id.rvDeviceListLeft);
        RecyclerView types = pick.findViewById(R.id.rvDeviceList);
        waitUntil(() -> categories.getAdapter().getItemCount() > 1 && types.getAdapter().getItemCount() > 1);
        // The index of the last category is the item count minus one; with five categories that is
        // 4.
        int meters = categories.getAdapter().getItemCount() - 1;      // the catalogue's last category
        item(categories, meters).findViewById(R.id.rlRoot).performClick();
        item(types, 1).performClick();                               // the first type under the brand header
        Intent add = shadowOf(pick).getNextStartedActivity();
        // The target is compared by class name as a string, so the check needs no reference to
        // that class.
        assertEquals("com.melteren.watermeter.personal.activity.UserAddDeviceActivity", add.getComponent().getClassName());
        // With -1 as the default, a missing deviceType fails instead of matching.
        assertEquals(6, add.getIntExtra("deviceType", -1));
    }

    /**
     * Sends json unchanged, adding no session fields, and returns the parsed reply body. No status
     * check is made here; getInputStream throws an IOException on an error status, so a failed
     * request surfaces there.
     */
    private JsonObject post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Lays the list out in a 1000 by 4000 pixel box so its rows get bound, then returns the row
     * view for an adapter position. measure(0, 0) passes unspecified specs.
     * findViewHolderForAdapterPosition gives null for a position outside the laid-out rows, so
     * position must fit in that box.
     */
    private static android.view.View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gatewayBoundDeviceWithoutGatewayEndsInItsFailureTip() throws Exception {
        DeviceType type = new DeviceType();
        type.setDeviceType(2002);
        // A bare Activity launches the screen, so the started Intent can be read from its shadow.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkConfigAndAddDeviceActivity.launch(picker, type); // as the type grid of the picker does
        Intent i = shadowOf(picker).getNextStartedActivity();
        Activity config = Robolectric.buildActivity(NetworkConfigAndAddDeviceActivity.class, i).setup().get();

        // Type 2002 with no gateway in the home must end on the add_device_after_add_gatway toast.
        waitUntil(() -> config.getString(R.string.add_device_after_add_gatway).equals(ShadowToast.getTextOfLatestToast()));
        // No device was stored.
        assertTrue(backend.entities("device").isEmpty());
    }

    @Test
    public void changeOnTheFailedScreenGoesBackToTheWifiForm() throws Exception {
        DeviceType type = new DeviceType();
        type.setDeviceType(1350);
        type.setTypeName("Tuya plug");
        // The phone's Wi-Fi reports HomeNet before the screen reads it.
        onHomeNet();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkConfigAndAddDeviceActivity.launch(picker, type);
        Activity config = Robolectric.buildActivity(NetworkConfigAndAddDeviceActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        ((EditText) config.findViewById(R.id.edt_ssid)).setText("HomeNet");
        tap(config, R.id.btn_next);
        ((SearchDeviceView) config).onSearchFailed();   // as the search does when no device answers
        // Runs the tasks the failure callback posted, so the failed page is showing before
        // btn_change is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(config, R.id.btn_change);
        assertNotNull(config.findViewById(R.id.edt_ssid));
        // The Wi-Fi form is shown again.
        assertTrue(config.findViewById(R.id.edt_ssid).isShown());
    }

    @Test
    public void tuyaPlugPairedWithTheTokenIsAddedToTheHome() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);   // the plug in pairing mode, in range
        try {
            DeviceType type = new DeviceType();
            type.setDeviceType(1350);
            type.setTypeName("Tuya plug");
            onHomeNet();   // the phone is on the network it gives the device
            Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
            NetworkConfigAndAddDeviceActivity.launch(picker, type);
            Activity config = Robolectric.buildActivity(NetworkConfigAndAddDeviceActivity.class,
                    shadowOf(picker).getNextStartedActivity()).setup().get();

            ((EditText) config.findViewById(R.id.edt_ssid)).setText("HomeNet");
            ((EditText) config.findViewById(R.id.edt_pass)).setText("secret12");
            tap(config, R.id.btn_next);
            tap(config, R.id.btn_next);                 // reset tips: three steps, the last one ticked
            tap(config, R.id.btn_next);
            ((CheckBox) config.findViewById(R.id.checkbox)).setChecked(true);
            // This fourth next comes after the tick. Nothing else is tapped afterwards, so the
            // device entity has to come from pairing alone.
            tap(config, R.id.btn_next);
            waitUntil(() -> !backend.entities("device").isEmpty());
            JsonObject plug = backend.entities("device").get(0);
            assertEquals(1350, plug.get("deviceType").getAsInt());
            // Only the TUYA prefix of the hardware id is checked.
            assertTrue(plug.get("hardwareId").getAsString().startsWith("TUYA"));
        } finally {
            devices.stop();
        }
    }

    @Test
    public void ezvizCameraFromItsLabelJoinsThroughItsHotspotAndIsAdded() throws Exception {
        setUpEzvizCamera("ABCDEF");   // the label of the camera in setup mode (the stand-in's default camera)
        // Stops at whichever comes first, a stored device or any toast. The next line then fails
        // on the toast instead of waiting out a timeout.
        waitUntil(() -> !backend.entities("device").isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        JsonObject camera = backend.entities("device").get(0);
        assertEquals(1250, camera.get("deviceType").getAsInt());
        // The stored hardware id is the serial that was passed to launchWithSerial.
        assertEquals("C12345678", camera.get("hardwareId").getAsString());

        FamilyDeviceList.FamilyDevice added = new FamilyDeviceList.FamilyDevice();   // its SD card screen: the card formats
        added.setDeviceId(camera.get("deviceId").getAsLong());
        added.setDeviceType(1250);
        // Clears the static camera info cache before the SD card screen is built.
        CameraInfoCache.cameraInfo = null;
        YSCameraSDcardSettingActivity sdCard = Robolectric.buildActivity(YSCameraSDcardSettingActivity.class,
                new Intent(app, YSCameraSDcardSettingActivity.class).putExtra("object", added)).setup().get();
        // The status text goes through three states: the starting text, a different text while
        // formatting after the confirmation, and the starting text again after the format_finished
        // toast.
        waitUntil(() -> "正在使用".equals(sdCard.tv_status.getText().toString()));
        tap(sdCard, R.id.tv_format);
        // Formatting asks for confirmation, and btn_sure is clicked in the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> "正在格式化".equals(sdCard.tv_status.getText().toString()));
        waitUntil(() -> app.getString(R.string.format_finished).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("正在使用", sdCard.tv_status.getText().toString());
    }

    @Test
    public void doorViewerOnWhoseHotspotThePhoneIsTakesTheWifiAndIsAddedByItsSerial() throws Exception {
        // The phone is put on this door viewer's hotspot before the search starts.
        DoorViewerStandIn doorViewer = new DoorViewerStandIn("YB0193000002");
        doorViewer.phoneOn(doorViewer.hotspot());   // the user joined its hotspot in the Wi-Fi settings
        try {
            Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
            DoorViewerSearchActivity.launch(picker, 193, "Home-WiFi", "homepass123");   // as its network screen does
            Activity search = Robolectric.buildActivity(DoorViewerSearchActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);
            // The found row shows the serial with a suffix, and that longer string is also the
            // hardwareId passed on.
            assertEquals("YB0193000002STOUX", ((TextView) found.getChildAt(0).findViewById(R.id.tv_owner_content)).getText().toString());
            // The viewer must have received the home network name that was given to launch.
            assertEquals("Home-WiFi", doorViewer.joined());
            found.getChildAt(0).findViewById(R.id.tv_add).performClick();
            Intent add = shadowOf(search).getNextStartedActivity();
            assertEquals("YB0193000002STOUX", add.getStringExtra("hardwareId"));
            assertEquals(193, add.getIntExtra("deviceType", -1));
        } finally {
            doorViewer.stop();
        }
    }

    @Test
    public void ezvizCameraWithAWrongVerificationCodeRefusesItsHotspotAndIsNotAdded() throws Exception {
        // Same setup as the working camera test, except the code differs in its last letter.
        Activity config = setUpEzvizCamera("ABCDEX");
        // Waits for btn_retry to appear in the view tree.
        waitUntil(() -> config.findViewById(R.id.btn_retry) != null);   // the failure page, with retry
        assertTrue(backend.entities("device").isEmpty());
    }

    /** The camera's label scanned with this verification code, its reset tips ticked and the home Wi-Fi sent. */
    private Activity setUpEzvizCamera(String code) {
        DeviceType type = new DeviceType();
        type.setDeviceType(1250);
        type.setTypeName("Yingshi camera");
        onHomeNet();   // the phone is on the network it gives the camera
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkConfigAndAddDeviceActivity.launchWithSerial(picker, type, "C12345678", code, -1, "CS-C6N"); // as the label's scan does
        Activity config = Robolectric.buildActivity(NetworkConfigAndAddDeviceActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();

        ((CheckBox) config.findViewById(R.id.checkbox_camera)).setChecked(true);   // reset tips: powered, reset, blinking
        // Together with the next tap, this steps through the reset tips. A second tick and a next
        // lead to the Wi-Fi form, and its next sends the network. The method returns right after
        // that last tap, and callers wait for the outcome.
        tap(config, R.id.btn_next);
        tap(config, R.id.btn_next);
        ((CheckBox) config.findViewById(R.id.checkbox)).setChecked(true);
        tap(config, R.id.btn_next);
        ((EditText) config.findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) config.findViewById(R.id.edt_pass)).setText("secret12");
        tap(config, R.id.btn_next);
        return config;
    }

    /**
     * Clicks the view with id in activity, then runs the main looper's due tasks. findViewById
     * must find the view.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Enables Wi-Fi and makes WifiManager report a connection to HomeNet, with network id 1, a 2.4
     * GHz frequency and a fixed BSSID. Tests then type that same SSID into edt_ssid.
     */
    private void onHomeNet() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo onHomeNet = ShadowWifiInfo.newInstance();
        shadowOf(onHomeNet).setSSID("HomeNet");
        shadowOf(onHomeNet).setNetworkId(1);
        shadowOf(onHomeNet).setFrequency(2412);
        shadowOf(onHomeNet).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setConnectionInfo(onHomeNet);
    }
}
