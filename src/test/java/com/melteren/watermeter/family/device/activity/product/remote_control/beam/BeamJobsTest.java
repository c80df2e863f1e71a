package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.tap;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.textShown;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.viewWithText;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;

import androidx.recyclerview.widget.RecyclerView;

import backend.stub.BackendStub;
import devices.bluetooth.BeamRemoteStandIn;
import devices.bluetooth.BluetoothAir;
import devices.ir.OldRemote;
import run.BluetoothRadio;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Beam remote 52: a new user's search finds the remote by its record, pairs and saves it; a TV library is tried key by key and
 *  downloaded to it; the device screen then pairs, syncs and finds it. All codes tries each TV library's power key on it.
 *  Started again, the app asks for the saved remote by its serial: an air conditioner's library; a remote the server doesn't know gets none.
 *  Smart search learns an old remote's keys and finds its library; an activity is saved on the remote; a low battery is noticed. */
@RunWith(RobolectricTestRunner.class)
public class BeamJobsTest {

    private BackendStub backend;
    private Application app;

    @Before
    public void bluetoothOn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    @After
    public void stop() {
        BluetoothRadio.stop();
        BluetoothAir.clear();
        backend.stop();
    }

    @Test
    public void newUserFindsSavesPairsSyncsAndFindsTheRemote() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        BluetoothRadio.start();
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        ActivityController<? extends Activity> screen = open(BeamMyDeviceNewActivity.class);   // no remote saved yet: the main screen opens over it
        Activity device = screen.get();
        View types = saveFoundRemote(remote);

