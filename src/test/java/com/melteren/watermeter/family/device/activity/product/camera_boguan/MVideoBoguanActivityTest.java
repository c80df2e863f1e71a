package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import com.briririo.cameramodule.manager.ServerConfig;
import com.melteren.watermeter.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MVideoBoguanActivityTest {
    private static final String APP_SECRET = "0123-4567-89ab-cdef-0000";

    /**
     * The camera module's server knows the camera and hands out its P2P id, so the screen
     * initialises; no camera answers the P2P connect, so turning talk on opens nothing.
     */
    @Test
    public void cameraKnownToTheServerButAbsentCannotTalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's com.briririo.appid / appsecret meta-data.
        Bundle meta = new Bundle();
        meta.putString("com.briririo.appid", "app-1");
        meta.putString("com.briririo.appsecret", APP_SECRET);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        List<Map<String, String>> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/partnerApp/info", exchange -> {
            Map<String, String> form = form(exchange.getRequestBody());
            asked.add(form);
            String uid = form.get("thirdDeviceId");
            String data = encrypt("TUTKUID00000000001|admin", uid.substring(uid.length() - 6) + form.get("timestamp"),
                    APP_SECRET.replace("-", "").substring(0, 16));
            byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ServerConfig.setCustomBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Intent intent = new Intent(app, MVideoBoguanActivity.class)
                    .putExtra("device_id", "BG-CAM-123456").putExtra("room_name", "Garden");
            MVideoBoguanActivity activity = Robolectric.buildActivity(MVideoBoguanActivity.class, intent).setup().get();
            assertEquals(1, asked.size());
            assertEquals("BG-CAM-123456", asked.get(0).get("thirdDeviceId"));
            assertEquals("app-1", asked.get(0).get("appId"));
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
            server.stop(0);
        }
    }

    private static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }
}
