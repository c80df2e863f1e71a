/*
 * Receives Esptouch results for one run and records each on the session, but only while the
 * session sequence still matches the one captured when the run began; results from replaced runs
 * are ignored.
 */
package wifi.stub;

import wifi.stub.esptouch.EsptouchListener;
import wifi.stub.esptouch.EsptouchResult;

final class EsptouchResultListener implements EsptouchListener {
	final EsptouchTask task;
	final int sequence;

	EsptouchResultListener(EsptouchTask task, int sequence) {
		this.task = task;
		this.sequence = sequence;
	}

	@Override
	public final void onEsptouchResult(EsptouchResult result) {
		if (WifiStub.debugEnabled) {
			String debugMessage = "LSNStub-Wifi-onEsptouchResultReceived: " + result.getBssid() + ", currentSn:"
					+ sequence + ", thisSn:" + task.session.getSequence();
		}

		task.session.runIfSequenceMatches(sequence, new EsptouchResultTask(this, result));
	}
}
