/*
 * Stores an Esptouch result on the session; unlike the AirKiss result path, it leaves the running
 * flag set.
 */
package wifi.stub;

import wifi.stub.esptouch.EsptouchResult;

final class EsptouchResultTask implements Runnable {
	final EsptouchResultListener listener;
	final EsptouchResult result;

	EsptouchResultTask(EsptouchResultListener listener, EsptouchResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public final void run() {
		listener.task.session.setEsptouchResult(result);
	}
}
