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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class LoginReqPBWrap {
    private static final Descriptors.Descriptor internal_static_protocol_LoginReqPB_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_LoginReqPB_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u0017protocol.LoginReq.proto\u0012\bprotocol\"\u00a6\u0002\n\nLoginReqPB\u0012\u0010\n\bpversion\u0018\u0001 \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u0002 \u0002(\t\u0012-\n\u0007reqType\u0018\u0003 \u0002(\u000e2\u001c.protocol.LoginReqPB.ReqType\u0012/\n\bidentity\u0018\u0004 \u0002(\u000e2\u001d.protocol.LoginReqPB.Identity\u0012\u0010\n\bphoneNum\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006passwd\u0018\u0006 \u0001(\t\u0012\f\n\u0004uuid\u0018\u0007 \u0001(\t" +
                "\u0012\u000e\n\u0006secret\u0018\b \u0001(\t\u0012\u0011\n\tsessionId\u0018\t \u0001(\t\" \n\u0007ReqType\u0012\t\n" +
                "\u0005login\u0010\u0001\u0012\n\n\u0006logout\u0010\u0002\"\u001e\n\bIdentity\u0012\b\n\u0004roki\u0010\u0001" +
                "\u0012\b\n\u0004user\u0010\u0002B?\n-com.rokid.server.framework.protocol.protobuffB\u000eLoginReqPBWrap"
        }, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            // Stores the built file descriptor.
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                LoginReqPBWrap.descriptor = root;
                return null;
            }
        });
    }

    private LoginReqPBWrap() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        Descriptors.Descriptor messageType = getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_LoginReqPB_descriptor = messageType;
        internal_static_protocol_LoginReqPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(messageType, new String[]{"Pversion", "Timestamp", "ReqType", "Identity", "PhoneNum", "Passwd", "Uuid", "Secret", "SessionId"});
    }

    public interface LoginReqPBOrBuilder extends MessageOrBuilder {
        LoginReqPB.Identity getIdentity();

        String getPasswd();

        ByteString getPasswdBytes();

        String getPhoneNum();

        ByteString getPhoneNumBytes();

        String getPversion();

        ByteString getPversionBytes();

        LoginReqPB.ReqType getReqType();

        String getSecret();

        ByteString getSecretBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        String getTimestamp();

        ByteString getTimestampBytes();

        String getUuid();

        ByteString getUuidBytes();

        boolean hasIdentity();

        boolean hasPasswd();

        boolean hasPhoneNum();

        boolean hasPversion();

        boolean hasReqType();

        boolean hasSecret();

        boolean hasSessionId();

        boolean hasTimestamp();

        boolean hasUuid();
    }

    public static final class LoginReqPB extends GeneratedMessage implements LoginReqPBOrBuilder {
        public static final int IDENTITY_FIELD_NUMBER = 4;
        public static final int PASSWD_FIELD_NUMBER = 6;
        public static final int PHONENUM_FIELD_NUMBER = 5;
        public static final int PVERSION_FIELD_NUMBER = 1;
        public static final int REQTYPE_FIELD_NUMBER = 3;
        public static final int SECRET_FIELD_NUMBER = 8;
        public static final int SESSIONID_FIELD_NUMBER = 9;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int UUID_FIELD_NUMBER = 7;
        private static final LoginReqPB defaultInstance = new LoginReqPB(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Identity identity_;
        private Object passwd_;
        private Object phoneNum_;
        private Object pversion_;
        private ReqType reqType_;
        private Object secret_;
        private Object sessionId_;
        private Object timestamp_;
        private Object uuid_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<LoginReqPB> PARSER = new AbstractParser<LoginReqPB>() {
            @Override
            public LoginReqPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LoginReqPB(input, extensionRegistry);
            }
        };
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private LoginReqPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private LoginReqPB(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LoginReqPB getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final LoginReqPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LoginReqPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 1;
                        this.pversion_ = bs;
                    } else if (tag == 18) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.timestamp_ = bs;
                    } else if (tag == 24) {
                        int rawValue = input.readEnum();
                        ReqType value = ReqType.valueOf(rawValue);
                        if (value == null) {
                            unknownFieldsBuilder.mergeVarintField(3, rawValue);
                        } else {
                            this.bitField0_ |= 4;
                            this.reqType_ = value;
                        }
                    } else if (tag == 32) {
                        int rawValue = input.readEnum();
                        Identity identity = Identity.valueOf(rawValue);
                        if (identity == null) {
                            unknownFieldsBuilder.mergeVarintField(4, rawValue);
                        } else {
                            this.bitField0_ |= 8;
                            this.identity_ = identity;
                        }
                    } else if (tag == 42) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 16;
                        this.phoneNum_ = bs;
                    } else if (tag == 50) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 32;
                        this.passwd_ = bs;
                    } else if (tag == 58) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 64;
                        this.uuid_ = bs;
                    } else if (tag == 66) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 128;
                        this.secret_ = bs;
                    } else if (tag == 74) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 256;
                        this.sessionId_ = bs;
                    } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_protocol_LoginReqPB_descriptor;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_protocol_LoginReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginReqPB.class, Builder.class);
        }

        @Override
        public final Parser<LoginReqPB> getParserForType() {
            return PARSER;
        }

        public enum ReqType implements ProtocolMessageEnum {
            login(0, 1),
            logout(1, 2);
            
            public static final int login_VALUE = 1;
            public static final int logout_VALUE = 2;
            private static Internal.EnumLiteMap<ReqType> internalValueMap = new Internal.EnumLiteMap<ReqType>() {
                @Override
                public ReqType findValueByNumber(int number) {
                    return ReqType.valueOf(number);
                }
            };
            private static final ReqType[] VALUES = values();
            private final int index;
            private final int value;

            private ReqType(int index2, int value2) {
                this.index = index2;
                this.value = value2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static ReqType valueOf(int value2) {
                if (value2 == 1) {
                    return login;
                }
                if (value2 != 2) {
                    return null;
                }
                return logout;
            }

            public static Internal.EnumLiteMap<ReqType> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return LoginReqPB.getDescriptor().getEnumTypes().get(0);
            }

            public static ReqType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        public enum Identity implements ProtocolMessageEnum {
            roki(0, 1),
            user(1, 2);
            
            public static final int roki_VALUE = 1;
            public static final int user_VALUE = 2;
            private static Internal.EnumLiteMap<Identity> internalValueMap = new Internal.EnumLiteMap<Identity>() {
                @Override
                public Identity findValueByNumber(int number) {
                    return Identity.valueOf(number);
                }
            };
            private static final Identity[] VALUES = values();
            private final int index;
            private final int value;

            private Identity(int index2, int value2) {
                this.index = index2;
                this.value = value2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static Identity valueOf(int value2) {
                if (value2 == 1) {
                    return roki;
                }
                if (value2 != 2) {
                    return null;
                }
                return user;
            }

            public static Internal.EnumLiteMap<Identity> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return LoginReqPB.getDescriptor().getEnumTypes().get(1);
            }

            public static Identity valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        @Override
        public final boolean hasPversion() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public final String getPversion() {
            Object ref = this.pversion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.pversion_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getPversionBytes() {
            Object ref = this.pversion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pversion_ = b;
            return b;
        }

        @Override
        public final boolean hasTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public final String getTimestamp() {
            Object ref = this.timestamp_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.timestamp_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getTimestampBytes() {
            Object ref = this.timestamp_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.timestamp_ = b;
            return b;
        }

        @Override
        public final boolean hasReqType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public final ReqType getReqType() {
            return this.reqType_;
        }

        @Override
        public final boolean hasIdentity() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public final Identity getIdentity() {
            return this.identity_;
        }

        @Override
        public final boolean hasPhoneNum() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public final String getPhoneNum() {
            Object ref = this.phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.phoneNum_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getPhoneNumBytes() {
            Object ref = this.phoneNum_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.phoneNum_ = b;
            return b;
        }

        @Override
        public final boolean hasPasswd() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public final String getPasswd() {
            Object ref = this.passwd_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.passwd_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getPasswdBytes() {
            Object ref = this.passwd_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.passwd_ = b;
            return b;
        }

        @Override
        public final boolean hasUuid() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public final String getUuid() {
            Object ref = this.uuid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.uuid_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getUuidBytes() {
            Object ref = this.uuid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.uuid_ = b;
            return b;
        }

        @Override
        public final boolean hasSecret() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public final String getSecret() {
            Object ref = this.secret_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.secret_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getSecretBytes() {
            Object ref = this.secret_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.secret_ = b;
            return b;
        }

        @Override
        public final boolean hasSessionId() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public final String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.sessionId_ = s;
            }
            return s;
        }

        @Override
        public final ByteString getSessionIdBytes() {
            Object ref = this.sessionId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sessionId_ = b;
            return b;
        }

        private void initFields() {
            this.pversion_ = "";
            this.timestamp_ = "";
            this.reqType_ = ReqType.login;
            this.identity_ = Identity.roki;
            this.phoneNum_ = "";
            this.passwd_ = "";
            this.uuid_ = "";
            this.secret_ = "";
            this.sessionId_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasTimestamp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasReqType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasIdentity()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getPversionBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getTimestampBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeEnum(3, this.reqType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeEnum(4, this.identity_.getNumber());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getPhoneNumBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getPasswdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, getUuidBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(8, getSecretBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getSessionIdBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getPversionBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getTimestampBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeEnumSize(3, this.reqType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeEnumSize(4, this.identity_.getNumber());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(5, getPhoneNumBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(6, getPasswdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(7, getUuidBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeBytesSize(8, getSecretBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(9, getSessionIdBytes());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LoginReqPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoginReqPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoginReqPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoginReqPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoginReqPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LoginReqPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LoginReqPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LoginReqPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LoginReqPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LoginReqPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LoginReqPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements LoginReqPBOrBuilder {
            private int bitField0_;
            private Identity identity_ = Identity.roki;
            private Object passwd_ = "";
            private Object phoneNum_ = "";
            private Object pversion_ = "";
            private ReqType reqType_ = ReqType.login;
            private Object secret_ = "";
            private Object sessionId_ = "";
            private Object timestamp_ = "";
            private Object uuid_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LoginReqPBWrap.internal_static_protocol_LoginReqPB_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return LoginReqPBWrap.internal_static_protocol_LoginReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginReqPB.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessage.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                this.pversion_ = "";
                this.bitField0_ &= -2;
                this.timestamp_ = "";
                this.bitField0_ &= -3;
                this.reqType_ = ReqType.login;
                this.bitField0_ &= -5;
                this.identity_ = Identity.roki;
                this.bitField0_ &= -9;
                this.phoneNum_ = "";
                this.bitField0_ &= -17;
                this.passwd_ = "";
                this.bitField0_ &= -33;
                this.uuid_ = "";
                this.bitField0_ &= -65;
                this.secret_ = "";
                this.bitField0_ &= -129;
                this.sessionId_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return LoginReqPBWrap.internal_static_protocol_LoginReqPB_descriptor;
            }

            @Override
            public final LoginReqPB getDefaultInstanceForType() {
                return LoginReqPB.getDefaultInstance();
            }

            @Override
            public final LoginReqPB build() {
                LoginReqPB result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public final LoginReqPB buildPartial() {
                LoginReqPB result = new LoginReqPB(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.pversion_ = this.pversion_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.timestamp_ = this.timestamp_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.reqType_ = this.reqType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.identity_ = this.identity_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.phoneNum_ = this.phoneNum_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.passwd_ = this.passwd_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.uuid_ = this.uuid_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.secret_ = this.secret_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.sessionId_ = this.sessionId_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof LoginReqPB) {
                    return mergeFrom((LoginReqPB) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(LoginReqPB other) {
                if (other == LoginReqPB.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPversion()) {
                    this.bitField0_ |= 1;
                    this.pversion_ = other.pversion_;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    this.bitField0_ |= 2;
                    this.timestamp_ = other.timestamp_;
                    onChanged();
                }
                if (other.hasReqType()) {
                    setReqType(other.getReqType());
                }
                if (other.hasIdentity()) {
                    setIdentity(other.getIdentity());
                }
                if (other.hasPhoneNum()) {
                    this.bitField0_ |= 16;
                    this.phoneNum_ = other.phoneNum_;
                    onChanged();
                }
                if (other.hasPasswd()) {
                    this.bitField0_ |= 32;
                    this.passwd_ = other.passwd_;
                    onChanged();
                }
                if (other.hasUuid()) {
                    this.bitField0_ |= 64;
                    this.uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.hasSecret()) {
                    this.bitField0_ |= 128;
                    this.secret_ = other.secret_;
                    onChanged();
                }
                if (other.hasSessionId()) {
                    this.bitField0_ |= 256;
                    this.sessionId_ = other.sessionId_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasTimestamp()) {
                    return false;
                }
                if (!hasReqType()) {
                    return false;
                }
                if (!hasIdentity()) {
                    return false;
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LoginReqPB parsedMessage = null;
                LoginReqPB parsedMessage2;
                try {
                    parsedMessage2 = LoginReqPB.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LoginReqPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Keep whatever was parsed before a failure.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public final boolean hasPversion() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public final String getPversion() {
                Object ref = this.pversion_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.pversion_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getPversionBytes() {
                Object ref = this.pversion_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pversion_ = b;
                return b;
            }

            public final Builder setPversion(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.pversion_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearPversion() {
                this.bitField0_ &= -2;
                this.pversion_ = LoginReqPB.getDefaultInstance().getPversion();
                onChanged();
                return this;
            }

            public final Builder setPversionBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.pversion_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasTimestamp() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public final String getTimestamp() {
                Object ref = this.timestamp_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.timestamp_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getTimestampBytes() {
                Object ref = this.timestamp_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.timestamp_ = b;
                return b;
            }

            public final Builder setTimestamp(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.timestamp_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearTimestamp() {
                this.bitField0_ &= -3;
                this.timestamp_ = LoginReqPB.getDefaultInstance().getTimestamp();
                onChanged();
                return this;
            }

            public final Builder setTimestampBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.timestamp_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasReqType() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public final ReqType getReqType() {
                return this.reqType_;
            }

            public final Builder setReqType(ReqType value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.reqType_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearReqType() {
                this.bitField0_ &= -5;
                this.reqType_ = ReqType.login;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasIdentity() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public final Identity getIdentity() {
                return this.identity_;
            }

            public final Builder setIdentity(Identity value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.identity_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearIdentity() {
                this.bitField0_ &= -9;
                this.identity_ = Identity.roki;
                onChanged();
                return this;
            }

            @Override
            public final boolean hasPhoneNum() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public final String getPhoneNum() {
                Object ref = this.phoneNum_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.phoneNum_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getPhoneNumBytes() {
                Object ref = this.phoneNum_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.phoneNum_ = b;
                return b;
            }

            public final Builder setPhoneNum(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.phoneNum_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearPhoneNum() {
                this.bitField0_ &= -17;
                this.phoneNum_ = LoginReqPB.getDefaultInstance().getPhoneNum();
                onChanged();
                return this;
            }

            public final Builder setPhoneNumBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.phoneNum_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasPasswd() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public final String getPasswd() {
                Object ref = this.passwd_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.passwd_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getPasswdBytes() {
                Object ref = this.passwd_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.passwd_ = b;
                return b;
            }

            public final Builder setPasswd(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.passwd_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearPasswd() {
                this.bitField0_ &= -33;
                this.passwd_ = LoginReqPB.getDefaultInstance().getPasswd();
                onChanged();
                return this;
            }

            public final Builder setPasswdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.passwd_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasUuid() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public final String getUuid() {
                Object ref = this.uuid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.uuid_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getUuidBytes() {
                Object ref = this.uuid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uuid_ = b;
                return b;
            }

            public final Builder setUuid(String value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.uuid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearUuid() {
                this.bitField0_ &= -65;
                this.uuid_ = LoginReqPB.getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public final Builder setUuidBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.uuid_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasSecret() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public final String getSecret() {
                Object ref = this.secret_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.secret_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getSecretBytes() {
                Object ref = this.secret_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.secret_ = b;
                return b;
            }

            public final Builder setSecret(String value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.secret_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearSecret() {
                this.bitField0_ &= -129;
                this.secret_ = LoginReqPB.getDefaultInstance().getSecret();
                onChanged();
                return this;
            }

            public final Builder setSecretBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.secret_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean hasSessionId() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public final String getSessionId() {
                Object ref = this.sessionId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sessionId_ = s;
                }
                return s;
            }

            @Override
            public final ByteString getSessionIdBytes() {
                Object ref = this.sessionId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sessionId_ = b;
                return b;
            }

            public final Builder setSessionId(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.sessionId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearSessionId() {
                this.bitField0_ &= -257;
                this.sessionId_ = LoginReqPB.getDefaultInstance().getSessionId();
                onChanged();
                return this;
            }

            public final Builder setSessionIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.sessionId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }
    }
}
