/*
 * Clears the listener's session running flag when AirKiss reports stopped.
 */
package wifi.stub;

final class AirKissStopTask implements Runnable {
	final AirKissStateListener listener;

	AirKissStopTask(AirKissStateListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.session.finish();
	}
}
