/*
 * Acts as the central client for the lock service. One shared instance holds the credentials, the
 * login token and the registered result listeners; it sends signed login and device-list requests
 * and drives the Bluetooth connection for one key or a batch of keys. Callers configure it first
 * and then call requestLogin. handleLoginResponse stores the token that requestDevices needs, and
 * handleDeviceList turns the reply into DeviceKey objects. Listeners sit in a concurrent map with
 * an active flag, and a failing listener is marked inactive rather than removed.
 */
package app.lock.api;

import android.content.Context;
import android.os.Handler;

import com.dh.bluelock.object.LEDevice;

import app.lock.ble.BleConnection;
import app.lock.ble.BleLockClient;
import app.lock.event.BleEvent;
import app.lock.sdk.BleSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockManager {
    private static LockManager instance;
    final String tag = LockManager.class.getName();
    protected final int loginType = 1;
    protected final int listType = 2;
    protected final int retryCount = 12;
    private final boolean autoReconnect = true;
    private final boolean scanning = false;
    /**
     * Maps each ResultListener to a Boolean. Only entries mapped to true are notified, and
     * removeClosedListeners drops the false ones.
     */
    ConcurrentHashMap listeners;
    boolean syncPending = false;
    private String username;
    private String appId;
    private String password;
    private String appKey;
    private String baseUrl;
    private String token;
    private Context context;
    private Handler handler;
    private BleConnection bleConnection;

    private BleCallbackAdapter bleListener;

    /**
     * Takes the Bluetooth connection from the application context, not the given one, and
     * registers a callback adapter bound to this manager.
     */
    private LockManager(Context context) {
        this.context = context;
        this.bleConnection = BleSdk.getConnection(this.context.getApplicationContext());

        bleListener = new BleCallbackAdapter(this);

        bleConnection.addCallback(bleListener);
        listeners = new ConcurrentHashMap();
        createHandler();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static LockManager getInstance(Context context) {
        if (null == instance) {
            instance = new LockManager(context);
        }
        return instance;
    }

    private void saveCredentials(String baseUrl, String appId, String appKey, String user, String password) {
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.appKey = appKey;
        this.password = password;
        this.username = user;
    }

    /**
     * Drops entries whose flag is false. Any exception ends the pass silently and leaves the
     * remaining entries in place.
     */
    private void removeClosedListeners() {
        try {
            if (listeners != null) {
                Iterator iterator = listeners.keySet().iterator();
                while (iterator.hasNext()) {
                    BleEvent event = (BleEvent) iterator.next();
                    if (!((Boolean) listeners.get(event))) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void createHandler() {
        this.handler = new MessageHandler(this);
    }

    /**
     * Returns the parsed result code and passes it, with the key list, to each active listener's
     * onList. A response equal to STATUS_FAILED reports RESULT_FAILURE with an empty list and
     * returns early.
     */
    public int handleDeviceList(String response){
        List keyList = new ArrayList<DeviceKey>();
        int result = AppConfig.RESULT_FAILURE;
        if (AppConfig.STATUS_FAILED.equals(response)) {
            Iterator iteratorStatus = listeners.keySet().iterator();
            try {
                while (iteratorStatus.hasNext()) {
                    ResultListener listener = (ResultListener) iteratorStatus.next();
                    boolean usual = (Boolean) listeners.get(listener);
                    if (usual) {
                        boolean res = true;
                        try {
                            listener.onList(result, keyList);
                        } catch (Exception e) {
                            res = false;
                        }
                        if (!res) {
                            // Disabling rather than removing lets addListener reactivate the same
                            // listener later.
                            listeners.put(listener, false);
                        }
                    }
                }
            } catch (Exception e) {
            }
            return result;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A non-numeric result string makes parseInt throw, which the outer catch turns
                // into RESULT_FAILURE. If the result equals RESULT_OK but AppkeyList is absent,
                // the inner catch keeps the OK code and listeners get an empty list.
                if (jsonObject.getString("result") != null) {
                    result = Integer.parseInt(jsonObject.getString("result"));
                    if (result == AppConfig.RESULT_OK) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("AppkeyList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    try {
                                        // Entries are parsed one at a time. With three entries
                                        // where one lacks KEYLOCKMAC, the list holds the other two
                                        // and the code stays RESULT_OK.
                                        JSONObject val = jsonArray.getJSONObject(i);
                                        keyList.add(new DeviceKey(val));
                                    } catch (JSONException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    result = AppConfig.RESULT_FAILURE;
                }
            } catch (Exception e) {
                result = AppConfig.RESULT_FAILURE;
            }
        }
        Iterator iterator = listeners.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                ResultListener listener = (ResultListener) iterator.next();
                boolean usual = (Boolean) listeners.get(listener);
                if (usual) {
                    try {
                        listener.onList(result, keyList);
                    } catch (Exception e) {
                        listeners.put(listener, false);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String signRequest(String body, Map params) {
        return null;
    }


    /**
     * Without a token it sends nothing and reports RESULT_NOT_LOGGED_IN with an empty list to
     * active listeners, so the token from a successful login must already be stored.
     */
    public void requestDevices() {
        if (this.token != null && !this.token.isEmpty()) {
            // The same millisecond timestamp serves as both the nonce and the AT value.
            String ts = (System.currentTimeMillis() + "");
            Map params = new HashMap<String, String>();
            params.put("APPID", this.appId);
            params.put("NONCESTR", ts);
            params.put("AT", ts);
            params.put("TOKEN", this.token);
            // The signature covers the map before SIGN is added, so the signature is never part of
            // its own input.
            String apiSign = CryptoUtils.signWithAppKey(this.appKey, params);
            params.put("SIGN", apiSign);
            CryptoUtils.sendAsync(this.baseUrl + AppConfig.DEVICES_PATH, listType, params, this.handler);
        } else {
            List keyList = new ArrayList<DeviceKey>();
            Iterator iteratorUnauth = listeners.keySet().iterator();
            try {
                while (iteratorUnauth.hasNext()) {
                    ResultListener listener = (ResultListener) iteratorUnauth.next();
                    boolean usual = (Boolean) listeners.get(listener);
                    if (usual) {
                        boolean res = true;
                        try {
                            listener.onList(AppConfig.RESULT_NOT_LOGGED_IN, keyList);
                        } catch (Exception e) {
                            res = false;
                        }
                        if (!res) {
                            listeners.put(listener, false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops disabled listeners, then stores the credentials on the shared instance; the context
     * argument is not read. This must run before requestLogin, which reads these fields.
     */
    public void configure(Context context, String baseUrl, String appId, String appKey, String user,
                          String password) {
        instance.removeClosedListeners();

        instance.saveCredentials(baseUrl, appId, appKey,
                user, password);
    }


    /**
     * Matches by identity. A listener already present is set back to active, and any other
     * listener is added as active, so adding twice never creates a second entry.
     */
    public void addListener(ResultListener listener) {
        try {
            boolean exist = false;

            Iterator iterator = listeners.keySet().iterator();
            while (iterator.hasNext() && !exist) {
                ResultListener key = (ResultListener) iterator.next();
                boolean usual = (Boolean) listeners.get(key);
                if (key == listener) {
                    if (!usual) {
                        listeners.put(key, true);
                    }
                    exist = true;
                }
            }
            if (!exist) {
                listeners.put(listener, true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores inactive keys. Otherwise it switches the connection to mode 2 and connects to the
     * key's lock by id and MAC. bleConnection must be a BleLockClient for the cast below.
     */
    public void sendKey(DeviceKey key) {
        if (!key.isActive()) {
            return;
        }
        bleConnection.setMode(2, null, false);
        LEDevice lockDevice = new LEDevice();
        lockDevice.setDeviceId(key.getLockId());
        lockDevice.setDeviceAddr(key.getLockMac());
        String lockPwd = key.getLockPassword();
        // The Bluetooth layer gets the first eight characters of the encrypted password, so
        // encryptAes must return at least eight characters or substring throws.
        lockPwd = CryptoUtils.encryptAes(lockPwd, appKey);
        lockDevice.setDevicePsw(lockPwd.substring(0, 8));
        lockDevice.toString();
        ((BleLockClient) this.bleConnection).connect(lockDevice, lockDevice.getDeviceId(),
                lockDevice.getDevicePsw());
    }

    /**
     * Every element must be a DeviceKey. Each key becomes an LEDevice with the same id, MAC and
     * shortened encrypted password as in sendKey, with RSSI preset to -100. The list is then
     * handed over in mode 3, and connect is called without a target device.
     */
    public void syncDevices(List keys) {
        syncPending = false;
        List<LEDevice> devices = new ArrayList<LEDevice>();

        for (int i = 0; i < keys.size(); ++i) {
            LEDevice device = new LEDevice();
            device.setDeviceId(((DeviceKey) keys.get(i)).getLockId());
            device.setDevicePsw(((DeviceKey) keys.get(i)).getLockPassword());
            device.setDeviceAddr(((DeviceKey) keys.get(i)).getLockMac());
            String password = ((DeviceKey) keys.get(i)).getLockPassword();
            password = CryptoUtils.encryptAes(password, appKey);
            device.setDevicePsw(password.substring(0, 8));
            device.setRssi(-100);
            devices.add(device);
        }
        bleConnection.setMode(3, devices, false);
        ((BleLockClient) this.bleConnection).connect(null, null, null);
    }

    public void onKeyUpdated(DeviceKey key) {
    }

    /**
     * Returns the token on success, an empty string for any other reply that is not STATUS_FAILED,
     * and null for STATUS_FAILED; listeners receive the same code through onText. Only a RESULT_OK
     * reply with a token field replaces the stored token, so a failed login keeps an earlier one.
     */
    public String handleLoginResponse(String response) {
        String tokenResult = "";
        int result = AppConfig.RESULT_FAILURE;
        if (AppConfig.STATUS_FAILED.equals(response)) {
            Iterator iteratorStatus = listeners.keySet().iterator();
            try {
                while (iteratorStatus.hasNext()) {
                    ResultListener listener = (ResultListener) iteratorStatus.next();
                    boolean usual = (Boolean) listeners.get(listener);
                    if (usual) {
                        boolean res = true;
                        try {
                            listener.onText(result, tokenResult);
                        } catch (Exception e) {
                            res = false;
                        }
                        if (!res) {
                            listeners.put(listener, false);
                        }
                    }
                }
            } catch (Exception e) {
            }
            return null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("result") != null) {
                    result = Integer.parseInt(jsonObject.getString("result"));
                    if (result == AppConfig.RESULT_OK) {
                        try {
                            tokenResult = jsonObject.getString("token");
                            token = tokenResult;
                        } catch (Exception e) {
                        }
                    }
                } else {
                    result = AppConfig.RESULT_FAILURE;
                }
            } catch (Exception e) {
                result = AppConfig.RESULT_FAILURE;
            }
            // In this loop a listener that throws is not marked inactive. The exception reaches
            // the outer catch, and the remaining listeners are not notified.
            Iterator iterator = listeners.keySet().iterator();
            try {
                while (iterator.hasNext()) {
                    ResultListener listener = (ResultListener) iterator.next();
                    boolean usual = (Boolean) listeners.get(listener);
                    if (usual) {
                        listener.onText(result, tokenResult);
                    }
                }
            } catch (Exception e) {
            }
        }
        return tokenResult;
    }

    /**
     * Signs the username, password, app id, phone fields and nonce with the app key, adds SIGN
     * after signing, and sends them to the login path with loginType and the handler as the
     * delivery target.
     */
    public void requestLogin() {
        String ts = System.currentTimeMillis() + "";
        Map params = new HashMap<String, String>();
        params.put("USERNAME", this.username);
        params.put("PASSWORD", this.password);
        params.put("APPID", this.appId);
        params.put("PHONEIP", "phoneIp");
        params.put("PHONEID", "phoneId");
        params.put("NONCESTR", ts + "");
        String apiSign = CryptoUtils.signWithAppKey(this.appKey, params);
        params.put("SIGN", apiSign);
        CryptoUtils.sendAsync(this.baseUrl + AppConfig.LOGIN_PATH, loginType, params, this.handler);
    }

    /**
     * Only marks a registered listener inactive, and the entry stays until configure calls
     * removeClosedListeners. Unknown listeners are ignored.
     */
    public void removeListener(ResultListener listener) {
        try {
            boolean exist = false;
            Iterator iterator = listeners.keySet().iterator();
            while (iterator.hasNext() && !exist) {
                ResultListener key = (ResultListener) iterator.next();
                boolean usual = (Boolean) listeners.get(key);
                if (key == listener) {
                    if (usual) {
                        listeners.put(key, false);
                    }
                    exist = true;
                }
            }
        } catch (Exception e) {
        }
    }
}
