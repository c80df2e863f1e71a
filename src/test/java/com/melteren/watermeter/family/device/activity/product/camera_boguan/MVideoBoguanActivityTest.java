package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import com.briririo.cameramodule.manager.ServerConfig;
import com.briririo.standin.CameraModuleServerStandIn;
import com.melteren.watermeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MVideoBoguanActivityTest {
    /**
     * The camera module's server knows the camera and hands out its P2P id, so the screen
     * initialises; no camera answers the P2P connect, so turning talk on opens nothing.
     */
    @Test
    public void cameraKnownToTheServerButAbsentCannotTalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The partner app the manifest's com.briririo.appid / appsecret meta-data name, told to the server.
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        CameraModuleServerStandIn server = new CameraModuleServerStandIn();
        server.addPartner(meta.getString("com.briririo.appid"), meta.getString("com.briririo.appsecret"));
        ServerConfig.setCustomBaseUrl(server.baseUrl());
        try {
            Intent intent = new Intent(app, MVideoBoguanActivity.class)
                    .putExtra("device_id", "BG-CAM-123456").putExtra("room_name", "Garden");
            MVideoBoguanActivity activity = Robolectric.buildActivity(MVideoBoguanActivity.class, intent).setup().get();
            assertEquals(1, server.requests().size());
            assertEquals("BG-CAM-123456", server.requests().get(0).get("thirdDeviceId"));
            assertEquals(meta.getString("com.briririo.appid"), server.requests().get(0).get("appId"));
            assertEquals(activity.getString(R.string.init_successfully), ShadowToast.getTextOfLatestToast());

            // The P2P connect finds no camera, so the camera has no channel and talk never opens.
            ((CheckBox) activity.findViewById(R.id.checkbox_speak)).setChecked(true);
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(!activity.isFinishing());
        } finally {
            ServerConfig.setCustomBaseUrl(null);
            server.stop();
        }
    }
}
