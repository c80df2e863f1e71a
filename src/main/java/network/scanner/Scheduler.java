/*
 * Contract for producing provision results from a submitted listener, singly or in batches, with
 * pause, stop and cancellation state.
 */
package network.scanner;

import java.util.List;
import app.network.wifi.setup.smartconfig.core.ProvisionListener;
import app.network.wifi.setup.smartconfig.core.ProvisionResult;

public interface Scheduler {

    boolean VERBOSE = false;


    List<ProvisionResult> takeBatch(int count) throws RuntimeException;

    void stop();

    void submit(ProvisionListener input);

    void setPaused(boolean paused);

    ProvisionResult next() throws RuntimeException;

    boolean isCancelled();
}
