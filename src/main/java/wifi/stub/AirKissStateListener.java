/*
 * Receives AirKiss callbacks for one run and remembers the session sequence in effect when that
 * run started. Result and stop events become tasks that the session runs only if its sequence
 * still equals that value, so events from a run replaced by a later start are dropped; other
 * events are ignored.
 */
package wifi.stub;

import wifi.stub.WifiStub.AirKissSession;
import wifi.stub.airkiss.AirKissBuilder;

final class AirKissStateListener implements AirKissBuilder.AirKissCallback {
	final AirKissSession session;
	final int sequence;

	AirKissStateListener(AirKissSession session, int sequence) {
		this.session = session;
		this.sequence = sequence;
	}

	@Override
	public final void onAirKissEvent() {

	}

	@Override
	public final void onAirKissResultReceived(String result) {
		if (WifiStub.debugEnabled) {
			String debugMessage = "LSNStub-Wifi-onAirKissResultReceived:" + result + ", currentSn:" + sequence
					+ ", thisSn:" + session.getSequence();
		}

		session.runIfSequenceMatches(sequence, new AirKissResultTask(this, result));
	}

	@Override
	public final void onAirKissStopped() {
		if (WifiStub.debugEnabled) {
			String debugMessage = "LSNStub-Wifi-onAirKissStopped, currentSn:" + sequence + ", thisSn:"
					+ session.getSequence();
		}

		session.runIfSequenceMatches(sequence, new AirKissStopTask(this));
	}
}
