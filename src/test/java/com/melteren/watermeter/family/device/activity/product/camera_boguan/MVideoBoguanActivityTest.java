package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import backend.stub.BackendStub;

import com.briririo.cameramodule.manager.ServerConfig;
import com.briririo.cameramodule.video.ZoomTextureView;
import com.briririo.standin.BoguanCameraStandIn;
import com.briririo.standin.CameraModuleServerStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;
import com.seldato.znwlsocketsdk.NettyService;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.seldato.znwlsocketsdk.SocketClient;
import com.tutk.standin.TutkNetworkStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import run.StartApp;

@RunWith(RobolectricTestRunner.class)
public class MVideoBoguanActivityTest {
    /**
     * The camera module's server knows the camera and hands out its P2P id, so the screen
     * initialises; no camera answers the P2P connect, so turning talk on opens nothing.
     */
    @Test
    public void cameraKnownToTheServerButAbsentCannotTalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The partner app the manifest's com.briririo.appid / appsecret meta-data name, told to the server.
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        CameraModuleServerStandIn server = new CameraModuleServerStandIn();
        server.addPartner(meta.getString("com.briririo.appid"), meta.getString("com.briririo.appsecret"));
        ServerConfig.setCustomBaseUrl(server.baseUrl());
        try {
            Intent intent = new Intent(app, MVideoBoguanActivity.class)
                    .putExtra("device_id", "BG-CAM-123456").putExtra("room_name", "Garden");
            MVideoBoguanActivity activity = Robolectric.buildActivity(MVideoBoguanActivity.class, intent).setup().get();
            assertEquals(1, server.requests().size());
            assertEquals("BG-CAM-123456", server.requests().get(0).get("thirdDeviceId"));
            assertEquals(meta.getString("com.briririo.appid"), server.requests().get(0).get("appId"));
            assertEquals(activity.getString(R.string.init_successfully), ShadowToast.getTextOfLatestToast());

            // The P2P connect finds no camera, so the camera has no channel and talk never opens.
            ((CheckBox) activity.findViewById(R.id.checkbox_speak)).setChecked(true);
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(!activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * A new camera shown the setup screen's QR code joins the Wi-Fi and registers; the server's push opens the add
     * screen for it. Its screen then connects to it over P2P and starts the live stream, and its siren sounds.
     */
    @Test
    public void cameraShownTheSetupQrCodeJoinsIsAddedAndItsScreenSoundsItsSiren() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStub backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        JsonObject session = backend.register("13800000123", "pw");
        BluetoothRemoteJobsTest.signIn(session);
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));
        PushServiceManager.getInstance().start(app, "127.0.0.1", 8812, session.get("userId").getAsString(), "");
        ServiceController<NettyService> push = Robolectric.buildService(NettyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        CameraModuleServerStandIn server = partnerServer(app);
        BoguanCameraStandIn camera = new BoguanCameraStandIn(backend, server, "BG0123000002");   // waiting for setup
        try {
            waitUntil(SocketClient.getInstance()::isConnected);
            Activity form = Robolectric.buildActivity(MSmartAddCameraDeviceBomanActivity.class).setup().get();
            ((EditText) form.findViewById(R.id.edt_ssid)).setText("Home-WiFi");
            form.findViewById(R.id.btn_next).performClick();
            ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode);
            camera.see(((BitmapDrawable) qr.getDrawable()).getBitmap());   // the phone held up to the camera
            Intent[] add = new Intent[1];
            waitUntil(() -> (add[0] = shadowOf(form).getNextStartedActivity()) != null);
            assertEquals("BG0123000002", add[0].getStringExtra("hardwareId"));
            assertEquals(123, add[0].getIntExtra("deviceType", -1));

            ActivityController<MVideoBoguanActivity> video = Robolectric.buildActivity(MVideoBoguanActivity.class,
                    new Intent(app, MVideoBoguanActivity.class).putExtra("device_id", "BG0123000002")).setup();
            waitUntil(() -> camera.online().streaming());
            video.get().findViewById(R.id.iv_play_list).performClick();
            waitUntil(() -> app.getString(R.string.alarm_successfully).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, camera.online().sirens());
            video.pause().stop().destroy();
        } finally {
            push.destroy();
            server.stop();
            backend.stop();
        }
    }

    /** A Wi-Fi password with a quote and a backslash reaches the camera, in the setup QR code, as typed. */
    @Test
    public void setupQrCodeCarriesAPasswordWithAQuoteAsTyped() throws Exception {
        Activity form = Robolectric.buildActivity(MSmartAddCameraDeviceBomanActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_ssid)).setText("Home-WiFi");
        ((EditText) form.findViewById(R.id.edt_pass)).setText("my\"pass\\1");
        form.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the next button takes taps again
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode);
        JsonObject settings = JsonParser.parseString(
                BoguanCameraStandIn.read(((BitmapDrawable) qr.getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals("Home-WiFi", settings.get("s").getAsString());
        assertEquals("my\"pass\\1", settings.get("p").getAsString());
    }

    /**
     * On the live picture a pinch held still keeps its zoom, and a one-finger drag held still keeps the picture
     * where the drag put it.
     */
    @Test
    public void pinchOrDragHeldStillKeepsThePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraModuleServerStandIn server = partnerServer(app);
        try {
            video = Robolectric.buildActivity(MVideoBoguanActivity.class,
                    new Intent(app, MVideoBoguanActivity.class).putExtra("device_id", "BG-CAM-654321")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup screen = video.get().findViewById(R.id.fl_video_view);
            ZoomTextureView picture = null;
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i) instanceof ZoomTextureView) picture = (ZoomTextureView) screen.getChildAt(i);
            }
            float width = picture.getWidth();
            assertTrue(width > 200);

            touch(picture, MotionEvent.ACTION_DOWN, 100, 100);
            touch(picture, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
            touch(picture, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);   // spread by 50 px
            float zoom = picture.getScaleX();
            assertEquals(1 + 50 / width, zoom, 0.001f);
            touch(picture, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);   // held still
            touch(picture, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
            assertEquals(zoom, picture.getScaleX(), 0.001f);
            touch(picture, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
            touch(picture, MotionEvent.ACTION_UP, 100, 100);

            float pivot = picture.getPivotX();
            touch(picture, MotionEvent.ACTION_DOWN, 100, 100);
            touch(picture, MotionEvent.ACTION_MOVE, 90, 100);   // dragged 10 px to the left
            assertEquals(pivot + 10, picture.getPivotX(), 0.001f);
            touch(picture, MotionEvent.ACTION_MOVE, 90, 100);   // held still
            touch(picture, MotionEvent.ACTION_MOVE, 90, 100);
            assertEquals(pivot + 10, picture.getPivotX(), 0.001f);
            touch(picture, MotionEvent.ACTION_UP, 90, 100);
        } finally {
            server.stop();
        }
    }

    /** A finger's touch on the view, at x, y for each finger down. */
    private static void touch(View view, int action, float... xy) {
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Talk carries what the phone's microphone hears (the start command's tone) to the camera, which plays it. */
    @Test
    public void talkReachesTheCameraNotSilent() throws Exception {
        ShadowAudioRecord.setSourceProvider(record -> new StartApp.Microphone(record.getSampleRate()));   // the start command's tone
        try {
            TutkNetworkStandIn.Camera camera = openLive(R.id.checkbox_speak, R.string.open_double_voice_successfully);
            waitUntil(() -> camera.heard() > 800);
            video.get().findViewById(R.id.checkbox_speak).performClick();   // Talk off: the camera tells what it heard
            awaitToast(R.string.close_double_voice_successfully);
            assertTrue(camera.peak() > 4000);
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    /** The night light is set on the camera, which keeps it. */
    @Test
    public void nightLightIsSetOnTheCamera() throws Exception {
        assertEquals(1, openLive(R.id.checkbox_multi, R.string.open_successfully).nightLight());
    }

    /** Image rotate asks the camera's rotation and sets the next one, which the camera keeps. */
    @Test
    public void imageRotateSetsTheCamerasNextRotation() throws Exception {
        assertEquals(1, openLive(R.id.iv_full_screen, R.string.setting_successfully).rotate());
    }

    private ActivityController<MVideoBoguanActivity> video;

    /**
     * The live screen of a camera online with the P2P id and password its module's server holds; once it streams the
     * control is tapped and its success text awaited. Answers the camera.
     */
    private TutkNetworkStandIn.Camera openLive(int control, int success) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraModuleServerStandIn server = partnerServer(app);
        String[] p2p = server.camera("BG0123000003").split("\\|");
        TutkNetworkStandIn.Camera camera = TutkNetworkStandIn.goOnline(p2p[0], p2p[1]);
        try {
            video = Robolectric.buildActivity(MVideoBoguanActivity.class,
                    new Intent(app, MVideoBoguanActivity.class).putExtra("device_id", "BG0123000003")).setup();
            waitUntil(camera::streaming);
            video.get().findViewById(control).performClick();
            awaitToast(success);
            return camera;
        } finally {
            server.stop();
        }
    }

    @After
    public void closeLive() {
        if (video != null) video.pause().stop().destroy();
    }

    private static void awaitToast(int text) throws InterruptedException {
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The camera module's server, told the partner app the manifest's com.briririo.appid / appsecret meta-data name; the app uses it. */
    private static CameraModuleServerStandIn partnerServer(Application app) throws Exception {
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        CameraModuleServerStandIn server = new CameraModuleServerStandIn();
        server.addPartner(meta.getString("com.briririo.appid"), meta.getString("com.briririo.appsecret"));
        ServerConfig.setCustomBaseUrl(server.baseUrl());
        return server;
    }
}
