/*
 * Exercises the meter app's screens end to end under Robolectric. Each test talks over HTTP to a
 * fresh backend stub, and the Bluetooth tests place meter objects in BluetoothAir and start
 * BluetoothRadio so the app's BLE scans can find them. The shared state is the stub and the
 * app-wide UserInfo, which signIn points at the stub's registered user. Helpers build state
 * through the screens: addMeterUser fills the operator's add form, bindMeter confirms a meter for
 * the householder, buy runs a purchase and bluetoothOn readies BLE. waitFor advances the main
 * looper in step with wall-clock time while HTTP threads work, waitForStart picks out a started
 * activity's intent, and tap and submitPicker click and then drain the looper. stop undoes the
 * radio, air, payment result, stub and HTTP pool after each test.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.analysis.fragement.AnalysisFragment;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.api.Urls;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.RequestAddOperator;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.manager.activity.OperatorActivity;
import com.melteren.watermeter.manager.activity.OperatorDetailsActivity;
import com.melteren.watermeter.personal.activity.ConsumeRecordActivity;
import com.melteren.watermeter.personal.activity.DeviceDetailActivity;
import com.melteren.watermeter.personal.activity.PriceDetailsActivity;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.WaterMeterView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.manager.activity.DeviceRechargeRecordActivity;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.melteren.watermeter.manager.activity.ExchangeMeterActivity;
import com.melteren.watermeter.manager.activity.ManagerAddDeviceActivity;
import com.melteren.watermeter.manager.activity.ManagerLevelTwoAreaActivity;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.manager.activity.ManualReadMeterActivity;
import com.melteren.watermeter.manager.activity.AutoReadMeterActivity;
import com.melteren.watermeter.manager.activity.OperatorManagerAreaListActivity;
import com.melteren.watermeter.manager.activity.ScanBluetoothActivity;
import com.melteren.watermeter.manager.activity.UserDetailsActivity;
import com.melteren.watermeter.manager.activity.UserFeedbackDetailsActivity;
import com.melteren.watermeter.personal.activity.ConfirmDeviceInfoActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.readMeter.activity.SendNotifyActivity;
import com.melteren.watermeter.readMeter.fragment.ReadMeterFragment;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.stub.BackendStub;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.WaterMeterStandIn;
import run.BluetoothRadio;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Water/gas meter jobs: operator console, binding, meter screen, BLE read, prepaid purchase, analysis chart. */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {

    /**
     * Fresh stub per test; entities(kind) exposes what the app stored, and several tests assert on
     * it directly.
     */
    private BackendStub backend;
    private Application app;
    /**
     * The app-wide UserInfo, not a copy; tests change its manager flag, device id, type and token,
     * and only the manager flag is put back, in a finally.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        Urls.getUserMoneyInfoUrl = UrlConfig.getUserMoneyInfoUrl; // copies made when Urls was first used, by an earlier test
        Urls.queryWaterPayInfoUrl = UrlConfig.queryWaterPayInfoUrl;
        Urls.queryWaterPaySuccessUrl = UrlConfig.queryWaterPaySuccessUrl;
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13900000001", "pw");
        // The app's own user record takes the stub session's token, userId and homeId, so requests
        // from any screen go out as this user.
        user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId(session.get("userId").getAsInt());
        user.setHomeId(session.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        // The radio is stopped before the air is cleared, and the payment result is set back to
        // null so no later test inherits a paying channel.
        BluetoothRadio.stop();
        BluetoothAir.clear();
        Pingpp.setResultForTests(null);
        backend.stop();
        HttpUtil.getClient().connectionPool().evictAll(); // a kept-alive connection would outlive this stand-in
    }

    /**
     * Adds a meter user through the operator form, then follows the area list into the area and
     * opens the user's details by meterId.
     */
    @Test
    public void operatorAddsMeterUserToArea() throws Exception {
        addMeterUser("20240001", 0);

        JsonObject meterUser = backend.entities("meteruser").get(0);
        assertEquals("20240001", meterUser.get("meterNo").getAsString());
        // typeIndex 0 on the wheel is stored as meterType 6, and qyId 1 comes from the form's
        // areaId extra.
        assertEquals(1, meterUser.get("qyId").getAsInt());
        assertEquals(6, meterUser.get("meterType").getAsInt());
        OperatorManagerAreaListActivity areas = Robolectric.buildActivity(OperatorManagerAreaListActivity.class).setup().get();
        RecyclerView list = areas.findViewById(R.id.rvManagerUser);
        // The area list fills in from HTTP, so the test waits for both the adapter and the single
        // area row before clicking it.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ManagerLevelTwoAreaActivity area = Robolectric.buildActivity(ManagerLevelTwoAreaActivity.class,
                waitForStart(ManagerLevelTwoAreaActivity.class)).setup().get();
        ((ViewPager) area.findViewById(R.id.viewPager)).setCurrentItem(1); // the area's users
        waitFor(() -> texts(area.getWindow().getDecorView()).contains("Li Lei"));

        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent(app, UserDetailsActivity.class)
                .putExtra("meterId", meterUser.get("meterId").getAsInt())).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("20240001", "Room 101", "Area 1")));
    }

    /**
     * Looks a meter up by number, then confirms it; the stored device takes type 6 from the meter
     * user and homeId from the session.
     */
    @Test
    public void householderBindsMeterByNumber() throws Exception {
        addMeterUser("20240002", 0);
        UserAddDeviceActivity add = Robolectric.buildActivity(UserAddDeviceActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etContent)).setText("20240002");
        tap(add, R.id.btnNext);
        Intent toConfirm = waitForStart(ConfirmDeviceInfoActivity.class);

        ConfirmDeviceInfoActivity confirm = Robolectric.buildActivity(ConfirmDeviceInfoActivity.class, toConfirm).setup().get();
        tap(confirm, R.id.tvConfirm);
        waitFor(confirm::isFinishing);

        JsonObject device = backend.entities("device").get(0);
        assertEquals("20240002", device.get("meterNo").getAsString());
        assertEquals(6, device.get("deviceType").getAsInt());
        assertEquals(user.getHomeId(), device.get("homeId").getAsInt());
    }

    /**
     * After the bound meter loads, the screen must have copied its device type, 11, into the
     * shared UserInfo.
     */
    @Test
    public void meterScreenShowsTheBoundMeter() throws Exception {
        long deviceId = bindMeter("20240003", 11);

        ActivityController<MeterActivity> screen = Robolectric.buildActivity(MeterActivity.class,
                new Intent(app, MeterActivity.class).putExtra("deviceId", deviceId)).setup();
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("Bound meter"));
        assertEquals(11, MyApp.getInstance().getUserInfo().getDeviceType());
        screen.pause().stop().destroy(); // leaves the app-wide event bus, which outlives this test
    }

    /**
     * tvRename starts an editor for a result, which the test answers itself; no toast confirms the
     * save, so the test polls the stub's deviceName instead.
     */
    @Test
    public void meterDetailsRenameTheMeter() throws Exception {
        long deviceId = bindMeter("20240007", 6);
        ActivityController<MeterMoreActivity> screen = Robolectric.buildActivity(MeterMoreActivity.class,
                new Intent(app, MeterMoreActivity.class).putExtra("deviceId", deviceId)).setup();
        tap(screen.get(), R.id.tvRename);
        Intent toEdit = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(toEdit, Activity.RESULT_OK, new Intent().putExtra("content", "Kitchen meter"));
        waitFor(() -> "Kitchen meter".equals(backend.entities("device").get(0).get("deviceName").getAsString()));
        screen.pause().stop().destroy();
    }

    @Test
    public void meterShortcutMarksTheMeterFrequentlyUsed() throws Exception {
        long deviceId = bindMeter("20240008", 6);
        ActivityController<MeterMoreActivity> screen = Robolectric.buildActivity(MeterMoreActivity.class,
                new Intent(app, MeterMoreActivity.class).putExtra("deviceId", deviceId)).setup();
        tap(screen.get(), R.id.tvShortcut);
        // has() is checked first because deviceFlag is absent until the shortcut request lands,
        // and get on an absent key returns null.
        waitFor(() -> backend.entities("device").get(0).has("deviceFlag")
                && backend.entities("device").get(0).get("deviceFlag").getAsInt() == 2);
        screen.pause().stop().destroy();
    }

    /**
     * No device is placed in BluetoothAir here, so the scan finds nothing; 40 s of looper time
     * lets the screen's scan timeouts run out without real waiting.
     */
    @Test
    public void bleReadWithoutMeterInRangeEndsWithNotFound() {
        BluetoothAdapter.getDefaultAdapter().enable(); // the user's Bluetooth is on and location allowed
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceConnectActivity read = Robolectric.buildActivity(DeviceConnectActivity.class,
                new Intent(app, DeviceConnectActivity.class).putExtra("operateType", 207).putExtra("meterNo", "20240004"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        assertEquals(read.getString(R.string.notScanDeviceTryAgainLater), ShadowToast.getTextOfLatestToast());
        assertTrue(read.isFinishing());
    }

    /**
     * The wallet has no credit, so buying 20 must end in the insufficient-funds dialog, leave the
     * meter's balance at 1000 and record no pay entity.
     */
    @Test
    public void meterPurchaseWithAnEmptyWalletIsRefused() throws Exception {
        long deviceId = bindMeter("20240011", 6);
        WaterMeterStandIn meter = bluetoothOn(new WaterMeterStandIn("20240011", "C0:11:22:33:44:11", 500, 1000));
        ActivityController<MeterActivity> screen = Robolectric.buildActivity(MeterActivity.class,
                new Intent(app, MeterActivity.class).putExtra("deviceId", deviceId)).setup();
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("Bound meter"));

        tap(screen.get(), R.id.ll_recharge);
        // The recharge tap starts the connect screen, which in turn starts the purchase screen, so
        // both starts are awaited in that order.
        ActivityController<DeviceConnectActivity> connect = Robolectric.buildActivity(DeviceConnectActivity.class,
                waitForStart(DeviceConnectActivity.class)).setup();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, waitForStart(PurchaseActivity.class)).setup().get();
        ((EditText) purchase.findViewById(R.id.et_money)).setText("20");
        tap(purchase, R.id.btn_buy);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.notSufficientFunds)));
        assertEquals(1000, meter.getBalance());
        assertTrue(backend.entities("pay").isEmpty());
        // Both screens are destroyed explicitly so they stop listening before the next test.
        connect.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /**
     * Tops up through the payment channel, buys 20 on the meter over BLE, then reads the meter
     * again and checks what the server and dial show.
     */
    @Test
    public void paidTopUpThenPurchaseRaisesTheBalanceTheNextReadShows() throws Exception {
        long deviceId = bindMeter("20240016", 6);
        WaterMeterStandIn meter = bluetoothOn(new WaterMeterStandIn("20240016", "C0:11:22:33:44:16", 500, 1000));
        Pingpp.setResultForTests("success");   // this test's payment channel pays
        RechargeActivity topUp = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(topUp, R.id.rb2);   // 100 yuan
        tap(topUp, R.id.btn_payConfirm);
        // A one-slot array lets the lambda hand the polled result back, since a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (pay[0] = shadowOf(topUp).getNextStartedActivityForResult()) != null);
        PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        // The payment screen finishes with a result, and the test forwards its code and intent to
        // the top-up screen, as the platform would.
        shadowOf(topUp).receiveResult(pay[0].intent, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        waitFor(() -> backend.entities("user").get(0).has("money") && backend.entities("user").get(0).get("money").getAsLong() > 0);

        ActivityController<MeterActivity> screen = Robolectric.buildActivity(MeterActivity.class,
                new Intent(app, MeterActivity.class).putExtra("deviceId", deviceId)).setup();
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("Bound meter"));
        tap(screen.get(), R.id.ll_recharge);
        ActivityController<DeviceConnectActivity> connect = Robolectric.buildActivity(DeviceConnectActivity.class,
                waitForStart(DeviceConnectActivity.class)).setup();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, waitForStart(PurchaseActivity.class)).setup().get();
        ((EditText) purchase.findViewById(R.id.et_money)).setText("20");
        tap(purchase, R.id.btn_buy);
        waitFor(purchase::isFinishing);
        // The meter starts at 1000 and buying 20 adds 2000, giving 3000, so the meter counts in
        // hundredths.
        assertEquals(3000, meter.getBalance());
        connect.pause().stop().destroy();

        tap(screen.get(), R.id.imgRefresh);
        DeviceConnectActivity read = Robolectric.buildActivity(DeviceConnectActivity.class,
                waitForStart(DeviceConnectActivity.class)).setup().get();
        waitFor(read::isFinishing);
        // The refresh read uploads the meter's 3000 hundredths, which the stub holds as "30.00".
        assertEquals("30.00", backend.entities("device").get(0).get("remainAmount").getAsString());
        WaterMeterView dial = screen.get().findViewById(R.id.deviceWater);
        waitFor(() -> "00005".equals(dial.getMeterDegree()));   // 5.00 m³ used
        screen.pause().stop().destroy();
    }

    /**
     * With Bluetooth off, opening the read screen turns the adapter on but must not scan until the
     * phone reports STATE_ON.
     */
    @Test
        public void bleReadTurnsBluetoothOnAndScansOnceThePhoneReportsIt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(DeviceConnectActivity.class,
                new Intent(app, DeviceConnectActivity.class).putExtra("operateType", 207).putExtra("meterNo", "20240010")).setup();
        assertEquals(BluetoothAdapter.STATE_ON, adapter.getState());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        // The broadcast reports the adapter as on; after the looper drains, exactly one LE scan
        // callback must be registered.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    /**
     * No meter 20240009 is in range, so after 40 s of looper time the exchange must report that
     * the new meter was not found.
     */
    @Test
    public void meterExchangeWithoutNewMeterInRangeSaysNotFound() {
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ExchangeMeterActivity exchange = Robolectric.buildActivity(ExchangeMeterActivity.class,
                new Intent(app, ExchangeMeterActivity.class).putExtra("content", "20240008")).setup().get();
        ((EditText) exchange.findViewById(R.id.etMeterNo)).setText("20240009");
        ((EditText) exchange.findViewById(R.id.etMoney)).setText("12.34");
        tap(exchange, R.id.btnConnect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        assertEquals(exchange.getString(R.string.notScanNewMeterNum), ShadowToast.getTextOfLatestToast());
    }

    /**
     * As operator, opens the hand purchase from the user's details, pays for an end code of 12 and
     * prints the receipt to a file.
     */
    @Test
    public void operatorsHandReadingIsPaidAndItsReceiptPrinted() throws Exception {
        addMeterUser("20240007", 6);   // Mechanics water meter (15)
        // Credit of 10000 goes to the signed-in user's wallet, so the hand purchase can be paid.
        backend.credit(user.getUserId(), 10000);
        user.setManager(true);   // the operator's session
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent(app, UserDetailsActivity.class)
                .putExtra("meterId", backend.entities("meteruser").get(0).get("meterId").getAsInt())).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("20240007"));
        tap(details, R.id.tvManagerRecharge);
        // This first purchase screen, opened from the details, only checks that the meter number
        // is passed through.
        ManualPurchaseActivity opened = Robolectric.buildActivity(ManualPurchaseActivity.class, waitForStart(ManualPurchaseActivity.class)).setup().get();
        waitFor(() -> "20240007".equals(((TextView) opened.findViewById(R.id.tvMeterName)).getText().toString()));
        java.io.File receipts = java.io.File.createTempFile("receipts", ".esc");
        // The print service is expected to write its output to this file; the property is cleared
        // in the finally below.
        System.setProperty("printer.esc.file", receipts.getPath());   // the receipt printer the operator's phone is paired with
        try {
            // A second purchase screen is built with the meterNo and endCode extras directly.
            ManualPurchaseActivity pay = Robolectric.buildActivity(ManualPurchaseActivity.class, new Intent(app, ManualPurchaseActivity.class)
                    .putExtra("meterNo", "20240007").putExtra("endCode", "12")).setup().get();
            waitFor(() -> "12".equals(((TextView) pay.findViewById(R.id.tvMonkey)).getText().toString()));   // 12 m³ at 1 yuan
            tap(pay, R.id.btn_buy);
            Intent[] print = new Intent[1];
            // Waits for the purchase to start the print service, then runs that service by hand
            // with the captured intent.
            waitFor(() -> (print[0] = shadowOf(app).getNextStartedService()) != null);
            Robolectric.buildService(PrintBillService.class, print[0]).create().startCommand(0, 1);
            // The receipt bytes are decoded as GBK before searching for the meter number and user
            // name.
            String printed = new String(java.nio.file.Files.readAllBytes(receipts.toPath()), java.nio.charset.Charset.forName("GBK"));
            assertTrue(printed, printed.contains("20240007") && printed.contains("Li Lei"));
        } finally {
            System.clearProperty("printer.esc.file");
            user.setManager(false);
        }
    }

    /**
     * Two purchases, 20 and then 30, must appear as two chart entries.
     */
    @Test
    public void analysisPlotsThePurchases() throws Exception {
        long deviceId = bindMeter("20240006", 11);
        backend.credit(user.getUserId(), 10000);
        buy(deviceId, "20");
        buy(deviceId, "30");

        MeterAnalysisActivity analysis = Robolectric.buildActivity(MeterAnalysisActivity.class,
                new Intent(app, MeterAnalysisActivity.class).putExtra("deviceId", deviceId)).setup().get();
        LineChart chart = analysis.findViewById(R.id.mChart);
        waitFor(() -> chart.getData() != null);
        assertEquals(2, chart.getData().getEntryCount());
        // The entry at index 0 has y 30, the amount of the second purchase.
        assertEquals(30f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    /**
     * With deviceId -1, the analysis tab has no meter to load; after the looper drains, its
     * loading dialog must exist but no longer be showing.
     */
    @Test
    public void analysisTabOfAUserWithoutAMeterTakesItsLoadingDialogDown() throws Exception {
        user.setDeviceId(-1);   // no meter bound
        ActivityController<androidx.fragment.app.FragmentActivity> main = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnalysisFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());   // the tab's loading dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.pause().stop().destroy();
    }

    /** The pay list holds the first page of two; the next page fails while the network is down, and its retry loads it. */
    @Test
    public void analysisPayPageThatFailedToLoadIsLoadedByItsRetry() throws Exception {
        // The stub then holds exactly one payment, which the second page request returns.
        long deviceId = bindMeter("20240008", 11);
        backend.credit(user.getUserId(), 10000);
        buy(deviceId, "20");   // the payment the server's second page holds
        user.setDeviceId(-1);   // the tab loads no first page of its own: it is handed the one below
        ActivityController<androidx.fragment.app.FragmentActivity> main = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        AnalysisFragment analysis = new AnalysisFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, analysis).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's child fragments are searched for the pay list; every other child has its
        // tv_pay clicked to switch the tab to Pay.
        com.melteren.watermeter.analysis.fragement.PayFragment pay = null;
        for (androidx.fragment.app.Fragment f : analysis.getChildFragmentManager().getFragments())
            if (f instanceof com.melteren.watermeter.analysis.fragement.PayFragment) pay = (com.melteren.watermeter.analysis.fragement.PayFragment) f;
            else f.getView().findViewById(R.id.tv_pay).performClick();   // Statistics -> Pay
        // The query and the page handed to bindPayInfo describe page 1 of 2 with 20 rows, so
        // reaching the end of the list asks for page 2.
        com.melteren.watermeter.bean.QueryPayInfo query = new com.melteren.watermeter.bean.QueryPayInfo();
        query.setToken(user.getToken());
        query.setUserId(user.getUserId());
        query.setDeviceId(deviceId);
        query.setPageNo(1);
        query.setPageSize(20);
        com.melteren.watermeter.bean.PayInfoList firstOfTwo = new com.melteren.watermeter.bean.PayInfoList();
        firstOfTwo.setPageCount(2);
        firstOfTwo.setPayList(new ArrayList<>());
        for (int i = 0; i < 20; i++) {
            com.melteren.watermeter.bean.PayInfoList.PayInfo row = new com.melteren.watermeter.bean.PayInfoList.PayInfo();
            row.setMoney("5.00");
            row.setAmount("5.00");
            row.setMonth("2026-01");
            firstOfTwo.getPayList().add(row);
        }
        pay.bindPayInfo(query, firstOfTwo);
        RecyclerView list = pay.getView().findViewById(R.id.rv_pay);
        // Port 1 on loopback is unreachable, so the page-2 request fails.
        UrlConfig.replaceBaseUrl("http://127.0.0.1:1/uis");   // the network is down: nothing answers
        try {
            // Each pass scrolls to the last row, which triggers a load of the next page, until the
            // failure row appears.
            waitFor(() -> { list.scrollToPosition(list.getAdapter().getItemCount() - 1); return texts(list).contains("Load failed, tap to retry"); });
        } finally {
            // The stub's URL is restored before the retry, so the retry reaches the server.
            UrlConfig.replaceBaseUrl(backend.baseUrl());
        }
        findText(list, "Load failed, tap to retry").performClick();
        // 21 rows means the 20 handed-in rows plus the one payment from the stub.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 21);
        main.pause().stop().destroy();
    }

    /**
     * Sends a notice to the single area from the operator's screen, then checks that the message
     * list shows it.
     */
    @Test
    public void operatorNoticeReachesTheMessageList() throws Exception {
        SendNotifyActivity send = Robolectric.buildActivity(SendNotifyActivity.class).setup().get();
        RecyclerView areas = send.findViewById(R.id.rvSend);
        waitFor(() -> areas.getAdapter() != null && areas.getChildCount() == 1);
        areas.getChildAt(0).performClick(); // picks Area 1
        ((EditText) send.findViewById(R.id.etContent)).setText("Water off on Friday");
        tap(send, R.id.tvRight);
        waitFor(send::isFinishing);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("Water off on Friday"));
    }

    @Test
    public void operatorClosesTheValveAndTheNextReadShowsIt() throws Exception {
        // The property is set only while the manager registers and is cleared in the finally; the
        // shared user then takes the manager's token and userId, while homeId stays from signIn.
        System.setProperty("watermeter.managers", "13900000009");   // as the start command passes it
        try {
            JsonObject manager = backend.register("13900000009", "pw");
            user.setToken(manager.get("token").getAsString());
            user.setUserId(manager.get("userId").getAsInt());
        } finally {
            System.clearProperty("watermeter.managers");
        }
        addMeterUser("20240017", 0);
        bluetoothOn(new WaterMeterStandIn("20240017", "C0:11:22:33:44:17", 500, 1000));
        OperatorActivity console = Robolectric.buildActivity(OperatorActivity.class).setup().get();
        RecyclerView grid = console.findViewById(R.id.rvOperator);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The console grid is searched for the tile whose texts include "Valve control", and that
        // tile is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) if (texts(grid.getChildAt(i)).contains("Valve control")) grid.getChildAt(i).performClick();
        ActivityController<ScanBluetoothActivity> scan = Robolectric.buildActivity(ScanBluetoothActivity.class,
                waitForStart(ScanBluetoothActivity.class)).setup();
        RecyclerView found = scan.get().findViewById(R.id.rvScan);
        // Exactly one meter is in the air, so the scan list must settle at one row.
        waitFor(() -> found.getChildCount() == 1);
        TextView operate = found.getChildAt(0).findViewById(R.id.tvReadMeter);
        operate.performClick();   // Connect: the meter is read, then the command is offered
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.whetherSendValveCmd)));
        // Confirming the dialog sends the valve command; the success toast is awaited before the
        // meter is read again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> app.getString(R.string.cmdSendSuccess).equals(ShadowToast.getTextOfLatestToast()));

        operate.performClick();   // Read data
        // The second click reads the meter, and the dialog must now contain the valve-state text
        // the assertion spells out.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("阀门状态：关阀")));
        scan.pause().stop().destroy();
    }

    /**
     * Hand-reads the area's only meter over BLE, then checks the stored read time and the row's
     * cumulant once the list is shown again.
     */
    @Test
    public void manualReadingReadsTheAreasMeter() throws Exception {
        addMeterUser("20240031", 0);
        bluetoothOn(new WaterMeterStandIn("20240031", "C0:11:22:33:44:31", 500, 1000));
        ActivityController<ManualReadMeterActivity> reading = Robolectric.buildActivity(ManualReadMeterActivity.class,
                new Intent(app, ManualReadMeterActivity.class).putExtra("areaId", 1)).setup();
        RecyclerView rows = reading.get().findViewById(R.id.rvRead);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // The list is paused and stopped as it would be when the connect screen covers it, and
        // restarted below when it comes back.
        reading.pause().stop();
        ActivityController<DeviceConnectActivity> read = Robolectric.buildActivity(DeviceConnectActivity.class,
                waitForStart(DeviceConnectActivity.class)).setup();
        waitFor(read.get()::isFinishing);   // read and uploaded: the app notes when it read that meter
        // The read times are kept under the meter number with the prefix shown in the key.
        assertTrue(com.melteren.watermeter.util.PrefsUtils.getMap(app, "read_meter_time").containsKey("JX00000020240031"));
        read.pause().stop().destroy();
        reading.restart().resume();   // back on the list: the meter read, with its cumulant
        waitFor(() -> texts(rows.getChildAt(0)).contains(app.getString(R.string.hasRead)));
        // The meter was created with 500, which the row shows as 5.00.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tvECode)).getText().toString().contains("5.00"));
    }

    /**
     * A bound meter that is due for reading makes the Meters tab show a dialog with the
     * readMeterTips title and the server's text for that meter.
     */
    @Test
    public void metersTabPromptsForADueReadingWithTheServersText() throws Exception {
        long deviceId = bindMeter("20240041", 6);
        user.setDeviceId(deviceId);
        ActivityController<androidx.fragment.app.FragmentActivity> main = metersTab();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(List.of(app.getString(R.string.readMeterTips), "表号20240041本月尚未抄表，是否现在抄表？")));
        main.pause().stop().destroy();
    }

    /** The tab, its view built again, still hears a reading end; the server refuses the reload of a user without a meter. */
    @Test
    public void metersTabBuiltAgainHearsAFinishedReadingAndShowsTheServersRefusal() throws Exception {
        ActivityController<androidx.fragment.app.FragmentActivity> main = metersTab();
        androidx.fragment.app.FragmentManager fm = main.get().getSupportFragmentManager();
        androidx.fragment.app.Fragment tab = fm.findFragmentById(android.R.id.content);
        fm.beginTransaction().detach(tab).commitNow();   // its view taken away and built again, the fragment kept
        fm.beginTransaction().attach(tab).commitNow();
        EventBus.getDefault().post(new UpdateEvent(207));   // as a manual reading ends
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        main.pause().stop().destroy();
    }

    /**
     * An end code of 10.15 on a gas meter (type 8) is shown in hundredths over eight digit views:
     * 1015 padded to "00001015".
     */
    @Test
    public void metersTabShowsAGasMetersEndCodeDigits() throws Exception {
        long deviceId = bindMeter("20240046", 8);
        backend.report(String.valueOf(deviceId), java.util.Map.of("eCode", "10.15"));
        user.setDeviceId(deviceId);
        ActivityController<androidx.fragment.app.FragmentActivity> main = metersTab();
        TextView last = main.get().findViewById(R.id.tv8);
        // tv8 is the last digit view, so once it has text all eight have been filled.
        waitFor(() -> last.getText().length() > 0);
        StringBuilder digits = new StringBuilder();
        for (int id : new int[] {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
            digits.append(((TextView) main.get().findViewById(id)).getText());
        assertEquals("00001015", digits.toString());
        main.pause().stop().destroy();
    }

    /**
     * For an IC card meter (type 17), refresh starts a read rather than a reload; the read intent
     * carries operateType 207 and a meterNo that ends with the meter's number.
     */
    @Test
    public void metersTabRefreshOfAnIcCardMeterReadsTheMeter() throws Exception {
        long deviceId = bindMeter("20240047", 17);
        user.setDeviceId(deviceId);
        ActivityController<androidx.fragment.app.FragmentActivity> main = metersTab();
        waitFor(() -> texts(main.get().getWindow().getDecorView()).contains("Bound meter"));
        main.get().findViewById(R.id.imgRefresh).performClick();
        Intent read = waitForStart(DeviceConnectActivity.class);   // the meter is read, and what it holds uploaded
        assertEquals(207, read.getIntExtra("operateType", 0));
        assertTrue(read.getStringExtra("meterNo").endsWith("20240047"));
        main.pause().stop().destroy();
    }

    /**
     * In auto reading, one meter with 12345 reads as 123.45 in its row. Both GATT data receivers
     * must be registered as not exported. With the stub stopped, a second read must report that
     * the upload failed.
     */
    @Test
    public void autoReadingsRowLabelReadsThatMeterIntoItsRowAndSaysWhenItsUploadIsLost() throws Exception {
        addMeterUser("20240032", 0);
        bluetoothOn(new WaterMeterStandIn("20240032", "C0:11:22:33:44:32", 12345, 1000));
        ScanBluetoothActivity scan = Robolectric.buildActivity(ScanBluetoothActivity.class,
                new Intent(app, ScanBluetoothActivity.class).putExtra("operateType", 2)).setup().get();   // Auto reading
        RecyclerView found = scan.findViewById(R.id.rvScan);
        waitFor(() -> found.getChildCount() == 1);
        // Connecting wakes the meter for the reading machine and starts the area list, whose start
        // is awaited before the auto-reading screen is built.
        found.getChildAt(0).findViewById(R.id.tvReadMeter).performClick();   // Connect: the meter reads for the machine
        waitForStart(OperatorManagerAreaListActivity.class);
        AutoReadMeterActivity auto = Robolectric.buildActivity(AutoReadMeterActivity.class,
                new Intent(app, AutoReadMeterActivity.class).putExtra("areaId", 1)).setup().get();
        RecyclerView rows = auto.findViewById(R.id.rvScan);
        // The row must be listed and the latest dialog gone before the row is tapped.
        waitFor(() -> rows.getChildCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());   // the meter woken
        rows.getChildAt(0).findViewById(R.id.tvReadMeter).performClick();
        waitFor(() -> texts(rows.getChildAt(0)).contains(app.getString(R.string.hasRead)));
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tvECode)).getText().toString().contains("123.45"));
        List<org.robolectric.shadows.ShadowApplication.Wrapper> gatt = new ArrayList<>();   // the screen's and the reading machine's
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.intentFilter.hasAction(BluetoothLeService.ACTION_DATA_AVAILABLE)) gatt.add(w);
        // Receivers are matched by the ACTION_DATA_AVAILABLE action in their filter, and exactly
        // two must be registered.
        assertEquals(2, gatt.size());
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : gatt)   // no other app's broadcast reaches them
            assertTrue(w.broadcastReceiver.toString(), (w.flags & android.content.Context.RECEIVER_NOT_EXPORTED) != 0);
        // Stopping the stub here is what makes the next upload fail.
        backend.stop();   // the server out of reach: the reading read again is not uploaded
        rows.getChildAt(0).findViewById(R.id.tvReadMeter).performClick();
        waitFor(() -> app.getString(R.string.dataUpdateFail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Same end code as the tab test, on the meter screen; each pass rebuilds the digits from
     * scratch and waits for eight of them that are not all zero.
     */
    @Test
    public void gasMeterScreenShowsTheEndCodesHundredths() throws Exception {
        long deviceId = bindMeter("20240044", 8);
        backend.report(String.valueOf(deviceId), java.util.Map.of("eCode", "10.15"));
        ActivityController<MeterActivity> screen = Robolectric.buildActivity(MeterActivity.class,
                new Intent(app, MeterActivity.class).putExtra("deviceId", deviceId)).setup();
        StringBuilder digits = new StringBuilder();
        waitFor(() -> { digits.setLength(0); for (int id : new int[] {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
            digits.append(((TextView) screen.get().findViewById(id)).getText()); return !"00000000".equals(digits.toString()) && digits.length() == 8; });
        assertEquals("00001015", digits.toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void deviceDetailsPriceDetailsShowTheMetersPrices() throws Exception {
        // The meter user and the bound device share the meter number, so the details screen can
        // find the user's prices.
        addMeterUser("20240033", 0);
        long deviceId = bindMeter("20240033", 6);
        DeviceDetailActivity details = Robolectric.buildActivity(DeviceDetailActivity.class, new Intent(app, DeviceDetailActivity.class)
                .putExtra("deviceId", deviceId).putExtra("deviceType", 6)).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("20240033"));
        tap(details, R.id.tvPriceDetails);
        PriceDetailsActivity prices = Robolectric.buildActivity(PriceDetailsActivity.class, waitForStart(PriceDetailsActivity.class)).setup().get();
        RecyclerView list = prices.findViewById(R.id.recyclerView);
        // The first row is the Price group header, and clicking it expands the group.
        list.getChildAt(0).performClick();   // the Price group opens
        waitFor(() -> texts(list).contains("Residential"));
    }

    /**
     * As manager, creates an operator with the same request body the add-operator form submits,
     * then opens that operator's details by userId.
     */
    @Test
    public void operatorMadeByTheManagerShowsInItsDetails() throws Exception {
        System.setProperty("watermeter.managers", "13900000019");
        try {
            JsonObject manager = backend.register("13900000019", "pw");
            user.setToken(manager.get("token").getAsString());
            user.setUserId(manager.get("userId").getAsInt());
        } finally {
            System.clearProperty("watermeter.managers");
        }
        RequestAddOperator add = new RequestAddOperator();   // as AddOperatorActivity submits its form
        add.setToken(user.getToken());
        add.setUserId(user.getUserId());
        add.setUserName("Wang Fang");
        add.setMobile("13900000029");
        add.setPassword("e14fcd72fc01736928c70c08a0328de5");
        add.setValidateMethod(1);
        // A retCode of "0" is taken as success; call fails with a ClassCastException if the error
        // string comes back instead.
        assertEquals("0", call(UrlConfig.createOperatorUrl, add.toJsonString(), BaseResultBean.class).getRetCode());
        int operatorId = 0;
        // The new operator's userId is found in the stub by loginName; it stays 0 if no user
        // matches.
        for (JsonObject u : backend.entities("user")) if ("13900000029".equals(u.get("loginName").getAsString())) operatorId = u.get("userId").getAsInt();

        OperatorDetailsActivity details = Robolectric.buildActivity(OperatorDetailsActivity.class,
                new Intent(app, OperatorDetailsActivity.class).putExtra("userId", operatorId)).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Wang Fang", "13900000029")));
    }

    /**
     * The old meter user is moved to meter 20240013, whose balance starts at 0.
     */
    @Test
    public void meterExchangeMovesTheAmountToTheNewMeter() throws Exception {
        addMeterUser("20240012", 0);
        WaterMeterStandIn fresh = bluetoothOn(new WaterMeterStandIn("20240013", "C0:11:22:33:44:13", 0, 0));
        ExchangeMeterActivity exchange = Robolectric.buildActivity(ExchangeMeterActivity.class,
                new Intent(app, ExchangeMeterActivity.class).putExtra("content", "20240012")).setup().get();
        ((EditText) exchange.findViewById(R.id.etMeterNo)).setText("20240013");
        ((EditText) exchange.findViewById(R.id.etMoney)).setText("12.34");
        tap(exchange, R.id.btnConnect);
        // btnExchange becomes enabled only after the new meter has been found and connected.
        waitFor(() -> exchange.findViewById(R.id.btnExchange).isEnabled());
        tap(exchange, R.id.btnExchange);
        waitFor(exchange::isFinishing);
        // 12.34 entered as money arrives as 1234 hundredths on the new meter.
        assertEquals(1234, fresh.getBalance());
        assertEquals("20240013", backend.entities("meteruser").get(0).get("meterNo").getAsString());
    }

    @Test
    public void consumptionRecordsListThePayment() throws Exception {
        // Credit 5000 and a purchase of 20 must show as -¥20.00 with ¥30.00 left, so the credit is
        // counted in hundredths (50.00).
        long deviceId = bindMeter("20240015", 11);
        backend.credit(user.getUserId(), 5000);
        buy(deviceId, "20");

        assertEquals(app.getString(R.string.rechargeSuccess), ShadowToast.getTextOfLatestToast());
        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        waitFor(() -> texts(records.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Bound meter", "-¥20.00", "¥30.00")));
        // A bare activity calls the static start so its started intent can be captured and used to
        // build the operator's record screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRechargeRecordActivity.start(caller, "20240015", 11); // the operator's record of the meter's purchases
        DeviceRechargeRecordActivity operatorRecords = Robolectric.buildActivity(DeviceRechargeRecordActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(operatorRecords.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("20.00")));
    }

    // ------------------------------------------------------------------ steps through the app's screens

    @Test
    public void consoleShowsTheUsersNumberAndWhoSentAFeedbackAndWhen() throws Exception {
        addMeterUser("20240021", 0);
        String meterId = backend.entities("meteruser").get(0).get("meterId").getAsString();
        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, new Intent(app, UserDetailsActivity.class)
                .putExtra("meterId", Integer.parseInt(meterId))).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).contains(meterId));

        // The phone number is set on the shared user so the feedback carries it, and the details
        // screen must show it.
        user.setPhoneNumber("13900000001");
        Activity opinion = Robolectric.buildActivity(com.melteren.watermeter.personal.activity.UserFeedbackActivity.class).setup().get();
        ((EditText) opinion.findViewById(R.id.et_feedback)).setText("Valve leaks");
        tap(opinion, R.id.btn_confirm);
        waitFor(() -> backend.entities("feedback").size() == 1);
        // This is the manager package's UserFeedbackActivity, not the personal one used above to
        // send the feedback.
        Activity feedbacks = Robolectric.buildActivity(com.melteren.watermeter.manager.activity.UserFeedbackActivity.class).setup().get();
        RecyclerView list = feedbacks.findViewById(R.id.rvUserFeedback);
        waitFor(() -> texts(list).contains("Valve leaks"));
        list.getChildAt(0).performClick();
        Activity shown = Robolectric.buildActivity(UserFeedbackDetailsActivity.class, waitForStart(UserFeedbackDetailsActivity.class)).setup().get();
        // The send time is taken from the stub's createTime and must appear verbatim on the
        // details screen.
        String sent = backend.entities("feedback").get(0).get("createTime").getAsString();
        assertTrue(texts(shown.getWindow().getDecorView()).containsAll(List.of("13900000001", "Valve leaks", sent)));
    }

    /** The meter user an operator added is in the area's hand-reading list (number, name) and the manager tab's new users (name, area). */
    @Test
    public void operatorsListsShowTheMeterUserAdded() throws Exception {
        addMeterUser("20240021", 0);
        Activity reading = Robolectric.buildActivity(com.melteren.watermeter.manager.activity.ManualReadMeterActivity.class,
                new Intent(app, com.melteren.watermeter.manager.activity.ManualReadMeterActivity.class).putExtra("areaId", 1)).setup().get();
        // The regex over the list's toString requires the meter number to come before the name in
        // view-tree order.
        waitFor(() -> texts(reading.getWindow().getDecorView()).toString().matches(".*20240021.*Li Lei.*"));   // "Meter No.: ..."
        assertTrue(texts(reading.getWindow().getDecorView()).toString().matches(".*20240021.*Li Lei.*"));
        Activity newUsers = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.melteren.watermeter.manager.fragment.ManagerFragment tab = new com.melteren.watermeter.manager.fragment.ManagerFragment();
        // The visible hint is set before the fragment is added, so the tab acts as shown and loads
        // its new users.
        tab.setUserVisibleHint(true);   // the manager tab shown
        ((androidx.fragment.app.FragmentActivity) newUsers).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> texts(newUsers.getWindow().getDecorView()).containsAll(List.of("Li Lei", "Area 1")));
        assertTrue(texts(newUsers.getWindow().getDecorView()).containsAll(List.of("Li Lei", "Area 1")));
    }

    /** A search emptied by hand, then a pull to refresh, lists the whole area again, not the last search's hits. */
    @Test
    public void areaUsersRefreshAfterAClearedSearchListsTheWholeArea() throws Exception {
        addMeterUser("20240021", 0);
        addMeterUser("20240022", 0);
        com.melteren.watermeter.manager.activity.AreaUserListActivity users = Robolectric.buildActivity(
                com.melteren.watermeter.manager.activity.AreaUserListActivity.class,
                new Intent(app, com.melteren.watermeter.manager.activity.AreaUserListActivity.class).putExtra("areaId", 1)).setup().get();
        RecyclerView list = users.findViewById(R.id.rvUserManager);
        waitFor(() -> list.getChildCount() == 2);
        EditText box = users.findViewById(R.id.etSearch);
        box.setText("20240022");
        tap(users, R.id.imgSearch);
        waitFor(() -> list.getChildCount() == 1);
        box.setText("");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = users.findViewById(R.id.swipeRefresh);
        // setRefreshing and a direct onRefresh call play a pull; the refresh is done when the
        // spinner stops, and the list must then hold both users.
        pull.setRefreshing(true);   // the user's pull
        users.onRefresh();
        waitFor(() -> !pull.isRefreshing());
        waitFor(() -> list.getChildCount() == 2);
    }

    /** The old tab set's Meters tab (ReadMeterFragment) on its screen; it loads the user's devices and meter. */
    private static ActivityController<androidx.fragment.app.FragmentActivity> metersTab() {
        ActivityController<androidx.fragment.app.FragmentActivity> main = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReadMeterFragment()).commitNow();
        return main;
    }

    /** The operator's add-meter form for area 1: the device type at typeIndex, first price, meter number, address, name. */
    private void addMeterUser(String meterNo, int typeIndex) throws Exception {
        ManagerAddDeviceActivity form = Robolectric.buildActivity(ManagerAddDeviceActivity.class,
                new Intent(app, ManagerAddDeviceActivity.class).putExtra("areaId", 1)).setup().get();
        tap(form, R.id.tvDeviceType);
        // setValueInternal is private in NumberPicker, so it is called by reflection on the first
        // shown wheel.
        ReflectionHelpers.callInstanceMethod(wheel(form.getWindow().getDecorView()), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, typeIndex), ReflectionHelpers.ClassParameter.from(boolean.class, true));   // the user turns the type wheel
        submitPicker(form);
        ((EditText) form.findViewById(R.id.etMeterNum)).setText(meterNo);
        ((EditText) form.findViewById(R.id.etAddress)).setText("Room 101");
        ((EditText) form.findViewById(R.id.etUserName)).setText("Li Lei");
        // The price list loads over HTTP, so tvPrice is tapped again on each pass until a picker
        // with the confirm label is shown.
        waitFor(() -> { // the price list loads when the form opens
            tap(form, R.id.tvPrice);
            return findText(form.getWindow().getDecorView(), "确定") != null;
        });
        submitPicker(form);
        tap(form, R.id.tvConfirm);
        waitFor(form::isFinishing);
    }

    /** The householder's confirm screen, opened with the meter its caller looked up; returns the new device id. */
    private long bindMeter(String meterNo, int meterType) throws Exception {
        MeterInfoResult.ReResult found = new MeterInfoResult.ReResult();
        found.setMeterNo(meterNo);
        found.setMeterType(meterType);
        found.setAddress("Room 102");
        ConfirmDeviceInfoActivity confirm = Robolectric.buildActivity(ConfirmDeviceInfoActivity.class,
                new Intent(app, ConfirmDeviceInfoActivity.class).putExtra("content", found)).setup().get();
        ((EditText) confirm.findViewById(R.id.etDeviceName)).setText("Bound meter");
        tap(confirm, R.id.tvConfirm);
        waitFor(confirm::isFinishing);
        // Entity 0 is the bound device because each test calls bindMeter at most once on a fresh
        // stub.
        return backend.entities("device").get(0).get("deviceId").getAsLong();
    }

    /**
     * The purchase screen is built without extras and takes its device from the shared user; the
     * type is always set to 11, whatever the bound meter's type.
     */
    private void buy(long deviceId, String yuan) throws Exception {
        user.setDeviceId(deviceId);
        user.setDeviceType(11);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ((EditText) purchase.findViewById(R.id.et_money)).setText(yuan);
        tap(purchase, R.id.btn_buy);
        waitFor(purchase::isFinishing);
    }

    /** Bluetooth on, location allowed, the app's BLE service bindable, and the devices in range. */
    private <T extends devices.bluetooth.BlePeripheral> T bluetoothOn(T device) {
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        // The device is placed in the air before the radio starts.
        BluetoothAir.add(device);
        BluetoothRadio.start();
        return device;
    }

    /** Posts a request as the app's screens do and waits for the answer. */
    private <T> T call(String url, String json, Class<T> type) throws Exception {
        // The callback is handed to HttpUtil, and the test thread then polls its result field.
        RecordingCallback answer = new RecordingCallback();
        HttpUtil.postJsonTyped(url, json, type, answer);
        waitFor(() -> answer.result != null);
        // The result is cast to the requested type, so an error string arriving for a non-String
        // type throws ClassCastException.
        return type.cast(answer.result);
    }

    /**
     * All three callbacks write the same field, so whichever answer comes first ends the wait in
     * call.
     */
    private static final class RecordingCallback implements Callback2<Object> {
        /**
         * volatile so a write made on another thread is seen by the polling test thread.
         */
        volatile Object result;

        @Override
        public void onSuccess(Object response) {
            result = response;
        }

        @Override
        public void onResponse(String jsonResponse) {
            result = jsonResponse;
        }

        @Override
        public void onFailure(String error) {
            result = error;
        }
    }

    /**
     * Clicks the shown view labelled with the picker's confirm text, then drains the looper so the
     * chosen value is applied.
     */
    private static void submitPicker(Activity activity) {
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is drained after the click so work posted by the click runs before the next step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first view whose text matches exactly and which is
     * shown (it and all its ancestors visible), or null if there is none.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /**
     * Returns the first shown NumberPicker in a depth-first walk, or null if there is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker && v.isShown()) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker hit = wheel(((ViewGroup) v).getChildAt(i));
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * Collects the text of every TextView depth-first, hidden ones included; EditText and Button
     * count as TextView, so their text is included too.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Runs the main looper in slices while HTTP threads work, until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        for (long end = last + 20_000; last < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (done.getAsBoolean()) return;
        }
        fail("condition not met within 20 s");
    }

    /**
     * Each pass drains every started intent and keeps the last one for this activity; the one-slot
     * array passes it out of the lambda.
     */
    private Intent waitForStart(Class<?> activity) throws InterruptedException {
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (activity.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }
}
