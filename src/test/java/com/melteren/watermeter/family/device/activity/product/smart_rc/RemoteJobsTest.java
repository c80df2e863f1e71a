package com.melteren.watermeter.family.device.activity.product.smart_rc;

import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.open;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.textShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivityTwo;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYAirConditionerControlActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYBrandSelectActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYMyDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSearchByKeyActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYSelectDeviceTypeActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYTVControlActivity;
import com.melteren.watermeter.intelligence.RoomDeviceFragment;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendStub;
import device.stub.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** IR remotes of a Wi-Fi IR gateway: the gateway takes the Wi-Fi and is added; a remote named after the code download is stored and listed back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {

    private BackendStub backend;
    private Application app;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000081", "pw");
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tvBrandListOffersTheTvBrandsOnly() throws Exception {
        RemoteControlSession.getInstance(app).setCurrentDeviceId(55);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRCBrandSelectActivity.start(caller, "2", "00");   // as the appliance-type grid does for a TV
        Activity brands = Robolectric.buildActivity(SmartRCBrandSelectActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView list = brands.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        waitUntil(() -> viewWithText(list, "Borealis") != null && viewWithText(list, "Cardinal") != null);
        assertEquals(null, viewWithText(list, "Frostline"));   // an air conditioner brand
    }

    @Test
    public void remoteSavedAfterDownloadIsListedOnTheGateway() throws Exception {
        RemoteControlSession rc = RemoteControlSession.getInstance(app);   // as the brand / key search screens leave it
        rc.setCurrentDeviceId(55);
        rc.setBrandId("9");
        rc.setCategoryId("2");
        rc.setLibraryId("L77");
        rc.setBrandName("Acme");
        Intent started = new Intent(app, SmartRCDownloadDeviceDatasActivity.class).putExtra("brand", "Acme")  // as startWithKeyList
                .putExtra("action_type", SmartRCDownloadDeviceDatasActivity.ACTION_SEARCH_BY_KEY)
                .putExtra("datas", new java.util.ArrayList<>());
        Activity screen = Robolectric.buildActivity(SmartRCDownloadDeviceDatasActivity.class, started).setup().get();
        tap(screen.findViewById(R.id.btn_ok));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.edt_name) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Living TV");
        tap(dialog.findViewById(R.id.btn_ok));
        waitUntil(screen::isFinishing);
        assertEquals("L77", backend.entities("remote").get(0).get("libraryId").getAsString());

        Activity mine = Robolectric.buildActivity(SmartRCMyDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View decor = mine.getWindow().getDecorView();
        waitUntil(() -> viewWithText(decor, "Living TV") != null);
    }

    /** A remote saved while the gateway's remotes show: the list reloads, and a layout before the answer keeps the rows it shows. */
    @Test
    public void gatewaysRemotesStayListedWhileTheListReloads() throws Exception {
        com.melteren.watermeter.bean.UserInfo me = com.melteren.watermeter.MyApp.getInstance().getUserInfo();
        java.net.HttpURLConnection add = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/smartRemoteControl/addRemoteDevice").openConnection();
        add.setDoOutput(true);
        add.getOutputStream().write(("{\"token\":\"" + me.getToken() + "\",\"userId\":" + me.getUserId() + ",\"deviceId\":55,\"remoteName\":\"Living TV\"}").getBytes());
        add.getInputStream().close();
        SmartRCMyDeviceActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 55);   // as the gateway's row opens it
        RecyclerView remotes = open(SmartRCMyDeviceActivity.class).findViewById(R.id.rvDeviceList);
        waitUntil(() -> viewWithText(remotes, "Living TV") != null);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent());   // as the download screen reports a save
        remotes.measure(0, 0);
        remotes.layout(0, 0, 1000, 4000);   // a frame before the answer
        org.junit.Assert.assertNotNull(viewWithText(remotes, "Living TV"));
    }

    @Test
    public void irGatewayTakesTheWifiOverTcpIsAddedAndOpensItsRemotes() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);   // the gateway's access point on watermeter.deviceHost
        try {
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            SmartRcSearchActivity.launch(settings, 194, "HomeWifi", "secret12");   // as the Wi-Fi screen does on the gateway's hotspot
            Activity search = Robolectric.buildActivity(SmartRcSearchActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);   // the gateway that answered the TCP exchange
            tap(found.getChildAt(0).findViewById(R.id.tv_add));
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            RecyclerView rooms = name.findViewById(R.id.rvRoomList);
            waitUntil(() -> rooms.getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            waitUntil(() -> backend.entities("device").size() == 1);
            FamilyDeviceList.FamilyDevice gateway = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
            assertEquals(194, gateway.getDeviceType());
            DeviceTypeHelper.openDeviceActivity(app, gateway, true);   // its row in the home's list
            Activity mine = Robolectric.buildActivity(SmartRCMyDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView remotes = mine.findViewById(R.id.rvDeviceList);
            waitUntil(() -> remotes.getChildCount() == 1);   // no remote yet: the tile that adds one
            tap(remotes.getChildAt(0));
            assertEquals(SmartRCSelectDeviceTypeActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        } finally {
            devices.stop();
        }
    }

    @Test
    public void irGatewayFindsItsTvAndAirConditionerByKeyInItsOwnLibrariesAndItsGatewaySendsTheKeys() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            SmartRcSearchActivity.launch(settings, 194, "HomeWifi", "secret12");   // the gateway takes the Wi-Fi and is added
            Activity search = Robolectric.buildActivity(SmartRcSearchActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            RecyclerView found = search.findViewById(R.id.recyc_view);
            waitUntil(() -> found.getChildCount() == 1);
            tap(found.getChildAt(0).findViewById(R.id.tv_add));
            Activity name = Robolectric.buildActivity(AddSmartDeviceActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            waitUntil(() -> ((RecyclerView) name.findViewById(R.id.rvRoomList)).getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            waitUntil(() -> backend.entities("device").size() == 1);
            long gateway = backend.entities("device").get(0).get("deviceId").getAsLong();

            String[][] appliances = {{"TV", "Borealis", "0A478D826910473D62A78FF5E6F88A36"},   // Power of Borealis' IR library
                {"Air conditioner", "Coolwave", "\"categoryId\":\"90003\""}};                 // the state, for the AC's library
            Activity searched = null;
            for (String[] appliance : appliances) {
                SmartRCSelectDeviceTypeActivity.startWithNewTask(app, gateway);
                press(textShown(SmartRCSelectDeviceTypeActivity.class, appliance[0]));
                press(textShown(SmartRCBrandSelectActivity.class, appliance[1]));
                press(open(SmartRCFeatureSelectActivity.class).findViewById(R.id.ll_search_by_key));
                Activity byKey = open(appliance[0].equals("TV") ? SmartRCSearchByKeyActivity.class : SmartRCSearchByKeyForACActivity.class);
                waitUntil(() -> byKey.findViewById(R.id.iv_key_icon).isEnabled());   // the gateway's libraries came
                tap(byKey.findViewById(R.id.iv_key_icon));
                waitUntil(() -> devices.irKeysSent().size() > 0 && devices.irKeysSent().get(devices.irKeysSent().size() - 1).contains(appliance[2]));
                searched = byKey;
            }

            // the AC's three try keys confirmed, its remote is saved and opened: each of its keys sends its own state
            for (int i = 0; i < 3; i++) tap(searched.findViewById(R.id.btn_ok));
            tap(open(SmartRCDownloadDeviceDatasActivity.class).findViewById(R.id.btn_ok));
            waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.edt_name) != null);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.edt_name)).setText("Bedroom AC");
            tap(dialog.findViewById(R.id.btn_ok));
            View acRow = textShown(SmartRCMyDeviceActivity.class, "Bedroom AC");
            press(acRow);
            View remote = open(SmartRCControlForACActivity.class).getWindow().getDecorView();
            String[][] keys = {{"Power", "\"power\":1"}, {"Change model", "\"mode\":1"}, {"Set temperature", "\"temp\":17"},
                {"Wind", "\"wind\":1"}, {"Swing", "\"swing\":1"}, {"Fan speed", "\"speed\":1"}};
            for (String[] key : keys) {
                int sent = devices.irKeysSent().size();
                waitUntil(() -> viewWithText(remote, key[0]) != null);
                press(viewWithText(remote, key[0]));
                waitUntil(() -> devices.irKeysSent().size() > sent && devices.irKeysSent().get(sent).contains(key[1]));
            }
            // opened again, the remote reads the state it last sent: its Power key now turns the AC off
            press(acRow);
            View again = open(SmartRCControlForACActivity.class).getWindow().getDecorView();
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && viewWithText(again, "Power") != null);   // the state query answered
            int sent = devices.irKeysSent().size();
            press(viewWithText(again, "Power"));
            waitUntil(() -> devices.irKeysSent().size() > sent);
            org.junit.Assert.assertTrue(devices.irKeysSent().get(sent), devices.irKeysSent().get(sent).contains("\"power\":0"));
        } finally {
            devices.stop();
        }
    }

    @Test
    public void tuyaBlasterFromTheAddListIsAddedAsABlasterAndAddsATvRemoteWhoseKeysHomeAndArrowsItSends() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);   // the blaster in pairing mode, in range
        try {
            FamilyDeviceList.FamilyDevice blaster = addedBlaster();
            DeviceTypeHelper.openDeviceActivity(app, blaster, true);
            RecyclerView tiles = open(TYHomeDeviceActivity.class).findViewById(R.id.rvDeviceList);
            waitUntil(() -> tiles.getChildCount() == 1);   // no remote yet: the tile that adds one
            press(tiles.getChildAt(0));
            press(textShown(TYSelectDeviceTypeActivity.class, "TV"));
            RecyclerView brands = open(TYBrandSelectActivity.class).findViewById(R.id.rv);
            waitUntil(() -> brands.getAdapter().getItemCount() > 0);
            brands.measure(0, 0);
            brands.layout(0, 0, 1000, 4000);
            press(viewWithText(brands, "Apex"));
            Activity byKey = open(TYSearchByKeyActivity.class);
            waitUntil(() -> byKey.findViewById(R.id.iv_key_icon).isEnabled());
            tap(byKey.findViewById(R.id.iv_key_icon));
            waitUntil(() -> devices.irKeysSent().size() == 1 && devices.irKeysSent().get(0).startsWith(blaster.getHardwareId()));
            for (int i = 0; i < 5 && !byKey.findViewById(R.id.ll_dialog).isShown(); i++) tap(byKey.findViewById(R.id.btn_ok));
            ((EditText) byKey.findViewById(R.id.edt_name)).setText("Living TV");
            tap(byKey.findViewById(R.id.btn_ok_dialog));
            waitUntil(() -> backend.entities("remote").size() == 1);
            assertEquals(blaster.getDeviceId(), backend.entities("remote").get(0).get("deviceId").getAsLong());

            // the TV remote opened from the blaster: Home and the round pad's Up send the library's homepage (7) and navigate_up (12)
            DeviceTypeHelper.openDeviceActivity(app, blaster, true);
            RecyclerView saved = open(TYHomeDeviceActivity.class).findViewById(R.id.rvDeviceList);
            waitUntil(() -> saved.getChildCount() == 2);
            press(saved.getChildAt(0));
            Activity tv = open(TYTVControlActivity.class);
            waitUntil(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(tv, "keyValues")).isEmpty());   // its library's keys have come
            tap(tv.findViewById(R.id.iv_home));
            waitUntil(() -> devices.irKeysSent().get(devices.irKeysSent().size() - 1).contains("\"key\":\"7\""));
            View pad = tv.findViewById(R.id.menu_round);
            pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));   // shown
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pad.getWidth() / 2f, pad.getHeight() / 10f, 0));
            waitUntil(() -> devices.irKeysSent().get(devices.irKeysSent().size() - 1).contains("\"key\":\"12\""));
        } finally {
            devices.stop();
        }
    }

    /** Auto mapping: the IR gateway learns Power and Mute from the user's old Borealis remote (each pushed to the screen);
     *  Search matches them to Borealis' library. */
    @Test
    public void irGatewayLearnsTheOldRemotesKeysAndTheSearchFindsItsLibrary() throws Exception {
        RemoteControlSession.getInstance(app).setCurrentDeviceId(learningRemote(194));
        RemoteControlSession.getInstance(app).setCategoryId("2");
        RemoteControlSession.getInstance(app).setLibraryId(null);
        Activity screen = Robolectric.buildActivity(SmartRCAutoMappingPowerNewActivity.class).setup().get();
        java.util.List<com.melteren.watermeter.bean.ButtonList> buttons = org.robolectric.util.ReflectionHelpers.getField(screen, "buttonList");
        for (Object[] key : new Object[][] {{R.id.iv_power, 0, "power"}, {R.id.iv_mute, 9, "mute"}}) {
            tap(screen.findViewById((Integer) key[0]));
            waitUntil(() -> {   // the user presses the key on the old remote once the gateway listens
                devices.ir.OldRemote.press("1002", (String) key[2]);
                return !android.text.TextUtils.isEmpty(buttons.get((Integer) key[1]).getDataCode());
            });
        }
        tap(screen.findViewById(R.id.btn_search));
        waitUntil(() -> "1002".equals(RemoteControlSession.getInstance(app).getLibraryId()));
        assertEquals("1002", RemoteControlSession.getInstance(app).getLibraryId());
    }

    /** A one-key single-wire switch on the ZLSD remote (809) offers Key 1 alone, which has the remote take the study command
     *  (pushed as sent) and learn the old remote's key, which the screen marks. */
    @Test
    public void singleWireSwitchKeyIsLearnedFromTheOldRemote() throws Exception {
        SingleFireSwitchStudyActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 824, learningRemote(809), "", "", "Hall switch");   // as the remote's row opens it
        Activity screen = open(SingleFireSwitchStudyActivity.class);
        assertFalse(screen.findViewById(R.id.btn_two).isShown());   // a one-key switch offers Key 1 alone
        tap(screen.findViewById(R.id.btn_one));
        android.os.Handler timeout = org.robolectric.util.ReflectionHelpers.getField(screen, "timeoutHandler");
        waitUntil(() -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(screen, "buttonId")) && !timeout.hasMessages(1));   // the command is sent
        View tag = screen.findViewById(R.id.iv_tag_one);
        waitUntil(() -> {   // the user presses the key on the old remote once the remote listens
            devices.ir.OldRemote.press("1001", "power");
            return tag.getVisibility() == View.VISIBLE;
        });
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());   // no "start study failed"
    }

    /** A ZLSD remote (809) in pairing mode, picked from the add list's remote controls, joins through the home's Zigbee gateway
     *  (124) and, saved, is listed in its room. */
    @Test
    public void zlsdRemoteFromTheAddListJoinsThroughItsGatewayAndIsListedInItsRoom() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            post("addHomeGateway", "\"deviceType\":124,\"hardwareId\":\"ZB124\",\"homeId\":" + com.melteren.watermeter.MyApp.getInstance().getUserInfo().getHomeId());
            pushSocket();
            devices.pairing(809);   // the user holds the remote's key
            Activity pick = Robolectric.buildActivity(DeviceSelectActivityTwo.class).setup().get();
            for (Object[] row : new Object[][] {{R.id.rvDeviceListLeft, "Remote controls"}, {R.id.rvDeviceList, "Zlsd remote control"}}) {
                RecyclerView list = pick.findViewById((Integer) row[0]);
                waitUntil(() -> {
                    list.measure(0, 0);
                    list.layout(0, 0, 1000, 4000);
                    return viewWithText(list, (String) row[1]) != null;
                });
                press(viewWithText(list, (String) row[1]));
            }
            open(DeviceScanActivity.class);   // the one gateway lets it join
            Activity name = open(AddSmartDeviceActivity.class);
            waitUntil(() -> ((RecyclerView) name.findViewById(R.id.rvRoomList)).getAdapter() != null);
            tap(name.findViewById(R.id.tvRight));
            RoomDeviceFragment room = RoomDeviceFragment.newInstance(new SmartRoomList.SmartRoom(0L, "Default room", "", "", 0));
            room.setUserVisibleHint(true);   // the home tab's default room, shown
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
            waitUntil(() -> viewWithText(room.getView(), "Zlsd remote control") != null);
        } finally {
            devices.stop();
        }
    }

    /** The AC's three try keys confirmed, the user backs out of the code download: the key search takes taps again. */
    @Test
    public void acKeySearchTakesTapsAgainWhenTheUserBacksOutOfTheCodeDownload() throws Exception {
        post("addSmartDevice", "\"deviceType\":194");   // an IR gateway in the home
        SmartRCSelectDeviceTypeActivity.startWithNewTask(app, backend.entities("device").get(0).get("deviceId").getAsLong());
        press(textShown(SmartRCSelectDeviceTypeActivity.class, "Air conditioner"));
        press(textShown(SmartRCBrandSelectActivity.class, "Coolwave"));
        press(open(SmartRCFeatureSelectActivity.class).findViewById(R.id.ll_search_by_key));
        Intent[] started = {null};
        waitUntil(() -> {
            for (Intent i; started[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (SmartRCSearchByKeyForACActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        });
        org.robolectric.android.controller.ActivityController<SmartRCSearchByKeyForACActivity> search =
                Robolectric.buildActivity(SmartRCSearchByKeyForACActivity.class, started[0]).setup();
        View ok = search.get().findViewById(R.id.btn_ok);
        waitUntil(ok::isEnabled);   // the gateway's libraries came
        for (int i = 0; i < 3; i++) tap(ok);
        open(SmartRCDownloadDeviceDatasActivity.class);
        search.pause().stop();   // under the download screen
        search.restart().start().resume();   // Back on the download screen
        assertEquals(true, ok.isEnabled());
    }

    /** Adds a remote of the type for the signed-in user and opens the push socket, as MainActivity does; its device id. */
    private long learningRemote(int deviceType) throws Exception {
        post("addSmartDevice", "\"deviceType\":" + deviceType);
        pushSocket();
        return backend.entities("device").get(0).get("deviceId").getAsLong();
    }

    /** The signed-in user's call to the backend's smartHome endpoint with these fields. */
    private void post(String endpoint, String fields) throws Exception {
        com.melteren.watermeter.bean.UserInfo me = com.melteren.watermeter.MyApp.getInstance().getUserInfo();
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/smartHome/" + endpoint).openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(("{\"token\":\"" + me.getToken() + "\",\"userId\":" + me.getUserId() + "," + fields + "}").getBytes());
        call.getInputStream().close();
    }

    /** Opens the push socket, as MainActivity does. */
    private void pushSocket() throws Exception {
        com.melteren.watermeter.bean.UserInfo me = com.melteren.watermeter.MyApp.getInstance().getUserInfo();
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));   // the push socket, as MainActivity starts it
        com.seldato.znwlsocketsdk.PushServiceManager.getInstance().start(app, "127.0.0.1", 8812, String.valueOf(me.getUserId()), "");
        Robolectric.buildService(com.seldato.znwlsocketsdk.NettyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(com.seldato.znwlsocketsdk.SocketClient.getInstance()::isConnected);
    }

    @Test
    public void tuyaAirConditionersSwingAndAirVolumeKeysSendTheNextSwingAndWind() throws Exception {
        DeviceStandIn devices = DeviceStandIn.start(backend);
        try {
            FamilyDeviceList.FamilyDevice blaster = addedBlaster();
            TYAirConditionerControlActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "2001", blaster.getDeviceId(), "5", "Coolwave");
            Activity ac = open(TYAirConditionerControlActivity.class);   // as a Coolwave remote's row on the blaster opens it
            waitUntil(() -> ((TextView) ac.findViewById(R.id.tv_temprature)).length() > 0);   // its library's states: swing 0, wind 1 first
            tap(ac.findViewById(R.id.iv_right_left));
            waitUntil(() -> devices.irKeysSent().size() == 1 && devices.irKeysSent().get(0).contains("\"swing\":\"1\""));
            tap(ac.findViewById(R.id.iv_air_volume));
            waitUntil(() -> devices.irKeysSent().size() == 2 && devices.irKeysSent().get(1).contains("\"wind\":\"2\""));
        } finally {
            devices.stop();
        }
    }

    /** A Tuya AC remote whose library's keys could not be loaded: its mode, temperature, swing and wind keys do nothing, and the screen stays. */
    @Test
    public void tuyaAirConditionersKeysDoNothingWhenItsLibraryFailedToLoad() throws Exception {
        TYAirConditionerControlActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "2999", 1L, "5", "Coolwave");
        Activity ac = open(TYAirConditionerControlActivity.class);
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.datas_get_failed)));
        for (int key : new int[] {R.id.iv_model, R.id.iv_add, R.id.iv_right_left, R.id.iv_air_volume}) tap(ac.findViewById(key));
        assertFalse(ac.isFinishing());
    }

    /** A Tuya IR blaster added from the add list, as a user adds it. */
    private FamilyDeviceList.FamilyDevice addedBlaster() throws Exception {
        TYNetworkSettingActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), 49);   // as the add list does
        Activity wifi = open(TYNetworkSettingActivity.class);
        ((EditText) wifi.findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.edt_pass)).setText("secret12");
        waitUntil(() -> {   // once its pairing token has come
            tap(wifi.findViewById(R.id.btn_next));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        open(TYMyDeviceActivity.class);
        Activity name = open(AddSmartDeviceActivity.class);
        waitUntil(() -> ((RecyclerView) name.findViewById(R.id.rvRoomList)).getAdapter() != null);
        tap(name.findViewById(R.id.tvRight));
        waitUntil(() -> backend.entities("device").size() == 1);
        FamilyDeviceList.FamilyDevice blaster = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
        assertEquals(49, blaster.getDeviceType());
        return blaster;
    }

    /** Taps the view, or the row holding it when the row takes the taps. */
    private static void press(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }


    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
