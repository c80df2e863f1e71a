package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.AbstractMessage;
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

public final class RegisterResPBWrap {
    private static final Descriptors.Descriptor internal_static_protocol_RegisterResPB_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_RegisterResPB_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    public interface RegisterResPBOrBuilder extends MessageOrBuilder {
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

    public static final class RegisterResPB extends GeneratedMessage implements RegisterResPBOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 2;
        public static final int ERRORMSG_FIELD_NUMBER = 3;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        public static Parser<RegisterResPB> PARSER = new AbstractParser<RegisterResPB>() {
            public RegisterResPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RegisterResPB(input, extensionRegistry);
            }
        };
        private static final RegisterResPB defaultInstance = new RegisterResPB(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private int errorCode_;
        private Object errorMsg_;
        private Object result_;
        private boolean success_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RegisterResPBOrBuilder {
            private int bitField0_;
            private int errorCode_;
            private Object errorMsg_ = "";
            private Object result_ = "";
            private boolean success_;

            private static Builder create() {
                return new Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RegisterResPBWrap.internal_static_protocol_RegisterResPB_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            public final Builder clearErrorCode() {
                this.bitField0_ &= -3;
                this.errorCode_ = 0;
                onChanged();
                return this;
            }

            public final Builder clearErrorMsg() {
                this.bitField0_ &= -5;
                this.errorMsg_ = RegisterResPB.getDefaultInstance().getErrorMsg();
                onChanged();
                return this;
            }

            public final Builder clearResult() {
                this.bitField0_ &= -9;
                this.result_ = RegisterResPB.getDefaultInstance().getResult();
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
                return RegisterResPBWrap.internal_static_protocol_RegisterResPB_descriptor;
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
                if (bs.isValidUtf8()) {
                    this.errorMsg_ = s;
                }
                return s;
            }

            public final ByteString getErrorMsgBytes() {
                Object ref = this.errorMsg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorMsg_ = b;
                return b;
            }

            public final String getResult() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.result_ = s;
                }
                return s;
            }

            public final ByteString getResultBytes() {
                Object ref = this.result_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.result_ = b;
                return b;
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

            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return RegisterResPBWrap.internal_static_protocol_RegisterResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterResPB.class, Builder.class);
            }

            public final boolean isInitialized() {
                return hasSuccess();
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

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final RegisterResPB build() {
                RegisterResPB result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public final RegisterResPB buildPartial() {
                RegisterResPB result = new RegisterResPB(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                result.success_ = this.success_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.errorCode_ = this.errorCode_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.errorMsg_ = this.errorMsg_;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 8;
                }
                result.result_ = this.result_;
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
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

            public final RegisterResPB getDefaultInstanceForType() {
                return RegisterResPB.getDefaultInstance();
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof RegisterResPB) {
                    return mergeFrom((RegisterResPB) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(RegisterResPB other) {
                if (other == RegisterResPB.getDefaultInstance()) {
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
                RegisterResPB parsedMessage = null;
                try {
                    parsedMessage = RegisterResPB.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RegisterResPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Whatever was parsed, even partially, is merged in
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private RegisterResPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RegisterResPB(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RegisterResPB getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RegisterResPBWrap.internal_static_protocol_RegisterResPB_descriptor;
        }

        private void initFields() {
            this.success_ = false;
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.result_ = "";
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static RegisterResPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RegisterResPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterResPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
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
            if (bs.isValidUtf8()) {
                this.errorMsg_ = s;
            }
            return s;
        }

        public final ByteString getErrorMsgBytes() {
            Object ref = this.errorMsg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.errorMsg_ = b;
            return b;
        }

        public final Parser<RegisterResPB> getParserForType() {
            return PARSER;
        }

        public final String getResult() {
            Object ref = this.result_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.result_ = s;
            }
            return s;
        }

        public final ByteString getResultBytes() {
            Object ref = this.result_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.result_ = b;
            return b;
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBoolSize(1, this.success_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeSInt32Size(2, this.errorCode_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getErrorMsgBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getResultBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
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

        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return RegisterResPBWrap.internal_static_protocol_RegisterResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterResPB.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasSuccess()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        protected final Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public final RegisterResPB getDefaultInstanceForType() {
            return defaultInstance;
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

        public final Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(RegisterResPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static RegisterResPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RegisterResPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RegisterResPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RegisterResPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RegisterResPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RegisterResPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterResPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        private RegisterResPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                while (!done) {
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
                            this.errorMsg_ = input.readBytes();
                            this.bitField0_ |= 4;
                            break;
                        case 34:
                            this.result_ = input.readBytes();
                            this.bitField0_ |= 8;
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
    }

    static {
        String[] descriptorData = new String[]{"\n\u001aprotocol.RegisterRes.proto\u0012\bprotocol\"U\n\rRegisterResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\tBB\n-com.rokid.server.framework.protocol.protobuffB\u0011RegisterResPBWrap"};
        // Stores the built file descriptor once it is ready
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_protocol_RegisterResPB_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_RegisterResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_RegisterResPB_descriptor, new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
    }

    private RegisterResPBWrap() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