        // TV -> By brand -> Apex: each key of the brand's library is tried on the remote, then the library is downloaded to it
        tap(viewWithText(types, "TV"));
        tap(open(BeamFeatureSelectActivity.class).get().findViewById(R.id.rl_by_brand));
        View brands = open(BeamBrandSelectActivity.class).get().getWindow().getDecorView();
        waitUntil(() -> viewWithText(brands, "Apex") != null);
        tap(viewWithText(brands, "Apex"));
        tap(open(BeamSearchBykeyPreActivity.class).get().findViewById(R.id.btn_next));
        Activity search = open(BeamSearchByKeyActivity.class).get();
        waitUntil(() -> ((TextView) search.findViewById(R.id.tv_key_name)).length() > 0);
        for (int tried = 1; tried <= 4; tried++) {
            int sent = tried;
            tap(search.findViewById(R.id.btn_test));
            waitUntil(() -> remote.getPressedKeys().size() == sent && search.findViewById(R.id.ll_bottom).isShown()
                    && (int) org.robolectric.util.ReflectionHelpers.getField(search, "receivedLength") == 7);   // and the remote answered the key
            tap(search.findViewById(R.id.btn_yes));   // the TV answered
        }
        Activity download = open(BeamDownloadDeviceDatasActivity.class).get();
        tap(download.findViewById(R.id.btn_done));
        waitUntil(() -> remote.getLibrary(0) == 6001 && "DONE".contentEquals(((TextView) download.findViewById(R.id.btn_done)).getText()));
        assertEquals(remote.getPressedKeys(), new ArrayList<>(remote.getKeys(0).values()));
        tap(download.findViewById(R.id.btn_done));
        waitUntil(() -> BluetoothUtil.connectState == BluetoothUtil.STATE_DISCONNECTED);   // "The remote will now disconnect": the app lets it go half a second later
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_two));   // OK: the remote leaves the app

        screen.pause().resume();   // back on the device screen, which stays now that a remote is saved
        assertFalse(device.isFinishing());
        waitUntil(() -> "Connected".contentEquals(((TextView) device.findViewById(R.id.tv_connect_status)).getText()));   // it finds the remote again
        tap(device.findViewById(R.id.ll_pair));
        waitUntil(() -> device.findViewById(R.id.progressbar).getVisibility() == View.GONE   // its record read again
                && "Connected".contentEquals(((TextView) device.findViewById(R.id.tv_connect_status)).getText()));
        tap(device.findViewById(R.id.ll_sync));
        waitUntil(() -> ShadowToast.showedToast("Sync successfully"));
        tap(device.findViewById(R.id.ll_find));
        ActivityController<? extends Activity> find = open(BeamFindMyRemoteActivity.class);
        waitUntil(() -> remote.getAlertLevel() == 1);
        find.pause();
        waitUntil(() -> remote.getAlertLevel() == 0);
    }

    @Test
    public void anActivitysSaveWithItsDevicesNotSetUpSaysWhatIsMissingWithItsSound() throws Exception {
        ActivityController<BeamActivitiesTwoActivity> watchTv = Robolectric.buildActivity(BeamActivitiesTwoActivity.class,
                new Intent(app, BeamActivitiesTwoActivity.class).putExtra("id", 1)).setup();   // Activities -> WATCH TV
        tap(watchTv.get().findViewById(R.id.btn_save));
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "[TV] and [SAT/CBL] are not set up yet. Go to [TV] and [SAT/CBL] to assign the devices.") != null);
        assertTrue(((android.media.MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(watchTv.get(), "mediaPlayer")).isPlaying());
        watchTv.destroy();   // back: the screen's player is stopped and released
    }

    @Test
    public void allCodesTriesEachLibrarysPowerKeyOnTheRemoteUntilItWorks() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        View types = savedInTheBeamApp(remote);

        // TV -> All codes -> Start: the first library's power key (key position 00) is tried on the remote
        tap(viewWithText(types, "TV"));
        tap(open(BeamFeatureSelectActivity.class).get().findViewById(R.id.rl_all_codes));
        Activity all = open(BeamTestAllCodesActivity.class).get();
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(all, "libraryList") != null);   // its libraries have come
        tap(all.findViewById(R.id.btn_start));
        waitUntil(() -> remote.getPressedKeys().size() == 1);
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(all, "receiveLength") == 7);   // the remote has answered the key it sent
        tap(all.findViewById(R.id.btn_stop));   // "Did it work ?" NO: the next library's power key
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        waitUntil(() -> remote.getPressedKeys().size() == 2);
        assertEquals("6002", ((TextView) all.findViewById(R.id.tv_libraryid)).getText().toString());
        yesDownloads(remote, all, 0, 6002);   // YES: that library is downloaded to the remote
    }

    @Test
    public void savedRemoteIsProgrammedForAnAirConditionerAfterTheBeamAppStartsAgain() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        BluetoothRadio.start();
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        ActivityController<? extends Activity> first = open(BeamMyDeviceNewActivity.class);
        saveFoundRemote(remote);
        first.pause().stop().destroy();   // the user leaves the Beam app

        // started again, the app asks by the remote's serial (its roll code): the air conditioner library's power key is tried
        Activity all = allCodesAfterRestart("Air conditioner");
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(all, "libraryList") != null);   // its libraries have come
        tap(all.findViewById(R.id.btn_start));
        waitUntil(() -> remote.getPressedKeys().size() == 1);
        yesDownloads(remote, all, 5, 6101);   // YES: the library is downloaded into the remote's air-conditioner slot
    }

    @Test
    public void aRemoteTheServerDoesNotKnowGetsNoLibraries() throws Exception {
        BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:03", "ffeeddccbbaa99887766554433221100520f", 0x1111, 80));
        BluetoothRadio.start();
        BeamPreferences.getInstance().saveDeviceName(app, "Hall");   // saved on this phone, never on the server
        Activity all = allCodesAfterRestart("Air conditioner");
        waitUntil(() -> ShadowToast.showedToast("设备不存在") && all.isFinishing());
    }

    @Test
    public void smartSearchLearnsTheOldRemotesKeysAndFindsItsLibrary() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        tap(viewWithText(savedInTheBeamApp(remote), "TV"));
        tap(open(BeamFeatureSelectActivity.class).get().findViewById(R.id.rl_smart_search));
        tap(open(BeamSmartSearchPreActivity.class).get().findViewById(R.id.btn_next));
        Activity search = open(BeamSmartSearchNewActivity.class).get();
        int[][] keys = {{R.id.iv_power, R.mipmap.ic_beam_power_two_sel}, {R.id.iv_vol_add, R.mipmap.ic_beam_vol_add_sel}, {R.id.iv_mute, R.mipmap.ic_beam_mute_sel}};
        String[] oldKeys = {"power", "volume_up", "mute"};
        for (int i = 0; i < keys.length; i++) {
            ImageView key = search.findViewById(keys[i][0]);
            tap(key);   // the remote learns: the key pressed on the old remote (a TV of Apex, library 6001) comes back as its code
            String oldKey = oldKeys[i];
            int learned = keys[i][1];
            waitUntil(() -> {   // the user presses the key on the old remote once the remote listens
                OldRemote.press("6001", oldKey);
                return shadowOf(key.getDrawable()).getCreatedFromResId() == learned;
            });
        }
        tap(search.findViewById(R.id.btn_search));
        open(BeamDownloadDeviceDatasActivity.class);
        assertEquals("6001", RemoteControlSession.getInstance(app).getLibraryId());
    }

    @Test
    public void anActivityIsSavedOnTheRemote() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        View types = savedInTheBeamApp(remote);
        BeamPreferences.getInstance().saveDeviceCodeOne(app, "6001");   // a TV and an audio library downloaded to it before
        BeamPreferences.getInstance().saveDeviceCodeThree(app, "6201");
        tap(scrolledTo(types, "ACTIVITIES"));
        View watchTv = textShown(BeamActivitiesActivity.class, "WATCH TV");
        assertFalse(watchTv.getRootView().findViewById(R.id.btn_save).isShown());   // the first screen binds no Save
        tap(watchTv);
        View tvAndAudio = textShown(BeamActivitiesTwoActivity.class, "TV + AUDIO");
        tap(tvAndAudio);
        tap(tvAndAudio.getRootView().findViewById(R.id.btn_save));
        waitUntil(() -> ShadowToast.showedToast("Save successfully"));
        assertEquals("3111", remote.getActivities());
    }

    @Test
    public void aLowBatteryIsNoticed() throws Exception {
        BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 5));
        BluetoothRadio.start();
        BeamPreferences.getInstance().saveDeviceName(app, "Hall");
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        open(BeamMyDeviceNewActivity.class);
        open(BeamBatteryTipsActivity.class);   // the device screen reads the remote's battery: 5 %
    }

    @Test
    public void theFindScreenBeepsAgainWhenTheUserComesBackToIt() throws Exception {
        BeamRemoteStandIn remote = BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:02", "00112233445566778899aabbccddeeff5202", 0x1111, 80));
        BluetoothRadio.start();
        BeamPreferences.getInstance().saveDeviceName(app, "Hall");   // a remote saved on this phone, in range
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        Activity device = open(BeamMyDeviceNewActivity.class).get();
        waitUntil(() -> BluetoothUtil.connectState == BluetoothUtil.STATE_CONNECTED);
        tap(device.findViewById(R.id.ll_pair));
        waitUntil(() -> "Connected".contentEquals(((TextView) device.findViewById(R.id.tv_connect_status)).getText()));
        tap(device.findViewById(R.id.ll_find));
        ActivityController<? extends Activity> find = open(BeamFindMyRemoteActivity.class);
        waitUntil(() -> remote.getAlertLevel() == 1);
        find.pause();   // a call covers the screen: the remote goes quiet
        waitUntil(() -> remote.getAlertLevel() == 0);
        find.resume();   // back on Find my remote: it beeps again
        waitUntil(() -> remote.getAlertLevel() == 1);
    }

    /** All codes: Stop, "Did it work ?" YES; Done downloads the library into the slot, whose power key is the one last tried. */
    private void yesDownloads(BeamRemoteStandIn remote, Activity all, int slot, int library) throws InterruptedException {
        waitUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(all, "receiveLength") == 7);   // the remote has answered the key it sent
        tap(all.findViewById(R.id.btn_stop));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_two));
        tap(open(BeamDownloadDeviceDatasActivity.class).get().findViewById(R.id.btn_done));
        waitUntil(() -> remote.getLibrary(slot) == library);
        List<String> pressed = remote.getPressedKeys();
        assertEquals(pressed.get(pressed.size() - 1), remote.getKeys(slot).get(0));
    }

    /** The Beam app started: its device screen pairs with the remote in range (Connected), device info, the appliance, All codes. */
    private Activity allCodesAfterRestart(String appliance) throws InterruptedException {
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        Activity device = open(BeamMyDeviceNewActivity.class).get();
        waitUntil(() -> BluetoothUtil.connectState == BluetoothUtil.STATE_CONNECTED);   // the screen links to the remote in range
        tap(device.findViewById(R.id.ll_pair));
        waitUntil(() -> "Connected".contentEquals(((TextView) device.findViewById(R.id.tv_connect_status)).getText()));
        tap(device.findViewById(R.id.iv_right));
        View types = open(BeamSelectDeviceTypeActivity.class).get().getWindow().getDecorView();
        tap(scrolledTo(types, appliance));
        tap(open(BeamFeatureSelectActivity.class).get().findViewById(R.id.rl_all_codes));
        return open(BeamTestAllCodesActivity.class).get();
    }

    /** From the main screen: the search finds the remote by its record and pairs, it is saved as "Living room"; the device types' screen. */
    /** The Beam app started with the remote in range, which its search finds and the user saves: the device types. */
    private View savedInTheBeamApp(BeamRemoteStandIn remote) throws InterruptedException {
        BluetoothRadio.start();
        Robolectric.buildActivity(BeamSplashActivity.class).setup();
        open(BeamMyDeviceNewActivity.class);
        return saveFoundRemote(remote);
    }

    private View saveFoundRemote(BeamRemoteStandIn remote) throws InterruptedException {
        tap(open(BeamMainActivity.class).get().findViewById(R.id.iv_right));
        open(BeamSearchActivity.class);
        Activity save = open(BeamSaveDeviceActivity.class).get();   // the remote's record passed its CRC check
        assertTrue(remote.isPaired());
        ((EditText) save.findViewById(R.id.et_name)).setText("Living room");
        tap(save.findViewById(R.id.btn_save));   // under the account the Beam screens sign in with
        View types = open(BeamSelectDeviceTypeActivity.class).get().getWindow().getDecorView();
        waitUntil(() -> viewWithText(types, "TV") != null);
        JsonObject added = backend.entities("device").get(0);
        assertEquals(52, added.get("deviceType").getAsInt());
        assertEquals(remote.getRollcode(), added.get("hardwareId").getAsString());
        return types;
    }

    /** The row of the device types' list showing the text, the list scrolled to its end (a user's drag) once loaded. */
    private static View scrolledTo(View types, String text) throws InterruptedException {
        RecyclerView list = types.findViewById(R.id.rvDeviceList);
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return viewWithText(types, text) != null;
        });
        return viewWithText(types, text);
    }

    /** The next activity of the class the app starts, set up. */
    private ActivityController<? extends Activity> open(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] hit = {null};
        waitUntil(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        return Robolectric.buildActivity(activity, hit[0]).setup();
    }
}
