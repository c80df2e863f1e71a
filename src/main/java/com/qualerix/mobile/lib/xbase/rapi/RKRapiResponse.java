/*
 * Wraps a parsed rapi protobuf response and exposes its envelope (success flag, error code and
 * message) and its single result parameter through typed getters. newInstance parses raw bytes and
 * returns null when parsing fails. The constructor stores the envelope together with its result
 * message. Every getter checks for a missing message first and returns a default in that case:
 * false, 0, null, "-1" for the error code, or typeUnknown for the type. Byte-array getters also
 * map an empty ByteString to null.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;

public class RKRapiResponse {

    /**
     * 各类型参数对照值
     */
    public static final class ResultType {
        public static final int typeBool = 1;
        public static final int typeByte = 2;
        public static final int typeChar = 3;
        public static final int typeDouble = 4;
        public static final int typeInt = 5;
        public static final int typeLong = 6;
        public static final int typeShort = 7;
        public static final int typeString = 8;
        public static final int typeFloat = 9;
        public static final int typeBytearray = 10;
        public static final int typePojo = 11;
        public static final int typeUnknown = 12;
    }

    private RapiResPBWrap.RapiResPB mResponse;
    private ParameterPBWrap.ParameterPB mResult;

    /**
     * The response must be non-null, since getResult is called on it directly; a protobuf message
     * getter returns a default instance rather than null for an unset field, so mResult is
     * normally non-null here.
     */
    public RKRapiResponse(RapiResPBWrap.RapiResPB response) {
        mResponse = response;
        mResult = response.getResult();
    }

    public static RKRapiResponse newInstance(byte[] response) {
        try {
            RapiResPBWrap.RapiResPB rapiResPb = RapiResPBWrap.RapiResPB.parseFrom(response);
            // Malformed bytes surface as InvalidProtocolBufferException, which is caught below.
            // Both paths return null, so callers of newInstance must null-check the result.
            if (rapiResPb == null) {
                Logger.e("parse rapi response protobuf failed.");
                return null;
            }
            Logger.d(rapiResPb.toString());
            return new RKRapiResponse(rapiResPb);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean getBoolResult() {
        return mResult == null ? false : mResult.getBoolParam();
    }

    public byte[] getByteArrayResult() {
        if (mResult == null) {
            return null;
        }
        ByteString value = mResult.getBytearrayParam();
        // Empty and absent byte fields both become null, so callers cannot tell an empty value
        // from an unset one. The same rule applies to every other byte-array getter in this class.
        return (null == value || value.isEmpty()) ? null : value.toByteArray();
    }

    public int getByteResult() {
        return mResult == null ? 0 : mResult.getByteParam();
    }

    public int getCharResult() {
        return mResult == null ? 0 : mResult.getCharParam();
    }

    public double getDoubleResult() {
        return mResult == null ? 0 : mResult.getDoubleParam();
    }

    public String getErrorCode() {
        // Without an envelope the code is reported as "-1"; otherwise the code is converted with
        // String.valueOf.
        return mResponse == null ? "-1" : String.valueOf(mResponse.getErrorCode());
    }

    public String getErrorMsg() {
        return mResponse == null ? null : mResponse.getErrorMsg();
    }

    public byte[] getErrorMsgBytes() {
        if (mResponse == null) {
            return null;
        }
        ByteString value = mResponse.getErrorMsgBytes();
        return (null == value || value.isEmpty()) ? null : value.toByteArray();
    }

    public float getFloatResult() {
        return mResult == null ? 0 : mResult.getFloatParam();
    }

    public int getIntResult() {
        return mResult == null ? 0 : mResult.getIntParam();
    }

    public long getLongParam() {
        return mResult == null ? 0 : mResult.getLongParam();
    }

    public String getPojoResult() {
        return mResult == null ? null : mResult.getPojoParam();
    }

    public byte[] getPojoResultTypes() {
        if (mResult == null) {
            return null;
        }
        ByteString value = mResult.getPojoParamBytes();
        return (null == value || value.isEmpty()) ? null : value.toByteArray();
    }

    public String getResultName() {
        return mResult == null ? null : mResult.getName();
    }

    public byte[] getResultNameBytes() {
        if (mResult == null) {
            return null;
        }
        ByteString value = mResult.getNameBytes();
        return (null == value || value.isEmpty()) ? null : value.toByteArray();
    }

    public int getResultSerializedSize() {
        return mResult == null ? 0 : mResult.getSerializedSize();
    }

    /**
     * 获取该 response的响应值类型
     *
     * @see ResultType 进行对照
     * @return -> int 类型
     */
    public int getResultType() {
        // This also reports typeUnknown when the envelope lacks a result field (hasResult is
        // false). In that case mResult holds only the default message, whose type would otherwise
        // be read.
        return (mResult == null || !mResponse.hasResult()) ? ResultType.typeUnknown : mResult.getType()
                .getNumber();
    }

    public int getShortResult() {
        return mResult == null ? 0 : mResult.getShortParam();
    }

    public String getStringResult() {
        return mResult == null ? null : mResult.getStringParam();
    }

    public byte[] getStringResultBytes() {
        if (mResult == null) {
            return null;
        }
        ByteString value = mResult.getStringParamBytes();
        return (null == value || value.isEmpty()) ? null : value.toByteArray();
    }

    public boolean isSuccess() {
        // A missing envelope counts as failure.
        return mResponse == null ? false : mResponse.getSuccess();
    }

    public final static class Placeholder {

    }
}
