package com.velravik.video.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.hub.HubActivity;
import com.velravik.video.personalcenter.activity.SetPortraitActivity;

import com.velravik.video.share.AddShareActivity;
import com.velravik.video.share.presenter.AddSharerPresenterImpl;
import com.velravik.video.share.view.AddSharerViewInterface;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CameraCloudStandIn platform;
    private String token;

    @Before
    public void setUp() throws Exception {
        platform = new CameraCloudStandIn();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        token = platform.createAccount("alice", "pw");
        AccountService.saveAccount(token, "alice", "pw", "u1", true, 1);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** The platform's devices fill the list; logging out drops the account and closes the page. */
    @Test
    public void listsDevicesAndLogsOut() throws Exception {
        platform.knowCamera("cam-1", "IPC");
        Velravik.get().getPlatformDeviceService().addDevice(1, "cam-1", "", "velravik", ",", null).toBlocking().single();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.main_dev_list);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        assertNull(activity.findViewById(R.id.btn_logout)); // the menu is the title bar's popup, not the page's
        activity.findViewById(R.id.img_titlebar_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_logout).performClick();
        waitFor(activity::isFinishing);
        assertNull(UserCache.getCache().getUser().getAccountName());
        AccountService.saveAccount(token, "alice", "pw", "u1", true, 1);
        assertTrue(Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 20).materialize().toBlocking().last()
                .getThrowable() instanceof PlatformApiError); // the session is gone on the platform too
    }

    /** A hub's Pair pairs the sub-device in pairing mode near it; the hub screen shows pairing and the hub's sub-devices. */
    @Test
    public void hubPairsASubDevice() throws Exception {
        platform.addCamera("alice", "hub-1", "HUB", null);
        platform.inPairingMode("door-1", "IPC");
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 20).toBlocking().single();
        HubActivity hub = Robolectric.buildActivity(HubActivity.class, new Intent().putExtra("device_id", "hub-1")).setup().get();
        hub.findViewById(R.id.make_pair).performClick();
        ListView subDevices = hub.findViewById(R.id.hub_sub_device_list);
        waitFor(() -> subDevices.getAdapter() != null && subDevices.getAdapter().getCount() == 1);
        assertEquals("door-1 (door-1)", subDevices.getAdapter().getItem(0));
        assertEquals(hub.getResources().getStringArray(R.array.hub_pair_states)[0],
                ((TextView) hub.findViewById(R.id.hub_pair_state)).getText().toString());
    }

    /** A camera that doesn't open, as on a phone whose user has not granted the camera permission yet. */
    @Implements(Camera.class)
    public static class CameraNotOpening extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** Take photo with a camera that doesn't open asks for the camera permission; once the user grants it, the photo is taken. */
    @Test
    @Config(shadows = CameraNotOpening.class)
    public void takePhotoAsksForTheCameraPermissionAndTakesThePhotoOnceGranted() {
        SetPortraitActivity portrait = Robolectric.buildActivity(SetPortraitActivity.class).setup().get();
        portrait.findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(portrait).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));

        portrait.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(portrait).getNextStartedActivityForResult().intent.getAction());
    }

    /** Sharing asks the platform for the account: an unknown one is refused, a registered one becomes a sharer. */
    @Test
    public void shareRefusesAnUnknownAccount() throws Exception {
        String carolToken = platform.createAccount("carol", "pw2");
        platform.addCamera("alice", "cam-s", "IPC", null);
        final List<String> seen = new ArrayList<>();
        AddSharerViewInterface view = (AddSharerViewInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AddSharerViewInterface.class}, (proxy, method, args) -> seen.add(method.getName() + " " + args[0]));
        AddSharerPresenterImpl presenter = new AddSharerPresenterImpl(view);

        presenter.checkUser("nobody", new ArrayList<>());
        waitFor(() -> seen.size() == 1);
        presenter.checkUser("carol", new ArrayList<>());
        waitFor(() -> seen.size() == 2);
        presenter.shareDevice("cam-s", "carol");
        waitFor(() -> seen.size() == 3);

        assertEquals(List.of("onShowUserNotExisted nobody", "onUserIsNewSharer carol", "onShareDevSuccess carol"), seen);
        AccountService.saveAccount(carolToken, "carol", "pw2", "u2", true, 1);
        assertEquals("cam-s", Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 20).toBlocking().single()
                .getDeviceList().get(0).getDeviceId());
    }

    /** The report of a share done is told to the user, and the device is shared with no one else. */
    @Test
    public void shareDoneIsToldAndSharesNoMore() throws Exception {
        String daveToken = platform.createAccount("dave", "pw3");
        platform.addCamera("alice", "cam-t", "IPC", null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddShareActivity.startActivity(caller, "cam-t", new ArrayList<>());
        AddShareActivity share = Robolectric.buildActivity(AddShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ((EditText) share.findViewById(R.id.edt_share_acc)).setText("dave");

        share.onShareDevSuccess("carol");
        waitFor(() -> false);
        assertEquals(share.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        AccountService.saveAccount(daveToken, "dave", "pw3", "u3", true, 1);
        assertTrue(Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 20).toBlocking().single()
                .getDeviceList().isEmpty());
    }

    /** Security setting of a camera paired to a hub: the guard switch takes a switch's size, so the hub alarm row shows below it. */
    @Test
    public void securitySettingShowsTheGuardSwitchAndTheAlarmRow() throws Exception {
        Activity screen = openHubSecurityOfACameraOnAHub();
        shadowOf(Looper.getMainLooper()).idle();

        View guard = screen.findViewById(R.id.hub_security_mode_stb);
        View alarm = screen.findViewById(R.id.hub_security_alarm_rl);
        assertTrue(guard.getHeight() > 0 && guard.getHeight() < alarm.getHeight() * 3);
        assertTrue(alarm.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The security setting of camera sub-1, paired to hub hub-1, opened as the camera's settings open it. */
    private Activity openHubSecurityOfACameraOnAHub() throws Exception {
        platform.addCamera("alice", "hub-1", "HUB", null);
        platform.addCamera("alice", "sub-1", "IPC", "hub-1");
        new MainModelImpl().getDevices().toBlocking().first();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity.startActivity(caller, "sub-1");
        Activity screen = Robolectric.buildActivity(com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        return screen;
    }

    /** Arming the hub while the platform can't be reached fails: the guard switch goes back to off. */
    @Test
    public void guardSwitchGoesBackWhenArmingFails() throws Exception {
        Activity screen = openHubSecurityOfACameraOnAHub();
        com.galvotra.toggle.SmoothToggleButton guard = screen.findViewById(R.id.hub_security_mode_stb);
        waitFor(() -> false); // the hub's mode (off) is read

        platform.stop(); // the network is gone
        guard.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(guard.isChecked());
    }

    /** Lets the platform answer on its thread and runs what reaches the main thread. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
