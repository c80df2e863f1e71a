/*
 * Clears the Esptouch session's running flag.
 */
package wifi.stub;

final class EsptouchStopTask implements Runnable {
	final EsptouchTask task;

	EsptouchStopTask(EsptouchTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.session.finish();
	}
}
