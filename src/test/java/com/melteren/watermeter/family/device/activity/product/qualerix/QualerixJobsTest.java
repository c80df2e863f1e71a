package com.melteren.watermeter.family.device.activity.product.qualerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.user.activity.PwdSetActivity;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.PrefsUtils;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;
import com.qualerix.mobile.lib.xbase.mobile.MobileResponseAdapter;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;
import com.qualerix.mobile.lib.xbase.robot.HomeCardRestarter;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;
import com.qualerix.mobile.lib.xbase.settings.FeedbackManager;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.ThirdAuthApi;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.SDKSkillRemindHelper;
import com.qualerix.mobile.sdk.bean.SDKRemind;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;
import com.qualerix.standin.HubCloudStandIn;
import com.sun.net.httpserver.HttpServer;

import backend.stub.BackendStub;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.QualerixHubStandIn;
import run.BluetoothRadio;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Qualerix hub: SDK ready at app start, hub login after the app's login, hub Wi-Fi setup over Bluetooth, hub main screen. */
@RunWith(RobolectricTestRunner.class)
public class QualerixJobsTest {

    /**
     * Started fresh for every test in start and stopped in stop, so no test sees another's users
     * or devices.
     */
    private BackendStub backend;
    /**
     * Set only by the tests that start a hub cloud, which is why stop checks it for null.
     */
    private HubCloudStandIn hubCloud;
    /**
     * Set only by serve; it stays null in tests that never call it.
     */
    private HttpServer server;
    /**
     * Counts the exchanges the serve context answered; tests compare it with the number of SDK
     * calls to show how many requests actually went out.
     */
    private final AtomicInteger served = new AtomicInteger();

