/*
 * Drives the charging-pile screens under Robolectric against a local HTTP backend that each test
 * starts in signIn and stops in stop. The first test goes from the map screen's list button to the
 * list screen, building that screen from the exact intent the map fired. The second opens the list
 * directly and checks the first bound row. Both tests advance the main looper while waiting in
 * real time, because the list's data arrives from a network reply.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PileAdapter;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import backend.stub.BackendStub;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The EV charging-pile finder: the map screen (Baidu map stand-in) and the nearby list it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChargingPileJobsTest {

    private BackendStub backend;
    private Application app;
    private JsonObject session;

    @Before
    public void signIn() {
        // A new backend is started before every test, so piles and sessions never carry over from
        // one test to the next.
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        session = backend.register("13800000081", "pw");
        BluetoothRemoteJobsTest.signIn(session);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void chargingPileMapListButtonOpensTheNearbyList() throws Exception {
        ChargingPileMainActivity map = Robolectric.buildActivity(ChargingPileMainActivity.class).setup().get();
        map.findViewById(R.id.imgList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is built from the intent the map started rather than from a fresh one, so it
        // receives whatever extras the map put in; next fails the test if no such intent appears
        // within 20 seconds.
        ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class, next(ChargingPileListActivity.class)).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());   // the backend's answer came back
        assertFalse(progress.isShowing());
        List<String> names = new ArrayList<>();   // the piles near the screen's point, nearest first; the far one left out
        for (PileList.Pile pile : ((PileAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData())
            names.add(pile.getDeviceName());
        assertEquals(java.util.Arrays.asList("Harbour Road station", "Market Square station", "Airport car park"), names);
    }

    @Test
    public void nearbyListShowsEachPilesNameAddressAndFreeSockets() throws Exception {
        ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Forces a layout pass over a 1000 by 2000 area so the RecyclerView binds holders for rows
        // whose data arrived after setup; without it findViewHolderForAdapterPosition(0) can
        // return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        android.view.View first = rows.findViewHolderForAdapterPosition(0).itemView;
        org.junit.Assert.assertEquals("Harbour Road station", text(first, R.id.tvName));   // the nearest pile of the stand-in's data
        org.junit.Assert.assertEquals("12 Harbour Road", text(first, R.id.tvAddress));
        org.junit.Assert.assertEquals("Free sockets: 5 / 8", text(first, R.id.tvSockets));
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls every 20 ms for up to 20 seconds and advances the main looper by the real time since
     * the last check, so delayed main-thread work becomes due; for example, if 45 ms passed, the
     * looper moves 45 ms. Started intents for other activities are popped and dropped while
     * searching.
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
        // fail throws, so this null is never returned; it exists only because the method must
        // return a value.
        fail(activity.getSimpleName() + " was not started");
        return null;
    }

}
