package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.tap;
import static com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.family.device.activity.product.remote_control.BluetoothRemoteJobsTest;

import backend.stub.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Home gateway's network tips, a message dialog given no cancel text, show only their one button. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTipsDialogTest {

    private BackendStub backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tipsToJoinTheGatewayHotspotShowNoEmptyCancelButton() throws Exception {
        backend = BackendStub.start(0);
        UrlConfig.replaceBaseUrl(backend.baseUrl());
        // Writes the new user's token, id and home id into the app's user object, so the screen
        // runs as signed in.
        BluetoothRemoteJobsTest.signIn(backend.register("13800000081", "pw"));
        MultifuncationGatwayNetworkSettingActivity setup = Robolectric.buildActivity(MultifuncationGatwayNetworkSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultifuncationGatwayNetworkSettingActivity.class)
                        .putExtra("device_type", 21)).setup().get();
        ((EditText) setup.findViewById(R.id.edt_pass)).setText("secret12");
        tap(setup.findViewById(R.id.btn_next));   // the phone is not on the gateway's hotspot
        // Polls with the main looper advanced in step with real time until the newest dialog is an
        // InputDialog2 that is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        // GONE rather than INVISIBLE, so the hidden cancel button takes no room beside the single
        // button.
        assertEquals(View.GONE, tips.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(setup.getString(R.string.go_to_connect), ((TextView) tips.findViewById(R.id.btn_sure)).getText().toString());
    }
}
