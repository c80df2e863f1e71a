package network.scanner;

import java.net.InetAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One scan shared by its ScanWorkers: the reply source, what a valid reply carries, the hosts found
 * (one per name) and whether the scan reached its count or was cancelled.
 */
final class ScanSession {

    /**
     * Source of replies; each worker reads with its own index.
     */
    interface Receiver {

        byte[] receive(int index);

        void setTimeout(int millis);

        void close();
    }

    final ConnectionInfo2 config;

    final Receiver receiver;

    final String prefix;

    final String suffix;

    final Map<String, InetAddress> found = Collections.synchronizedMap(new LinkedHashMap<String, InetAddress>());

    volatile boolean verbose = Scheduler.VERBOSE;

    volatile boolean cancelled;

    volatile boolean finished;

    ScanSession(ConnectionInfo2 config, Receiver receiver, String prefix, String suffix) {

        this.config = config;

        this.receiver = receiver;

        this.prefix = prefix;

        this.suffix = suffix;
    }

    static void addHost(ScanSession session, String name, InetAddress address) {

        if (address != null) {

            synchronized (session.found) {

                if (!session.found.containsKey(name)) {

                    session.found.put(name, address);
                }
            }
        }
    }

    void finish() {

        receiver.close();
    }
}
