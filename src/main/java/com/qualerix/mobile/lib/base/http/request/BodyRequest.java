/*
 * Builds the body of a POST request in one of three encodings and attaches it when the request is
 * created. Callers fill a key/value map with addBody, or set a raw JSON string or a byte array.
 * Each setter returns the subclass type for chaining. setBodyJson and setBodyBytes also switch
 * bodyType, so the last type set wins. createRequest calls buildRequestBody, which picks the form,
 * JSON or octet builder from bodyType and passes the result to the shared requestBuilder.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MapUtils;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 普通请求.
 */
public class BodyRequest<T extends BodyRequest> extends BaseRequest<T> {

    private static final String mediaTypeOctet = "application/octet-stream";
    private static final String mediaTypeJson = "application/json; charset=utf-8";
    private HashMap<String, Object> bodies;
    private String bodyJson;
    private byte[] bodyBytes;
    /**
     * Selects the encoding in buildRequestBody and starts as form, so a request that only calls
     * addBody is sent as a form.
     */
    private String bodyType = "form";


    public BodyRequest() {
        method = "POST";
    }


    /**
     * 增加Body.
     * @param key key
     * @param value value
     */
    public final T addBody(String key, Object value) {
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        // A repeated key replaces its earlier value.
        bodies.put(key, value);
        return (T) this;
    }

    /**
     * 增加Bodies.
     * @return T
     */
    public final T addBodies() {
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        // No extra bodies are passed in, so this always ends in the empty branch.
        HashMap<String, Object> extraBodies = null;
        if (extraBodies == null || extraBodies.size() <= 0) {
            Logger.w("bodys is empty do nothing");
            return (T) this;
        }

        bodies.putAll(extraBodies);
        return (T) this;
    }


    /**
     * 设置bodyJson.
     * @param bodyJson json
     * @return T
     */
    public final T setBodyJson(@NonNull String bodyJson) {
        this.bodyJson = bodyJson;
        this.bodyType = "json";
        return (T) this;
    }


    /**
     * 设置bodyBytes.
     * @param bodyBytes body bytes
     * @return T
     */
    public final T setBodyBytes(@NonNull byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
        this.bodyType = "octet";
        return (T) this;
    }


    /**
     * body的类型，默认是form表单类型，可以选择json类型.
     *
     * @param bodyType type
     *                 form :表单
     *                 json 表示{@link BodyRequest#setBodyJson(String)}设置
     * @return 当前Request
     */
    public final T setBodyType(@NonNull String bodyType) {
        // Overrides the type set by setBodyJson or setBodyBytes, and any value other than json or
        // octet falls back to form encoding.
        this.bodyType = bodyType;
        return (T) this;
    }


    //form类型
    private RequestBody buildFormBody() {
        Logger.d("This request[" + url + "] is form request.");
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (bodies != null && !bodies.isEmpty()) {
            for (String key : bodies.keySet()) {
                // String.valueOf turns a null value into the text "null", and HashMap iteration
                // sends the fields in no fixed order.
                String value = String.valueOf(bodies.get(key));
                formBuilder.add(key, value);
                Logger.d("Append the Body Key: " + key + " ;Value: " + value);
            }
        }
        return formBuilder.build();
    }

    //JSON类型
    private RequestBody buildJsonBody() {
        Logger.d("This request[" + url + "] is Json request");
        String bodyJSON = "";

        // A non-empty bodyJson wins over the map, so entries from addBody are left out once it is
        // set; with neither, the body is an empty string.
        if (!TextUtils.isEmpty(bodyJson)) {
            bodyJSON = bodyJson;
        } else if (MapUtils.isNotEmpty(bodies)) {
            bodyJSON = JsonUtils.toJson(bodies);
        }
        Logger.d("Body Json: " + bodyJSON);
        return RequestBody.create(MediaType.parse(mediaTypeJson), bodyJSON);
    }


    //bytes类型
    private RequestBody buildBytesBody() {
        Logger.d("This request[" + url + "] is ProtoBuf request.");
        if (bodyBytes != null) {
            Logger.d("Body bytes: " + Arrays.toString(bodyBytes));
            return RequestBody.create(MediaType.parse(mediaTypeOctet), bodyBytes);
        }
        // With no bytes set, the request still carries an empty octet-stream body.
        return RequestBody.create(MediaType.parse(mediaTypeOctet), new byte[0]);
    }


    protected final RequestBody buildRequestBody() {
        RequestBody body;
        switch (bodyType) {
            case "form":
                body = buildFormBody();
                break;
            case "json":
                body = buildJsonBody();
                break;
            case "octet":
                body = buildBytesBody();
                break;
            default:
                body = buildFormBody();
        }
        return body;
    }

    @Override
    protected Request createRequest() {
        // The body is built only at this point, from whatever the setters left in the fields.
        return requestBuilder.post(buildRequestBody()).build();
    }
}
