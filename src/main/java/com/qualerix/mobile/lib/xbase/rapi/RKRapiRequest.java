/*
 * Wraps a protobuf RapiReqPB builder that describes one remote API call: its name, version,
 * protocol version, sign, session id and a list of typed, named parameters. Callers assemble it
 * through the nested Builder. RKRapiClient later sets the session id and calls buildRequestPB to
 * get the message it serializes. Each build stamps the user identity and a fresh timestamp, so a
 * resend carries a new timestamp. The request holds the mutable builder rather than a built
 * message, so it can be changed and rebuilt between attempts.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;

public final class RKRapiRequest {

    /**
     * Shared by reference with the Builder that created this request, so parameters added to that
     * Builder after build() also appear here.
     */
    private RapiReqPBWrap.RapiReqPB.Builder pbBuilder = null;

    RKRapiRequest(Builder builder) {
        pbBuilder = builder.rapiReqBuilder;
    }

    private static RKRapiRequest fromBytes(byte[] bytes) {
        try {
            RapiReqPBWrap.RapiReqPB rapiReqPB = RapiReqPBWrap.RapiReqPB.parseFrom(bytes);
            if (rapiReqPB == null) {
                Logger.e("This object is empty.");
                return null;
            }
            return new RKRapiRequest(rapiReqPB.toBuilder());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] toByteArray() {
        RapiReqPBWrap.RapiReqPB rapiReqPB = buildRequestPB();
        if (rapiReqPB != null) {
            return rapiReqPB.toByteArray();
        } else {
            return null;
        }
    }

    private String getPversion() {
        return pbBuilder.getPversion();
    }

    private RKRapiRequest(RapiReqPBWrap.RapiReqPB.Builder builder) {
        this.pbBuilder = builder;
    }

    /**
     * Called on every send, so each call replaces the value and the latest token wins.
     */
    public final void setSessionId(String sessionId) {
        pbBuilder.setSessionId(sessionId);
    }

    public final String getApiName() {
        return pbBuilder.getApiName();
    }

    public final String getApiVer() {
        return pbBuilder.getApiVer();
    }

    /**
     * Mutates the shared builder before building, so identity and timestamp stay set on it
     * afterwards. A missing required field raises UninitializedMessageException, which is printed
     * and turned into a null return.
     */
    public final RapiReqPBWrap.RapiReqPB buildRequestPB () {

        RapiReqPBWrap.RapiReqPB rapiReqPB = null;

        try {
            rapiReqPB = pbBuilder
                    .setIdentity(RapiReqPBWrap.RapiReqPB.Identity.user)
                    .setTimestamp(String.valueOf(System.currentTimeMillis()))
                    .build();
        } catch (UninitializedMessageException e) {
            e.printStackTrace();
        }

        return rapiReqPB;
    }

    /**
     * Accumulates fields into a fresh RapiReqPB builder. Each add method appends one ParameterPB
     * with a name, a type tag and the matching value field, in call order, and returns this for
     * chaining.
     */
    public static class Builder {

        RapiReqPBWrap.RapiReqPB.Builder rapiReqBuilder = RapiReqPBWrap.RapiReqPB.newBuilder();

        public Builder() {

        }

        /**
         * Duplicate keys are not merged: each call appends another parameter entry.
         */
        public Builder addBooleanParams(String key, boolean value) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_bool);
            parameterBuilder.setBoolParam(value);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addByteParam(String key, byte val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_byte);
            parameterBuilder.setByteParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addCharParam(String key, char val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_char);
            parameterBuilder.setCharParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addDoubleParam(String key, double val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_double);
            parameterBuilder.setDoubleParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addIntParam(String key, int val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_int);
            parameterBuilder.setIntParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addLongParam(String key, long val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_long);
            parameterBuilder.setLongParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addShortParam(String key, short val) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_short);
            parameterBuilder.setShortParam(val);
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        public Builder addStringParams(String key, String value) {
            ParameterPBWrap.ParameterPB.Builder parameterBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            parameterBuilder.setName(key);
            parameterBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_string);
            // A null or empty value leaves the string field unset, but the parameter is still sent
            // with its name and string type. The check also keeps null away from the protobuf
            // setter, which rejects it.
            if (!TextUtils.isEmpty(value)) {
                /* 为空时不设置值 */
                parameterBuilder.setStringParam(value);
            }
            rapiReqBuilder.addParam(parameterBuilder.build());
            return this;
        }

        /**
         * Required fields are not checked here; they are checked only when buildRequestPB runs.
         */
        public RKRapiRequest build() {
            return new RKRapiRequest(this);
        }

        public Builder setAPI(String api) {
            rapiReqBuilder.setApiName(api);
            return this;
        }

        public Builder setAPIVersion(String vs) {
            rapiReqBuilder.setApiVer(vs);
            return this;
        }

        /**
         * Sets the protocol version field, which is separate from the API version set by
         * setAPIVersion.
         */
        public Builder setPversion(String pver) {
            rapiReqBuilder.setPversion(pver);
            return this;
        }

        public Builder setSign(String sign) {
            rapiReqBuilder.setSign(sign);
            return this;
        }

        /**
         * Sets the session id, which RKRapiClient overwrites with the account's access token on
         * every send.
         */
        public Builder setToken(String token) {
            rapiReqBuilder.setSessionId(token);
            return this;
        }

    }
}
