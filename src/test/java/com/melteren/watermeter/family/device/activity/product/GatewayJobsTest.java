package com.melteren.watermeter.family.device.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.espressif.iot.esptouch.IEsptouchTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.zlsd.gattway.ZLSDGatwayMainActivity;
import com.melteren.watermeter.family.device.activity.product.zlsd.gattway.ZlsdGatwaySearchActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;

import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLDeviceMainActivity;
import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLGatwaySearchActivity;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.family.device.activity.product.dudu.DuduNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.multi_gatway.MultifuncationGatwaySearchActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwaySearchActivity;
import com.melteren.watermeter.family.device.activity.product.shuiben.ShuibengSearchActivity;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;
import com.seldato.znwlsocketsdk.NettyService;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.seldato.znwlsocketsdk.SocketClient;

import backend.stub.BackendStub;
import device.stub.DeviceStandIn;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Gateways: the sub-devices joined through a gateway are listed on its screen. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {

    /**
     * A new stub for each test, stopped in stop(); entities("device") reads back what the app
     * stored, and the tests index it in the order devices were added, so get(0) is the first
     * device posted.
     */
    private BackendStub backend;
    private Application app;
    /**
     * The registration answer: its token and userId go into every post() body, its homeId into
     * gateway posts, and its userId into the push login.
     */
    private JsonObject session;

    @Before
    public void signIn() {
        ShadowChoreographer.setPaused(true);   // animation frames follow the clock: the scan's 59 s countdown ring can't run it ahead
        backend = BackendStub.start(0);
        // The app's base URL is replaced before any screen is built, so the screens' requests and
        // post() both go to this test's stub.
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000091", "pw");
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void subDeviceAddedThroughTheGatewayIsListedOnIt() throws Exception {
        post("smartHome/addHomeGateway", "{\"hardwareId\":\"GW01\",\"deviceName\":\"Hub\",\"deviceType\":124}");
        // At this point the gateway is the only stored device, so index 0 is the gateway.
        long gateway = backend.entities("device").get(0).get("deviceId").getAsLong();
        post("smartHome/addSmartDevice", "{\"deviceList\":[{\"deviceName\":\"Door\",\"hardwareId\":\"S1\",\"gatewayMac\":\"GW01\"}]}");
        // Lamp carries no gatewayMac, so it belongs to no gateway and must not show on the
        // gateway's list.
        post("smartHome/addSmartDevice", "{\"deviceList\":[{\"deviceName\":\"Lamp\",\"hardwareId\":\"S2\"}]}");
        Activity list = Robolectric.buildActivity(GatewayDeviceListActivity.class,
                new Intent(app, GatewayDeviceListActivity.class).putExtra("deviceId", gateway)).setup().get();
        View decor = list.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Door") != null);
        // This is checked only after Door has appeared, so the list has loaded; before loading,
        // the absence of Lamp would pass for nothing.
        assertEquals(null, viewWithText(decor, "Lamp"));
    }

    @Test
    public void gatewayAddedByNumberOpensItsScreenAndTakesSubDevicesWhilePermitted() throws Exception {
        // No deviceType is posted here; the next lines expect the stored record to carry 37 all
        // the same.
        post("smartHome/addHomeGateway", "{\"homeId\":" + session.get("homeId") + ",\"ipAddress\":\"GW37\",\"macAddress\":\"GW37\"}");
        FamilyDeviceList.FamilyDevice gateway = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
        assertEquals(37, gateway.getDeviceType());
        DeviceTypeHelper.openDeviceActivity(app, gateway, true);   // its row in the home's list opens the gateway screen
        // Drains the main looper so the start the helper posts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the oldest recorded start, so each call consumes one intent.
        assertEquals(GatewayDeviceListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity permit = Robolectric.buildActivity(ZLSDGatwayMainActivity.class,
                new Intent(app, ZLSDGatwayMainActivity.class).putExtra("device", gateway)).setup().get();
        View box = permit.findViewById(R.id.checkbox);
        box.setPressed(true);   // the user's tap
        tap(box);
        // The operation key appearing on the gateway's record shows the permit reached the
        // backend; the join below is only reported after that.
        waitUntil(() -> backend.entities("device").get(0).has("operation"));
        backend.subDeviceJoined(gateway.getDeviceId(), 22, "S9");   // a door sensor joins through it
        Activity list = Robolectric.buildActivity(GatewayDeviceListActivity.class,
                new Intent(app, GatewayDeviceListActivity.class).putExtra("deviceId", gateway.getDeviceId())).setup().get();
        waitUntil(() -> viewWithText(list.getWindow().getDecorView(), "Door magnet") != null);
        // The label's parent is the row, and the row, not the label, takes the click.
        tap((View) viewWithText(list.getWindow().getDecorView(), "Door magnet").getParent());   // its row opens the door magnet
        assertEquals(MagnetSensorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatewayTypedByItsNumberJoinsAndIsAddedOnce() throws Exception {
        // The push socket must be connected before the scan starts, so the join the stub pushes
        // can reach the app; it is destroyed in finally even when an assertion fails.
        ServiceController<NettyService> push = pushSocket();
        try {
            Activity number = Robolectric.buildActivity(UserAddDeviceActivity.class,
                    new Intent(app, UserAddDeviceActivity.class).putExtra("deviceType", 37)).setup().get();   // as the type list opens it
            ((EditText) number.findViewById(R.id.etContent)).setText("GW37000001");   // the number on its back
            tap(number.findViewById(R.id.btnNext));
            // The scan screen is built from the intent that the Next tap started; setup() runs its
            // lifecycle, which is what starts it waiting for the join.
            Robolectric.buildActivity(DeviceScanActivity.class, shadowOf(number).getNextStartedActivity()).setup();
            // A one-element array carries the intent out of the lambda, since lambdas can only
            // capture effectively final locals. Each poll pops one intent and keeps the first
            // non-null one, so any other screen started first makes the next assertion fail.
            Intent[] add = new Intent[1];
            waitUntil(() -> (add[0] = shadowOf(app).getNextStartedActivity()) != null);   // the join pushed for that number
            assertEquals(AddSmartDeviceActivity.class.getName(), add[0].getComponent().getClassName());
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, add[0]).setup().get();
            // A set adapter means the room list has arrived; the save tap waits for it.
            waitUntil(() -> ((RecyclerView) name.findViewById(R.id.rvRoomList)).getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            // The naming screen finishing is the sign that the stub answered the save.
            waitUntil(name::isFinishing);
            assertEquals(1, backend.entities("device").size());   // the gateway is listed once
            assertEquals("GW37000001", backend.entities("device").get(0).get("hardwareId").getAsString());
        } finally {
            push.destroy();
        }
    }

    @Test
    public void gatewaySettingsShowItsFirmwareAndOfferTheNewerOne() throws Exception {
        post("smartHome/addHomeGateway", "{\"hardwareId\":\"GW21\",\"deviceName\":\"Hall gateway\",\"deviceType\":21}");
        FamilyDeviceList.FamilyDevice gateway = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
        Activity list = Robolectric.buildActivity(GatewayDeviceListActivity.class,
                new Intent(app, GatewayDeviceListActivity.class).putExtra("object", gateway)).setup().get();
        tap(list.findViewById(R.id.imgRight));
        // The settings screen is built from the intent the settings icon's tap started.
        Activity settings = Robolectric.buildActivity(CommonSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // contentEquals compares the CharSequence from getText without a toString; the wait ends
        // once the current version has been loaded into the view.
        waitUntil(() -> "1.0.0".contentEquals(((TextView) settings.findViewById(R.id.tv_currentversion)).getText()));
        assertEquals(app.getString(R.string.tips_has_newversion), ((TextView) settings.findViewById(R.id.tv_lastversionstatus)).getText().toString());
        tap(settings.findViewById(R.id.ll_version));
        // The dialog's own window is searched, not the settings screen's; its text is expected to
        // name 2.1.0, above the 1.0.0 shown.
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测到新版本:2.1.0"));
    }

    @Test
    public void subDeviceInPairingModeJoinsTheGatewayAndIsAddedUnderIt() throws Exception {
        post("smartHome/addHomeGateway", "{\"hardwareId\":\"GW02\",\"deviceName\":\"Hub\",\"deviceType\":1200,\"homeId\":"
                + session.get("homeId") + "}");
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            devices.pairing(1369);   // the user holds the socket's pairing button
            DeviceType socket = new DeviceType();
            socket.setDeviceType(1369);
            socket.setTypeName("Socket");
            // gateway_id -1 and an empty gateway hardware id mean the scan names no gateway, yet
            // the socket is expected to end up stored under GW02, the home's gateway.
            Intent scan = new Intent(app, DeviceScanActivity.class).putExtra("deviceType", 1369).putExtra("object", socket)
                    .putExtra("gateway_id", -1L).putExtra("gateway_hardwareId", "").putExtra("accessMode", 1); // as the type list does
            Robolectric.buildActivity(DeviceScanActivity.class, scan).setup();
            Intent[] add = new Intent[1];
            waitUntil(() -> (add[0] = shadowOf(app).getNextStartedActivity()) != null);
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, add[0]).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitUntil(() -> rooms.getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            // Two devices: the gateway posted above and the socket the naming screen saved.
            waitUntil(() -> backend.entities("device").size() == 2);
            waitUntil(name::isFinishing);   // and the naming screen took the answer: it closes, and its taps are free again
            // Index 1 is the socket, the second device stored.
            JsonObject added = backend.entities("device").get(1);
            assertEquals(1369, added.get("deviceType").getAsInt());
            assertEquals("GW02", added.get("gatewayMac").getAsString());
        } finally {
            devices.stop();
        }
    }

    /** A ZYWL gateway 1200 in the home and a door magnet 1201 (Z1) under it. */
    private FamilyDeviceList.FamilyDevice zywlMagnetUnderItsGateway() throws Exception {
        post("smartHome/addHomeGateway", "{\"hardwareId\":\"GW03\",\"deviceName\":\"Hub\",\"deviceType\":1200,\"homeId\":"
                + session.get("homeId") + "}");
        post("smartHome/addSmartDevice", "{\"deviceList\":[{\"deviceName\":\"Front door\",\"deviceType\":1201,\"hardwareId\":\"Z1\",\"gatewayMac\":\"GW03\"}]}");
        // Index 1 is the magnet, since the gateway was posted first.
        FamilyDeviceList.FamilyDevice magnet = new Gson().fromJson(backend.entities("device").get(1), FamilyDeviceList.FamilyDevice.class);
        return magnet;
    }

    @Test
    public void zywlMagnetUnderItsGatewayArmsAndDisarmsOnItsScreen() throws Exception {
        FamilyDeviceList.FamilyDevice magnet = zywlMagnetUnderItsGateway();
        DeviceTypeHelper.openDeviceActivity(app, magnet, true);   // its row on the home tab
        Activity screen = Robolectric.buildActivity(ZYWLDeviceMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The enhanced-for variable is effectively final in each pass, so the lambda below may
        // read flag; pass one expects 1 stored, pass two 0.
        for (int flag : new int[] {1, 0}) {   // armed, then disarmed
            // Waiting in each pass for the switch's listener keeps a tap from landing before the
            // screen has loaded or rebound its state.
            waitUntil(() -> screen.findViewById(R.id.iv_switch) != null && screen.findViewById(R.id.iv_switch).hasOnClickListeners());   // its state loaded
            tap(screen.findViewById(R.id.iv_switch));
            waitUntil(() -> backend.entities("device").get(1).has("triggerFlag") && backend.entities("device").get(1).get("triggerFlag").getAsInt() == flag
                    && !ShadowDialog.getLatestDialog().isShowing());   // and the screen took the answer (its next tap sends the other flag)
        }
    }

    @Test
    public void zywlMagnetLogTabListsItsReportedAlarms() throws Exception {
        FamilyDeviceList.FamilyDevice magnet = zywlMagnetUnderItsGateway();
        Activity screen = Robolectric.buildActivity(ZYWLDeviceMainActivity.class,
                new Intent(app, ZYWLDeviceMainActivity.class).putExtra("object", magnet)).setup().get();
        waitUntil(() -> screen.findViewById(R.id.iv_switch) != null && screen.findViewById(R.id.iv_switch).hasOnClickListeners());
        // The report is sent only once the switch has a listener, that is, once the screen has
        // loaded.
        backend.report("Z1", Map.of("alarmContent", "Door opened"));   // while its screen is open
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select();   // the Log tab
        waitUntil(() -> viewWithText(screen.getWindow().getDecorView(), "Door opened") != null);
    }

    @Test
    public void multifunctionGatewayTakesTheWifiJoinsAndIsAdded() throws Exception {
        System.setProperty("watermeter.deviceHost", "127.0.0.1");   // the gateway's access point
        DeviceStandIn devices = DeviceStandIn.start(backend);
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));
        PushServiceManager.getInstance().start(app, "127.0.0.1", 8812, session.get("userId").getAsString(), "");
        ServiceController<NettyService> push = Robolectric.buildService(NettyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        try {
            waitUntil(SocketClient.getInstance()::isConnected);
            GatewayWifiManager.getInstance(app).connectToSsid("HomeWifi", "secret12");   // as the Wi-Fi screen hands it over
            // A bare activity serves as the caller that start() needs; the intent it starts is
            // read back from that activity's shadow.
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            MultifuncationGatwaySearchActivity.start(settings, 21);
            Activity search = Robolectric.buildActivity(MultifuncationGatwaySearchActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            // Both one row and a listener on its add button are awaited, so the tap lands on a
            // bound row.
            waitUntil(() -> found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_add).hasOnClickListeners());
            tap(found.getChildAt(0).findViewById(R.id.tv_add));   // the gateway that answered and whose join was pushed
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitUntil(() -> rooms.getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            waitUntil(() -> backend.entities("device").size() == 1);
            waitUntil(name::isFinishing);   // and the naming screen took the answer: it closes, and its taps are free again
            assertEquals(21, backend.entities("device").get(0).get("deviceType").getAsInt());
            assertEquals(1, backend.entities("device").get(0).get("gateway").getAsInt());   // it lists as a gateway for sub-devices
        } finally {
            push.destroy();
            devices.stop();
        }
    }

    @Test
    public void zlsdGatewayHearsTheWifiInTheBroadcastJoinsAndIsAdded() throws Exception {
        System.setProperty("watermeter.deviceHost", "127.0.0.1");   // the home network's broadcast reaches the gateway there
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            ZlsdGatwaySearchActivity.launch(settings, 124, "HomeWifi", "secret12");   // as its Wi-Fi screen's Next does
            Activity search = Robolectric.buildActivity(ZlsdGatwaySearchActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);   // the gateway that read the Wi-Fi and answered the query
            // The chip id shown on the found row is checked twice below: as the stored gateway's
            // hardwareId and as the gatewayMac of the sensor that joins through it.
            String chipId = ((TextView) found.getChildAt(0).findViewById(R.id.tv_owner_content)).getText().toString();
            tap(found.getChildAt(0).findViewById(R.id.tv_add));
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitUntil(() -> rooms.getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            waitUntil(() -> backend.entities("device").size() == 1);
            waitUntil(name::isFinishing);   // and the naming screen took the answer: it closes, and its taps are free again
            FamilyDeviceList.FamilyDevice gateway = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
            assertEquals(124, gateway.getDeviceType());
            assertEquals(chipId, gateway.getHardwareId());
            DeviceTypeHelper.openDeviceActivity(app, gateway, true);   // its row in the home's list
            Activity main = Robolectric.buildActivity(ZLSDGatwayMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // Pairing is set before the permit tap, so the sensor is already waiting when joins
            // are allowed.
            devices.pairing(22);   // a door sensor waits to join
            View permit = main.findViewById(R.id.checkbox);
            permit.setPressed(true);   // the user's tap
            tap(permit);
            // Two devices: the gateway and the sensor that joined through it.
            waitUntil(() -> backend.entities("device").size() == 2);
            assertEquals(chipId, backend.entities("device").get(1).get("gatewayMac").getAsString());
        } finally {
            devices.stop();
        }
    }

    @Test
    public void zlsdGatewaySearchClosedWhileItsConnectIsUnansweredSendsNoMoreConnects() throws Exception {
        // A connected Wi-Fi NetworkInfo; its extra info holds the SSID in double quotes, as
        // Android reports SSIDs.
        NetworkInfo hotspot = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(hotspot).setExtraInfo("\"erazhilian_5F3A\"");   // the user joined the gateway's access point
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(hotspot);
        GatewayWifiManager.getInstance(app).setSsidPrefix("erazhilian_");   // as the screen's access-point fallback sets it
        MyApp.getInstance().getUserInfo().setPhoneNumber("13800000091");   // the signed-in user's, sent with the Connect
        // If the property is unset, InetAddress.getByName(null) returns the loopback address.
        InetAddress host = InetAddress.getByName(System.getProperty("watermeter.deviceHost"));
        // Listens on port 6000 with a backlog of 50, on the same host as the rebind below.
        try (ServerSocket gateway = new ServerSocket(6000, 50, host)) {   // the gateway takes the Connect but does not answer yet
            // If no Connect arrives, accept() below throws SocketTimeoutException after 10 s and
            // the test fails rather than hanging.
            gateway.setSoTimeout(10_000);
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            ZlsdGatwaySearchActivity.launch(settings, 124, "HomeWifi", "secret12");
            ActivityController<ZlsdGatwaySearchActivity> search = Robolectric.buildActivity(ZlsdGatwaySearchActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup();   // back on the screen, it sends Connect
            Socket connect = gateway.accept();
            // finish() and then pause, stop and destroy: the screen is gone before the Connect
            // fails.
            search.get().finish();   // the user leaves the screen
            search.pause().stop().destroy();
            gateway.close();
            connect.close();   // only now does the Connect fail
        } finally {
            // Restored in finally, so later tests start from MIAP_PREFIX even when accept() times
            // out.
            GatewayWifiManager.getInstance(app).setSsidPrefix(GatewayWifiManager.MIAP_PREFIX);
        }
        Thread.sleep(500);
        // A second listener on the same host and port catches any Connect sent again.
        try (ServerSocket gateway = new ServerSocket(6000, 50, host)) {
            long end = System.currentTimeMillis() + 4000;
            // waitUntil keeps idling the main looper through these 4 s, so a retry posted there
            // would get to run.
            waitUntil(() -> System.currentTimeMillis() > end);   // past the 2 s retry
            // With a 1 ms timeout, accept() only returns a Connect already queued during the wait;
            // otherwise SocketTimeoutException is the expected way out, while fail() throws an
            // AssertionError this catch does not take.
            gateway.setSoTimeout(1);
            gateway.accept();
            fail("the closed screen sent the gateway Connect again");
        } catch (SocketTimeoutException expected) {
            // no Connect came
        }
    }

    @Test
    public void chinaMobileGatewayTakesTheWifiOnItsHotspotJoinsAndIsAdded() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            NetworkInfo hotspot = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                    true, NetworkInfo.State.CONNECTED);
            shadowOf(hotspot).setExtraInfo("\"CMCC_AM_5F3A\"");   // the user joined the gateway's access point
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(hotspot);
            DhcpInfo dhcp = new DhcpInfo();   // the gateway is the access point's router
            dhcp.gateway = ByteBuffer.wrap(InetAddress.getByName(System.getProperty("watermeter.deviceHost")).getAddress())
                    .order(ByteOrder.LITTLE_ENDIAN).getInt();
            shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
            Activity setup = Robolectric.buildActivity(ZYWLGatwayNetworkSettingActivity.class,
                    new Intent(app, ZYWLGatwayNetworkSettingActivity.class).putExtra("device_type", 1200)).setup().get();
            ((EditText) setup.findViewById(R.id.edt_ssid)).setText("HomeWifi");
            ((EditText) setup.findViewById(R.id.edt_pass)).setText("secret12");
            tap(setup.findViewById(R.id.btn_next));
            Intent[] next = new Intent[1];
            // Unlike the poll in the number test, this one skips other started intents, such as a
            // permission request, and keeps polling until the search screen's intent turns up; the
            // loop condition stops draining once it is found.
            waitUntil(() -> {   // past the location permission request: the search screen
                for (Intent i; next[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                    if (i.getComponent() != null && ZYWLGatwaySearchActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
                return next[0] != null;
            });
            Activity search = Robolectric.buildActivity(ZYWLGatwaySearchActivity.class, next[0]).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_add).hasOnClickListeners());
            tap(found.getChildAt(0).findViewById(R.id.tv_add));   // the gateway that took the Wi-Fi and whose join the server reports
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitUntil(() -> rooms.getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            waitUntil(() -> backend.entities("device").size() == 1);
            waitUntil(name::isFinishing);   // and the naming screen took the answer: it closes, and its taps are free again
            assertEquals(1200, backend.entities("device").get(0).get("deviceType").getAsInt());
        } finally {
            devices.stop();
        }
    }

    @Test
    public void chinaMobileGatewayProvisioningStopsWhenNoGatewayHotspotIsFound() throws Exception {
        // Type 1201, and no hotspot network or DHCP info is faked here.
        Activity setup = Robolectric.buildActivity(ZYWLGatwayNetworkSettingActivity.class,
                new Intent(app, ZYWLGatwayNetworkSettingActivity.class).putExtra("device_type", 1201)).setup().get();
        ((EditText) setup.findViewById(R.id.edt_ssid)).setText("HomeWifi");
        ((EditText) setup.findViewById(R.id.edt_pass)).setText("secret12");
        tap(setup.findViewById(R.id.btn_next));   // the button the view binding wires to startsmartAdd
        // The wait ends only once an InputDialog2 is the latest dialog and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog2 && ShadowDialog.getLatestDialog().isShowing());
        // Drains every recorded start; none may be the search screen.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )   // the search screen is not reached
            assertEquals(false, i.getComponent() != null && ZYWLGatwaySearchActivity.class.getName().equals(i.getComponent().getClassName()));
    }

    @Test
    public void onuGatewayInPairingModeTakesTheSearchBroadcastJoinsAndIsAdded() throws Exception {
        System.setProperty("watermeter.deviceHost", "127.0.0.1");   // the home network the search broadcasts on
        DeviceStandIn devices = DeviceStandIn.start(backend);
        ServiceController<NettyService> push = pushSocket();
        try {
            // Pairing is set before Next, so the gateway is ready when the search broadcast goes
            // out.
            devices.pairing(51);   // the user puts the ONU gateway in pairing mode
            Activity setup = Robolectric.buildActivity(OnuGatwayNetworkSettingActivity.class).setup().get();
            ((EditText) setup.findViewById(R.id.edt_ssid)).setText("HomeWifi");
            ((EditText) setup.findViewById(R.id.edt_pass)).setText("secret12");
            tap(setup.findViewById(R.id.btn_next));
            Activity search = Robolectric.buildActivity(OnuGatwaySearchActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);
            tap(found.getChildAt(0).findViewById(R.id.tv_add));
            // addNamed() expects exactly one stored device, which holds because this home started
            // empty.
            addNamed(shadowOf(search).getNextStartedActivity());
            assertEquals(51, backend.entities("device").get(0).get("deviceType").getAsInt());
        } finally {
            push.destroy();
            devices.stop();
        }
    }

    @Test
    public void waterPumpTakesTheWifiByEsptouchJoinsAndIsAdded() throws Exception {
        System.setProperty("watermeter.deviceHost", "127.0.0.1");   // where the Esptouch datagrams go
        DeviceStandIn devices = DeviceStandIn.start(backend);
        ServiceController<NettyService> push = pushSocket();
        try {
            WifiInfo info = ShadowWifiInfo.newInstance();   // the phone is on the home Wi-Fi
            shadowOf(info).setSSID("HomeWifi");
            shadowOf(info).setBSSID("02:00:00:00:00:01");
            shadowOf(info).setNetworkId(1);
            shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
            // The home network's SSID and password reach this screen as extras, not typed fields.
            Activity search = Robolectric.buildActivity(ShuibengSearchActivity.class, new Intent(app, ShuibengSearchActivity.class)
                    .putExtra("device_type", 195).putExtra("ssid", "HomeWifi").putExtra("password", "secret12")).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);
            tap(found.getChildAt(0).findViewById(R.id.tv_add));
            addNamed(shadowOf(search).getNextStartedActivity());
            assertEquals(195, backend.entities("device").get(0).get("deviceType").getAsInt());
        } finally {
            push.destroy();
            devices.stop();
        }
    }

    @Test
    public void waterPumpSearchLeftBeforeItsProvisioningFailsShowsNoFailureOverTheClosedScreen() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();   // the phone is on the home Wi-Fi; no pump listens
        shadowOf(info).setSSID("HomeWifi");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setNetworkId(1);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        Activity search = Robolectric.buildActivity(ShuibengSearchActivity.class, new Intent(app, ShuibengSearchActivity.class)
                .putExtra("device_type", 195).putExtra("ssid", "HomeWifi").putExtra("password", "secret12")).setup().get();
        // searchTask is read by reflection; non-null means the Esptouch run has been created.
        waitUntil(() -> ReflectionHelpers.getField(search, "searchTask") != null);   // the Wi-Fi goes out by Esptouch
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(search, "searchTask");
        search.onBackPressed();   // the user leaves the screen
        // Waiting a full 40 s just fits inside waitUntil's own 40 s limit: its deadline is taken
        // no earlier than sending, and the same reading of the clock that would end its loop is
        // first tested against sending, so the wait returns before fail() is reached.
        long sending = System.currentTimeMillis() + 40_000;
        waitUntil(() -> System.currentTimeMillis() >= sending);
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);   // the run ends unanswered
        // null means no dialog was shown at any point in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void duduSetupKeepsShowingItsProgressWhenNextIsTappedAgain() throws Exception {
        Activity dudu = duduSendingTheHomeWifi().get();
        // The first task stays referenced here after the second tap replaces the field; the
        // finally block reads the field again to get the second.
        Object first = ReflectionHelpers.getField(dudu, "espTouchTask");
        waitUntil(() -> ReflectionHelpers.getField(first, "touchTask") != null);   // the first send runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the click debounce ends
        tap(dudu.findViewById(R.id.btn_next));   // again, while the first send still runs
        try {
            // isShown() is true only if the view and all its ancestors are visible.
            assertTrue(dudu.findViewById(R.id.ll_connecting).isShown());
        } finally {
            // The finally block aborts the second send and waits for it even when the assertion
            // failed, so no send is left running.
            AsyncTask<?, ?, ?> second = ReflectionHelpers.getField(dudu, "espTouchTask");
            waitUntil(() -> ReflectionHelpers.getField(second, "touchTask") != null);   // it runs once the first has stopped
            ReflectionHelpers.callInstanceMethod(second, "abort");
            waitUntil(() -> second.getStatus() == AsyncTask.Status.FINISHED);   // no send is left running before later ones
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the debounce ends: later taps count
        }
    }

    @Test
    public void duduSetupLeftBeforeItsProvisioningFailsDoesNotCrash() throws Exception {
        ActivityController<DuduNetworkSettingActivity> screen = duduSendingTheHomeWifi();   // no device listens
        Activity dudu = screen.get();
        // The task is read at once, without waiting for its touchTask.
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(dudu, "espTouchTask");
        dudu.onBackPressed();   // the user leaves the screen
        // Tearing down the lifecycle means the run finishes over a destroyed activity; the test
        // passes if it finishes without an exception escaping.
        screen.pause().stop().destroy();
        long sending = System.currentTimeMillis() + 40_000;
        waitUntil(() -> System.currentTimeMillis() >= sending);
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);   // the run ends unanswered, over the closed screen
    }

    @Test
    public void duduSetupLeftWhileSendingStopsTheSend() throws Exception {
        ActivityController<DuduNetworkSettingActivity> screen = duduSendingTheHomeWifi();   // no device listens
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(screen.get(), "espTouchTask");
        waitUntil(() -> ReflectionHelpers.getField(task, "touchTask") != null);   // the send runs
        // The inner send object is kept so it can be checked and interrupted after the screen is
        // gone.
        IEsptouchTask send = ReflectionHelpers.getField(task, "touchTask");
        try {
            screen.get().onBackPressed();   // the user leaves the screen
            screen.pause().stop().destroy();
            // Checked right after teardown, with no wait, so the cancel must happen during the
            // back press or the lifecycle calls.
            assertTrue(send.isCancelled());
        } finally {
            // The interrupt ends the send even when the assertion failed.
            send.interrupt();
            waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);   // no send is left running before later ones
        }
    }

    /** The Dudu setup screen, the phone on the home Wi-Fi, whose Next was tapped: it sends the Wi-Fi by Esptouch. */
    private ActivityController<DuduNetworkSettingActivity> duduSendingTheHomeWifi() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeWifi");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setNetworkId(1);
        // 2412 MHz is channel 1 of the 2.4 GHz band.
        shadowOf(info).setFrequency(2412);
        shadowOf(wifi).setConnectionInfo(info);
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched from a bare activity whose recorded intent builds the screen below.
        DuduNetworkSettingActivity.launch(picker, 1300, "AA:BB:CC:DD:EE:FF", null);
        ActivityController<DuduNetworkSettingActivity> screen = Robolectric.buildActivity(
                DuduNetworkSettingActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.edt_ssid)).setText("HomeWifi");
        ((EditText) screen.get().findViewById(R.id.edt_pass)).setText("secret12");
        // Returns right after the tap without waiting; each caller waits for what it needs.
        tap(screen.get().findViewById(R.id.btn_next));
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanCountdownRingIsDrawnInItsRingColour() {
        // Built directly, without a layout, so measure() and layout() must be called before
        // draw().
        CountdownViewScanDevice ring = new CountdownViewScanDevice(app);
        // An exact 400 by 400 size puts the centre at (200, 200).
        ring.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 400, 400);
        // A new ARGB_8888 bitmap starts fully transparent, so any alpha above 0 means the ring
        // drew at that pixel.
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(shot));
        // The density is rounded to a whole dp factor.
        int dp = Math.round(app.getResources().getDisplayMetrics().density);
        // mid-ring, between two ticks: 3 degrees past the bottom one
        double r = 160 - 20 * dp;
        // At density 1, r is 160 - 20 = 140, and the point is x = 200 + 140·sin 3° ≈ 207, y = 200
        // + 140·cos 3° ≈ 339; y grows downwards, so the angle is measured from the bottom of the
        // ring.
        assertTrue(Color.alpha(shot.getPixel((int) (200 + r * Math.sin(Math.toRadians(3))), (int) (200 + r * Math.cos(Math.toRadians(3))))) > 0);
    }

    /** The push socket the app keeps open to the backend stand-in, for the joins it pushes. */
    private ServiceController<NettyService> pushSocket() throws Exception {
        // The port property is set before start(), so it is in place before the service is built.
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));
        PushServiceManager.getInstance().start(app, "127.0.0.1", 8812, session.get("userId").getAsString(), "");
        // The service is built from the intent start() issued and started with flags 0 and start
        // id 1.
        ServiceController<NettyService> push = Robolectric.buildService(NettyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Returns only once connected; the caller owns the controller and must destroy it.
        waitUntil(SocketClient.getInstance()::isConnected);
        return push;
    }

    /** The device naming screen the search opens: saved as it is, into the home. */
    private void addNamed(Intent add) throws Exception {
        // The naming screen is built from the intent the search screen started.
        Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, add).setup().get();
        RecyclerView rooms = name.findViewById(R.id.rvRoomList);
        waitUntil(() -> rooms.getAdapter() != null);
        tap(name.findViewById(R.id.tvRight));
        // Exactly one stored device is expected, so this helper only suits a home that starts
        // empty.
        waitUntil(() -> backend.entities("device").size() == 1);
        waitUntil(name::isFinishing);   // and the naming screen took the answer: it closes, and its taps are free again
    }

    private void post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // The session's token and userId are added to each body; a key missing from the session is
        // added as JsonNull.
        for (String k : new String[] {"token", "userId"}) body.add(k, session.get(k));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        // Asking for output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getResponseCode() sends the request and reads the status, so any status other than 200
        // fails here, before the body is read.
        assertEquals(200, c.getResponseCode());
        // Closing the input stream releases the connection.
        c.getInputStream().close();
    }

    private static View viewWithText(View root, String text) {
        // Only shown views match, so text in hidden views is skipped; the search is depth-first
        // and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        // null when no shown TextView under root has the text.
        return null;
    }

    /** The app's clock runs no faster than the stand-ins' real time, so a screen's window (a 60 s scan) never closes early. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        // Polls every 20 ms of real time, for up to 40 s from the first reading.
        for (long end = last + 40_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // done is tested after each idle, so a condition already true returns in the first
            // pass, after a zero-length idle that still runs the tasks already due.
            if (done.getAsBoolean()) return;
        }
        fail("not done within 40 s");
    }

    private static void tap(View view) {
        // performClick() runs the listener at once; idle() then runs the work it posted, such as
        // activity starts and dialogs, without moving the clock on.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
