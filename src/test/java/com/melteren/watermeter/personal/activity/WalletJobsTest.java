/*
 * Checks the wallet screens against a per-test BackendStub: the balance shown from credited money,
 * recharges through Pingpp's PaymentActivity whose result is fed back by hand, and the recharge
 * and consumption record lists. Unlike the other two classes it signs in by setting token, userId
 * and homeId straight on MyApp's UserInfo. Pingpp.setResultForTests chooses whether the payment
 * screen reports success; it is global, so the test that sets it resets it to null in a finally
 * block.
 */
package com.melteren.watermeter.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import backend.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance, a recharge the payment stand-in leaves unpaid, recharge and consumption records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private BackendStub backend;
    private Application app;
    /**
     * Kept as long for the backend's credit call and cast to int for UserInfo.
     */
    private long userId;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000051", "pw");
        userId = session.get("userId").getAsLong();
        UserInfo user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId((int) userId);
        user.setHomeId(session.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void walletShowsTheBalanceInYuan() throws Exception {
        // Money is stored in hundredths, so a credit of 1234 must show as 12.34.
        backend.credit(userId, 1234);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.tv_money);
        waitUntil(() -> "12.34".equals(money.getText().toString()));
        // the white title stands on its row's own dark ground, which setTitleView's clearing of the bar leaves
        TextView title = wallet.findViewById(R.id.tvBaseTitle);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(app.getColor(R.color.bf_bg_start_color), ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
    }

    @Test
    public void rechargeThroughPingppEndsUnpaid() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // rb2 with WeChat becomes a charge of 10000 hundredths, 100 yuan, on channel wx, as
        // asserted below.
        tap(recharge.findViewById(R.id.rb2));
        tap(recharge.findViewById(R.id.rl_weChat));
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb2)).isChecked());       // one amount and one channel ticked
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb_weChat)).isChecked());
        tap(recharge.findViewById(R.id.btn_payConfirm));
        ShadowActivity shadow = shadowOf(recharge);
        // A one-element array lets the waitUntil lambda store the intent it found.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (pay[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, pay[0].requestCode);

        PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        // Without a result set for tests the payment screen reports a cancel, which the recharge
        // screen shows as a toast while staying open.
        shadow.receiveResult(pay[0].intent, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cancel payment", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        JsonObject charge = backend.entities("charge").get(0);
        assertEquals(10000, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        assertEquals(0, charge.get("paid").getAsInt());
        // A user with no money field counts as a balance of 0.
        assertEquals(0, backend.entities("user").get(0).has("money") ? backend.entities("user").get(0).get("money").getAsInt() : 0);
    }

    @Test
    public void rechargeRecordsListThePaidCharges() throws Exception {
        Pingpp.setResultForTests("success");   // this test's own payment of 10 yuan is paid
        try {
            RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
            tap(recharge.findViewById(R.id.btn_payConfirm));
            ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
            waitUntil(() -> (pay[0] = shadowOf(recharge).getNextStartedActivityForResult()) != null);
            PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
            shadowOf(recharge).receiveResult(pay[0].intent, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
            // The payment succeeded once the backend marks the first charge paid.
            waitUntil(() -> backend.entities("charge").get(0).get("paid").getAsInt() == 1);
        } finally {
            // Reset in finally so a failure here cannot leave later tests paying.
            Pingpp.setResultForTests(null);
        }
        RechargeActivity unpaid = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(unpaid.findViewById(R.id.rb2));
        tap(unpaid.findViewById(R.id.btn_payConfirm));
        waitUntil(() -> backend.entities("charge").size() == 2);   // a later 100 yuan charge left unpaid: not a record

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_rechargeRecord);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Only the paid 10 yuan charge is listed, shown as +¥10.00.
        assertEquals("+¥10.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rechargeMoney)).getText().toString());
    }

    @Test
    public void rechargeRecordsRefreshWithoutTheServerStopsSpinning() throws Exception {
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // The first load finishes while the server is up, so only the refresh meets the stopped
        // backend.
        PersonalJobsTest.finishRequests();
        backend.stop(); // the server is out of reach
        SwipeRefreshLayout swipe = records.findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true); // what a pull does before it asks for the refresh
        // Called directly, as the refresh listener would be after a pull.
        records.onRefresh();
        PersonalJobsTest.finishRequests();
        // The spinner must stop even though the refresh request failed.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void consumptionRecordsSayThereAreNone() throws Exception {
        Robolectric.buildActivity(ConsumeRecordActivity.class).setup();
        // With no consumption stored, the screen reports it by toast.
        waitUntil(() -> "No custom record".equals(ShadowToast.getTextOfLatestToast()));
    }


    /** A click, then the main-loop turn that ends ButterKnife's click debounce. */
    private static void tap(View view) {
        view.performClick();
        // Runs the click's follow-up work at once, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
