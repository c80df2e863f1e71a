/*
 * Builds and sends one HTTP request over HttpURLConnection from accumulated query parameters, body
 * fields and headers, then wraps the status, response stream and header map in an HttpResponse.
 * Builder methods return this so calls chain. Query pairs and body pairs are each kept in two
 * parallel lists, matched by index. execute sends the body form-encoded and executeWithJson sends
 * it as a JSON object; both extend the URL with the query and store the connection and stream so
 * close can release them afterwards.
 */
package app.lock.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    /**
     * Parallel to bodyValues: entry i of each list forms one body field, so both lists must stay
     * the same length.
     */
    List bodyNames;
    List paramNames;
    List paramValues;
    List bodyValues;
    Map headers;
    String method;
    /**
     * Applied only as the connect timeout, in milliseconds; the default is one second.
     */
    public int timeout;
    URL url;
    HttpURLConnection connection;
    InputStream responseStream;

    public HttpRequest(URL url) {
        super();
        bodyNames = new ArrayList();
        bodyValues = new ArrayList();
        paramNames = new ArrayList();
        paramValues = new ArrayList();
        headers = new HashMap();

        this.method = "GET";
        this.timeout = 1000;
        this.url = url;
        this.connection = null;
        responseStream = null;
    }

    public static HttpRequest create(URL url) {
        return new HttpRequest(url);
    }

    private String urlEncode(String enc) {

        try {
            return URLEncoder.encode(enc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return enc;
        }
    }

    /**
     * Joins the pairs as name=value separated by ampersands. For names a and "b c" with values 1
     * and x&y, the result is a=1&b+c=x%26y. Values are cast to String, so every param value must
     * be a String.
     */
    private String buildQuery() {
        StringBuilder query = new StringBuilder();
        String sep = "";
        int sz = paramNames.size();

        for (int idx = 0; idx < sz; ++idx) {
            String name = (String) paramNames.get(idx);
            query.append(sep);
            query.append(urlEncode(name));
            query.append("=");
            query.append(urlEncode((String) paramValues.get(idx)));

            sep = "&";
        }

        return query.toString();
    }

    /**
     * Uses the same encoding as buildQuery, but each value goes through toString, so any non-null
     * object is accepted.
     */
    private String buildFormBody() {
        StringBuilder result = new StringBuilder();
        String sep = "";
        int sz = bodyNames.size();

        for (int idx = 0; idx < sz; ++idx) {
            String name = (String) bodyNames.get(idx);
            result.append(sep);
            result.append(urlEncode(name));
            result.append("=");
            result.append(urlEncode(bodyValues.get(idx).toString()));

            sep = "&";
        }

        return result.toString();
    }

    /**
     * Puts each pair into a JSON object, so a repeated name keeps only its last value, and then
     * prints the resulting text to standard output. A pair that put rejects is left out after its
     * stack trace is printed.
     */
    private String buildJsonBody() {
        int sz = bodyNames.size();
        String jsonString;
        JSONObject jsonObject = new JSONObject();

        for (int idx = 0; idx < sz; ++idx) {
            String name = (String) bodyNames.get(idx);
            Object value = bodyValues.get(idx);
            try {
                jsonObject.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonString = jsonObject.toString();

        System.out.println("postParams: " + jsonString);

        return jsonString;
    }

    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Converts the value with toString before storing it, so a null value throws
     * NullPointerException here.
     */
    public HttpRequest addParam(String param, Object value) {
        return addParam(param, value.toString());
    }

    public HttpRequest addParam(String param, String value) {
        paramNames.add(param);
        paramValues.add(value);
        return this;
    }

    /**
     * Replaces any pairs added before. Pairing by index relies on keySet and values of the same
     * unmodified map iterating in the same order.
     */
    public HttpRequest setParams(Map params) {
        paramNames = new ArrayList(params.keySet());
        paramValues = new ArrayList(params.values());
        return this;
    }

    /**
     * Writes the body form-encoded when any body field exists. The method name is upper-cased
     * first, so "post" works.
     */
    public HttpResponse execute(String method) throws IOException {
        if (paramNames.size() > 0) {
            String query = buildQuery();

            String addedParams;
            if (url.toString().contains("?"))
                addedParams = url.toString().concat("&").concat(query);
            else
                addedParams = url.toString().concat("?").concat(query);
            url = new URL(addedParams);
        }

        connection = (HttpURLConnection) url.openConnection();

        connection.setConnectTimeout(this.timeout);
        connection.setRequestMethod(method.toUpperCase());
        connection.setDoInput(true);

        if (headers.size() > 0) {
            Iterator i = headers.keySet().iterator();
            while (i.hasNext()) {
                String name = (String) i.next();
                connection.setRequestProperty(name, (String) headers.get(name));
            }
        }
        // No Content-Type is set here; a caller that needs one adds it as a header.
        // getOutputStream must come before getResponseCode, which completes the request.
        if (bodyNames.size() > 0) {
            connection.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(buildFormBody());
            wr.flush();
            wr.close();
        }

        // Status 400 and above is read from the error stream, so the body of a failure reply still
        // reaches the HttpResponse.
        if (connection.getResponseCode() >= 400) {
            responseStream = connection.getErrorStream();
        } else {
            responseStream = connection.getInputStream();
        }

        // The stream is left open. It is closed when HttpResponse reads the body as text or when
        // close is called on this request.
        return new HttpResponse(connection.getResponseCode(), responseStream, connection.getHeaderFields());
    }

    /**
     * Does nothing for a request that was never executed, since both fields start null.
     */
    public void close() {
        if (responseStream != null) {
            try {
                responseStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    public HttpRequest addBody(String param, Object value) {
        bodyNames.add(param);
        bodyValues.add(value);
        return this;
    }

    public HttpRequest addBody(String param, String value) {
        bodyNames.add(param);
        bodyValues.add(value);
        return this;
    }

    /**
     * Keeps the caller's map itself, so later addHeader calls write into that map. Header values
     * must be Strings, as execute casts them.
     */
    public HttpRequest setHeaders(Map headers) {
        this.headers = headers;
        return this;
    }

    public HttpResponse delete() throws IOException {
        return execute("DELETE");
    }

    /**
     * Follows the same steps as execute, except that the body is written as the JSON text from
     * buildJsonBody.
     */
    public HttpResponse executeWithJson(String method) throws IOException {
        if (paramNames.size() > 0) {
            String query = buildQuery();

            String addedParams;
            if (url.toString().contains("?"))
                addedParams = url.toString().concat("&").concat(query);
            else
                addedParams = url.toString().concat("?").concat(query);
            url = new URL(addedParams);
        }

        connection = (HttpURLConnection) url.openConnection();

        connection.setConnectTimeout(this.timeout);
        connection.setRequestMethod(method.toUpperCase());
        connection.setDoInput(true);

        if (headers.size() > 0) {
            Iterator i = headers.keySet().iterator();
            while (i.hasNext()) {
                String name = (String) i.next();
                connection.setRequestProperty(name, (String) headers.get(name));
            }
        }
        if (bodyNames.size() > 0) {
            connection.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(buildJsonBody());
            wr.flush();
            wr.close();
        }

        if (connection.getResponseCode() >= 400) {
            responseStream = connection.getErrorStream();
        } else {
            responseStream = connection.getInputStream();
        }

        return new HttpResponse(connection.getResponseCode(), responseStream, connection.getHeaderFields());
    }

    /**
     * Stored only for executeWithMethod; execute and the verb shortcuts take the method from their
     * own argument.
     */
    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Replaces earlier body pairs and pairs keys with values by iteration order, as setParams
     * does.
     */
    public HttpRequest setBody(Map body) {
        bodyNames = new ArrayList(body.keySet());
        bodyValues = new ArrayList(body.values());

        return this;
    }

    public HttpResponse get() throws IOException {
        return execute("GET");
    }

    public List getParamNames() {
        return paramNames;
    }

    public List getParamValues() {
        return paramValues;
    }

    public List getBodyNames() {
        return bodyNames;
    }

    public List getBodyValues() {
        return bodyValues;
    }

    public HttpResponse head() throws IOException {
        return execute("HEAD");
    }

    public HttpResponse post() throws IOException {
        return execute("POST");
    }

    public HttpResponse put() throws IOException {
        return execute("PUT");
    }

    public HttpResponse executeWithMethod() throws IOException {
        return execute(this.method);
    }

    public int getTimeout() {
        return timeout;
    }
}
