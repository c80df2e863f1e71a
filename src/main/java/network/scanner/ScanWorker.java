/*
 * Runs a receive loop for one worker index of a shared scan session. It accepts only replies whose
 * first byte matches an expected length code, then decodes a name and an address from each and
 * adds them to the session. The loop stops when the session has found the target number of hosts,
 * is cancelled, or its time window has passed. It always reports back through finish.
 */
package network.scanner;

import java.net.InetAddress;
import app.network.wifi.setup.smartconfig.core.util.AddressParser;
import app.network.wifi.setup.smartconfig.core.util.TextCodec;

final class ScanWorker implements Runnable {

    final ScanSession owner;

    final int index;

    ScanWorker(ScanSession session, int index) {

        owner = session;

        this.index = index;
    }

    @Override
    public final void run() {

        try {

            boolean verbose = owner.verbose;

            long start = System.currentTimeMillis();

            // expected first byte of a valid reply
            byte content = (byte) (9 + TextCodec.encode(owner.prefix + owner.suffix).length);

            while (owner.found.size() < owner.config.getRetryCount() && !owner.cancelled) {

                byte[] result = owner.receiver.receive(this.index);

                // A null reply maps to -1, so it only passes the check if the expected code is
                // also -1.
                byte code = result != null ? result[0] : (byte)-1;

                if (code == content) {

                    long period = System.currentTimeMillis() - start;

                    // Remaining window in milliseconds, used as the next receive timeout; for
                    // example, a 1000 window with 300 elapsed leaves 700.
                    int sent = (int) (owner.config.getWindowSize() - period);

                    if (sent >= 0) {

                        owner.receiver.setTimeout(sent);

                        boolean nestedVerbose =  owner.verbose;

                        if (result != null) {

                            String prefix = TextCodec.decode(result, owner.config.getHeaderSize(), owner.config.getLength());

                            // The address bytes start right after the header and the fixed-length
                            // name.
                            InetAddress address = AddressParser.parse(result, owner.config.getHeaderSize() + owner.config.getLength(), owner.config.getPort());

                            ScanSession.addHost(owner, prefix, address);
                        }
                    } else {

                        // time window exhausted
                        break;
                    }
                }
            }

            // True only when the target count was reached; cancellation, a timeout break or an
            // exception leave it false or unchanged.
            owner.finished = owner.found.size() >= owner.config.getRetryCount();

            boolean originalVerbose = owner.verbose;
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            // Runs even after an exception, so the session is always told that this worker
            // stopped.
            owner.finish();

            boolean deadlineVerbose = owner.verbose;
        }
    }

}
