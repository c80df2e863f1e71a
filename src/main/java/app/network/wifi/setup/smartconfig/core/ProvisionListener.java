package app.network.wifi.setup.smartconfig.core;

/**
 * Listener registered with network.scanner.Scheduler#submit for a provisioning run.
 */
public interface ProvisionListener {
}