    /**
     * Runs before every test, so each test sees the app's base URL pointing at its own backend.
     */
    @Before
    public void start() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
    }

    /**
     * Undoes every kind of setup a test may have done, whether or not this test did it; the null
     * checks cover the servers a test never started.
     */
    @After
    public void stop() {
        BluetoothRadio.stop();
        BluetoothAir.clear();
        BluetoothAdapter.getDefaultAdapter().disable();
        if (hubCloud != null) hubCloud.stop();
        // A delay of 0 makes HttpServer.stop return without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
        backend.stop();
    }

    /**
     * Relies on Robolectric creating the application before the test, so the app's start-up code
     * has already initialised the SDK.
     */
    @Test
    public void appStartInitialisesTheHubSdk() {
        assertEquals("YOUR_APP_KEY", QualerixMobileSDK.getAppKey());
        assertNotNull(QualerixMobileSDK.account);
        assertNotNull(QualerixMobileSDK.device);
        assertNotNull(QualerixMobileSDK.binder);
    }

    @Test
    public void hubSdkManagersAreReadyWhenItsFirstInitTellsOfSuccess() {
        QualerixMobileSDK.account = null;   // as before the first init
        // A one-element array lets the anonymous callback hand back a value the test can read.
        Object[] inCallback = new Object[1];
        QualerixMobileSDK.init(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_ACCESS_KEY",
                new SDKInitCompletedCallback() {
                    @Override
                    public void onInitSuccess() {
                        inCallback[0] = QualerixMobileSDK.account;
                    }

                    @Override
                    public void onInitFailed(String errorCode, String errorMsg) {
                    }
                });
        // Checked right after init returns, with no wait, so the test also needs onInitSuccess to
        // run before init returns.
        assertNotNull(inCallback[0]);
        assertSame(QualerixMobileSDK.account, inCallback[0]);
    }

    /**
     * Goes through the real login screen; the SDK is never logged in directly, so a matching token
     * shows that the app's login started the hub login.
     */
    @Test
    public void appLoginAlsoLogsTheUserIntoTheHubAccount() throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        // The backend gets the password after EncryptUtil.encrypt, while the login screen is given
        // plain secret12.
        int userId = backend.register("13800000221", EncryptUtil.encrypt("secret12")).get("userId").getAsInt();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000221");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret12");
        // tap only idles the main looper once; the hub login finishes on other threads, hence the
        // waitUntil below.
        tap(login, R.id.btn_login);

        waitUntil(() -> QualerixMobileSDK.account.getToken() != null
                && QualerixMobileSDK.account.getToken().equals(hubCloud.accessToken(String.valueOf(userId))));
    }

    @Test
    public void twoRefreshesAtOnceBothSucceedOnOneRequestWhileTheMainThreadIsBusy() throws Exception {
        logInThenServe("/oauth/token.do", "{\"user_id\":\"hub-1\",\"access_token\":\"new-token\",\"refresh_token\":\"r2\",\"expires_in\":7200}");
        // AtomicInteger, because the success callbacks may run on threads other than the test
        // thread.
        AtomicInteger succeeded = new AtomicInteger();
        // One callback object is shared by both refreshes, so the count covers both.
        IRefreshTokenCallback refreshed = new IRefreshTokenCallback() {
            @Override
            public void onRefreshTokenFailed(String errorCode, String errorMsg) {
            }

            @Override
            public void onRefreshTokenSucceed() {
                succeeded.incrementAndGet();
            }
        };
        RKAccountManager.getInstance().refreshToken(refreshed);
        RKAccountManager.getInstance().refreshToken(refreshed);   // waits for the first one
        // Plain Thread.sleep instead of waitUntil, so the main looper is never idled here; both
        // callbacks must arrive without it. The loop ends at two successes or after 2000 ms.
        for (long end = System.currentTimeMillis() + 2000; succeeded.get() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);   // the main thread is busy meanwhile
        }
        assertEquals(2, succeeded.get());
        // Only the token path is served, so served counts token requests. A count of 1 means the
        // second refresh took the first one's result instead of sending its own request.
        assertEquals(1, served.get());
        assertEquals("new-token", RKAccountManager.getInstance().getAccessToken());
    }

    @Test
    public void aRefreshPastTheHundredWaitingOnesIsToldItFailed() throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        QualerixSdkManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("7");
        waitUntil(() -> hubCloud.accessToken("7") != null && hubCloud.accessToken("7").equals(QualerixMobileSDK.account.getToken()));
        AtomicInteger failed = new AtomicInteger();
        IRefreshTokenCallback refreshed = new IRefreshTokenCallback() {
            @Override
            public void onRefreshTokenFailed(String errorCode, String errorMsg) {
                failed.incrementAndGet();
            }

            @Override
            public void onRefreshTokenSucceed() {
            }
        };
        // The socket is never accepted on, so the refresh's connection sits in its backlog of up
        // to 200 and gets no answer. It stays pending until the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 200, InetAddress.getLoopbackAddress())) {   // takes the refresh, answers nothing
            System.setProperty(BaseRequest.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            for (int i = 0; i < 102; i++) {
                RKAccountManager.getInstance().refreshToken(refreshed);   // one sent, 100 wait, the last finds the queue full
            }
            // Asserted inside the try, before the socket closes, so the only failure so far is the
            // one refused at once, during its refreshToken call.
            assertEquals(1, failed.get());
        }
        // Leaving the try closes the socket; the sent refresh then fails and releases each waiting
        // one, giving 1 + 1 + 100 = 102.
        waitUntil(() -> failed.get() == 102);   // the cut-off refresh fails, then each waiting one
    }

    @Test
    public void launchAdWhoseImageIsSavedIsNotExpired() throws Exception {
        // LaunchAdManager and LaunchAdDownloadCallback are reached by reflection and
        // setAccessible, so a change to their names or signatures fails here at run time, not at
        // compile time.
        Class<?> manager = Class.forName("com.qualerix.mobile.lib.xbase.mobile.LaunchAdManager");
        Method getInstance = manager.getDeclaredMethod("getInstance");
        // Later invoked with a null receiver, so isExpired has to be static, like getInstance.
        Method isExpired = manager.getDeclaredMethod("isExpired");
        Constructor<?> downloaded = Class.forName("com.qualerix.mobile.lib.xbase.mobile.LaunchAdDownloadCallback")
                .getDeclaredConstructor(manager, LaunchAdBean.class, String.class);
        getInstance.setAccessible(true);
        isExpired.setAccessible(true);
        downloaded.setAccessible(true);
        LaunchAdBean ad = new LaunchAdBean();
        ad.setName("Spring sale");
        ad.setLinkUrl("http://127.0.0.1/sale");
        ad.setShowTime(3000);
        // A real temporary file, so the saved image exists on disk when onComplete gets it; no
        // download takes place.
        File image = File.createTempFile("launch-ad", ".png");
        ((DownloadCallback) downloaded.newInstance(getInstance.invoke(null), ad, image.getPath())).onComplete(image);
        // The reflective call returns a boxed Boolean, which assertEquals compares with false.
        assertEquals(false, isExpired.invoke(null));
    }

    @Test
    public void feedbackSentThroughItsManagerReachesTheServer() throws Exception {
        // Only the feedback path answers, so served counts feedback requests alone.
        serve("/mobileapi/http/openapi/feedback/sendfeedback", "ok");
        String[] result = new String[1];
        FeedbackManager.getInstance().sendFeedback("bug", null, "The hub does not answer", new IFeedbackCallback() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                result[0] = "failed";
            }

            @Override
            public void onSucceed() {
                result[0] = "sent";
            }
        });
        waitUntil(() -> result[0] != null);
        assertEquals("sent", result[0]);
        // Exactly one request: one sendFeedback call must reach the server once.
        assertEquals(1, served.get());
    }

    @Test
    public void remindListThatCannotBeSentLeavesTheSdksOtherTimeoutsRunning() throws Exception {
        AtomicInteger timedOut = new AtomicInteger();
        // Scheduled before the failing call, so the test can tell whether that failure cancels
        // waits that are already pending on TaskExecutor.
        TaskExecutor.getInstance().delay(timedOut::incrementAndGet, 300, TimeUnit.MILLISECONDS);   // another wait of the SDK, e.g. a ping's
        // A null active network makes ConnectivityManager report that the device is offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);   // offline
        // The helper's constructor is not public, so it is opened through reflection.
        Constructor<SDKSkillRemindHelper> remind = SDKSkillRemindHelper.class.getDeclaredConstructor();
        remind.setAccessible(true);
        String[] failed = new String[1];
        remind.newInstance().getList("hub-9", new SDKGetRemindListCallback() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                failed[0] = errorCode;
            }

            @Override
            public void onSucceed(List<SDKRemind> remindList) {
            }
        });
        // Read with no wait, so the offline failure has to be reported before getList returns;
        // "-1" is the error code the callback gets.
        assertEquals("-1", failed[0]);
        // The 300 ms task still running shows that the failed remind request left the SDK's other
        // scheduled work in place.
        waitUntil(() -> timedOut.get() == 1);
    }

    @Test
    public void adapterRegisteredBeforeTheHttpLibraryStartsIsKept() throws Exception {
        Field instance = HttpRequest.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance field puts HttpRequest back to the state before its first
        // init.
        instance.set(null, null);   // as before the library's first use
        MobileResponseAdapter adapter = new MobileResponseAdapter();
        HttpRequest.registerAdapter(adapter);
        HttpRequest.init();
        // Looked up by the string form of the adapter's first supported host; getting back the
        // same instance shows init kept the earlier registration.
        assertSame(adapter, HttpRequest.getAdapter(adapter.getSupportHosts().get(0).toString()));
    }

    @Test
    public void thirdPartyUnbindThatTheServerRefusesIsToldAsFailed() throws Exception {
        // The server answers with HTTP 200 but with success false, so only the body can tell the
        // SDK that the unbind failed.
        logInThenServe("/third/unbindThirdAuth.do", "{\"success\":false}");
        String[] result = new String[1];
        ThirdAuthApi.unbindThirdAuth("WX", new IUnbindAuthCallback() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                result[0] = "failed";
            }

            @Override
            public void onSucceed() {
                result[0] = "unbound";
            }
        });
        waitUntil(() -> result[0] != null);
        assertEquals("failed", result[0]);
    }

    @Test
    public void wifiSetupWithoutAHubNeverSendsCredentials() {
        // Bluetooth is never enabled in this test and no hub is connected, so both taps must stop
        // at a toast.
        SetupQualerixNetworkActivity setup = Robolectric.buildActivity(SetupQualerixNetworkActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.edt_ssid)).setText("HomeNet");
        // The SSID is filled in, but no hub is connected, so the start tap is refused.
        tap(setup, R.id.btn_start);
        assertEquals("Please connect device first", ShadowToast.getTextOfLatestToast());
        ((EditText) setup.findViewById(R.id.edt_pre)).setText("Qualerix");
        // The scan tap gets past an empty prefix only because edt_pre was just filled; it then
        // stops at the Bluetooth check.
        tap(setup, R.id.btn_scan);
        assertEquals("Please turn on Bluetooth", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hubSearchWithBluetoothOffAsksToTurnItOnAndCloses() {
        QualerixSearchActivity search = Robolectric.buildActivity(QualerixSearchActivity.class).setup().get();
        // 1.1 s of main-looper time lets the screen's countdown tick once before the Bluetooth
        // check closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("598", ((TextView) search.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Please turn on Bluetooth", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
    }

    @Test
    public void hubMainScreenShowsTheSoundBoxTitle() {
        QualerixMainActivity main = Robolectric.buildActivity(QualerixMainActivity.class).setup().get();
        // The title text sits inside the included title_qualerix layout, so the lookup goes
        // through that view first.
        TextView title = main.findViewById(R.id.title_qualerix).findViewById(R.id.tvBaseTitle);
        assertEquals("Sound box", title.getText().toString());
    }

    @Test
    public void hubWifiScreenReadsTheHubListThenFailsToSendWithNoHubNearby() throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        hubCloud.addHub("7", "hub-9", "Kitchen hub");
        QualerixSdkManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("7");
        waitUntil(() -> hubCloud.accessToken("7") != null && hubCloud.accessToken("7").equals(QualerixMobileSDK.account.getToken()));

        QualerixNetworkSettingActivity wifi = Robolectric.buildActivity(QualerixNetworkSettingActivity.class).setup().get();
        // The device list is fetched from the hub cloud after the screen opens, hence the wait
        // before the nickname is read.
        waitUntil(() -> QualerixMobileSDK.device.getDevice("hub-9") != null);
        assertEquals("Kitchen hub", QualerixMobileSDK.device.getDevice("hub-9").getDeviceNick());
        ((EditText) wifi.findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.edt_pass)).setText("pw123456");
        // No hub is in Bluetooth range here, so sending the Wi-Fi settings can only fail.
        tap(wifi, R.id.btn_next);
        waitUntil(() -> "Send network setting data failed".equals(ShadowToast.getTextOfLatestToast()));
        // The SSID is stored in prefs under wifi_ssid even though sending it failed.
        assertEquals("HomeNet", PrefsUtils.getString(wifi, "wifi_ssid"));
    }

    @Test
    public void hubFoundOverBluetoothTakesTheWifiJoinsTheHubAccountAndIsAddedToTheHome() throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        // The permissions the sign-up screen needs are granted before it is built, so no
        // permission prompt stands in its way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RegisterActivity.REQUIRED_PERMISSIONS);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();   // a new user registers
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000223");
        tap(register, R.id.tv_getVerifyCode);
        // The code is read from the backend stub only after the tap requested it; the request runs
        // off the main thread.
        waitUntil(() -> backend.lastVerificationCode("13800000223") != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(backend.lastVerificationCode("13800000223"));
        tap(register, R.id.btn_next);
        // The password screen is built from the exact intent the sign-up screen started.
        PwdSetActivity pwdSet = Robolectric.buildActivity(PwdSetActivity.class, waitForStarted(register)).setup().get();
        ((EditText) pwdSet.findViewById(R.id.et_pwdSet)).setText("pw123456");
        tap(pwdSet, R.id.btn_complete);
        waitForStarted(pwdSet);                                               // MainActivity, with no log out and log in
        String appUser = String.valueOf(MyApp.getInstance().getUserInfo().getUserId());
        // Added after sign-up, because the hub cloud needs the app user id the backend has just
        // assigned.
        hubCloud.addHub(appUser, "hub-9", "Kitchen hub");                  // a hub the account already has
        // No loginWithToken call here: the wait shows that the sign-up path itself logged the SDK
        // in.
        waitUntil(() -> hubCloud.accessToken(appUser) != null && hubCloud.accessToken(appUser).equals(QualerixMobileSDK.account.getToken()));
        // Cleared first so the search sees only this hub; addTheHubFound waits for exactly one
        // row.
        BluetoothAir.clear();
        QualerixHubStandIn hub = BluetoothAir.add(new QualerixHubStandIn("QX0048001", "E0:48:00:00:00:01", "HomeNet"));
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothRadio.start();

        Intent next = addTheHubFound();

        QualerixNetworkSettingActivity wifi = Robolectric.buildActivity(QualerixNetworkSettingActivity.class, next).setup().get();
        ((EditText) wifi.findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.edt_pass)).setText("pw123456");
        tap(wifi, R.id.btn_next);
        // The hub has to take the settings before the screen starts the next activity, so its
        // joined network is read after this.
        Intent add = waitForStarted(wifi);
        assertEquals("HomeNet", hub.getJoinedNetwork());
        assertEquals("QX0048001", add.getStringExtra("hardwareId"));
        // The add screen gets device type 48 and the hub's serial as its hardware id.
        assertEquals(48, add.getIntExtra("deviceType", -1));

        Activity save = Robolectric.buildActivity(AddSmartDeviceActivity.class, add).setup().get();
        assertEquals("Hub", ((TextView) save.findViewById(R.id.tvDeviceName)).getText().toString());
        tap(save, R.id.tvRight);
        // Polled, because the save request reaches the backend on another thread.
        waitUntil(() -> backend.entities("device").stream().anyMatch(d -> "QX0048001".equals(d.get("hardwareId").getAsString())));
    }

    @Test
    public void hubWifiScreenLeftWhileTheWifiIsSentStaysUpWhenTheHubTakesIt() throws Exception {
        // No hub cloud login here: only the Bluetooth send to the hub is exercised.
        QualerixHubStandIn hub = BluetoothAir.add(new QualerixHubStandIn("QX0048002", "E0:48:00:00:00:02", "HomeNet"));
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothRadio.start();

        ActivityController<QualerixNetworkSettingActivity> wifi = Robolectric.buildActivity(QualerixNetworkSettingActivity.class, addTheHubFound()).setup();
        ((EditText) wifi.get().findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) wifi.get().findViewById(R.id.edt_pass)).setText("pw123456");
        // performClick rather than tap, so the main looper is not idled before the screen is torn
        // down on the next line.
        wifi.get().findViewById(R.id.btn_next).performClick();
        wifi.pause().stop().destroy();   // the user leaves before the hub has answered
        // The success toast is shown even though the activity that sent the settings is already
        // destroyed.
        waitUntil(() -> "Send network setting data successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HomeNet", hub.getJoinedNetwork());
    }

    @Test
    public void hubConnectCommandCarriesADeviceNameWithQuotesAsItIs() throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        QualerixSdkManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("7");
        waitUntil(() -> hubCloud.accessToken("7") != null && hubCloud.accessToken("7").equals(QualerixMobileSDK.account.getToken()));
        // Each publisher uses its own address, so queuedText finds that publisher's command and
        // not a command the earlier loop left in the queue.
        String[][] publishers = {{"BluetoothChannelPublisher", "E0:48:00:00:00:0A"}, {"StaticBluetoothChannelPublisher", "E0:48:00:00:00:0B"}};
        for (String[] publisher : publishers) {
            Class<?> type = Class.forName("com.qualerix.mobile.lib.xbase.mini." + publisher[0]);
            Method connect = type.getDeclaredMethod("publishConnectDevices", String.class, String.class, String.class, IBluetoothDeviceCallback.class);
            Method getInstance = type.getDeclaredMethod("getInstance");
            connect.setAccessible(true);
            getInstance.setAccessible(true);
            // The name holds an apostrophe and double quotes; the callback is null, and the method
            // is invoked on the class's singleton.
            connect.invoke(getInstance.invoke(null), "hub-9", "Tom's \"car\"", publisher[1], null);
            String[] text = new String[1];
            // The assignment inside the lambda keeps the text that was found, so it is not looked
            // up twice.
            waitUntil(() -> (text[0] = queuedText(publisher[1])) != null);   // no broker here: the command waits in the queue
            // If the quotes were not escaped, parsing would throw or the slot's value below would
            // differ from the name.
            JSONObject slots = new JSONObject(text[0]).getJSONObject("slots");
            assertEquals("Tom's \"car\"", slots.getJSONObject("deviceName").getString("value"));
            assertEquals(publisher[1], slots.getJSONObject("deviceAddress").getString("value"));
        }
    }

    @Test
    public void homeBannersTheServerListsReachTheCaller() throws Exception {
        // The body is in the shape the SDK parses: success, statusCode and a data list of banners.
        serve("/home/banner", "{\"success\":true,\"statusCode\":200,\"data\":[{\"content\":\"Spring sale\",\"linkedUrl\":\"http://127.0.0.1/sale\"}]}");
        Object[] result = new Object[1];
        Method getHomeBanner = HomeCardRestarter.class.getDeclaredMethod("getHomeBanner", IGetHomeBannerCallback.class);
        getHomeBanner.setAccessible(true);
        // getHomeBanner is private and static, so it is opened by reflection and invoked with a
        // null receiver.
        getHomeBanner.invoke(null, new IGetHomeBannerCallback() {
            @Override
            public void onGetFailed(String errorCode, String errorMsg) {
                // A failure stores the error text, so the assertion below prints why when the list
                // never arrives.
                result[0] = errorMsg;
            }

            @Override
            public void onGetSuccess(List<HomeBannerBean> bannerList) {
                result[0] = bannerList;
            }
        });
        waitUntil(() -> result[0] != null);
        assertTrue("failed: " + result[0], result[0] instanceof List);
        // The cast is unchecked; the instanceof check just above guarantees only that the result
        // is a List.
        assertEquals("Spring sale", ((List<HomeBannerBean>) result[0]).get(0).getContent());
    }

    /** The hub SDK's user logs in to the hub cloud stand-in; then its requests go to a server answering path with body. */
    private void logInThenServe(String path, String body) throws Exception {
        hubCloud = HubCloudStandIn.start();
        System.setProperty(BaseRequest.SERVER_PROPERTY, hubCloud.serverUrl());
        QualerixSdkManager.getInstance(RuntimeEnvironment.getApplication()).loginWithToken("7");
        waitUntil(() -> hubCloud.accessToken("7") != null && hubCloud.accessToken("7").equals(QualerixMobileSDK.account.getToken()));
        // serve then points the SDK at its own server, while the token from the login stays in the
        // SDK.
        serve(path, body);
    }

    /** The hub SDK's requests go to a loopback server that answers path with body (a path the hub cloud stand-in lacks). */
    private void serve(String path, String body) throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer matches contexts by path prefix; any other path gets a 404 and is not counted
        // in served.
        server.createContext(path, exchange -> {
            served.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not of characters, so the header matches
            // what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response body completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Built from the port actually bound, which is known only after create.
        System.setProperty(BaseRequest.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The text of the command to the hub queued with the given address in it, or null. */
    private static String queuedText(String address) {
        try {
            // pendingMessages is private, so it is read through reflection from the ChannelManager
            // instance.
            Field queue = ChannelManager.class.getDeclaredField("pendingMessages");
            queue.setAccessible(true);
            for (Object cached : (List<?>) queue.get(ChannelManager.getInstance())) {
                // setAccessible is still needed to call a public method when the element's own
                // class is not public.
                Method bean = cached.getClass().getMethod("getPublishBean");
                bean.setAccessible(true);
                String text = ((ChannelPublishBean) bean.invoke(cached)).getMsgText();
                // The first queued command whose text contains the address is returned.
                if (text != null && text.contains(address)) return text;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Turned into an unchecked error because queuedText runs inside a BooleanSupplier,
            // which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Device search lists the one hub nearby and its row's Add is tapped; gives what starts the Wi-Fi screen. */
    private static Intent addTheHubFound() throws InterruptedException {
        QualerixSearchActivity search = Robolectric.buildActivity(QualerixSearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recyc_view);
        // The hub is found over the simulated Bluetooth on other threads, so the row count is
        // polled.
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its view holders only when it is laid out; without this, position
        // 0 would have no holder to look in.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        TextView addOnRow = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add);
        assertEquals("Add", addOnRow.getText().toString());   // the found hub's row says where to tap
        addOnRow.performClick();
        // The intent the search screen started, which has to name the Wi-Fi settings screen.
        Intent next = waitForStarted(search);
        assertEquals(QualerixNetworkSettingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so each started intent can be
        // taken only once.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper; work on other threads still needs
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
