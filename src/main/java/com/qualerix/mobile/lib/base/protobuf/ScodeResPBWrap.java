package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ScodeResPBWrap {
    private static final Descriptors.Descriptor internal_static_protocol_ScodeResPB_descriptor;
    static Descriptors.FileDescriptor descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_ScodeResPB_fieldAccessorTable;

    static {
        // Keeps the built file descriptor once protobuf has parsed the embedded schema
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017protocol.ScodeRes.proto\u0012\bprotocol\"R\n\nScodeResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\tB?\n-com.rokid.server.framework.protocol.protobuffB\u000eScodeResPBWrap"}, new Descriptors.FileDescriptor[0], assigner);
        internal_static_protocol_ScodeResPB_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_ScodeResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_ScodeResPB_descriptor, new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
    }

    private ScodeResPBWrap() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public interface ScodeResPBOrBuilder extends MessageOrBuilder {
        int getErrorCode();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        String getResult();

        ByteString getResultBytes();

        boolean getSuccess();

        boolean hasErrorCode();

        boolean hasErrorMsg();

        boolean hasResult();

        boolean hasSuccess();
    }

    public static final class ScodeResPB extends GeneratedMessage implements ScodeResPBOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 2;
        public static final int ERRORMSG_FIELD_NUMBER = 3;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private static final ScodeResPB defaultInstance;
        private static final long serialVersionUID = 0;
        public static Parser<ScodeResPB> PARSER = new AbstractParser<ScodeResPB>() {
            @Override
            public ScodeResPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ScodeResPB(input, extensionRegistry);
            }
        };

        static {
            defaultInstance = new ScodeResPB(true);
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private int errorCode_;
        private Object errorMsg_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object result_;
        private boolean success_;

        private ScodeResPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private ScodeResPB(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ScodeResPB getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
        }

        // 初始化字段
        private void initFields() {
            this.success_ = false;
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.result_ = "";
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static ScodeResPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ScodeResPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public final int getErrorCode() {
            return this.errorCode_;
        }

        public final String getErrorMsg() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.errorMsg_ = s;
            return s;
        }

        public final ByteString getErrorMsgBytes() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorMsg_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final Parser<ScodeResPB> getParserForType() {
            return PARSER;
        }

        public final String getResult() {
            Object ref = this.result_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.result_ = s;
            return s;
        }

        public final ByteString getResultBytes() {
            Object ref = this.result_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.result_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final int getSerializedSize() {
            int i = 0;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                i = CodedOutputStream.computeBoolSize(1, this.success_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeSInt32Size(2, this.errorCode_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeBytesSize(3, getErrorMsgBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeBytesSize(4, getResultBytes());
            }
            int size2 = i + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public final boolean getSuccess() {
            return this.success_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public final boolean hasErrorCode() {
            return (this.bitField0_ & 2) == 2;
        }

        public final boolean hasErrorMsg() {
            return (this.bitField0_ & 4) == 4;
        }

        public final boolean hasResult() {
            return (this.bitField0_ & 8) == 8;
        }

        public final boolean hasSuccess() {
            return (this.bitField0_ & 1) == 1;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ScodeResPBWrap.internal_static_protocol_ScodeResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ScodeResPB.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasSuccess()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.success_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeSInt32(2, this.errorCode_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getErrorMsgBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getResultBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public static Builder newBuilder(ScodeResPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static ScodeResPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ScodeResPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScodeResPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public final ScodeResPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Builder toBuilder() {
            return newBuilder(this);
        }

        public static ScodeResPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static ScodeResPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ScodeResPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ScodeResPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScodeResPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        private ScodeResPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.success_ = input.readBool();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.errorCode_ = input.readSInt32();
                                break;
                            case 26:
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 4;
                                this.errorMsg_ = bs;
                                break;
                            case 34:
                                ByteString bs2 = input.readBytes();
                                this.bitField0_ |= 8;
                                this.result_ = bs2;
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ScodeResPBOrBuilder {
            private int bitField0_;
            private int errorCode_;
            private Object errorMsg_ = "";
            private Object result_ = "";
            private boolean success_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
            }

            private void maybeForceBuilderInitialization() {
            }

            public final Builder clearErrorCode() {
                this.bitField0_ &= -3;
                this.errorCode_ = 0;
                onChanged();
                return this;
            }

            public final Builder clearErrorMsg() {
                this.bitField0_ &= -5;
                this.errorMsg_ = ScodeResPB.getDefaultInstance().getErrorMsg();
                onChanged();
                return this;
            }

            public final Builder clearResult() {
                this.bitField0_ &= -9;
                this.result_ = ScodeResPB.getDefaultInstance().getResult();
                onChanged();
                return this;
            }

            public final Builder clearSuccess() {
                this.bitField0_ &= -2;
                this.success_ = false;
                onChanged();
                return this;
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
            }

            public final int getErrorCode() {
                return this.errorCode_;
            }

            public final String getErrorMsg() {
                Object ref = this.errorMsg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.errorMsg_ = s;
                return s;
            }

            public final ByteString getErrorMsgBytes() {
                Object ref = this.errorMsg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.errorMsg_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final String getResult() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (!bs.isValidUtf8()) {
                    return s;
                }
                this.result_ = s;
                return s;
            }

            public final ByteString getResultBytes() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.result_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final boolean getSuccess() {
                return this.success_;
            }

            public final boolean hasErrorCode() {
                return (this.bitField0_ & 2) == 2;
            }

            public final boolean hasErrorMsg() {
                return (this.bitField0_ & 4) == 4;
            }

            public final boolean hasResult() {
                return (this.bitField0_ & 8) == 8;
            }

            public final boolean hasSuccess() {
                return (this.bitField0_ & 1) == 1;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ScodeResPB.class, Builder.class);
            }

            public final boolean isInitialized() {
                if (hasSuccess()) {
                    return true;
                }
                return false;
            }

            public final Builder setErrorCode(int value) {
                this.bitField0_ |= 2;
                this.errorCode_ = value;
                onChanged();
                return this;
            }

            public final Builder setErrorMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.errorMsg_ = value;
                onChanged();
                return this;
            }

            public final Builder setErrorMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.errorMsg_ = value;
                onChanged();
                return this;
            }

            public final Builder setResult(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.result_ = value;
                onChanged();
                return this;
            }

            public final Builder setResultBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.result_ = value;
                onChanged();
                return this;
            }

            public final Builder setSuccess(boolean value) {
                this.bitField0_ |= 1;
                this.success_ = value;
                onChanged();
                return this;
            }

            public final ScodeResPB build() {
                ScodeResPB result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public final ScodeResPB buildPartial() {
                ScodeResPB result = new ScodeResPB(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.success_ = this.success_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.errorCode_ = this.errorCode_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.errorMsg_ = this.errorMsg_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.result_ = this.result_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final ScodeResPB getDefaultInstanceForType() {
                return ScodeResPB.getDefaultInstance();
            }

            public final Builder clear() {
                super.clear();
                this.success_ = false;
                this.bitField0_ &= -2;
                this.errorCode_ = 0;
                this.bitField0_ &= -3;
                this.errorMsg_ = "";
                this.bitField0_ &= -5;
                this.result_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof ScodeResPB) {
                    return mergeFrom((ScodeResPB) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(ScodeResPB other) {
                if (other == ScodeResPB.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSuccess()) {
                    setSuccess(other.getSuccess());
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (other.hasErrorMsg()) {
                    this.bitField0_ |= 4;
                    this.errorMsg_ = other.errorMsg_;
                    onChanged();
                }
                if (other.hasResult()) {
                    this.bitField0_ |= 8;
                    this.result_ = other.result_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ScodeResPB scodeResPB = null;
                ScodeResPB parsedMessage;
                try {
                    try {
                        parsedMessage = ScodeResPB.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        scodeResPB = (ScodeResPB) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // Keep whatever was read before the failure
                    if (scodeResPB != null) {
                        mergeFrom(scodeResPB);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }
        }
    }
}
