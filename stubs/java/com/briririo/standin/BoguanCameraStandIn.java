// Stand-in for a Boguan camera (device type 123) waiting to be set up near the phone's Wi-Fi network
// (watermeter.wifiSsid, default Home-WiFi): there are no cameras here. Shown a QR code (the start command's step
// `showqr`), it reads it from the picture as its lens does: the Wi-Fi settings of the app's camera setup screen,
// {"s":name,"p":password,"t":user id}. When the network named is the one it is near it joins it: it goes online on the
// P2P network (com.tutk.standin.TutkNetworkStandIn) with the P2P id and password its maker's server
// (CameraModuleServerStandIn) holds for it, and registers with the backend stand-in for that user as type 123, which
// pushes the join as the real server does.
package com.briririo.standin;

import android.graphics.Bitmap;

import backend.stub.BackendStub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tutk.standin.TutkNetworkStandIn;

public final class BoguanCameraStandIn {
    /** How long the camera takes to join the Wi-Fi and reach its servers after reading the settings, milliseconds. */
    private static final long JOIN_MILLIS = 500;
    private final BackendStub backend;
    private final CameraModuleServerStandIn maker;
    private final String hardwareId;
    private final String near = System.getProperty("watermeter.wifiSsid", "Home-WiFi");
    private volatile TutkNetworkStandIn.Camera online;

    public BoguanCameraStandIn(BackendStub backend, CameraModuleServerStandIn maker, String hardwareId) {
        this.backend = backend;
        this.maker = maker;
        this.hardwareId = hardwareId;
    }

    /** On the P2P network once it joined a Wi-Fi, else null. */
    public TutkNetworkStandIn.Camera online() {
        return online;
    }

    /** The text of the QR code in the picture, as a lens reads it. */
    public static String read(Bitmap picture) throws Exception {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }

    /** Its lens sees the picture: a QR code of Wi-Fi settings for a network it is near is taken; answers what it read. */
    public String see(Bitmap picture) throws Exception {
        String text = read(picture);
        JsonObject settings = JsonParser.parseString(text).getAsJsonObject();
        if (online == null && near.equals(settings.get("s").getAsString())) {
            long userId = Long.parseLong(settings.get("t").getAsString());
            Thread join = new Thread(() -> {
                try {
                    Thread.sleep(JOIN_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                String[] p2p = maker.camera(hardwareId).split("\\|");
                online = TutkNetworkStandIn.goOnline(p2p[0], p2p[1]);
                System.out.println("[Boguan camera stand-in] " + hardwareId + " joined '" + near + "', P2P id " + p2p[0]);
                backend.deviceJoinedFor(userId, 123, hardwareId, hardwareId);
            }, "boguan-camera-stand-in");
            join.setDaemon(true);
            join.start();
        }
        return text;
    }
}
