/*
 * Receives each device that joined Wi-Fi during an Esptouch run.
 */
package wifi.stub.esptouch;

public interface EsptouchListener {

    void onEsptouchResult(EsptouchResult result);
}
