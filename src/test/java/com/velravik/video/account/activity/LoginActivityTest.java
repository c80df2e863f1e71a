package com.velravik.video.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.LocalPlatform;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LocalPlatform platform;

    @Before
    public void setUp() throws Exception {
        platform = new LocalPlatform();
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
    }

    /** A typed email and password become the current account, reported as "SUCCESS". */
    @Test
    public void accountAndPasswordLogIn() {
        final String[] result = new String[1];
        ILoginView view = (ILoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("notifyloginResult")) {
                        result[0] = (String) args[0];
                    }
                    return null;
                });

        new LoginPresenterImpl(view).login("alice@example.com", "secret");

        assertEquals("SUCCESS", result[0]);
        assertEquals("alice@example.com", UserCache.getCache().getUser().getAccountName());
        assertEquals("secret", UserCache.getCache().getUser().getPassword());
    }
}
