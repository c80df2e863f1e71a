package wifi.stub.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the stub module's long tasks (Wi-Fi provisioning) off the calling thread.
 */
public final class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
