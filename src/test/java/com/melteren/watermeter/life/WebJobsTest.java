/*
 * Checks which address the Life tab's news rows and the About page's agreement link give to their
 * WebView, and which title they show, under Robolectric with a BackendStub supplying the API. Each
 * test signs up a fresh account and puts its token and id straight onto the app's UserInfo. It
 * then triggers the click and builds the started activity from the application's queue with next.
 * next advances the main looper by real elapsed time while it polls, and viewWithText searches the
 * view tree for a shown TextView with exactly the given text.
 */
package com.melteren.watermeter.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.melteren.watermeter.BrowserActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.life.fragment.LifeFragment;
import com.melteren.watermeter.personal.activity.AboutUSActivity;

import backend.stub.BackendStub;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Life tab's news pages and the in-app browser: the address each hands to its WebView (no outside network here). */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private BackendStub backend;
    private Application app;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        // The base URL is replaced before the fragment loads, so the news list is requested from
        // this backend.
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000071", "pw");
        // The user is signed in by setting token and id on the app's UserInfo directly, without
        // the sign-in helper the other tests use.
        UserInfo user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId(session.get("userId").getAsInt());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void lifeTabNewsItemOpensItsPage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LifeFragment()).commitNow();
        View decor = host.getWindow().getDecorView();
        // The news row appears only after the list request answers.
        waitUntil(() -> viewWithText(decor, "Save water at home") != null);
        View row = viewWithText(decor, "Save water at home");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(WebActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Only the last URL the WebView was asked to load is checked; nothing is fetched here.
        assertEquals("https://cpu.baidu.com/news1.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Save water at home", ((TextView) page.findViewById(R.id.tvBaseTitle)).getText().toString());
    }

    @Test
    public void aboutPageAgreementLinkOpensTheAgreementInTheBrowser() throws Exception {
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class).setup().get();
        TextView agreement = about.findViewById(R.id.tv_user_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The first ClickableSpan among the first four characters is taken to be the agreement
        // link and is clicked by hand, as a tap on it would.
        text.getSpans(0, 4, ClickableSpan.class)[0].onClick(agreement);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next(BrowserActivity.class)).setup().get();
        // The is_chongwang resource flag picks which bundled copy of the agreement the browser
        // should load.
        String url = app.getResources().getBoolean(R.bool.is_chongwang)
                ? "file:///android_asset/useragreement_chongwang/useragreement.html"
                : "file:///android_asset/useragreement_yzf/useragreement.html";
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.useragreement),
                ((TextView) browser.findViewById(R.id.tvBaseTitle)).getText().toString());
    }

    /**
     * Works like PushJobsTest.next: it polls for up to 20 seconds, advances the main looper by
     * elapsed time, and drops intents for other activities.
     */
    private Intent next(Class<?> activity) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) return i;
        }
        // fail throws, so the null after it is only there for the compiler's return rule and is
        // never returned.
        fail(activity.getSimpleName() + " was not started");
        return null;
    }


    private static View viewWithText(View root, String text) {
        // Returns the first shown TextView whose text equals the string exactly, searching
        // depth-first; null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }
}
