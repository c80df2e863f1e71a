/*
 * Runs the start-up screens under Robolectric against a BackendStub server that the test starts.
 * It covers SplashActivity's agreement dialog and its routing to GuideActivity or LoginActivity,
 * LoginActivity's field checks and login into MainActivity, and the tab sets for an ordinary and a
 * manager account. It also covers the camera-account login after permissions are granted, and the
 * wiping of a session saved for another server. Started intents are read from the application
 * shadow and turned into the next activity by hand. waitForStart does this while HTTP threads
 * finish.
 */
package com.melteren.watermeter.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.boot.activity.GuideActivity;
import com.melteren.watermeter.boot.activity.SplashActivity;
import com.melteren.watermeter.manager.activity.OperatorActivity;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.PrefsUtils;

import backend.stub.BackendStub;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the agreement of the first start, launcher routing, the login form's checks, login against the backend stand-in, a stale session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new server is started before each test and stopped after it; the app reaches it through
     * the base URL set in UrlConfig.
     */
    private BackendStub backend;
    private Application app;

    @Before
    public void pointAppAtStandIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl()); // repeatable: statics outlive a test under Robolectric
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopStandIn() {
        backend.stop();
    }

    @Test
    public void firstStartAsksForTheAgreementThenShowsTheGuideWhoseEndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs the main-looper tasks due within 2 s of simulated time, without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(splash.isFinishing());                          // waits for the user's answer
        // Drains every started intent; any action other than the permission request fails the
        // test.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {   // only the storage permission request
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }

        Dialog agreement = null;
        // Keeps the last dialog that is still showing and has a btn_sure, so a dismissed dialog
        // cannot match. If none matches, agreement stays null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btn_sure) != null) agreement = d;
        assertEquals("Agree and continue", ((TextView) agreement.findViewById(R.id.btn_sure)).getText().toString());
        agreement.findViewById(R.id.btn_sure).performClick();
        // Gives any delayed routing 1.5 s of simulated time to run after the agreement is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent toGuide = shadowOf(app).getNextStartedActivity();           // a first launch: the guide
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page without animation; the fake drag of -200 px then pulls past it,
        // and the guide answers by starting LoginActivity.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void withoutTokenSplashOpensLoginAfterItsDelay() {
        app.getSharedPreferences("useragreement_chongwang", Context.MODE_PRIVATE).edit()
                .putBoolean("useragreement_chongwang", true).commit();      // a later start: accepted before
        PrefsUtils.putBoolean(app, SplashActivity.FIRST_LAUNCHER_KEY, false); // the guide was seen on an earlier launch
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Worked timing: nothing has started after 1400 ms of simulated time, and 100 ms more
        // starts LoginActivity. So the splash delay falls in (1400, 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginWithAnEmptyFieldIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Both fields are still empty, so the phone-number check is the one that fires.
        tap(login, R.id.btn_login);
        assertEquals("Please input phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        tap(login, R.id.btn_login);
        assertEquals("Please input password", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.findViewById(R.id.activity_login).isShown()); // the camera app's login shares the layout, not the screen
    }

    @Test
    public void registeredUserLogsInToMainWithItsTabs() throws Exception {
        // The account is registered with EncryptUtil.encrypt applied to the password that is later
        // typed in plain into the form.
        backend.register("13800000002", EncryptUtil.encrypt("secret12"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) login.findViewById(R.id.et_user)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        tap(login, R.id.btn_login);
        // Login talks to the backend on HTTP threads, so the looper is stepped until
        // MainActivity's intent appears.
        Intent toMain = waitForStart(MainActivity.class);

        assertTrue(login.isFinishing());
        // Login stores the base URL it used under serviceName.
        // tokenOfAnotherServerWipesSessionAndOpensLogin stores a different value there and expects
        // the session to be wiped.
        assertEquals(UrlConfig.baseUrl, prefs().getString("serviceName", null));
        // Granted before MainActivity is built;
        // firstGrantOfThePermissionsInitialisesTheHomeScreenOnce covers granting after it asks.
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        // Titles are collected in tab order, so the assert also pins each tab's position.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("Home", "Smart", "Life", "Discover", "Me"), titles);
    }

    @Test
    public void managerGetsTheMeterTabsWithTheOperatorConsole() throws Exception {
        System.setProperty("watermeter.managers", "13800000003"); // the stand-in signs this account in with user role 3
        try {
            backend.register("13800000003", EncryptUtil.encrypt("secret12"));
        } finally {
            // Cleared in finally, so the manager list applies only to this register call, even if
            // it throws.
            System.clearProperty("watermeter.managers");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        tap(login, R.id.btn_login);
        Intent toMain = waitForStart(MainActivity.class);
        shadowOf(app).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("Meters", "Analysis", "Manage", "Me"), titles);

        // Index 2 is the Manage tab in the order just asserted. Idling lets its page attach before
        // tvOperator is looked up.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvOperator).performClick();
        assertEquals(OperatorActivity.class.getName(), waitForStart(OperatorActivity.class).getComponent().getClassName());
    }

    @Test
    public void firstGrantOfThePermissionsInitialisesTheHomeScreenOnce() throws Exception {
        // The same number as in the manager test, but registered without watermeter.managers, so
        // five tabs are expected at the end.
        backend.register("13800000003", EncryptUtil.encrypt("secret12"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        tap(login, R.id.btn_login);
        // Built before the permissions are granted, so the screen requests them. The request code
        // of that request is read back below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(MainActivity.class)).setup().get();
        CameraLogins cameraLogins = new CameraLogins(); // init() logs the camera account in, once a run
        // Registered before the grant, so count sees every camera-login event that follows it.
        EventBus.getDefault().register(cameraLogins);

        shadowOf(app).grantPermissions(MainActivity.permissions); // the user allows what the screen asks for
        // An all-zero result array reports each permission as granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                MainActivity.permissions, new int[MainActivity.permissions.length]);
        // For 3 s of wall time, the looper is advanced by the real time passed since the last
        // turn. Delayed work thus runs on its real schedule while background threads finish. A
        // second initialisation within that window would raise count to 2.
        long last = System.currentTimeMillis();
        for (long end = last + 3000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }

        assertEquals(1, cameraLogins.count);
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    public static class CameraLogins {
        int count;

        @Subscribe
        public void onLogin(CameraAccountRegistResultEvent e) {
            count++;
        }
    }

    @Test
    public void tokenOfAnotherServerWipesSessionAndOpensLogin() throws Exception {
        // A saved session whose serviceName differs from the base URL the app now uses, with a
        // token and userId 7.
        prefs().edit().putString("token", "t-old").putString("serviceName", "http://other.example/uis").putInt("userId", 7).commit();
        // The in-memory user gets the same token. The object is kept to check afterwards that it
        // has been replaced.
        UserInfo old = MyApp.getInstance().getUserInfo();
        old.setToken("t-old");
        app.getSharedPreferences("useragreement_chongwang", Context.MODE_PRIVATE).edit()
                .putBoolean("useragreement_chongwang", true).commit();      // a later start: accepted before

        // FIRST_LAUNCHER_KEY is not set here. waitForStart drops any started activity other than
        // LoginActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(LoginActivity.class);

        // Every key in the default preferences file must be gone, not only the session keys
        // written above.
        assertTrue(prefs().getAll().isEmpty());
        // The wipe swaps in a new user object, with a null token and userId 0 instead of 7.
        assertNotSame(old, MyApp.getInstance().getUserInfo());
        assertNull(MyApp.getInstance().getUserInfo().getToken());
        assertEquals(0, MyApp.getInstance().getUserInfo().getUserId());
    }

    /** A click, then the main-loop turn that ends ButterKnife's click debounce (a static flag; left set it eats the next test's click). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The default preferences file named by PrefsUtils, where token, serviceName and userId are
     * read and written in these tests.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(PrefsUtils.DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Runs the main looper in small slices while HTTP threads work, until the activity is started (30 s at most). */
    private Intent waitForStart(Class<?> activity) throws InterruptedException {
        // Each turn idles the looper by the real time since the previous turn, then drains all
        // started intents. Non-matching intents are discarded, so a test cannot read them later.
        long last = System.currentTimeMillis();
        for (long end = last + 30_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (activity.getName().equals(i.getComponent().getClassName())) return i;
            }
        }
        // fail throws, so the null below is never returned.
        fail(activity.getSimpleName() + " was not started within 30 s");
        return null;
    }
}
