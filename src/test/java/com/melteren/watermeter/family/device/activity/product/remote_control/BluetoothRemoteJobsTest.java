package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.UserInfo;

import backend.stub.BackendStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bluetooth IR remote: pairing with a remote that is not in range ends in its not-found path. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRemoteJobsTest {

    private BackendStub backend;
    private Application app;

    @Before
    public void signIn() {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        JsonObject session = backend.register("13800000082", "pw");
        UserInfo user = MyApp.getInstance().getUserInfo();
        user.setToken(session.get("token").getAsString());
        user.setUserId(session.get("userId").getAsInt());
        user.setHomeId(session.get("homeId").getAsInt());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void pairingReportsTheRemoteNotFoundWhenNoneIsInRange() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Activity config = Robolectric.buildActivity(RCConfigNetworkByBluetoothActivity.class,
                new Intent(app, RCConfigNetworkByBluetoothActivity.class)).setup().get();
        tap(config.findViewById(R.id.btn_start));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return ShadowToast.showedToast(app.getString(R.string.can_not_found_rc_device));
        });
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
        }
        fail("not done within 20 s");
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
