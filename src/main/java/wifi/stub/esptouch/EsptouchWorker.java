package wifi.stub.esptouch;

import android.content.Context;
import android.util.Log;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;

/**
 * One Esptouch provisioning run on Espressif's EsptouchTask: broadcasts the Wi-Fi credentials
 * and reports each device that joins.
 */
public final class EsptouchWorker {

    private final EsptouchTask task;
    private boolean debugEnabled;
    private EsptouchListener listener;

    public EsptouchWorker(String apSsid, String apBssid, String apPassword, Context context) {
        task = new EsptouchTask(apSsid, apBssid, apPassword, context);
        task.setPackageBroadcast(true);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setListener(EsptouchListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks until the given number of devices joined, the run timed out or stop was called.
     */
    public void start(int expectDevices) {
        task.setEsptouchListener(new IEsptouchListener() {
            @Override
            public void onEsptouchResultAdded(IEsptouchResult result) {
                if (debugEnabled) {
                    Log.d("EsptouchWorker", "Device joined: " + result.getBssid());
                }
                if (listener != null && result.isSuc()) {
                    listener.onEsptouchResult(new EsptouchResult(result.getBssid(), result.getInetAddress()));
                }
            }
        });
        task.executeForResults(expectDevices);
    }

    public void stop() {
        task.interrupt();
    }
}
