package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.stub.BackendStub;
import com.qualerix.standin.HubCloudStandIn;
import cn.quarovia.standin.DoorViewerCloudStandIn;
import cn.quarovia.standin.DoorViewerStandIn;
import com.briririo.standin.BoguanCameraStandIn;
import com.briririo.standin.CameraModuleServerStandIn;
import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.sdk.device.service.DeviceCmd;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.standin.CameraFirmwareServerStandIn;
import device.stub.DeviceStandIn;
import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.family.device.activity.product.door_viewer.DoorViewerConfig;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README): starts the backend stand-in, then the app under Robolectric from a MAIN/LAUNCHER
 * activity of the manifest (with the manifest's Application class), runs the user's steps, prints the resumed
 * activity and the visible texts of its windows after each step, and writes a PNG of the last screen.
 * <pre>mvn -B test -Dtest=StartApp [-Dsteps=FILE|"step; step"] [-Dlauncher=CLASS] [-Dscreenshot=FILE.png]</pre>
 * Steps (a file, one a line, '#' comments; or ';'-separated): tap ID|TEXT, longtap ID|TEXT, type ID TEXT, back, wait MS,
 * where ID|TEXT#N is the Nth view of that id or text (a grid's cells),
 * choose ID INDEX (RecyclerView / ListView / Spinner item, TabLayout tab, ViewPager page, NumberPicker value), scroll ID|TEXT
 * (brings a view below a scrolling screen's fold into view), start CLASS, wifi SSID (the
 * user joins that Wi-Fi network), bluetooth (the user turns Bluetooth on), swipe ID|TEXT (a pager, or a list's row), scan TEXT, showqr (the Boguan camera stand-in sees the QR code shown), device ID FIELD=VALUE..., alarm DEVICE [TYPE], press LIBRARY KEYCODE (a key of the user's old remote),
 * turn (the user turns the phone on its side, or back upright) (README). Around the
 * app it plays the phone: Bluetooth, Wi-Fi, services, gallery / camera / crop.
 * Each other step is followed by 300 ms of a user's pace. {code:PHONE} in typed text is the stand-in's last
 * verification code for PHONE, {invite:PHONE} its last invite code, {camcode:ACCOUNT} the camera cloud's last code.
 * Not a test: surefire's default includes (*Test, Test*) leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static BackendStub backend;
    private static HubCloudStandIn hubCloud;
    private static CameraModuleServerStandIn cameraModule;
    private static BoguanCameraStandIn boguanCamera;
    private static DoorViewerCloudStandIn doorViewerCloud;
    private static CameraCloudStandIn cameraCloud;
    private static final DoorViewerStandIn doorViewer = new DoorViewerStandIn("YB0193000001"); // in setup mode, near the phone

    /** An activity of the back stack and who started it for a result. */
    private record Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {}

    private final List<Entry> stack = new ArrayList<>();
    private final Set<ConnectivityManager.NetworkCallback> networkTold = new HashSet<>();
    private ConnectivityManager cm;
    private WifiManager wifi;
    private Pair<Integer, Boolean> wifiEnabled;
    private boolean topResumed;
    private Application app;
    private int toasts;
    private final ByteArrayOutputStream speaker = new ByteArrayOutputStream();
    private int played;
    private int bluetoothState = -1;
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private final Set<View> laidOut = new HashSet<>();
    private int startId;

    @BeforeClass
    public static void startBackend() throws Exception { // runs before Robolectric creates the app, so UrlConfig reads the setting
        System.setProperty("watermeter.deviceHost", System.getProperty("watermeter.deviceHost", "127.0.0.1"));
        System.setProperty("watermeter.pushHost", System.getProperty("watermeter.pushHost", "127.0.0.1"));
        System.setProperty("robolectric.bindRealServices", "true"); // bound services are created, bound, unbound and destroyed
        backend = BackendStub.start(0);
        System.setProperty("watermeter.baseUrl", backend.baseUrl());
        hubCloud = HubCloudStandIn.start(); // the hub SDK's cloud and MQTT broker
        System.setProperty("qualerix.server", hubCloud.serverUrl());
        System.setProperty("qualerix.mqtt", hubCloud.mqttUrl());
        cameraModule = new CameraModuleServerStandIn();
        System.setProperty("briririo.baseUrl", cameraModule.baseUrl());
        boguanCamera = new BoguanCameraStandIn(backend, cameraModule, "BG0123000001"); // waiting for setup, near the phone
        doorViewerCloud = new DoorViewerCloudStandIn();
        System.setProperty("doorviewer.serverAddress", doorViewerCloud.host());
        cameraCloud = new CameraCloudStandIn(); // the camera app's cloud (README)
        System.setProperty("velravik.host", cameraCloud.host());
        System.setProperty("camera.upgrade.url", new CameraFirmwareServerStandIn().url()); // the camera maker's firmware server (README)
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));   // the app's push socket: the stand-in's
        DeviceStandIn.start(backend);
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.stop();
        if (hubCloud != null) hubCloud.stop();
        if (cameraModule != null) cameraModule.stop();
        if (doorViewerCloud != null) doorViewerCloud.stop();
        if (cameraCloud != null) cameraCloud.stop();
        doorViewer.stop();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // animation frames follow the clock (the steps' waits), as on a phone
        BluetoothRadio.startWithOneOfEach(); // Bluetooth devices near the phone
        ShadowAudioRecord.setSourceProvider(record -> new Microphone(record.getSampleRate())); // what the user says to the phone
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> speaker.writeBytes(audio)); // what the phone plays
        cm = app.getSystemService(ConnectivityManager.class);
        wifi = app.getSystemService(WifiManager.class);
        joinWifi(System.getProperty("watermeter.wifiSsid", "Home-WiFi"));
        System.out.println("backend stand-in: " + backend.baseUrl() + "\napplication: " + app.getClass().getName());
        System.out.println("camera module server stand-in: " + cameraModule.baseUrl() + "\ndoor viewer cloud stand-in: "
                + doorViewerCloud.host() + ":" + DoorViewerCloudStandIn.PORT + "\ndoor viewer in setup mode: hotspot " + doorViewer.hotspot()
                + "\nBoguan camera waiting for setup: BG0123000001 (step showqr)");
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        if (meta != null && meta.getString("com.briririo.appid") != null) { // the partner app the camera module's server knows
            cameraModule.addPartner(meta.getString("com.briririo.appid"), meta.getString("com.briririo.appsecret"));
        }
        doorViewerCloud.addProduct(DoorViewerConfig.productName);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> found = new ArrayList<>(), launchers = new ArrayList<>();
        for (ResolveInfo r : app.getPackageManager().queryIntentActivities(main, 0)) found.add(r.activityInfo.name);
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (found.contains(a.name)) launchers.add(a.name); // in the manifest's order
        }
        String launcher = System.getProperty("launcher", launchers.isEmpty() ? "" : launchers.get(0));
        if (!launchers.contains(launcher)) throw new AssertionError("no MAIN/LAUNCHER activity '" + launcher + "' in " + launchers);
        String spec = System.getProperty("steps", "").trim();
        List<String> steps = new ArrayList<>(List.of("start " + launcher));
        steps.addAll(new File(spec).isFile() ? Files.readAllLines(new File(spec).toPath()) : Arrays.asList(spec.split("\\s*;\\s*|\\R")));
        try {
            for (String line : steps) {
                line = line.replaceFirst("^\\s*#.*", "").trim();
                if (line.isEmpty()) continue;
                System.out.println("\n> " + line);
                String[] a = line.split("\\s+", 3);
                step(a[0], a.length > 1 ? line.substring(a[0].length()).trim() : "", a);
                waitFor(a[0].equals("wait") ? 0 : 300); // a user's pace: animations end, quick answers arrive
                print();
            }
        } finally {
            screenshot();
        }
    }

    private void step(String cmd, String arg, String[] a) throws Exception {
        switch (cmd) {
            case "device" -> report(a[1], a.length > 2 ? a[2] : "");
            case "start" -> launch(new Intent(Intent.ACTION_MAIN).setClassName(app, arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
            case "swipe" -> swipe(find(arg));
            case "scan" -> scan(arg.replace("\\n", "\n")); // \n: a new line of the code (an EZVIZ label's lines)
            case "showqr" -> System.out.println("(the Boguan camera read the QR code: " + boguanCamera.see(shownPicture()) + ")");
            case "tap" -> { View v = find(arg); if (link(v, arg) != null) tapLink((TextView) v, arg); else click(v); }
            case "longtap" -> longClick(find(arg));
            case "type" -> {
                View box = find(a[1]);
                if (!(box instanceof TextView)) { // a box grid (GridPasswordView): a tap focuses its hidden field, the keys go there
                    click(box);
                    box = box.findFocus();
                }
                TextView v = (TextView) box;
                v.requestFocus();
                v.setText(a.length > 2 ? expand(a[2]) : "");
            }
            case "back" -> back();
            case "wait" -> waitFor(Long.parseLong(arg));
            case "choose" -> choose(find(a[1]), Integer.parseInt(a[2]));
            case "scroll" -> scroll(arg);
            case "wifi" -> joinWifi(arg); // the user joins the network in the system's Wi-Fi settings
            case "bluetooth" -> BluetoothAdapter.getDefaultAdapter().enable(); // the user turns Bluetooth on in the system's settings
            case "press" -> devices.ir.OldRemote.press(a[1], a[2]); // a key of the user's old remote, held near a learning remote
            case "turn" -> turn();
            case "alarm" -> new DanaPushReceiver().onReceive(app, new Intent() // a camera alarm, pushed as the camera cloud's push does
                    .putExtra("msg", cameraCloud.alarm(a[1], a.length > 2 ? a[2] : "SMOKE_DETECTOR").toString()));
            default -> throw new IllegalArgumentException("unknown step '" + cmd + "' (tap, longtap, type, back, wait, choose, scroll, start, wifi, bluetooth, swipe, scan, showqr, device, alarm, press, turn)");
        }
    }

    /** The user turns the phone on its side, or back upright: the screen turns with it unless the activity keeps one
     *  orientation (asked for, or the manifest's), as a phone's screen does. */
    private void turn() throws Exception {
        int asked = top().getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) asked = top().getPackageManager().getActivityInfo(top().getComponentName(), 0).screenOrientation;
        if (!List.of(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_USER).contains(asked)) {
            System.out.println("(the screen stays: the activity keeps its orientation)");
            return;
        }
        PhoneActivityShadow.turn(top(), top().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? android.content.res.Configuration.ORIENTATION_PORTRAIT : android.content.res.Configuration.ORIENTATION_LANDSCAPE);
    }

    /** A device reports FIELD=VALUE... (device ID|hardwareId|name); the backend stand-in keeps it as the device's report.
     *  `device new deviceType=T` puts a new device of type T in pairing mode: it joins the next gateway told to let devices join. */
    private static void report(String device, String fields) {
        java.util.Map<String, String> values = new java.util.LinkedHashMap<>();
        for (String kv : fields.trim().split("\\s+(?=[^\\s=]+=)")) if (kv.contains("=")) values.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        System.out.println("(device " + device + " reported " + values + ")");
        if (device.equals("new")) DeviceStandIn.current().pairing(Integer.parseInt(values.get("deviceType"))); // put in pairing mode
        else backend.report(device, values);
    }

    private static String expand(String text) {
        Matcher m = Pattern.compile("\\{(code|invite):([^}]*)\\}").matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf(m.group(1).equals("code")
                ? backend.lastVerificationCode(m.group(2)) : backend.lastInviteCode(m.group(2)))));
        text = m.appendTail(b).toString();
        m = Pattern.compile("\\{camcode:([^}]*)\\}").matcher(text); // the camera cloud stand-in's last code for an account
        b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf(cameraCloud.lastVerifyCode(m.group(1)))));
        return m.appendTail(b).toString();
    }

    // ------------------------------------------------------------ the host: activities, time, input

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is open (the app has closed)");
        return stack.get(stack.size() - 1).controller().get();
    }

    /** Opens an activity as the system would for the intent, honouring launch modes and task flags. */
    private void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && caller != null) {
            // the user allows what the screen asks for
            String[] perms = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app).grantPermissions(perms);
            System.out.println("(permissions allowed: " + String.join(", ", perms) + ")");
            caller.onRequestPermissionsResult(requestCode, perms, new int[perms.length]);
            return;
        }
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) { // the user allows turning Bluetooth on
            System.out.println("(Bluetooth turned on: the user allowed the system's request)");
            BluetoothAdapter.getDefaultAdapter().enable();
            if (caller != null && requestCode >= 0) shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
            return;
        }
        if (List.of(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP")
                .contains(String.valueOf(intent.getAction()))) {
            answerWithPicture(intent, caller, requestCode);
            return;
        }
        if (Settings.ACTION_WIFI_SETTINGS.equals(intent.getAction())) {
            System.out.println("(the system's Wi-Fi settings: the step `wifi SSID` joins a network)");
            return;
        }
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
            System.out.println("(not an activity of the app, not opened: " + intent + ")");
            return;
        }
        ActivityInfo info = ri.activityInfo;
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0, clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int at = -1;
        for (int i = 0; i < stack.size() && !clearTask; i++) if (stack.get(i).controller().get().getClass().getName().equals(info.name)) at = i;
        boolean reuse = at >= 0 && (singleTask || singleTop && (clearTop || at == stack.size() - 1));
        int keep = clearTask ? 0 : reuse ? at + 1 : at >= 0 && clearTop ? at : stack.size();
        while (stack.size() > keep) remove(stack.size() - 1, false);
        if (reuse) {
            stack.get(at).controller().newIntent(intent);
            return;
        }
        if (topResumed) stack.get(stack.size() - 1).controller().pause();
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        Entry e = new Entry(Robolectric.buildActivity(cls, intent.setClassName(info.packageName, info.name)).setup(), caller, requestCode);
        if (topResumed) stack.get(stack.size() - 1).controller().stop();
        stack.add(e);
        topResumed = true;
    }

    /**
     * The gallery (PICK / GET_CONTENT), camera (IMAGE_CAPTURE) or crop app answers as those apps do: a picture, the one the
     * setting watermeter.picture names or a plain generated one, written to EXTRA_OUTPUT or handed back as the result's data.
     */
    private void answerWithPicture(Intent intent, Activity caller, int requestCode) throws Exception {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = output == null ? new File(app.getCacheDir(), "picture-" + SystemClock.uptimeMillis() + ".jpg") : null;
        Uri picture = output != null ? output : Uri.fromFile(file);
        if (file == null && "file".equals(output.getScheme())) file = new File(output.getPath());
        if (file != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = file != null ? new FileOutputStream(file) : app.getContentResolver().openOutputStream(output)) {
            String given = System.getProperty("watermeter.picture");
            if (given != null) {
                Files.copy(new File(given).toPath(), out);
            } else {
                Bitmap bmp = Bitmap.createBitmap(intent.getIntExtra("outputX", 480), intent.getIntExtra("outputY", 480), Bitmap.Config.ARGB_8888);
                bmp.eraseColor(0xFF2E7D6B);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        System.out.println("(" + intent.getAction() + " answered with the picture " + picture + ")");
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (caller != null && requestCode >= 0) {
            shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, camera && output != null ? null : camera
                    ? new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)) : new Intent().setData(picture));
        }
    }

    private void remove(int i, boolean deliverResult) {
        Entry e = stack.remove(i);
        if (i == stack.size() && topResumed) e.controller().pause().stop();
        topResumed &= i < stack.size();
        Activity a = e.controller().get();
        if (deliverResult && e.requestCode() >= 0 && e.caller() != null && !e.caller().isDestroyed()) {
            shadowOf(e.caller()).callOnActivityResult(e.requestCode(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        e.controller().destroy();
    }

    /** Runs what the main thread has due, opens started activities, closes finished ones, resumes the top. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            surfaces();
            bluetooth();
            services();
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            if (enabled != null && !enabled.equals(wifiEnabled) && (wifiEnabled = enabled).second) { // the app joins a saved network
                joinWifi(shadowOf(wifi).getWifiConfiguration(enabled.first).SSID.replace("\"", ""));
            }
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                if (networkTold.add(cb)) cb.onAvailable(cm.getActiveNetwork()); // the network is up, as on a phone
            }
            boolean changed = false;
            for (IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true) {
                launch(next.intent, stack.isEmpty() ? null : top(), next.requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller().get().isFinishing()) {
                    remove(i, true);
                    changed = true;
                }
            }
            if (!stack.isEmpty() && !topResumed) {
                stack.get(stack.size() - 1).controller().restart().resume().topActivityResumed(true);
                topResumed = changed = true;
            }
            if (!changed) return;
        }
    }

    /** The window gives each SurfaceView it shows its surface (created, then changed to its size) at its layout and takes
     *  it back when the view or the screen goes, as a phone's window does. */
    private void surfaces() {
        View decor = stack.isEmpty() || !topResumed ? null : top().getWindow().getDecorView();
        if (decor != null && laidOut.add(decor)) decor.getViewTreeObserver().addOnGlobalLayoutListener(this::surfaces);
        List<View> shown = decor == null ? List.of() : visible(decor, new ArrayList<>(), false);
        for (SurfaceView s : new ArrayList<>(surfaces)) {
            if (shown.contains(s)) continue;
            surfaces.remove(s);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(s).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceDestroyed(holder);
        }
        for (View v : shown) {
            if (!(v instanceof SurfaceView s) || !surfaces.add(s)) continue;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(s).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, s.getWidth(), s.getHeight());
        }
    }

    /** The adapter reports a new state by its broadcast, as a phone does (enable() passes through STATE_TURNING_ON). */
    private void bluetooth() {
        int state = BluetoothAdapter.getDefaultAdapter().getState(), was = bluetoothState;
        if (state == was) return;
        bluetoothState = state;
        if (was < 0) return;
        if (state == BluetoothAdapter.STATE_ON && was == BluetoothAdapter.STATE_OFF) {
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, was)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, was = BluetoothAdapter.STATE_TURNING_ON));
        }
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, was)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        System.out.println("(Bluetooth " + (state == BluetoothAdapter.STATE_ON ? "on" : "state " + state) + ")");
    }

    /** Runs each service the app starts (create once, onStartCommand each time) and ends it on stopService or stopSelf. */
    private void services() throws Exception {
        Map<ComponentName, ?> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            ComponentName name = ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
            if (name == null || !name.getPackageName().equals(app.getPackageName())) {
                System.out.println("(not a service of the app, not started: " + intent + ")");
            } else if (!bound.containsKey(name)) { // else bindService recorded it: Robolectric's bound service runs it
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    System.out.println("(service started: " + name.getClassName() + ")");
                    services.put(name, service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class),
                            intent).create());
                }
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            if (ri != null) stopService(new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name));
        }
        for (Map.Entry<ComponentName, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) stopService(e.getKey());
        }
    }

    private void stopService(ComponentName name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service == null) return;
        System.out.println("(service stopped: " + name.getClassName() + ")");
        service.destroy();
    }

    /** The phone is on the Wi-Fi network SSID, with its address and the router's at watermeter.deviceHost, and says so. */
    private void joinWifi(String ssid) throws Exception {
        int networkId = 0;
        for (WifiConfiguration c : wifi.getConfiguredNetworks()) if (("\"" + ssid + "\"").equals(c.SSID)) networkId = c.networkId;
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid); // getSSID() quotes it, as a phone does
        shadowOf(info).setBSSID(String.format("02:00:00:00:%02x:%02x", ssid.hashCode() >> 8 & 0xff, ssid.hashCode() & 0xff));
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setInetAddress(InetAddress.getByName(System.getProperty("watermeter.deviceHost")));
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = dhcp.gateway = info.getIpAddress();
        shadowOf(wifi).setDhcpInfo(dhcp);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(network).setExtraInfo("\"" + ssid + "\"");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, info));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
        doorViewer.phoneOn(ssid); // on its hotspot the phone reaches the door viewer's soft AP
        System.out.println("(Wi-Fi: on \"" + ssid + "\")");
    }

    /** Lets time pass: the main looper's clock moves on in slices while real threads (HTTP, Rx) run. */
    private void waitFor(long ms) throws Exception {
        settle();
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, end - SystemClock.uptimeMillis())));
            settle();
            if (!stack.isEmpty()) frame();
        }
    }

    /** Draws the screen as a device's display does each frame: scrolls that advance in draw() (pagers) go on. */
    private void frame() {
        for (View w : windows()) {
            Canvas c = new Canvas(Bitmap.createBitmap(Math.max(1, w.getWidth() / 8), Math.max(1, w.getHeight() / 8), Bitmap.Config.ARGB_8888));
            c.scale(1 / 8f, 1 / 8f);
            w.draw(c);
        }
    }

    /** A user's drag to the left: of a pager, by most of its width (on to the next page, or past the last one); of a
     *  list's row (any view of it), a finger's swipe across the row (swipeRow). */
    private void swipe(View v) throws Exception {
        if (!(v instanceof ViewPager pager)) {
            swipeRow(v);
            return;
        }
        pager.beginFakeDrag();
        for (int i = 0; i < 8; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
            waitFor(16);
        }
        pager.endFakeDrag();
        waitFor(600); // the page glides to rest (a pager settles within 600 ms)
    }

    /** Hands the open scanner a decoded text, as zxing's decoder thread does when the camera sees a code. */
    private void scan(String text) throws Exception {
        List<View> views = new ArrayList<>(List.of(top().getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof com.journeyapps.barcodescanner.BarcodeView barcodeView) {
                java.lang.reflect.Field handler = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultHandler");
                handler.setAccessible(true);
                ((android.os.Handler) handler.get(barcodeView)).obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                        new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result(text, null, null,
                                com.google.zxing.BarcodeFormat.QR_CODE), null)).sendToTarget();
                return;
            }
            if (views.get(i) instanceof ViewGroup g) for (int c = 0; c < g.getChildCount(); c++) views.add(g.getChildAt(c));
        }
        throw new IllegalArgumentException("no QR scanner is open");
    }

    /** The picture the topmost window shows (the phone's screen held up to a camera's lens). */
    private Bitmap shownPicture() {
        for (View v : visible(windows().get(0), new ArrayList<>())) {
            if (v instanceof ImageView i && i.getDrawable() instanceof BitmapDrawable b) return b.getBitmap();
        }
        throw new IllegalArgumentException("no picture is shown");
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else { // the key goes down, then up, through the activity's dispatch, as on a phone
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A finger's swipe to the left across the list row holding v, its touches sent through the list (a swipe row opens its menu). */
    public static void swipeRow(View v) {
        View row = v;
        while (row.getParent() instanceof View p && !(p instanceof RecyclerView)) row = p;
        if (!(row.getParent() instanceof RecyclerView list)) throw new IllegalArgumentException(name(v) + " is no pager nor in a list's row");
        float x = row.getLeft() + row.getWidth() * 0.9f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + 16 * i, action, x - row.getWidth() * 0.08f * Math.min(i, 9), y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Clicks the view or its nearest clickable ancestor; a row of an AdapterView is clicked as an item. As on a phone, a
     *  tap on a view that is not enabled does nothing (the run says so). */
    private static void click(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView<?> list && !p.isClickable()) {
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.isClickable() && notEnabled(p, v)) return;
            if (p.isClickable() && actsOnTouch(v, p)) break; // a key that acts on touch (PTZ keys) takes the finger's touch
            if (p.isClickable()) {
                p.setPressed(true);   // the finger is on it while the click runs, as in a user's tap
                p.performClick();
                p.setPressed(false);
                return;
            }
        }
        touch(v);
    }

    /** Whether v or a parent up to the clickable p has a touch listener (it acts on a finger's touch down and up). */
    private static boolean actsOnTouch(View v, View p) {
        for (View q = v; ; q = (View) q.getParent()) {
            Object listeners = ReflectionHelpers.getField(q, "mListenerInfo");
            if (listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null) return true;
            if (q == p) return false;
        }
    }

    /** The link (a ClickableSpan) of v's text that reads key, or null. */
    private static ClickableSpan link(View v, String key) {
        if (v instanceof TextView t && t.getText() instanceof Spanned s) {
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (key.equals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim())) return span;
            }
        }
        return null;
    }

    /** A finger's tap on the link of t's text that reads key, at the link's middle, sent through its window as on a phone. */
    private static void tapLink(TextView t, String key) {
        Spanned s = (Spanned) t.getText();
        ClickableSpan span = link(t, key);
        Layout layout = t.getLayout();
        int middle = (s.getSpanStart(span) + s.getSpanEnd(span)) / 2, line = layout.getLineForOffset(middle);
        int[] at = new int[2];
        t.getLocationInWindow(at);
        float x = at[0] + t.getTotalPaddingLeft() - t.getScrollX() + layout.getPrimaryHorizontal(middle);
        float y = at[1] + t.getTotalPaddingTop() - t.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, down + 80L * action, action, x, y, 0);
            t.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A finger's tap where no clickable view holds the view (a drawing grid) or on a view that acts on touch: a touch
     *  down and up at its centre, sent through its window as a phone sends it, so a touch listener on the view or a
     *  parent takes it (and a clickable view unconsumed by its listener is clicked, as on a phone). */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, down + 80L * action, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Long-presses the view or its nearest long-clickable ancestor; a row of an AdapterView is long-pressed as an item.
     *  A view that is not enabled takes no long press. */
    private static void longClick(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView<?> list && !p.isLongClickable() && list.getOnItemLongClickListener() != null) {
                int pos = list.getPositionForView(p);
                list.getOnItemLongClickListener().onItemLongClick(list, p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.isLongClickable() && notEnabled(p, v)) return;
            if (p.isLongClickable()) {
                p.performLongClick();
                return;
            }
        }
        v.performLongClick();
    }

    /** Whether the view p that takes the touch on v is not enabled; if so the run says so. */
    private static boolean notEnabled(View p, View v) {
        if (!p.isEnabled()) System.out.println("(the tapped view " + (name(p).isEmpty() ? name(v).isEmpty() ? "'" + text(v) + "'"
                : "#" + name(v) : "#" + name(p)) + " is not enabled: nothing happens)");
        return !p.isEnabled();
    }

    private void choose(View list, int index) throws Exception {
        if (list.getParent() instanceof NumberPicker wheel) list = wheel; // a wheel's shown value (#numberpicker_input) stands for it
        if (list instanceof RecyclerView rv) {
            rv.scrollToPosition(index);
            settle();
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(index);
            if (h == null) throw new IllegalArgumentException("item " + index + " of " + rv.getAdapter().getItemCount() + " not shown");
            click(h.itemView);
        } else if (list instanceof TabLayout tabs) {
            tabs.getTabAt(index).select();
        } else if (list instanceof ViewPager pager) {
            pager.setCurrentItem(index);
        } else if (list instanceof NumberPicker wheel) { // turned item by item as a user's drag does, each value told to its listener
            if (index < wheel.getMinValue() || index > wheel.getMaxValue()) throw new IllegalArgumentException("no value " + index + " on the wheel");
            while (wheel.getValue() != index) ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, wheel.getValue() + Integer.signum(index - wheel.getValue())),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        } else if (list instanceof AbsSpinner spinner) {
            spinner.setSelection(index);
        } else if (list instanceof AdapterView<?> av) {
            View child = av.getChildAt(index - av.getFirstVisiblePosition());
            av.performItemClick(child != null ? child : av.getAdapter().getView(index, null, av), index, av.getItemIdAtPosition(index));
        } else {
            throw new IllegalArgumentException(name(list) + " is no list, tab bar, pager or wheel");
        }
    }

    /** A list makes its rows only as they come into view: until the view is there, the user drags the list on. */
    private void scroll(String key) throws Exception {
        for (int drags = 0; ; drags++) {
            try {
                scroll(find(key, false));
                return;
            } catch (IllegalArgumentException notYet) {
                RecyclerView list = null;
                for (View v : visible(top().getWindow().getDecorView(), new ArrayList<>(), true)) if (list == null && v instanceof RecyclerView r && r.canScrollVertically(1)) list = r;
                if (list == null || drags == 50) throw notYet;
                list.scrollBy(0, list.getHeight() / 2);
                waitFor(16);
            }
        }
    }

    /** A user's drag of the scrolling views (ScrollView, NestedScrollView, RecyclerView) around v until v is in view. */
    private static void scroll(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    }

    // ------------------------------------------------------------ windows and their visible views

    /** The top showing dialog of the resumed activity. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context c = d.getContext();   // a destroyed activity's windows went with it, as on a phone
            while (c instanceof android.content.ContextWrapper w && !(c instanceof Activity)) c = w.getBaseContext();
            if (c instanceof Activity a && (a.isDestroyed() || a != top())) continue; // or under another screen
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == top())) return d;
        }
        return null;
    }

    /** The windows on screen, topmost first: a showing popup, a showing dialog, the activity. */
    private List<View> windows() {
        List<View> w = new ArrayList<>();
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getContentView() != null) w.add(p.getContentView().getRootView());
        if (dialog() != null) w.add(dialog().getWindow().getDecorView());
        w.add(top().getWindow().getDecorView());
        return w;
    }

    private static List<View> visible(View v, List<View> out) {
        return visible(v, out, true);
    }

    /** The visible views; with onScreen false also those scrolled out of view (below a scrolling view's fold). */
    private static List<View> visible(View v, List<View> out, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE || (onScreen && v.isLaidOut() && !v.getGlobalVisibleRect(new Rect()))) return out;
        out.add(v);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) visible(g.getChildAt(i), out, onScreen);
        return out;
    }

    private View find(String key) {
        return find(key, true);
    }

    /** The visible view with the id name, else with the text / hint / description; topmost window first.
     *  KEY#N is the Nth such view (from 1, in the windows' order, each drawn top to bottom), e.g. a grid's cells of one id. */
    private View find(String key, boolean onScreen) {
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1, found = 0;
        String k = nth.matches() ? nth.group(1) : key;
        for (boolean byId : new boolean[] {true, false}) {
            for (View root : windows()) {
                for (View v : visible(root, new ArrayList<>(), onScreen)) {
                    if ((byId ? k.equals(name(v)) : k.equals(text(v)) || k.equals(hint(v)) || link(v, k) != null
                            || k.equals(String.valueOf(v.getContentDescription()))) && ++found == n) return v;
                }
            }
            if (found > 0) break;
        }
        throw new IllegalArgumentException(found > 0 ? "only " + found + " visible views with id or text '" + k + "'"
                : "no visible view with id or text '" + key + "'");
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(View v) {
        return v instanceof TextView t ? t.getText().toString().trim() : "";
    }

    private static String hint(View v) {
        return v instanceof TextView t && t.getHint() != null ? t.getHint().toString() : "";
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("(no activity: the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        for (View root : windows()) {
            if (root != top().getWindow().getDecorView()) System.out.println(" window above the activity:");
            for (View v : visible(root, new ArrayList<>())) {
                String id = name(v).isEmpty() ? "" : " #" + name(v), t = text(v).replace('\n', ' ');
                if (v instanceof EditText) {
                    System.out.println("  edit" + id + ": \"" + t + "\"" + (t.isEmpty() ? " hint \"" + hint(v) + "\"" : ""));
                } else if (v instanceof CompoundButton c) {
                    System.out.println("  check" + id + ": " + t + (c.isChecked() ? " [x]" : " [ ]"));
                } else if (v instanceof Button) {
                    System.out.println("  button" + id + ": " + t);
                } else if (!t.isEmpty()) {
                    System.out.println("  text" + id + ": " + t);
                } else if (v.isClickable() && !id.isEmpty() && !(v instanceof ViewGroup)) {
                    System.out.println("  tap" + id);
                }
            }
            for (View v : visible(root, new ArrayList<>(), false)) { // a WebView here has no height and draws nothing: the page it loaded
                if (v instanceof android.webkit.WebView w && shadowOf(w).getLastLoadedUrl() != null) {
                    System.out.println("  web" + (name(v).isEmpty() ? "" : " #" + name(v)) + ": " + shadowOf(w).getLastLoadedUrl());
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            StringBuilder b = new StringBuilder(toast.getView() == null ? ShadowToast.getTextOfLatestToast() : "");
            if (toast.getView() != null) for (View v : visible(toast.getView(), new ArrayList<>())) b.append(text(v)).append(' ');
            System.out.println(" toast: " + b.toString().trim());
        }
        byte[] sound = speaker.toByteArray();
        if (sound.length > played) {
            System.out.println(" speaker: played " + (sound.length - played) + " bytes of sound, loudest sample " + DeviceCmd.loudest(sound, played));
            played = sound.length;
        }
    }

    private void screenshot() throws Exception {
        File out = new File(System.getProperty("screenshot", new File(new File(StartApp.class.getClassLoader()
                .getResource("run/StartApp.class").toURI()).getParentFile().getParentFile().getParentFile(), "start-app.png").getPath()));
        if (stack.isEmpty()) {
            System.out.println("\n(no screenshot: the app has closed)");
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        decor.draw(c);
        float alpha = top().getWindow().getAttributes().alpha; // a window made see-through (behind a popup) shows the dark behind it
        if (alpha < 1) c.drawColor(Color.argb(Math.round((1 - alpha) * 255), 0, 0, 0));
        Dialog d = dialog();
        if (d != null) { // drawn over the dimmed activity where its window's gravity puts it (centred by default), as on a device
            View dv = d.getWindow().getDecorView();
            c.drawColor(0x99000000);
            c.save();
            place(c, dv, d.getWindow().getAttributes());
            dv.draw(c);
            c.restore();
        }
        View popup = windows().get(0);
        if (popup != decor && (d == null || popup != d.getWindow().getDecorView())) { // a popup, drawn at its place on the screen
            place(c, popup, (WindowManager.LayoutParams) popup.getLayoutParams());
            popup.draw(c);
        }
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("\nscreenshot: " + out.getAbsolutePath());
    }

    /** Moves the canvas to where a window's gravity and offset put it on the screen. */
    private static void place(Canvas c, View window, WindowManager.LayoutParams lp) {
        Rect at = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR), window.getWidth(), window.getHeight(),
                new Rect(0, 0, c.getWidth(), c.getHeight()), lp.x, lp.y, at);
        c.translate(at.left, at.top);
    }

    /** The phone's microphone: it hears a MIC_HZ tone, read as fast as it is heard (real time). */
    public static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        static final int MIC_HZ = 300;
        private final int sampleRate;
        private long heard;

        public Microphone(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            for (int i = 0; i < sizeInShorts; i++, heard++) {
                audioData[offsetInShorts + i] = (short) (6000 * Math.sin(2 * Math.PI * MIC_HZ * heard / sampleRate));
            }
            try {
                Thread.sleep(sizeInShorts * 1000L / sampleRate);
            } catch (InterruptedException e) {
                return 0;
            }
            return sizeInShorts;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            short[] pcm = new short[sizeInBytes / 2];   // 16-bit little-endian samples
            int n = readInShortArray(pcm, 0, pcm.length, isBlocking);
            for (int i = 0; i < n; i++) {
                audioData[offsetInBytes + 2 * i] = (byte) pcm[i];
                audioData[offsetInBytes + 2 * i + 1] = (byte) (pcm[i] >> 8);
            }
            return 2 * n;
        }
    }
}
