package app.lock.api;

import android.os.Handler;

import java.net.URL;
import java.util.Map;

/**
 * Posts the params as a form to url and hands the body (or AppConfig.STATUS_FAILED) to the handler as a
 * message whose what is the request type.
 */
class HttpRunnable implements Runnable {

    private final String url;
    private final Map params;
    private final int type;
    private final Handler handler;

    HttpRunnable(String url, Map params, int type, Handler handler) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        String body = null;
        HttpRequest request = null;
        try {
            request = HttpRequest.create(new URL(url)).setBody(params);
            HttpResponse response = request.post();
            if (response.getStatusCode() < 400) {
                body = response.readBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (request != null) {
                request.close();
            }
        }
        handler.obtainMessage(type, body != null ? body : AppConfig.STATUS_FAILED).sendToTarget();
    }
}
