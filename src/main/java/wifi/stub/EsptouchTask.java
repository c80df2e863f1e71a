/*
 * Runs one Esptouch attempt on a background thread. It reads the session sequence when it begins
 * running, builds a worker from the SSID, the BSSID looked up for it and the password, and
 * attaches a listener tied to that sequence.
 */
package wifi.stub;

import wifi.stub.WifiStub.EsptouchSession;
import wifi.stub.core.StubBootstrap;
import wifi.stub.esptouch.EsptouchWorker;
import wifi.stub.esptouch.WifiSsidReader;

final class EsptouchTask implements Runnable {
	final EsptouchSession session;
	final String ssid;
	final String password;

	EsptouchTask(EsptouchSession session, String ssid, String password) {
		this.session = session;
		this.ssid = ssid;
		this.password = password;
	}

	@Override
	public final void run() {
		final int sequence = session.getSequence();
		final WifiSsidReader wifiSsidReader = new WifiSsidReader(StubBootstrap.getContext());

		try {
			// The worker is stored on the session before it starts, so stop on another thread can
			// reach it.
			session.esptouchTask = new EsptouchWorker(this.ssid, wifiSsidReader.getBssid(this.ssid), this.password,
					StubBootstrap.getContext());
			session.esptouchTask.setDebugEnabled(WifiStub.debugEnabled);
			session.esptouchTask.setListener(new EsptouchResultListener(this, sequence));
			session.esptouchTask.start(1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether start returns or throws; if a newer start changed the sequence
			// meanwhile, that run's flag is untouched.
			session.runIfSequenceMatches(sequence, new EsptouchStopTask(this));
		}
	}
}
