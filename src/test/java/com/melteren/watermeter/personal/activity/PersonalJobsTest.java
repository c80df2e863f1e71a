/*
 * Drives the personal-centre and settings screens under Robolectric against a per-test
 * BackendStub, checking each action both on screen and in the backend's stored entities. Setup
 * registers one account and signs the app in; profileIntent and feedbackIntent build the extras
 * the calling screens would pass, from replies fetched by post. Screens that start others for a
 * result are chained by hand: the started intent is read from the shadow, the child activity is
 * built and its result is fed back with receiveResult. tap, waitForStart and finishRequests turn
 * the main looper so clicks, HTTP callbacks and started activities land before assertions;
 * finishRequests is public static so WalletJobsTest reuses it.
 */
package com.melteren.watermeter.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserFeedBackList;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.manager.activity.UserFeedbackDetailsActivity;
import com.melteren.watermeter.user.activity.InfoModifyActivity;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.user.activity.PwdSetActivity;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import backend.stub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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

/** Personal centre and settings: nickname and avatar edits, feedback, change of password, reset of the home, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    private BackendStub backend;
    private Application app;
    /**
     * Register reply with token, userId and homeId; post sends all three with every request.
     */
    private JsonObject session;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000041", "pw");
        // The shared sign-in returns the app's UserInfo; the phone number is set on it here
        // because the feedback test expects it as the stored contact.
        UserInfo user = BluetoothRemoteJobsTest.signIn(session);
        user.setPhoneNumber("13800000041");
    }

    @After
    public void stop() throws InterruptedException {
        // The backend stops first, so calls still running end, with failures if need be, and
        // finishRequests can drain them.
        backend.stop();
        finishRequests();
    }

    /**
     * Polls OkHttp's dispatcher up to five seconds, idling the main looper every 20 ms so
     * callbacks posted there run.
     */
    public static void finishRequests() throws InterruptedException {
        // the screens' requests still in flight answer now, not in the next test's set-up (their failure toasts would land there)
        for (long end = System.currentTimeMillis() + 5000; HttpUtil.getClient().dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle for callbacks posted by the last call to finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameEditIsSavedOnTheServer() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profileIntent()).setup().get();
        // Before any edit, the nickname view shows the registration phone number.
        assertEquals("13800000041", ((TextView) info.findViewById(R.id.tv_nickName)).getText().toString());

        tap(info.findViewById(R.id.tv_nickName));
        // The screen starts the editor for a result; the intent is taken from the shadow and built
        // separately.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        InfoModifyActivity modify = Robolectric.buildActivity(InfoModifyActivity.class, edit).setup().get();
        ((EditText) modify.findViewById(R.id.et_content)).setText("Grace");
        tap(modify.findViewById(R.id.btn_complete));
        assertTrue(modify.isFinishing());
        // Robolectric does not pass results between separately built activities, so the editor's
        // result code and intent are handed back here.
        shadowOf(info).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

        // The save goes to the server asynchronously; the toast marks its reply, after which both
        // screen and stored nickname must match.
        waitUntil(() -> "Modify success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Grace", ((TextView) info.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals("Grace", backend.entities("user").get(0).get("nickname").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profileIntent()).setup().get();
        // Tapping the avatar opens a popup whose album entry starts the picker.
        tap(info.findViewById(R.id.civ));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app.getCacheDir(), "album.jpg");
        writePicture(picture);
        // The picked file's Uri goes back as the picker's data, which makes the screen start the
        // crop step.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The crop intent names its output Uri; the test writes a picture there, as a crop app
        // would, before reporting success.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(cropped.getPath()));
        shadowOf(info).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().setData(cropped));
        // The upload has finished once the stored headImgURL points under the backend's /files/
        // path.
        waitUntil(() -> backend.entities("user").get(0).get("headImgURL").getAsString().startsWith(backend.baseUrl() + "/files/"));
    }

    /** A plain picture, as the gallery or the crop app leaves one. */
    private static void writePicture(File file) throws Exception {
        // getAbsoluteFile keeps getParentFile non-null even for a bare file name.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 250 by 250 JPEG at quality 90, so code that decodes the file gets a valid
            // image.
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void feedbackIsSentWithTheContactNumber() throws Exception {
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The scene list is great");
        tap(feedback.findViewById(R.id.btn_confirm));
        waitUntil(feedback::isFinishing);

        // The only stored feedback, so index 0 is the one just sent.
        JsonObject stored = backend.entities("feedback").get(0);
        assertEquals("The scene list is great", stored.get("opinion").getAsString());
        assertEquals("13800000041", stored.get("contact").getAsString());
        assertEquals("Submit opinion success", ShadowToast.getTextOfLatestToast());

        // Built with the first feedback as the operator's list would pass it.
        UserFeedbackDetailsActivity reply = Robolectric.buildActivity(UserFeedbackDetailsActivity.class, feedbackIntent()).setup().get();
        ((EditText) reply.findViewById(R.id.etReplayContent)).setText("Thank you");   // the operator answers it
        tap(reply.findViewById(R.id.btn_complete));
        waitUntil(reply::isFinishing);
        // A fresh details screen loads again from the server, so its state and reply text prove
        // the answer was stored.
        UserFeedbackDetailsActivity again = Robolectric.buildActivity(UserFeedbackDetailsActivity.class, feedbackIntent()).setup().get();
        assertEquals(app.getString(R.string.treated), ((TextView) again.findViewById(R.id.tvState)).getText().toString());
        assertEquals("Thank you", ((EditText) again.findViewById(R.id.etReplayContent)).getText().toString());
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() throws Exception {
        // The register screen in its forgot-password mode, which leads to PwdSetActivity rather
        // than a new account.
        Intent forgot = new Intent(app, RegisterActivity.class).putExtra("operateType", RegisterActivity.OPERATE_FORGOT_PASSWORD);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, forgot).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000041");
        tap(register.findViewById(R.id.tv_getVerifyCode));
        // The code is created when the backend handles the request, so the test waits before
        // reading it.
        waitUntil(() -> backend.lastVerificationCode("13800000041") != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(backend.lastVerificationCode("13800000041"));
        tap(register.findViewById(R.id.btn_next));

        PwdSetActivity pwdSet = Robolectric.buildActivity(PwdSetActivity.class, waitForStart(PwdSetActivity.class)).setup().get();
        ((EditText) pwdSet.findViewById(R.id.et_pwdSet)).setText("newSecret1");
        tap(pwdSet.findViewById(R.id.btn_complete));
        // Login opening shows the new password was accepted.
        waitForStart(LoginActivity.class);

        // The server stores what the app sends, so it must equal EncryptUtil.encrypt of the new
        // password.
        assertEquals(EncryptUtil.encrypt("newSecret1"), backend.entities("user").get(0).get("password").getAsString());
    }

    @Test
    public void resetInSettingsEmptiesTheHome() throws Exception {
        // One task in the home gives the reset something to remove.
        post("smartTask/addSmartTask");
        assertEquals(1, backend.entities("task").size());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_reset));
        // The reset asks for confirmation in a dialog first.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The same dialog is checked until it shows the success message, which appears only after
        // the server replies.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString().equals("Reset data successfully"));
        assertTrue(backend.entities("task").isEmpty());
    }

    @Test
    public void profileThatCannotBeLoadedSaysSo() throws Exception {
        // Stopped before MainActivity is built, so the profile load on the last tab fails.
        backend.stop(); // the server is out of reach
        // Permissions are granted before the activity is built, as in the log-out test.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // "Me"
        waitUntil(() -> app.getString(R.string.datas_get_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneNumberThatCannotBeSavedIsNotShown() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profileIntent()).setup().get();
        TextView phone = info.findViewById(R.id.tv_phoneNumber);
        String before = phone.getText().toString();
        tap(phone);
        Intent change = shadowOf(info).getNextStartedActivityForResult().intent;
        // Stopped after the editor opens but before its result comes back, so the save request
        // fails.
        backend.stop(); // the server is out of reach
        shadowOf(info).receiveResult(change, 200, new Intent().putExtra("content", "13900000041"));
        // The failed request is drained before checking that the shown number is unchanged.
        finishRequests();
        assertEquals(before, phone.getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class).setup().get();
        String version = ((TextView) about.findViewById(R.id.tvVersion)).getText().toString();
        assertTrue(version, version.startsWith("Copyright") && version.endsWith("1.0"));
    }

    @Test
    public void popupIsDimmingTheScreenOnlyOnceShown() {
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class).setup().get();
        PopupWindow popup = PopupHelper.createPopup(about, R.layout.pop_pic_select, null);
        // The window alpha stays 1 while the popup is only created.
        assertEquals(1f, about.getWindow().getAttributes().alpha, 0f);   // made, not shown yet
        PopupHelper.showAtBottomLeft(popup, about);
        // Showing dims the window to 0.6, and dismissing restores 1.
        assertEquals(0.6f, about.getWindow().getAttributes().alpha, 0f);
        popup.dismiss();
        assertEquals(1f, about.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profileIntent()).setup().get();
        tap(info.findViewById(R.id.tv_exit));
        // Log-out returns to MainActivity with exist_login set, and the profile screen finishes.
        Intent toMain = waitForStart(MainActivity.class);
        assertTrue(toMain.getBooleanExtra("exist_login", false));
        assertTrue(info.isFinishing());
        // The old token must now be refused with the retCode asserted here.
        assertEquals("1070", post("user/getBasicUserInfo").get("retCode").getAsString());

        shadowOf(app).grantPermissions(MainActivity.permissions);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh MainActivity given that intent through newIntent must open login, with the token
        // cleared.
        main.newIntent(toMain);
        waitForStart(LoginActivity.class);
        assertNull(MyApp.getInstance().getUserInfo().getToken());
    }

    /** What the personal tab hands the profile screen: the profile from /user/getBasicUserInfo. */
    private Intent profileIntent() throws Exception {
        // The same server reply the personal tab would parse, passed under "userInfo".
        UserInfoResult profile = new com.google.gson.Gson().fromJson(post("user/getBasicUserInfo"), UserInfoResult.class);
        return new Intent(app, UserInfoActivity.class).putExtra("userInfo", profile);
    }

    /** The first feedback as the operator's feedback list hands it to the details screen. */
    private Intent feedbackIntent() throws Exception {
        // The first entry of reResult from the feedback list reply.
        UserFeedBackList.ReResultBean item = new com.google.gson.Gson().fromJson(
                post("smartWaterManage/getFeedBacks").getAsJsonArray("reResult").get(0), UserFeedBackList.ReResultBean.class);
        return new Intent(app, UserFeedbackDetailsActivity.class).putExtra("object", item);
    }

    private JsonObject post(String path) throws Exception {
        // Always sends the session's token, userId and homeId and nothing else, and returns the
        // parsed reply without checking the status code.
        JsonObject body = new JsonObject();
        body.addProperty("token", session.get("token").getAsString());
        body.addProperty("userId", session.get("userId").getAsInt());
        body.addProperty("homeId", session.get("homeId").getAsInt());
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws from getInputStream on an error status, which fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Like PushJobsTest.started with a fixed twenty seconds, but it fails by itself and skips
     * intents with no component.
     */
    private Intent waitForStart(Class<?> activity) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        // fail throws, so the return below is never reached.
        fail(activity.getSimpleName() + " was not started");
        return null;
    }


    /** A click, then the main-loop turn that ends ButterKnife's click debounce. */
    private static void tap(View view) {
        view.performClick();
        // Runs the click's follow-up work at once, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
