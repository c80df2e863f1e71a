/*
 * Stand-in for a Qualerix hub (smart speaker) waiting to be set up over Bluetooth (there is no hub
 * here). It advertises as "Qualerix-" + its hub id, the name prefix the hub search scans for, and
 * offers one binding service: a write characteristic the app's binder sends its JSON request to in
 * 20-byte pieces, and a notify characteristic it answers on. It takes the Wi-Fi settings it is
 * sent (the bind data {"TYPE":"WIFI","U":hub account user id,"S":ssid,"P":password,"B":bssid}, as
 * it is or in a {"topic":"bind","data":...} envelope) when the network named is the one it is in
 * range of, answers {"sCode":"0"} (or a negative sCode with the reason), and, online on that
 * network, registers itself with the hub cloud (-Dqualerix.server, POST /hub/register) for the
 * hub account named in the data; the cloud then lists it in that account's hubs.
 */
package devices.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class QualerixHubStandIn extends BlePeripheral {

    private static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000ffe2-0000-1000-8000-00805f9b34fb";

    private final String hubId;
    private final String networkInRange;
    private final List<BluetoothGattService> services;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile String joinedNetwork;

    /** A hub with its id and Bluetooth address, in range of the Wi-Fi network networkSsid. */
    public QualerixHubStandIn(String hubId, String address, String networkSsid) {
        super("Qualerix-" + hubId, address);
        this.hubId = hubId;
        this.networkInRange = networkSsid;
        services = Collections.singletonList(service(SERVICE,
                WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    }

    /** The network the hub joined with the settings it was sent, or null. */
    public String getJoinedNetwork() {
        return joinedNetwork;
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        String request;
        synchronized (received) {
            received.write(value, 0, value.length);
            request = received.toString(StandardCharsets.UTF_8);
            if (!isWholeObject(request)) return;
            received.reset();
        }
        JsonObject answer = new JsonObject();
        String code;
        try {
            JsonObject json = JsonParser.parseString(request).getAsJsonObject();
            if (json.has("topic")) answer.addProperty("topic", "response");
            code = bind(json.has("topic") ? json.getAsJsonObject("data") : json);
        } catch (RuntimeException e) {
            code = "-1";
        }
        answer.addProperty("sCode", code);
        answer.addProperty("sMsg", "0".equals(code) ? "ok" : "-2".equals(code) ? "network not found" : "bad request");
        notify(characteristic.getService().getCharacteristic(UUID.fromString(NOTIFY)), answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Takes the Wi-Fi settings: "0" taken (the hub then goes online and registers), "-2" no such network near. */
    private String bind(JsonObject data) {
        if (data == null || !data.has("S")) return "-1";
        String ssid = data.get("S").getAsString();
        if (!ssid.equals(networkInRange)) return "-2";
        joinedNetwork = ssid;
        final String account = data.has("U") ? data.get("U").getAsString() : "";
        Thread online = new Thread(() -> register(account), "hub " + hubId + " online");
        online.setDaemon(true);
        online.start();
        return "0";
    }

    /** Online on its network, the hub registers with the hub cloud for the account it was bound to. */
    private void register(String account) {
        String server = System.getProperty("qualerix.server");
        if (server == null || account.isEmpty()) {
            System.out.println("hub " + hubId + " on " + joinedNetwork + ": no hub cloud or no hub account in its settings to register with");
            return;
        }
        try {
            Thread.sleep(500); // joining the network
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/hub/register").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "user_id=" + URLEncoder.encode(account, "UTF-8") + "&hub_id=" + URLEncoder.encode(hubId, "UTF-8")
                    + "&nick=" + URLEncoder.encode(getName(), "UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("hub " + hubId + " on " + joinedNetwork + " registered with the hub cloud: " + reply);
        } catch (Exception e) {
            System.out.println("hub " + hubId + " could not reach the hub cloud: " + e);
        }
    }

    private static boolean isWholeObject(String text) {
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return true;
            }
        }
        return false;
    }
}
