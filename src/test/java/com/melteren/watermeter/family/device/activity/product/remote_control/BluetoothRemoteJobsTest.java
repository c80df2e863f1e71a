package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;

import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendStub;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.BluetoothRemoteStandIn;
import devices.ir.OldRemote;
import run.BluetoothRadio;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bluetooth IR remote 50: pairing with a remote that is not in range ends in its not-found path; one in range is added, gets its codes and its key presses, and is saved under a name; Manual learn learns an old remote's keys and uploads them; the Gather tool's slots stand on grayE1 and one learns a key, is named and uploaded; a TV's Auto mapping shows no fan keys. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRemoteJobsTest {

    private BackendStub backend;
    private Application app;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000082", "pw");
        signIn(session);
    }

    @After
    public void stop() {
        BluetoothRadio.stop();
        BluetoothAir.clear();
        backend.stop();
    }

    @Test
    public void pairingReportsTheRemoteNotFoundWhenNoneIsInRange() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Activity config = Robolectric.buildActivity(RCConfigNetworkByBluetoothActivity.class,
                new Intent(app, RCConfigNetworkByBluetoothActivity.class)).setup().get();
        tap(config.findViewById(R.id.btn_start));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return ShadowToast.showedToast(app.getString(R.string.can_not_found_rc_device));
        });
    }

    /** The remote in range linked to again from its screen (its rollcode checked), then TV -> Apex: the learning ways. */
    private Activity featureSelectOfAnApexTv() throws Exception {
        BluetoothRemoteStandIn remote = remoteInRange();
        RCConfigNetworkByBluetoothActivity.startInNewTask(app, RCConfigNetworkByBluetoothActivity.ACTION_SELECT_TYPE, 7, remote.getRollcode(), "remote.ble");
        Activity config = open(RCConfigNetworkByBluetoothActivity.class);
        tap(config.findViewById(R.id.btn_start));
        waitUntil(() -> ((TextView) config.findViewById(R.id.tv_tips_test)).getText().toString().contains(app.getString(R.string.get_match_result_datas)));   // the remote answered the pairing
        tap(textShown(RCSelectDeviceTypeActivity.class, "TV"));
        tap(textShown(RCBrandSelectActivity.class, "Apex"));
        return open(RCFeatureSelectActivity.class);
    }

    /** Bluetooth on, the app's BLE service bound, and a Bluetooth IR remote in range. */
    private BluetoothRemoteStandIn remoteInRange() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, BluetoothLeService.class), service.onBind(null));
        BluetoothRemoteStandIn remote = BluetoothAir.add(new BluetoothRemoteStandIn("A0:50:00:00:00:02", "00112233445566778899aabbccddeeff5002"));
        BluetoothRadio.start();
        return remote;
    }

    @Test
    public void remoteInRangeIsAddedThenItsKeysArePressedAndDownloadedToIt() throws Exception {
        BluetoothRemoteStandIn remote = remoteInRange();

        RCConfigNetworkByBluetoothActivity.startInNewTask(app, RCConfigNetworkByBluetoothActivity.ACTION_ADD_DEVICE, 0, "", "remote.ble");
        Activity config = open(RCConfigNetworkByBluetoothActivity.class);
        tap(config.findViewById(R.id.btn_start));
        waitUntil(config::isFinishing);   // the rollcode's check held and the remote is paired
        assertTrue(remote.isPaired());
        Activity add = open(AddSmartDeviceActivity.class);
        waitUntil(() -> ((RecyclerView) add.findViewById(R.id.rvRoomList)).getAdapter() != null);
        tap(add.findViewById(R.id.tvRight));
        waitUntil(add::isFinishing);
        JsonObject added = backend.entities("device").get(0);
        assertEquals(remote.getRollcode(), added.get("hardwareId").getAsString());

        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();   // opened from the home list
        device.setDeviceId(added.get("deviceId").getAsLong());
        device.setDeviceType(50);
        device.setHardwareId(remote.getRollcode());
        DeviceTypeHelper.openDeviceActivity(app, device, true);
        Activity pairing = open(RCConfigNetworkByBluetoothActivity.class);
        tap(pairing.findViewById(R.id.btn_start));
        waitUntil(() -> ((TextView) pairing.findViewById(R.id.tv_tips_test)).getText().toString().contains(app.getString(R.string.get_match_result_datas)));   // the remote answered the pairing
        tap(textShown(RCSelectDeviceTypeActivity.class, "TV"));
        tap(textShown(RCBrandSelectActivity.class, "Apex"));
        tap(open(RCFeatureSelectActivity.class).findViewById(R.id.ll_search_by_key));
        View mute = textShown(RCSearchByKeyTwoActivity.class, "Mute");
        waitUntil(() -> remote.getPressedKeys().size() == 1);   // the library's first key is tried at once
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(mute.getContext(), "receivedLength") == 5);   // and the remote answered it
        tap(mute);
        waitUntil(() -> remote.getPressedKeys().size() == 2);
        View download = ((View) mute.getParent()).getRootView().findViewById(R.id.btn_download);
        waitUntil(download::isEnabled);   // the buttons are enabled again once the key's frames are sent
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(mute.getContext(), "receivedLength") == 5);   // and the remote answered the Mute
        tap(download);
        tap(open(RCDownloadDeviceDatasActivity.class).findViewById(R.id.btn_ok));
        open(RCDownloadingForSearchByKeyActivity.class);
        waitUntil(() -> remote.getStoredKeys().size() == 4);
        // the Mute pressed is the code stored in slot 2 (a press's frames lose their last hex digit on the way)
        assertEquals(remote.getPressedKeys().get(1).substring(0, 31), remote.getStoredKeys().get(2).substring(0, 31));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_name) != null);
        Dialog save = ShadowDialog.getLatestDialog();   // every key stored: the remote is named and saved
        ((EditText) save.findViewById(R.id.edt_name)).setText("Living room TV");
        tap(save.findViewById(R.id.btn_ok));
        textShown(RCMyDeviceActivity.class, "Living room TV");
    }

    /** Downloading: a reply block longer than the room left in the 5-byte reply fills it and counts one key, no crash. */
    @Test
    public void downloadingTakesAReplyBlockLongerThanTheRoomLeft() {
        RCDownloadingForSearchByKeyActivity screen = Robolectric.buildActivity(RCDownloadingForSearchByKeyActivity.class).get();
        org.robolectric.util.ReflectionHelpers.setField(screen, "buffer", new byte[5]);
        screen.handleReceivedBytes(new byte[] {0x55, 0x01, 0x02});
        screen.handleReceivedBytes(new byte[] {0x01, 0x03, 0x04, 0x05});
        assertEquals(1, (int) org.robolectric.util.ReflectionHelpers.getField(screen, "successCount")
                + (int) org.robolectric.util.ReflectionHelpers.getField(screen, "failCount"));
    }

    /** Saving the remote: a save the server refuses shows the server's message; one whose answer is lost on the way says the save failed. */
    @Test
    public void aSaveOfTheRemoteThatFailsIsShown() throws Exception {
        int[] saves = {0};
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {   // the first save is refused, then the connection drops before an answer
            byte[] refused = "{\"retCode\":\"1\",\"retMsg\":\"Remote name taken\"}".getBytes();
            if (++saves[0] == 1) {
                exchange.sendResponseHeaders(200, refused.length);
                exchange.getResponseBody().write(refused);
            }
            exchange.close();
        });
        server.start();
        String saveUrl = UrlConfig.addRemoteDeviceUrl;
        UrlConfig.addRemoteDeviceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/smartRemoteControl/addRemoteDevice";
        try {
            RCDownloadingForSearchByKeyActivity screen = Robolectric.buildActivity(RCDownloadingForSearchByKeyActivity.class).setup().get();
            RemoteControlSession.getInstance(app).setRollCode("R50");   // the remote, linked
            RemoteControlSession.getInstance(app).setCurrentDeviceId(1);
            for (String shown : new String[] {"Remote name taken", app.getString(R.string.device_save_failed)}) {
                screen.showSaveDialog();
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("Living room TV");
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
                waitUntil(() -> ShadowToast.showedToast(shown));
            }
        } finally {
            UrlConfig.addRemoteDeviceUrl = saveUrl;
            server.stop(0);
        }
    }

    /** Search by key: the first key (Power) tapped while Mute's frames are still going out reaches the remote whole, as when the screen tried it. */
    @Test
    public void searchByKeySendsAKeyTappedWhileAnotherIsGoingOutWhole() throws Exception {
        Activity features = featureSelectOfAnApexTv();
        BluetoothRemoteStandIn remote = BluetoothAir.inRange(BluetoothRemoteStandIn.class).get(0);
        UserInfo me = MyApp.getInstance().getUserInfo();   // the remote, added
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/smartHome/addSmartDevice").openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("{\"token\":\"" + me.getToken() + "\",\"userId\":" + me.getUserId() + ",\"deviceType\":50,\"hardwareId\":\"" + remote.getRollcode() + "\"}").getBytes());
        add.getInputStream().close();
        tap(features.findViewById(R.id.ll_search_by_key));
        View mute = textShown(RCSearchByKeyTwoActivity.class, "Mute");
        waitUntil(() -> remote.getPressedKeys().size() == 1);   // Power, tried at once
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(mute.getContext(), "receivedLength") == 5);
        tap(mute);
        tap(viewWithText(mute.getRootView(), "Power"));
        waitUntil(() -> remote.getPressedKeys().size() >= 2);
        assertEquals(remote.getPressedKeys().get(0), remote.getPressedKeys().get(1));
    }

    /** Search by device type lists the Borealis TV models holding the text, with the Bluetooth remote's library; one downloads it. */
    @Test
    public void modelSearchListsTheBrandsModelsAndOneOpensItsLibrary() throws Exception {
        UserInfo me = com.melteren.watermeter.MyApp.getInstance().getUserInfo();
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/smartHome/addSmartDevice").openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("{\"token\":\"" + me.getToken() + "\",\"userId\":" + me.getUserId() + ",\"deviceType\":50,\"hardwareId\":\"R50\"}").getBytes());
        add.getInputStream().close();
        RemoteControlSession.getInstance(app).setRollCode("R50");
        RemoteControlSession.getInstance(app).setCurrentDeviceId(backend.entities("device").get(0).get("deviceId").getAsLong());
        RCSearchByDeviceTypeActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "2", "102", "Borealis", "00");   // as the feature screen
        Activity search = open(RCSearchByDeviceTypeActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText("bl-5");
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> viewWithText(search.getWindow().getDecorView(), "BL-50Q7") != null);
        View row = viewWithText(search.getWindow().getDecorView(), "BL-50Q7");
        while (!row.isClickable()) row = (View) row.getParent();
        tap(row);
        assertEquals("5002", RemoteControlSession.getInstance(app).getLibraryId());
        open(RCDownloadDeviceDatasActivity.class);
    }

    @Test
    public void manualLearnLearnsTheOldRemotesKeysAndUploadsThem() throws Exception {
        tap(featureSelectOfAnApexTv().findViewById(R.id.ll_manual_learn));
        tap(open(RCManualMappingPreActivity.class).findViewById(R.id.btn_start));
        Activity learn = open(RCManualMappingTwoActivity.class);
        View tips = learn.findViewById(R.id.tv_tips);
        waitUntil(() -> app.getString(R.string.please_start_learn).contentEquals(((TextView) tips).getText()));   // the remote learns
        for (String key : new String[] {"power", "mute"}) {
            OldRemote.press("5001", key);   // each key of the old remote comes back as its learned code, a second apart
            long heard = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > heard);
        }
        tap(learn.findViewById(R.id.btn_finished));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.upload_successfully)));
        open(RCSelectDeviceTypeActivity.class);
    }

    /** TV -> Apex -> Gather tool -> Next (market info left empty): a slot at rest stands on grayE1; the first learns the old remote's Volume -, is named and uploaded. */
    @Test
    public void gatherToolSlotLearnsAKeyThatIsNamedAndUploaded() throws Exception {
        tap(featureSelectOfAnApexTv().findViewById(R.id.ll_gather_tool));
        tap(open(RCGatherToolPreActivity.class).findViewById(R.id.btn_next));
        Activity gather = open(RCGatherToolActivity.class);
        RecyclerView slots = gather.findViewById(R.id.rvList);
        waitUntil(() -> slots.getChildCount() > 0);
        View slot = slots.getChildAt(0);
        assertTrue("a slot at rest stands on a ground of its own", slot.getBackground() instanceof ColorDrawable);
        assertEquals(app.getColor(R.color.grayE1), ((ColorDrawable) slot.getBackground()).getColor());
        tap(slot);
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.please_start_learn)));   // a second after the tap the slot is selected and the remote learns
        OldRemote.press("5001", "volume_down");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_name) != null);
        Dialog name = ShadowDialog.getLatestDialog();   // the key learned: the slot is named
        ((EditText) name.findViewById(R.id.edt_name)).setText("Volume down");
        tap(name.findViewById(R.id.btn_save));
        waitUntil(() -> viewWithText(slots, "Volume down") != null);
        tap(gather.findViewById(R.id.btn_save));
        waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.learn_result_upload_successfully)));
    }

    /** A TV's Auto mapping (Feature select -> Auto mapping -> Start) shows the TV's keys, and no fan keys it has no handler for. */
    @Test
    public void tvsAutoMappingShowsNoFanKeys() throws Exception {
        RCAutoMappingActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "00", "2", "Apex");   // as Feature select opens it for an Apex TV
        tap(open(RCAutoMappingActivity.class).findViewById(R.id.btn_start));
        View root = textShown(RCAutoMappingPowerNewActivity.class, "Mute").getRootView();
        assertNull(viewWithText(root, "Shake head"));
        assertNull(viewWithText(root, "Fan speed"));
    }

    /** The next activity of the class the app starts, set up. */
    public static Activity open(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] hit = {null};
        waitUntil(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        return Robolectric.buildActivity(activity, hit[0]).setup().get();
    }

    /** The view showing the text once the started screen of the class has loaded it. */
    public static View textShown(Class<? extends Activity> activity, String text) throws InterruptedException {
        View root = open(activity).getWindow().getDecorView();
        waitUntil(() -> viewWithText(root, text) != null);
        return viewWithText(root, text);
    }

    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** The app's user as the backend stand-in's session (register / login answer) signs in. */
    public static UserInfo signIn(JsonObject session) {
        UserInfo user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId(session.get("userId").getAsInt());
        user.setHomeId(session.get("homeId").getAsInt());
        return user;
    }

    /** The app's clock runs no faster than real time, as its worker threads' sleeps and the stand-ins' replies do. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (done.getAsBoolean()) return;
        }
        fail("not done within 20 s");
    }

    /** Taps the view, or the row holding it when the row takes the taps. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
