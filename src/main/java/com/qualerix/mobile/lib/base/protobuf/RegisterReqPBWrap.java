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

public final class RegisterReqPBWrap {
    static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_protocol_RegisterReqPB_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_RegisterReqPB_fieldAccessorTable;

    private RegisterReqPBWrap() { }

    final public static class RegisterReqPB extends GeneratedMessage implements RegisterReqPBOrBuilder {
        private RegisterReqPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private RegisterReqPB(boolean noInit) {
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final RegisterReqPB defaultInstance;

        public static RegisterReqPB getDefaultInstance() {
            return defaultInstance;
        }

        public final static Descriptors.Descriptor getDescriptor() {
            return RegisterReqPBWrap.internal_static_protocol_RegisterReqPB_descriptor;
        }

        public final RegisterReqPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private int memoizedSerializedSize;

        private RegisterReqPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 1;
                            pversion_ = value;
                            break;
                        }
                        case 18: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 2;
                            timestamp_ = value;
                            break;
                        }
                        case 24: {
                            int rawValue = input.readEnum();
                            Identity value = Identity.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                                continue;
                            }
                            bitField0_ |= 4;
                            identity_ = value;
                            break;
                        }
                        case 34: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 8;
                            phoneNum_ = value;
                            break;
                        }
                        case 42: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 16;
                            passwd_ = value;
                            break;
                        }
                        case 50: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 32;
                            uuid_ = value;
                            break;
                        }
                        case 58: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 64;
                            secret_ = value;
                            break;
                        }
                        case 66: {
                            ByteString value = input.readBytes();
                            bitField0_ |= 128;
                            scode_ = value;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception2) {
                throw new InvalidProtocolBufferException(exception2.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static Parser<RegisterReqPB> PARSER = new AbstractParser<RegisterReqPB>() {
            public final RegisterReqPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RegisterReqPB(input, extensionRegistry);
            }
        };
        private int bitField0_;
        public final static int PVERSION_FIELD_NUMBER = 1;
        private Object pversion_;

        public final String getPversion() {
            Object ref = this.pversion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.pversion_ = s;
                }
                return s;
            }
        }

        public final ByteString getPversionBytes() {
            Object ref = this.pversion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pversion_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int TIMESTAMP_FIELD_NUMBER = 2;
        private Object timestamp_;

        public final String getTimestamp() {
            Object ref = this.timestamp_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.timestamp_ = s;
                }
                return s;
            }
        }

        public final ByteString getTimestampBytes() {
            Object ref = this.timestamp_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.timestamp_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int IDENTITY_FIELD_NUMBER = 3;
        private Identity identity_;

        public final Identity getIdentity() {
            return this.identity_;
        }

        public final static int PHONENUM_FIELD_NUMBER = 4;
        private Object phoneNum_;

        public final String getPhoneNum() {
            Object ref = this.phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.phoneNum_ = s;
                }
                return s;
            }
        }

        public final ByteString getPhoneNumBytes() {
            Object ref = this.phoneNum_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.phoneNum_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int PASSWD_FIELD_NUMBER = 5;
        private Object passwd_;

        public final String getPasswd() {
            Object ref = this.passwd_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.passwd_ = s;
                }
                return s;
            }
        }

        public final ByteString getPasswdBytes() {
            Object ref = this.passwd_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.passwd_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int UUID_FIELD_NUMBER = 6;
        private Object uuid_;

        public final String getUuid() {
            Object ref = this.uuid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.uuid_ = s;
                }
                return s;
            }
        }

        public final ByteString getUuidBytes() {
            Object ref = this.uuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uuid_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int SECRET_FIELD_NUMBER = 7;
        private Object secret_;

        public final String getSecret() {
            Object ref = this.secret_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.secret_ = s;
                }
                return s;
            }
        }

        public final ByteString getSecretBytes() {
            Object ref = this.secret_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.secret_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        public final static int SCODE_FIELD_NUMBER = 8;
        private Object scode_;

        public final String getScode() {
            Object ref = this.scode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.scode_ = s;
                }
                return s;
            }
        }

        public final ByteString getScodeBytes() {
            Object ref = this.scode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.scode_ = b;
                return b;
            }
            else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            this.pversion_ = "";
            this.timestamp_ = "";
            this.identity_ = Identity.roki;
            this.phoneNum_ = "";
            this.passwd_ = "";
            this.uuid_ = "";
            this.secret_ = "";
            this.scode_ = "";
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RegisterReqPBWrap.internal_static_protocol_RegisterReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterReqPB.class, RegisterReqPB.Builder.class);
        }

        private byte memoizedIsInitialized = -1;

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
            }
            if (!hasIdentity()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public final boolean hasPversion() {
            return (bitField0_ & 1) == 1;
        }

        public final boolean hasTimestamp() {
            return (bitField0_ & 2) == 2;
        }

        public final boolean hasIdentity() {
            return (bitField0_ & 4) == 4;
        }

        public final boolean hasPhoneNum() {
            return (bitField0_ & 8) == 8;
        }

        public final boolean hasPasswd() {
            return (bitField0_ & 16) == 16;
        }

        public final boolean hasUuid() {
            return (bitField0_ & 32) == 32;
        }

        public final boolean hasSecret() {
            return (bitField0_ & 64) == 64;
        }

        public final boolean hasScode() {
            return (bitField0_ & 128) == 128;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getPversionBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, getTimestampBytes());
            }
            if ((bitField0_ & 4) == 4) {
                output.writeEnum(3, identity_.getNumber());
            }
            if ((bitField0_ & 8) == 8) {
                output.writeBytes(4, getPhoneNumBytes());
            }
            if ((bitField0_ & 16) == 16) {
                output.writeBytes(5, getPasswdBytes());
            }
            if ((bitField0_ & 32) == 32) {
                output.writeBytes(6, getUuidBytes());
            }
            if ((bitField0_ & 64) == 64) {
                output.writeBytes(7, getSecretBytes());
            }
            if ((bitField0_ & 128) == 128) {
                output.writeBytes(8, getScodeBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getPversionBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getTimestampBytes());
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, identity_.getNumber());
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getPhoneNumBytes());
            }
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getPasswdBytes());
            }
            if ((bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getUuidBytes());
            }
            if ((bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, getSecretBytes());
            }
            if ((bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, getScodeBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static RegisterReqPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RegisterReqPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RegisterReqPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RegisterReqPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RegisterReqPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterReqPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RegisterReqPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RegisterReqPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RegisterReqPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterReqPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public final Parser<RegisterReqPB> getParserForType() {
            return PARSER;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public final static Builder newBuilder() { return Builder.create(); }
        public final Builder newBuilderForType() { return newBuilder(); }

        public final static Builder newBuilder(RegisterReqPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final Builder toBuilder() { return newBuilder(this); }

        protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public enum Identity implements ProtocolMessageEnum {
            roki(0, 1),
            user(1, 2);

            public final static int roki_VALUE = 1;
            public final static int user_VALUE = 2;

            public final int getNumber() { return value; }

            public final static Identity valueOf(int value) {
                switch (value) {
                    case 1: return roki;
                    case 2: return user;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<Identity> internalGetValueMap() {
                return internalValueMap;
            }

            private static Internal.EnumLiteMap<Identity> internalValueMap;

            static {
                    internalValueMap = new Internal.EnumLiteMap<Identity>() {
                    public final Identity findValueByNumber(int number) {
                        return Identity.valueOf(number);
                    }

                };
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final static Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) RegisterReqPB.getDescriptor().getEnumTypes().get(0);
            }

            private final static Identity[] VALUES = values();

            public final static Identity valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int index;
            private final int value;
            private Identity(int index, int value) {
                this.index = index;
                this.value = value;
            }

        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RegisterReqPBOrBuilder {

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
                return RegisterReqPBWrap.internal_static_protocol_RegisterReqPB_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return RegisterReqPBWrap.internal_static_protocol_RegisterReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterReqPB.class, RegisterReqPB.Builder.class);
            }

            public final Builder clear() {
                super.clear();
                this.pversion_ = "";
                this.bitField0_ = this.bitField0_ & -2;
                this.timestamp_ = "";
                this.bitField0_ = this.bitField0_ & -3;
                this.identity_ = Identity.roki;
                this.bitField0_ = this.bitField0_ & -5;
                this.phoneNum_ = "";
                this.bitField0_ = this.bitField0_ & -9;
                this.passwd_ = "";
                this.bitField0_ = this.bitField0_ & -17;
                this.uuid_ = "";
                this.bitField0_ = this.bitField0_ & -33;
                this.secret_ = "";
                this.bitField0_ = this.bitField0_ & -65;
                this.scode_ = "";
                this.bitField0_ = this.bitField0_ & -129;
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return RegisterReqPBWrap.internal_static_protocol_RegisterReqPB_descriptor;
            }

            public final RegisterReqPB getDefaultInstanceForType() {
                return RegisterReqPB.getDefaultInstance();
            }

            public final RegisterReqPB build() {
                RegisterReqPB result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public final RegisterReqPB buildPartial() {
                RegisterReqPB result = new RegisterReqPB(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.pversion_ = this.pversion_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ = to_bitField0_ | 2;
                }
                result.timestamp_ = this.timestamp_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ = to_bitField0_ | 4;
                }
                result.identity_ = this.identity_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ = to_bitField0_ | 8;
                }
                result.phoneNum_ = this.phoneNum_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ = to_bitField0_ | 16;
                }
                result.passwd_ = this.passwd_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ = to_bitField0_ | 32;
                }
                result.uuid_ = this.uuid_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ = to_bitField0_ | 64;
                }
                result.secret_ = this.secret_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ = to_bitField0_ | 128;
                }
                result.scode_ = this.scode_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof RegisterReqPB) {
                    return mergeFrom((RegisterReqPB)other);
                }
                else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(RegisterReqPB other) {
                if (other == RegisterReqPB.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPversion()) {
                    bitField0_ = bitField0_ | 1;
                    this.pversion_ = other.pversion_;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    bitField0_ = bitField0_ | 2;
                    this.timestamp_ = other.timestamp_;
                    onChanged();
                }
                if (other.hasIdentity()) {
                    setIdentity(other.getIdentity());
                }
                if (other.hasPhoneNum()) {
                    bitField0_ = bitField0_ | 8;
                    this.phoneNum_ = other.phoneNum_;
                    onChanged();
                }
                if (other.hasPasswd()) {
                    bitField0_ = bitField0_ | 16;
                    this.passwd_ = other.passwd_;
                    onChanged();
                }
                if (other.hasUuid()) {
                    bitField0_ = bitField0_ | 32;
                    this.uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.hasSecret()) {
                    bitField0_ = bitField0_ | 64;
                    this.secret_ = other.secret_;
                    onChanged();
                }
                if (other.hasScode()) {
                    bitField0_ = bitField0_ | 128;
                    this.scode_ = other.scode_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasTimestamp()) {
                    return false;
                }
                if (!hasIdentity()) {
                    return false;
                }
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RegisterReqPB parsedMessage = null;
                try {
                    parsedMessage = (RegisterReqPB) RegisterReqPB.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException exception) {
                    parsedMessage = (RegisterReqPB) exception.getUnfinishedMessage();
                    throw exception;
                }
                finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            private Object pversion_ = "";
            private Object timestamp_ = "";
            private Identity identity_ = Identity.roki;
            private Object phoneNum_ = "";
            private Object passwd_ = "";
            private Object uuid_ = "";
            private Object secret_ = "";
            private Object scode_ = "";

            public final boolean hasPversion() {
                return (bitField0_ & 1) == 1;
            }

            public final String getPversion() {
                Object ref = this.pversion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.pversion_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getPversionBytes() {
                Object ref = this.pversion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.pversion_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setPversion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 1;
                this.pversion_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setPversionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 1;
                this.pversion_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearPversion() {
                this.bitField0_ = this.bitField0_ & -2;
                this.pversion_ = RegisterReqPB.getDefaultInstance().getPversion();
                onChanged();
                return this;
            }

            public final boolean hasTimestamp() {
                return (bitField0_ & 2) == 2;
            }

            public final String getTimestamp() {
                Object ref = this.timestamp_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.timestamp_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getTimestampBytes() {
                Object ref = this.timestamp_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.timestamp_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setTimestamp(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 2;
                this.timestamp_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setTimestampBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 2;
                this.timestamp_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearTimestamp() {
                this.bitField0_ = this.bitField0_ & -3;
                this.timestamp_ = RegisterReqPB.getDefaultInstance().getTimestamp();
                onChanged();
                return this;
            }

            public final boolean hasIdentity() {
                return (bitField0_ & 4) == 4;
            }

            public final Identity getIdentity() {
                return this.identity_;
            }

            public final RegisterReqPB.Builder setIdentity(Identity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 4;
                this.identity_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearIdentity() {
                bitField0_ = bitField0_ & -5;
                this.identity_ = Identity.roki;
                onChanged();
                return this;
            }

            public final boolean hasPhoneNum() {
                return (bitField0_ & 8) == 8;
            }

            public final String getPhoneNum() {
                Object ref = this.phoneNum_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.phoneNum_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getPhoneNumBytes() {
                Object ref = this.phoneNum_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.phoneNum_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setPhoneNum(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 8;
                this.phoneNum_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setPhoneNumBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 8;
                this.phoneNum_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearPhoneNum() {
                this.bitField0_ = this.bitField0_ & -9;
                this.phoneNum_ = RegisterReqPB.getDefaultInstance().getPhoneNum();
                onChanged();
                return this;
            }

            public final boolean hasPasswd() {
                return (bitField0_ & 16) == 16;
            }

            public final String getPasswd() {
                Object ref = this.passwd_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.passwd_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getPasswdBytes() {
                Object ref = this.passwd_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.passwd_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setPasswd(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 16;
                this.passwd_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setPasswdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 16;
                this.passwd_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearPasswd() {
                this.bitField0_ = this.bitField0_ & -17;
                this.passwd_ = RegisterReqPB.getDefaultInstance().getPasswd();
                onChanged();
                return this;
            }

            public final boolean hasUuid() {
                return (bitField0_ & 32) == 32;
            }

            public final String getUuid() {
                Object ref = this.uuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.uuid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getUuidBytes() {
                Object ref = this.uuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.uuid_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 32;
                this.uuid_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 32;
                this.uuid_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearUuid() {
                this.bitField0_ = this.bitField0_ & -33;
                this.uuid_ = RegisterReqPB.getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public final boolean hasSecret() {
                return (bitField0_ & 64) == 64;
            }

            public final String getSecret() {
                Object ref = this.secret_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.secret_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getSecretBytes() {
                Object ref = this.secret_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.secret_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setSecret(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 64;
                this.secret_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setSecretBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 64;
                this.secret_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearSecret() {
                this.bitField0_ = this.bitField0_ & -65;
                this.secret_ = RegisterReqPB.getDefaultInstance().getSecret();
                onChanged();
                return this;
            }

            public final boolean hasScode() {
                return (bitField0_ & 128) == 128;
            }

            public final String getScode() {
                Object ref = this.scode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.scode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getScodeBytes() {
                Object ref = this.scode_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.scode_ = b;
                    return b;
                }
                else {
                    return (ByteString) ref;
                }
            }

            public final RegisterReqPB.Builder setScode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 128;
                this.scode_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder setScodeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ = bitField0_ | 128;
                this.scode_ = value;
                onChanged();
                return this;
            }

            public final RegisterReqPB.Builder clearScode() {
                this.bitField0_ = this.bitField0_ & -129;
                this.scode_ = RegisterReqPB.getDefaultInstance().getScode();
                onChanged();
                return this;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }
        }

        private final static long serialVersionUID = 0L;

        static {
            defaultInstance = new RegisterReqPB(true);
            defaultInstance.initFields();
        }

    }

    private static final class RegisterReqPBDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

        public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            RegisterReqPBWrap.descriptor = root;
            return null;
        }

        RegisterReqPBDescriptorAssigner() { }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) { }

    static {
        String [] descriptorData = { "\n\u001aprotocol.RegisterReq.proto\u0012\bprotocol\"\u00d7\u0001\n\rRegisterReqPB\u0012\u0010\n\bpversion\u0018\u0001 \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u0002 \u0002(\t\u00122\n\bidentity\u0018\u0003 \u0002(\u000e2 .protocol.RegisterReqPB.Identity\u0012\u0010\n\bphoneNum\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006passwd\u0018\u0005 \u0001(\t\u0012\f\n\u0004uuid\u0018\u0006 \u0001(\t\u0012\u000e\n\u0006secret\u0018\u0007 \u0001(\t\u0012\r\n\u0005scode\u0018\b \u0001(\t\"\u001e\n\bIdentity\u0012\b\n\u0004roki\u0010\u0001\u0012\b\n\u0004user\u0010\u0002BB\n-com.rokid.server.framework.protocol.protobuffB\u0011RegisterReqPBWrap" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new RegisterReqPBDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
        internal_static_protocol_RegisterReqPB_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_RegisterReqPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_RegisterReqPB_descriptor, new String[] { "Pversion", "Timestamp", "Identity", "PhoneNum", "Passwd", "Uuid", "Secret", "Scode", });
    }

    public interface RegisterReqPBOrBuilder extends MessageOrBuilder{

        boolean hasPversion();

        String getPversion();

        ByteString getPversionBytes();

        boolean hasTimestamp();

        String getTimestamp();

        ByteString getTimestampBytes();

        boolean hasIdentity();

        RegisterReqPB.Identity getIdentity();

        boolean hasPhoneNum();

        String getPhoneNum();

        ByteString getPhoneNumBytes();

        boolean hasPasswd();

        String getPasswd();

        ByteString getPasswdBytes();

        boolean hasUuid();

        String getUuid();

        ByteString getUuidBytes();

        boolean hasSecret();

        String getSecret();

        ByteString getSecretBytes();

        boolean hasScode();

        String getScode();

        ByteString getScodeBytes();
    }

}
