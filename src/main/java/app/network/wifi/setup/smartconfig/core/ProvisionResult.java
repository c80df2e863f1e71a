package app.network.wifi.setup.smartconfig.core;

/**
 * One result of a Wi-Fi provisioning run, handed out by network.scanner.Scheduler.
 */
public interface ProvisionResult {
}
