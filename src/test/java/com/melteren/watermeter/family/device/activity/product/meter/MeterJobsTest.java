package com.melteren.watermeter.family.device.activity.product.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.api.Urls;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.activity.DeviceRechargeRecordActivity;
import com.melteren.watermeter.manager.activity.ExchangeMeterActivity;
import com.melteren.watermeter.manager.activity.ManagerAddDeviceActivity;
import com.melteren.watermeter.manager.activity.ManagerLevelTwoAreaActivity;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.manager.activity.OperatorManagerAreaListActivity;
import com.melteren.watermeter.manager.activity.UserDetailsActivity;
import com.melteren.watermeter.personal.activity.ConfirmDeviceInfoActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.readMeter.activity.SendNotifyActivity;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.stub.BackendStub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Water/gas meter jobs: operator console, binding, meter screen, BLE read, prepaid purchase, analysis chart. */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {

    private BackendStub backend;
    private Application app;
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
        user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId(session.get("userId").getAsInt());
        user.setHomeId(session.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        backend.stop();
        HttpUtil.getClient().connectionPool().evictAll(); // a kept-alive connection would outlive this stand-in
    }

    @Test
    public void operatorAddsMeterUserToArea() throws Exception {
        addMeterUser("20240001");

        JsonObject meterUser = backend.entities("meteruser").get(0);
        assertEquals("20240001", meterUser.get("meterNo").getAsString());
        assertEquals(1, meterUser.get("qyId").getAsInt());
        assertEquals(6, meterUser.get("meterType").getAsInt());
        OperatorManagerAreaListActivity areas = Robolectric.buildActivity(OperatorManagerAreaListActivity.class).setup().get();
        RecyclerView list = areas.findViewById(R.id.rvManagerUser);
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

    @Test
    public void householderBindsMeterByNumber() throws Exception {
        addMeterUser("20240002");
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

    @Test
    public void meterScreenShowsTheBoundMeter() throws Exception {
        long deviceId = bindMeter("20240003", 11);

        ActivityController<MeterActivity> screen = Robolectric.buildActivity(MeterActivity.class,
                new Intent(app, MeterActivity.class).putExtra("deviceId", deviceId)).setup();
        waitFor(() -> texts(screen.get().getWindow().getDecorView()).contains("Bound meter"));
        assertEquals(11, MyApp.getInstance().getUserInfo().getDeviceType());
        screen.pause().stop().destroy(); // leaves the app-wide event bus, which outlives this test
    }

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

    @Test
    public void prepaidPurchaseIsPaidFromTheWallet() throws Exception {
        long deviceId = bindMeter("20240005", 11);
        backend.credit(user.getUserId(), 5000);

        buy(deviceId, "20");

        assertEquals(app.getString(R.string.rechargeSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(3000, backend.entities("user").get(0).get("money").getAsLong());
        assertEquals("20.00", backend.entities("pay").get(0).get("money").getAsString());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRechargeRecordActivity.start(caller, "20240005", 11); // the operator's record of the meter's purchases
        DeviceRechargeRecordActivity records = Robolectric.buildActivity(DeviceRechargeRecordActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(records.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("20.00")));
    }

    @Test
    public void operatorsHandReadingIsPaidAndItsReceiptPrinted() throws Exception {
        addMeterUser("20240007");
        backend.credit(user.getUserId(), 10000);
        user.setManager(true);   // the operator's session
        java.io.File receipts = java.io.File.createTempFile("receipts", ".esc");
        System.setProperty("printer.esc.file", receipts.getPath());   // the receipt printer the operator's phone is paired with
        try {
            ManualPurchaseActivity pay = Robolectric.buildActivity(ManualPurchaseActivity.class, new Intent(app, ManualPurchaseActivity.class)
                    .putExtra("meterNo", "20240007").putExtra("endCode", "12")).setup().get();
            waitFor(() -> "12".equals(((TextView) pay.findViewById(R.id.tvMonkey)).getText().toString()));   // 12 m³ at 1 yuan
            tap(pay, R.id.btn_buy);
            Intent[] print = new Intent[1];
            waitFor(() -> (print[0] = shadowOf(app).getNextStartedService()) != null);
            Robolectric.buildService(PrintBillService.class, print[0]).create().startCommand(0, 1);
            String printed = new String(java.nio.file.Files.readAllBytes(receipts.toPath()), java.nio.charset.Charset.forName("GBK"));
            assertTrue(printed, printed.contains("20240007") && printed.contains("Li Lei"));
        } finally {
            System.clearProperty("printer.esc.file");
            user.setManager(false);
        }
    }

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
        assertEquals(30f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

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

    // ------------------------------------------------------------------ steps through the app's screens

    /** The operator's add-meter form for area 1: first device type and price, meter number, address, name. */
    private void addMeterUser(String meterNo) throws Exception {
        ManagerAddDeviceActivity form = Robolectric.buildActivity(ManagerAddDeviceActivity.class,
                new Intent(app, ManagerAddDeviceActivity.class).putExtra("areaId", 1)).setup().get();
        tap(form, R.id.tvDeviceType);
        submitPicker(form);
        ((EditText) form.findViewById(R.id.etMeterNum)).setText(meterNo);
        ((EditText) form.findViewById(R.id.etAddress)).setText("Room 101");
        ((EditText) form.findViewById(R.id.etUserName)).setText("Li Lei");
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
        return backend.entities("device").get(0).get("deviceId").getAsLong();
    }

    private void buy(long deviceId, String yuan) throws Exception {
        user.setDeviceId(deviceId);
        user.setDeviceType(11);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ((EditText) purchase.findViewById(R.id.et_money)).setText(yuan);
        tap(purchase, R.id.btn_buy);
        waitFor(purchase::isFinishing);
    }

    private static void submitPicker(Activity activity) {
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Runs the main looper in slices while HTTP threads work, until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
        }
        fail("condition not met within 20 s");
    }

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
