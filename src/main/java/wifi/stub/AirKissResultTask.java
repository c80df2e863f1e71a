/*
 * Applies an AirKiss result to the listener's session: stores the result string, then clears the
 * session's running flag.
 */
package wifi.stub;

final class AirKissResultTask implements Runnable {
	final AirKissStateListener listener;
	final String result;

	AirKissResultTask(AirKissStateListener listener, String result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public final void run() {
		listener.session.setResult(this.result);
		listener.session.finish();
	}
}
