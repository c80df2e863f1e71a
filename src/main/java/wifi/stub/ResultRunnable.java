/*
 * Carries one response so it can be posted to a handler; when run, it builds the JSON response and
 * passes it on, ignoring any exception the callback throws.
 */
package wifi.stub;

import org.json.JSONObject;

final class ResultRunnable implements Runnable {
	final ResultCallback callback;
	final int code;
	final String message;
	final JSONObject data;

	ResultRunnable(ResultCallback callback, int code, String message, JSONObject data) {
		this.callback = callback;
		this.code = code;
		this.message = message;
		this.data = data;
	}

	@Override
	public final void run() {
		try {
			callback.onFinish(WifiStub.buildResponse(code, message, data));
		} catch (Exception ex) {
			;
		}
	}
}
