/*
 * Exercises the app's push handling under Robolectric, from the broadcast or socket message to the
 * screen it opens and the server state it changes. Each test either fakes a push by broadcasting
 * the MESSAGE_RECEIVED intent to the app's own package (push) or opens the real push service
 * against the backend (connectPushSocket), then waits for the activity the receiver starts and
 * drives its dialog. A BackendStub started per test supplies the HTTP base URL and a registered
 * account whose token, userId and homeId form the shared session; post sends requests under that
 * session, so results can be checked through backend.entities. next and started advance the main
 * looper in step with real time, because the work arrives from background threads.
 */
package com.melteren.watermeter.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.RCkeyDownloadSuccessResultPushBean;
import com.melteren.watermeter.family.device.activity.base.CommonUpgradingActivity;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceMoreActivity;
import com.melteren.watermeter.family.device.activity.product.CommonTipsDialogActivity;
import com.melteren.watermeter.family.device.activity.product.InviteJoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;
import com.seldato.znwlsocketsdk.NettyService;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.seldato.znwlsocketsdk.SocketClient;

import backend.stub.BackendStub;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Push: server messages relayed as JPush's MESSAGE_RECEIVED broadcast (as NettyService sends them) reach MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Started fresh for every test and stopped in stop, so no entity or connection leaks from one
     * test into the next.
     */
    private BackendStub backend;
    private Application app;
    /**
     * Reply of register holding token, userId and homeId; post copies the missing ones into each
     * request, and invite swaps it out for the length of one call.
     */
    private JsonObject session;
    /**
     * Only set by connectPushSocket, so it stays null in tests that only broadcast, which is why
     * stop checks it.
     */
    private ServiceController<NettyService> pushService;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        // The app's HTTP calls must point at this backend before any screen is built, or their
        // requests would go elsewhere.
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000061", "pw");
        // Signs the app's in-memory user in with the session; the token is also written to prefs,
        // which the camera test empties to act as signed out.
        BluetoothRemoteJobsTest.signIn(session);
        PrefsUtils.putString(app, "token", session.get("token").getAsString());
    }

    @After
    public void stop() {
        // The service is destroyed before the backend stops, so its socket closes while the server
        // is still there.
        if (pushService != null) pushService.destroy();
        backend.stop();
    }

    @Test
    public void deviceAlarmPushShowsTheAlarmText() throws Exception {
        // A status update with alarmFlag 1 must bring up the tips screen with alarmContent shown
        // word for word as the dialog text.
        push("smartDeviceStatusUpdate", "{\"deviceId\":5,\"deviceType\":27,\"alarmFlag\":1,\"alarmContent\":\"Smoke in kitchen\"}");
        CommonTipsDialogActivity tip = Robolectric.buildActivity(CommonTipsDialogActivity.class,
                next(CommonTipsDialogActivity.class)).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Smoke in kitchen", dialog.getContentView().getText().toString());
        // The negative button must close the whole tips activity, not only its dialog.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void forceLogoutPushClearsTheLogin() throws Exception {
        // The force-logout message comes from the server over the real socket, so a broadcast
        // alone would not test it.
        connectPushSocket();
        Intent tip = null;
        // At most 50 rounds of 200 ms each bound the wait to about ten seconds; tip stays null if
        // no tips screen ever starts.
        for (int i = 0; i < 50 && tip == null; i++) {   // the same account signs in on another phone once the socket serves it
            post("user/login", "{\"loginName\":\"13800000061\",\"password\":\"pw\",\"userSource\":1}");
            tip = started(CommonTipsDialogActivity.class, 200);
        }
        Robolectric.buildActivity(CommonTipsDialogActivity.class, tip).setup();
        assertEquals(app.getString(R.string.logout_tips),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // After the logout the stored token must be gone; null and empty both count as cleared.
        String token = MyApp.getInstance().getUserInfo().getToken();   // the user is read back from the cleared prefs
        assertTrue(token, token == null || token.isEmpty());
    }

    @Test
    public void joinHomeApplyPushLetsTheOwnerAdmitTheApplicant() throws Exception {
        JsonObject other = backend.register("13800000062", "pw");
        // Sent under the owner's session, since post fills token, userId and homeId from session.
        post("smartHome/inviteJoinHome", "{\"loginName\":\"13800000062\",\"memberName\":\"Ann\"}");
        // JsonElement.toString writes a number bare, so a homeId of 3 gives "homeId":3 in the
        // pushed data.
        push("joinHomeApply", "{\"homeId\":" + session.get("homeId") + ",\"applyUserId\":" + other.get("userId")
                + ",\"applyUserName\":\"Ann\"}");
        Robolectric.buildActivity(JoinHomeDialogActivity.class, next(JoinHomeDialogActivity.class)).setup();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ann" + app.getString(R.string.join_home_request), dialog.getContentView().getText().toString());
        // The positive button admits the applicant, which the server records as a member row.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> backend.entities("member").stream().anyMatch(m -> m.get("userId").getAsLong() == other.get("userId").getAsLong()
                && m.get("status").getAsInt() == 1 && m.get("memberRole").getAsInt() == 1));   // a member, not the owner (0)
        // The map stored under map_key_join_home must end up empty once the request is answered.
        waitUntil(() -> PrefsUtils.getMap(app, "map_key_join_home").isEmpty());
    }

    @Test
    public void joinHomeResultPushTellsTheApplicantTheApproval() throws Exception {
        // Status 0 makes the text approver name + common_agree + join_home, as the assertion below
        // builds it.
        push("joinHomeResultMessage", "{\"approveUserId\":7,\"approveUserName\":\"Bo\",\"status\":0}");
        Robolectric.buildActivity(CommonTipsDialogActivity.class, next(CommonTipsDialogActivity.class)).setup();
        assertEquals("Bo" + app.getString(R.string.common_agree) + app.getString(R.string.join_home),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void invitationsArriveOverThePushSocketAndAreRefusedOrAccepted() throws Exception {
        // A second account with its own home, which invites the signed-in user over the socket.
        JsonObject owner = backend.register("13800000063", "pw");
        connectPushSocket();
        // Refusal comes first, so the final count shows that it left no accepted row and that the
        // acceptance added one.
        for (String answer : new String[] {"refuse", "accept"}) {
            invite(owner, "13800000061");
            Robolectric.buildActivity(InviteJoinHomeDialogActivity.class, next(InviteJoinHomeDialogActivity.class)).setup();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The invitation text must contain the quoted home name literal given in the
            // assertion.
            assertTrue(dialog.getContentView().getText().toString().contains("\"我的家\""));
            dialog.getActionButton(answer.equals("accept") ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
            // Each round waits until no row for this user in the owner's home has status 0, so the
            // next invitation does not meet a stale one.
            waitUntil(() -> backend.entities("member").stream().noneMatch(m -> m.get("userId").equals(session.get("userId"))
                    && m.get("homeId").equals(owner.get("homeId")) && m.get("status").getAsInt() == 0));
        }
        // JsonElement.equals compares the numeric values, so ids from register match those stored
        // in member rows.
        assertEquals(1, backend.entities("member").stream().filter(m -> m.get("userId").equals(session.get("userId"))
                && m.get("homeId").equals(owner.get("homeId")) && m.get("status").getAsInt() == 1).count());
    }

    @Test
    public void firmwareBelowTheNamedVersionIsOfferedAndTheUpgradeProgressArrivesByPush() throws Exception {
        connectPushSocket();
        // Added through the API so the backend holds exactly one device, read back as
        // entities("device").get(0).
        post("smartHome/addSmartDevice", "{\"deviceName\":\"Curtain\",\"deviceType\":26}");
        // Parsed into the same bean the more screen reads from its "object" extra.
        FamilyDeviceList.FamilyDevice curtain = new Gson().fromJson(backend.entities("device").get(0), FamilyDeviceList.FamilyDevice.class);
        Activity more = Robolectric.buildActivity(CommonDeviceMoreActivity.class,
                new Intent(app, CommonDeviceMoreActivity.class).putExtra("object", curtain)).setup().get();
        TextView status = more.findViewById(R.id.tv_lastversionstatus);
        // The version check runs asynchronously; the label turns to tips_has_newversion only when
        // the backend reports newer firmware.
        waitUntil(() -> more.getString(R.string.tips_has_newversion).equals(status.getText().toString()));

        CommonUpgradingActivity.start(more, curtain, null);   // as the upgrade dialog's confirm does
        Activity upgrading = Robolectric.buildActivity(CommonUpgradingActivity.class, next(CommonUpgradingActivity.class)).setup().get();
        // The success panel shows only once the upgrade progress arrives over the connected
        // socket.
        waitUntil(() -> upgrading.findViewById(R.id.ll_upgrade_success).getVisibility() == View.VISIBLE);
        // The backend must have moved the device's stored firmware to 1.1.0.
        assertEquals("1.1.0", backend.entities("device").get(0).get("currentVersion").getAsString());
    }

    @Test
    public void remoteKeyDownloadPushIsPassedOnInsideTheApp() throws Exception {
        List<Intent> got = new ArrayList<>();
        // Registered on the in-process LocalBroadcastManager, where the receiver passes the
        // download result on.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(MyReceiver.REMOTE_DOWNLOAD_SUCCESS_ACTION));
        push("remoteKeyDownloadSuccess", "{\"deviceId\":9}");
        waitUntil(() -> !got.isEmpty());
        // The relayed intent must carry the parsed bean under "object".
        assertTrue(got.get(0).getParcelableExtra("object") instanceof RCkeyDownloadSuccessResultPushBean);
    }

    @Test
    public void cameraLivePushOpensTheCameraInItsRoomOrAsksToSignIn() throws Exception {
        // An empty roomName makes the video screen fall back to common_default_room, checked
        // below.
        push("startCameraLiveVideo", "{\"hardwareId\":\"CAM7\",\"roomName\":\"\"}");
        Intent video = next(com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity.class);
        assertEquals("CAM7", video.getStringExtra("device_id"));
        assertEquals(app.getString(R.string.common_default_room), video.getStringExtra("room_name"));

        // An empty token makes the same push open LoginActivity instead; next fails the test if it
        // does not.
        PrefsUtils.putString(app, "token", "");
        push("startCameraLiveVideo", "{\"hardwareId\":\"CAM7\"}");
        next(com.melteren.watermeter.user.activity.LoginActivity.class);
    }

    @Test
    public void pushedMessageAppearsInTheOpenMessageList() throws Exception {
        // The list is open before the push arrives, so the test covers refreshing an open screen
        // rather than a first load.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Stored on the server first so the list's reload finds it; the push's msgContent carries
        // the same text.
        post("smartWaterManage/pushMessage", "{\"pushMessage\":\"Water off on Friday\",\"pushType\":\"Notice\"}");
        push("Water off on Friday", "{}");
        waitUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = messages.findViewById(R.id.rv_msg);
            if (list.getAdapter() == null) return false;
            // RecyclerView binds rows only during layout, which nothing else triggers here; 1000
            // by 2000 leaves room for the first row.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            View row = list.getChildCount() > 0 ? list.getChildAt(0) : null;
            return row != null && "Water off on Friday".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_msgContent)).getText());
        });
    }

    /** Sends a server frame {data,msgContent} the way NettyService relays it. */
    private void push(String msgContent, String data) {
        // The action the app's receiver listens for, with msgContent and data in the extras
        // NettyService uses.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // setPackage keeps delivery to this app's own receivers.
        intent.setPackage(app.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.MESSAGE", msgContent);
        bundle.putString("cn.jpush.android.EXTRA", data);
        intent.putExtras(bundle);
        app.sendBroadcast(intent);
        // Runs the receiver's onReceive and anything it posts to the main looper before push
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the push socket as MainActivity does (the service run as the system runs it), pointed at the stand-in's. */
    private void connectPushSocket() throws Exception {
        // Set before start so the service reads the backend's push port.
        System.setProperty("watermeter.pushPort", String.valueOf(backend.pushPort()));
        // start only records a start intent; Robolectric runs no service by itself, so the next
        // line builds NettyService from that intent.
        PushServiceManager.getInstance().start(app, "127.0.0.1", 8812, session.get("userId").getAsString(), "");
        pushService = Robolectric.buildService(NettyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The socket connects on another thread, so the test waits for it before anything is
        // pushed.
        waitUntil(SocketClient.getInstance()::isConnected);
    }

    /** The owner invites the phone from the owner's home, as the member screen does on the owner's phone. */
    private void invite(JsonObject owner, String phone) throws Exception {
        // post always reads session, so the owner's session is swapped in for one call and the
        // signed-in user's is put back.
        JsonObject me = session;
        session = owner;
        post("smartHome/inviteJoinHome", "{\"loginName\":\"" + phone + "\",\"memberName\":\"Bo\"}");
        session = me;
    }

    private void post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // Fields already in the JSON win; only absent ones are copied from session.
        for (String k : new String[] {"token", "userId", "homeId"}) if (!body.has(k)) body.add(k, session.get(k));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Any reply other than 200 fails the test at once; the reply body is not read.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private Intent next(Class<?> activity) throws InterruptedException {
        // Twenty seconds allows for the network round trips the receiver may make before it starts
        // the screen.
        Intent i = started(activity, 20_000);
        if (i == null) fail(activity.getSimpleName() + " was not started");
        return i;
    }

    /**
     * Advances the main looper by the real time elapsed since the last round, so delayed work
     * fires as the clock moves; returns null after ms milliseconds.
     */
    private Intent started(Class<?> activity, long ms) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + ms; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Every started intent is drained and any for another class is dropped, so an earlier
            // screen cannot hide the wanted one.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

}
