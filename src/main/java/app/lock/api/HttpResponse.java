/*
 * Wraps an HTTP status, header map and response stream. The body can be read once as text through
 * toString, which caches it, or consumed through getReader. parseJson turns the cached text into
 * the JSON object that getJsonString and getJson return. Both read paths draw from the same
 * stream, so a caller uses only one of them.
 */
package app.lock.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {
    int statusCode;
    Map headers;
    InputStream stream;
    BufferedReader reader;
    JSONObject json;
    InputStreamReader streamReader;
    String body;

    public HttpResponse(int statusCode, InputStream stream, Map headers) {
        this.statusCode = statusCode;
        this.stream = stream;
        this.headers = headers;
        // Starts empty, so getJsonString returns null for every field until parseJson succeeds.
        this.json = new JSONObject();
    }

    /**
     * Returns the first value. The header must be present, because a missing name gives a null
     * list and a NullPointerException; hasHeader can check first.
     */
    public String getHeader(String header) {
        List values = (List) headers.get(header);
        return (String) values.get(0);
    }

    public Map getHeaders() {
        return this.headers;
    }

    public InputStream getStream() {
        return stream;
    }

    public List getHeaderValues(String header) {
        return (List) headers.get(header);
    }

    public InputStreamReader getStreamReader() {
        if (streamReader == null) {
            try {
                streamReader = new InputStreamReader(stream, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return streamReader;
    }

    /**
     * @return String value of the field specified in the response json
     */
    public String getJsonString(String field) {
        try {
            return this.json.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public BufferedReader getReader() {
        if (this.reader == null)
            reader = new BufferedReader(getStreamReader());
        return reader;
    }

    public boolean hasHeader(String header) {
        return headers.containsKey(header);
    }

    public String readBody() {
        return this.toString();
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * A body that is null or not JSON leaves json at its previous value, and the error is only
     * printed.
     */
    public void parseJson() {
        try {
            this.json = new JSONObject(this.readBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream in 4096-character chunks until read returns -1; for example, 5000
     * characters take one full chunk, then one of 904, then end. The text is cached in body and
     * the stream is closed in finally, so later calls return the cache. After an IOException it
     * returns null.
     */
    @Override
    public String toString() {
        if (body != null)
            return body;
        try {
            InputStreamReader isr = getStreamReader();
            StringBuilder sb = new StringBuilder();
            char[] charBuffer = new char[4096];
            int size = 0;
            while (size >= 0) {
                size = isr.read(charBuffer, 0, charBuffer.length);
                if (size > 0) {
                    sb.append(charBuffer, 0, size);
                }
            }
            body = sb.toString();
            return body;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
