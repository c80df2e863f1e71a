package com.velravik.video.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.standin.CameraCloudStandIn;
import com.velravik.video.agreement.DanaWebViewActivity;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private CameraCloudStandIn platform;

    @Before
    public void setUp() throws Exception {
        platform = new CameraCloudStandIn();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, platform.host());
        VelravikApplication.init(RuntimeEnvironment.getApplication());
        UserCache.getCache().setUser(null);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** An empty account is refused with the illegal-account text and makes no account current. */
    @Test
    public void emptyAccountIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.commit).performClick();
        // Runs ButterKnife's re-enabling of clicks, which it posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ilegal_layout).getVisibility());
        assertEquals(activity.getString(R.string.acc_illegal),
                ((TextView) activity.findViewById(R.id.tv_illegal)).getText().toString());
        assertNull(UserCache.getCache().getUser().getAccountName());
        assertFalse(activity.findViewById(R.id.et_user).isShown()); // the app's login form shares the layout, not the screen
    }

    /**
     * The platform refuses a wrong password with its message; the right one logs in with the platform's token
     * and installs the push watcher.
     */
    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() throws InterruptedException {
        platform.createAccount("alice@example.com", "secret");
        final String[] result = new String[1];
        ILoginView view = (ILoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("notifyloginResult")) {
                        result[0] = (String) args[0];
                    }
                    return null;
                });

        new LoginPresenterImpl(view).login("alice@example.com", "wrong");
        waitFor(() -> result[0] != null);
        assertEquals("wrong account or password", result[0]);
        assertNull(UserCache.getCache().getUser().getAccountName());

        result[0] = null;
        new LoginPresenterImpl(view).login("alice@example.com", "secret");
        waitFor(() -> result[0] != null);
        assertEquals("SUCCESS", result[0]);
        assertEquals("alice@example.com", UserCache.getCache().getUser().getAccountName());
        assertTrue(UserCache.getCache().getUser().getToken().startsWith(UserCache.getCache().getUser().getUserId() + "."));

        // The login installed the push watcher: a camera's pushed alarm becomes an alarm notification.
        platform.addCamera("alice@example.com", "cam-alarm", "IPC", null);
        new DanaPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("msg", platform.alarm("cam-alarm", "SMOKE_DETECTOR").toString()));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("cam-alarm", shadowOf(notifications).getAllNotifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Select country: no row is marked before a choice, and tapping a country's name picks it for the caller. */
    @Test
    public void tappingACountrysNamePicksIt() throws InterruptedException {
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        android.widget.ListView list = select.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertFalse(row.findViewById(R.id.img_select).getVisibility() == View.VISIBLE);
        TextView name = row.findViewById(R.id.tv_country);
        assertEquals("United States (1)", name.getText().toString());

        ((View) name.getParent()).performClick();   // the row's part that holds the name takes the finger
        assertTrue(select.isFinishing());
        assertEquals("1", ((com.velravik.sdk.platform.entity.countrycode.CountryCode) shadowOf(select).getResultIntent()
                .getSerializableExtra("COUNTRYCODE")).getPhoneCode());
    }

    /** Forgot password: an e-mail account shows no country code. */
    @Test
    public void forgotPasswordShowsNoCountryCodeForAnEmail() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((TextView) forgot.findViewById(R.id.edt_forgot_account)).setText("bob@example.com");
        assertFalse(forgot.findViewById(R.id.tv_country_code).isShown());
    }

    /** Forgot password with the platform unreachable: the wait dialog goes and the network error shows. */
    @Test
    public void forgotPasswordWithoutThePlatformEndsWithTheNetworkError() throws InterruptedException {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        platform.stop();
        ((TextView) forgot.findViewById(R.id.edt_forgot_account)).setText("bob@example.com");
        forgot.findViewById(R.id.commit).performClick();
        waitFor(() -> !forgot.dialog.isShowing());

        assertFalse(forgot.dialog.isShowing());
        assertEquals(forgot.getString(R.string.network_error_camera),
                ((TextView) forgot.findViewById(R.id.tv_illegal)).getText().toString());
    }

    /** Registration's agreement dialog links the user agreement; its page, served by the platform, loads in the web screen. */
    @Test
    public void agreementPageLoads() throws Exception {
        Robolectric.buildActivity(RegistActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_info);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        DanaWebViewActivity web = Robolectric.buildActivity(DanaWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.startsWith(platform.host()));
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms of use</h1>"));
    }

    /** Lets the platform answer on its thread and runs what reaches the main thread. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
