/*
 * Defines the protocol buffer message RapiReqPB, its Identity enum and its Builder, plus the file
 * descriptor that connects them to the protobuf reflection runtime. The static block builds the
 * descriptor first, and the message, enum and builder all read descriptor and accessor-table
 * fields that it fills, so none of them works before this class has initialised. Messages come
 * either from parsing a CodedInputStream in the private constructor or from a Builder's
 * buildPartial. Both track which fields are present in an int bit mask, and writeTo and
 * getSerializedSize emit only fields whose has-bit is set, plus every param entry. String fields
 * are held as either String or ByteString and are converted lazily into whichever form a caller
 * asks for.
 */
package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: its static state is the file descriptor, plus the message descriptor and
 * accessor table that the assigner callback fills in.
 */
public final class RapiReqPBWrap {
    /**
     * Returns the descriptor stored by the assigner callback during this class's static
     * initialisation.
     */
    public static Descriptors.FileDescriptor
            getDescriptor() {
        return descriptor;
    }

    /**
     * Package-private and assigned once, from inside the assigner callback, because
     * internalBuildGeneratedFileFrom returns nothing.
     */
    static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor of the proto file, split into string pieces that the runtime joins
        // before parsing. It must agree with the field numbers, wire types and has-bit layout used
        // by the parsing and writing code below, because both sides rely on the same layout.
        String[] descriptorData = {
                "\n\026protocol.RapiReq.proto\022\010protocol\032\030proto" +
                        "col.Parameter.proto\"\367\001\n\tRapiReqPB\022\020\n\010pve" +
                        "rsion\030\001 \001(\t\022\021\n\tsessionId\030\002 \001(\t\022\014\n\004sign\030\003 " +
                        "\001(\t\022\021\n\ttimestamp\030\004 \002(\t\022.\n\010identity\030\005 \002(\016" +
                        "2\034.protocol.RapiReqPB.Identity\022\017\n\007apiNa" +
                        "me\030\006 \002(\t\022\016\n\006apiVer\030\007 \002(\t\022$\n\005param\030\010 \003(\0132" +
                        "\025.protocol.ParameterPB\022\r\n\005extra\030\t \001(\t\"\036\n" +
                        "\010Identity\022\010\n\004roki\020\001\022\010\n\004user\020\002B>\n-com.roki" +
                        "d.server.framework.protocol.protobuffB\rRa",
                "piReqPBWrap"
        };
        // Callback the runtime invokes once the descriptor has been parsed and linked against its
        // dependency; it is the only place the static descriptor fields get their values.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Bind the message descriptor and its reflection accessors
                        internal_static_protocol_RapiReqPB_descriptor =
                                root.getMessageTypes().get(0);
                        // The property names must follow the message's field order in the
                        // descriptor. The table turns each name into accessor names such as
                        // hasPversion, getPversion and setPversion, and finds them by reflection
                        // on the message and Builder classes when ensureFieldAccessorsInitialized
                        // first runs.
                        internal_static_protocol_RapiReqPB_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(
                                        internal_static_protocol_RapiReqPB_descriptor,
                                        new String[]{"Pversion", "SessionId", "Sign", "Timestamp", "Identity",
                                                "ApiName", "ApiVer", "Param", "Extra"});
                        // Returning null tells the runtime that this file declares no extensions
                        // needing a registry.
                        return null;
                    }
                };
        // The dependency array supplies the descriptor for ParameterPB, which the param field
        // refers to, so ParameterPBWrap's static initialisation runs before this descriptor is
        // linked.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        ParameterPBWrap.getDescriptor(),
                }, assigner);
    }

    /**
     * Does nothing, because this file declares no extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by the immutable RapiReqPB and its Builder, so code that only inspects
     * fields can accept either one.
     */
    public interface RapiReqPBOrBuilder
            extends MessageOrBuilder {

        /**
         * <code>optional string pversion = 1;</code>
         */
        boolean hasPversion();

        /**
         * <code>optional string pversion = 1;</code>
         */
        String getPversion();

        /**
         * <code>optional string pversion = 1;</code>
         */
        ByteString
        getPversionBytes();

        /**
         * <code>optional string sessionId = 2;</code>
         */
        boolean hasSessionId();

        /**
         * <code>optional string sessionId = 2;</code>
         */
        String getSessionId();

        /**
         * <code>optional string sessionId = 2;</code>
         */
        ByteString
        getSessionIdBytes();

        /**
         * <code>optional string sign = 3;</code>
         */
        boolean hasSign();

        /**
         * <code>optional string sign = 3;</code>
         */
        String getSign();

        /**
         * <code>optional string sign = 3;</code>
         */
        ByteString
        getSignBytes();

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        boolean hasTimestamp();

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        String getTimestamp();

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        ByteString
        getTimestampBytes();

        /**
         * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
         */
        boolean hasIdentity();

        /**
         * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
         */
        RapiReqPB.Identity getIdentity();

        /**
         * <code>required string apiName = 6;</code>
         */
        boolean hasApiName();

        /**
         * <code>required string apiName = 6;</code>
         */
        String getApiName();

        /**
         * <code>required string apiName = 6;</code>
         */
        ByteString
        getApiNameBytes();

        /**
         * <code>required string apiVer = 7;</code>
         */
        boolean hasApiVer();

        /**
         * <code>required string apiVer = 7;</code>
         */
        String getApiVer();

        /**
         * <code>required string apiVer = 7;</code>
         */
        ByteString
        getApiVerBytes();

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        List<ParameterPBWrap.ParameterPB>
        getParamList();

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        ParameterPBWrap.ParameterPB getParam(int index);

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        int getParamCount();

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        List<? extends ParameterPBWrap.ParameterPBOrBuilder>
        getParamOrBuilderList();

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        ParameterPBWrap.ParameterPBOrBuilder getParamOrBuilder(
                int index);

        /**
         * <code>optional string extra = 9;</code>
         */
        boolean hasExtra();

        /**
         * <code>optional string extra = 9;</code>
         */
        String getExtra();

        /**
         * <code>optional string extra = 9;</code>
         */
        ByteString
        getExtraBytes();
    }

    /**
     * Protobuf type {@code protocol.RapiReqPB}
     */
    public static final class RapiReqPB extends
            GeneratedMessage
            implements RapiReqPBOrBuilder {
        /**
         * Protobuf enum {@code protocol.RapiReqPB.Identity}
         */
        public enum Identity
                implements ProtocolMessageEnum {
            /**
             * <code>roki = 1;</code>
             */
            roki(0, 1),
            /**
             * <code>user = 2;</code>
             */
            user(1, 2),
            ;

            /**
             * <code>roki = 1;</code>
             */
            public static final int roki_VALUE = 1;
            /**
             * <code>user = 2;</code>
             */
            public static final int user_VALUE = 2;


            /**
             * Gives the wire number written into the message, for example 2 for user, rather than
             * the declaration position.
             */
            public final int
            getNumber() {
                return value;
            }

            /**
             * Maps a wire number back to a constant. Any number other than 1 or 2 yields null,
             * which the parser uses to move unknown values into the unknown-field set instead of
             * failing.
             */
            public static Identity valueOf(int value) {
                switch (value) {
                    case 1:
                        return roki;
                    case 2:
                        return user;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup that the protobuf runtime uses for this enum.
             */
            public static Internal.EnumLiteMap<Identity>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Delegates to valueOf(int), so it returns the same null for unknown numbers.
             */
            private static Internal.EnumLiteMap<Identity>
                    internalValueMap =
                    new Internal.EnumLiteMap<Identity>() {
                        public Identity findValueByNumber(int number) {
                            return Identity.valueOf(number);
                        }
                    };

            /**
             * Uses index, not the wire number, because the descriptor's value list is ordered by
             * declaration; for user that is position 1, although its number is 2.
             */
            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }

            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * Looked up as the first enum type nested in RapiReqPB's message descriptor, so it
             * depends on RapiReqPBWrap's static block having set that descriptor.
             */
            public static final Descriptors.EnumDescriptor
            getDescriptor() {
                return RapiReqPB.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached copy of values(), so valueOf(EnumValueDescriptor) can index by descriptor
             * position without allocating a new array on each call.
             */
            private static final Identity[] VALUES = values();

            public static Identity valueOf(
                    Descriptors.EnumValueDescriptor desc) {
                // Reference comparison: a value descriptor from any other enum type is rejected,
                // even one with the same names.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                // The descriptor's index equals the constant's declaration order, so index 1
                // returns user.
                return VALUES[desc.getIndex()];
            }

            /**
             * Position of the constant in the descriptor's value list; getValueDescriptor uses it,
             * and it matches the order of the VALUES array.
             */
            private final int index;
            /**
             * Number written on the wire and returned by getNumber.
             */
            private final int value;

            private Identity(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        // Use RapiReqPB.newBuilder() to construct.
        private RapiReqPB(GeneratedMessage.Builder<?> builder) {
            // Field values are assigned by buildPartial after this constructor returns; only the
            // builder's unknown fields are taken here.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only by the static block at the end of the class to make the default instance. The
         * boolean is ignored, and initFields is called separately afterwards.
         */
        private RapiReqPB(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared message whose fields hold the defaults from initFields and whose has-bits are all
         * clear. The Builder's clear methods read their default strings from it.
         */
        private static final RapiReqPB defaultInstance;

        /**
         * Returns the same instance on every call, which is why mergeFrom can recognise it with a
         * plain == comparison.
         */
        public static RapiReqPB getDefaultInstance() {
            return defaultInstance;
        }

        public final RapiReqPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields the parser did not recognise, including out-of-range Identity numbers. writeTo
         * writes them back out, so unknown data survives a parse-and-write round trip.
         */
        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor reached through PARSER. It reads tags until end of input or an
         * end-group tag, storing each known field and setting its has-bit.
         */
        private RapiReqPB(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets every field to its default first, so fields absent from the input still read as
            // empty strings, roki or an empty list.
            initFields();
            // Local flag word, separate from bitField0_, that records only whether param_ has been
            // replaced by a fresh ArrayList during this parse. Its 0x80 bit has nothing to do with
            // the has-bit of the extra field.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as number times eight plus type;
                    // readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Handles every tag not listed below; its position before the numbered
                        // cases does not matter, because a switch matches by value.
                        // parseUnknownField stores the field in unknownFields and returns false
                        // only for an end-group tag, which also ends parsing.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1 times 8 plus wire type 2, length-delimited). The
                        // raw bytes are kept, and are decoded to a String only when getPversion is
                        // first called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            pversion_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited, stored as raw bytes like field 1.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            sessionId_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            sign_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited; this required field sets bit 0x08,
                        // which isInitialized checks.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            timestamp_ = input.readBytes();
                            break;
                        }
                        // Tag 40 is field 5 with wire type 0, a varint. A number outside the enum,
                        // such as 3, is not stored in identity_: it is kept as an unknown varint
                        // under field 5 and hasIdentity stays false, so isInitialized fails unless
                        // a known value also arrives.
                        case 40: {
                            int rawValue = input.readEnum();
                            Identity value = Identity.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                bitField0_ |= 0x00000010;
                                identity_ = value;
                            }
                            break;
                        }
                        // Tag 50 is field 6, length-delimited and required.
                        case 50: {
                            bitField0_ |= 0x00000020;
                            apiName_ = input.readBytes();
                            break;
                        }
                        // Tag 58 is field 7, length-delimited and required.
                        case 58: {
                            bitField0_ |= 0x00000040;
                            apiVer_ = input.readBytes();
                            break;
                        }
                        // Tag 66 is field 8, and each occurrence appends one nested ParameterPB,
                        // so entries keep their wire order. The list is allocated on the first
                        // occurrence because initFields left param_ as the shared immutable empty
                        // list.
                        case 66: {
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                param_ = new ArrayList<ParameterPBWrap.ParameterPB>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            param_.add(
                                    input.readMessage(ParameterPBWrap.ParameterPB.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 74 is field 9. The message uses has-bit 0x80 for extra because the
                        // repeated param field needs no has-bit; the Builder uses 0x100 for the
                        // same field.
                        case 74: {
                            bitField0_ |= 0x00000080;
                            extra_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message, so Builder.mergeFrom can still merge
                // whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are turned into InvalidProtocolBufferException, so callers of
                // the parser see only that one exception type, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the partial message attached to the exception
                // also has an unmodifiable param list and built unknown fields.
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    param_ = Collections.unmodifiableList(param_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the static field set by RapiReqPBWrap's assigner callback.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return RapiReqPBWrap.internal_static_protocol_RapiReqPB_descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized resolves the reflective accessors on first use; later
         * calls return the same table.
         */
        protected final FieldAccessorTable
        internalGetFieldAccessorTable() {
            return RapiReqPBWrap.internal_static_protocol_RapiReqPB_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RapiReqPB.class, RapiReqPB.Builder.class);
        }

        /**
         * Shared parser. parsePartialFrom skips the required-field check, while the parseFrom
         * methods inherited from AbstractParser run isInitialized on the result and throw if
         * timestamp, identity, apiName or apiVer is absent.
         */
        public static Parser<RapiReqPB> PARSER =
                new AbstractParser<RapiReqPB>() {
                    public RapiReqPB parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new RapiReqPB(input, extensionRegistry);
                    }
                };

        @Override
        public final Parser<RapiReqPB> getParserForType() {
            return PARSER;
        }

        /**
         * Has-bits of the built message: 0x01 to 0x40 for fields 1 to 7 and 0x80 for field 9; the
         * repeated param field has no bit.
         */
        private int bitField0_;
        public static final int PVERSION_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the two getters below swap the cached form
         * depending on which one was last asked for.
         */
        private Object pversion_;

        /**
         * <code>optional string pversion = 1;</code>
         */
        public final boolean hasPversion() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string pversion = 1;</code>
         */
        public final String getPversion() {
            // A ByteString from the parser is decoded here. The decoded String replaces it only
            // when the bytes are valid UTF-8, so invalid input is decoded again on every call, and
            // getPversionBytes keeps returning the exact original bytes.
            Object ref = pversion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pversion_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string pversion = 1;</code>
         */
        public final ByteString
        getPversionBytes() {
            // Encodes a cached String to UTF-8 once and keeps the ByteString, which writeTo and
            // getSerializedSize then reuse.
            Object ref = pversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                pversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SESSIONID_FIELD_NUMBER = 2;
        /**
         * Whether the field is present is recorded only in bit 0x02 of bitField0_, not in whether
         * the stored value is empty.
         */
        private Object sessionId_;

        /**
         * <code>optional string sessionId = 2;</code>
         */
        public final boolean hasSessionId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string sessionId = 2;</code>
         */
        public final String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid UTF-8 bytes stay cached as a ByteString, so getSessionIdBytes can still
                // return the exact bytes that were received.
                if (bs.isValidUtf8()) {
                    sessionId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string sessionId = 2;</code>
         */
        public final ByteString
        getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sessionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SIGN_FIELD_NUMBER = 3;
        private Object sign_;

        /**
         * <code>optional string sign = 3;</code>
         */
        public final boolean hasSign() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string sign = 3;</code>
         */
        public final String getSign() {
            Object ref = sign_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sign_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string sign = 3;</code>
         */
        public final ByteString
        getSignBytes() {
            // After this call the field holds the ByteString, so a following getSign decodes it
            // again; alternating calls to the two getters switch the cached form back and forth.
            Object ref = sign_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                sign_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private Object timestamp_;

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        public final boolean hasTimestamp() {
            // A message parsed without tag 34 reports false here, which makes isInitialized and
            // the checking parseFrom methods fail.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        public final String getTimestamp() {
            Object ref = timestamp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    timestamp_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         * Above fields are optional.
         * </pre>
         *
         * <code>required string timestamp = 4;</code>
         */
        public final ByteString
        getTimestampBytes() {
            Object ref = timestamp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                timestamp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int IDENTITY_FIELD_NUMBER = 5;
        /**
         * Defaults to roki even when absent, so getIdentity alone cannot tell an absent field from
         * roki; hasIdentity makes that distinction.
         */
        private Identity identity_;

        /**
         * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
         */
        public final boolean hasIdentity() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
         */
        public final Identity getIdentity() {
            // Never null on a message: initFields sets roki, parsing stores only non-null values,
            // and the builder's setter rejects null.
            return identity_;
        }

        public static final int APINAME_FIELD_NUMBER = 6;
        private Object apiName_;

        /**
         * <code>required string apiName = 6;</code>
         */
        public final boolean hasApiName() {
            // Required: isInitialized reports false while bit 0x20 is clear, whatever string the
            // field holds.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>required string apiName = 6;</code>
         */
        public final String getApiName() {
            Object ref = apiName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apiName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string apiName = 6;</code>
         */
        public final ByteString
        getApiNameBytes() {
            Object ref = apiName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                apiName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int APIVER_FIELD_NUMBER = 7;
        private Object apiVer_;

        /**
         * <code>required string apiVer = 7;</code>
         */
        public final boolean hasApiVer() {
            // Required like apiName, and tracked by bit 0x40.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>required string apiVer = 7;</code>
         */
        public final String getApiVer() {
            Object ref = apiVer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apiVer_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string apiVer = 7;</code>
         */
        public final ByteString
        getApiVerBytes() {
            Object ref = apiVer_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                apiVer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PARAM_FIELD_NUMBER = 8;
        /**
         * Returned directly by the getters without copying. The parsing constructor leaves it
         * either as the empty list from initFields or wrapped with Collections.unmodifiableList.
         */
        private List<ParameterPBWrap.ParameterPB> param_;

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        public final List<ParameterPBWrap.ParameterPB> getParamList() {
            return param_;
        }

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        public final List<? extends ParameterPBWrap.ParameterPBOrBuilder>
        getParamOrBuilderList() {
            // Returns the same list, typed as the read-only interface, since every ParameterPB is
            // also a ParameterPBOrBuilder.
            return param_;
        }

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        public final int getParamCount() {
            // Returns 0 for a message without any tag 66.
            return param_.size();
        }

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        public final ParameterPBWrap.ParameterPB getParam(int index) {
            // An index outside 0 to getParamCount() minus 1 throws IndexOutOfBoundsException, as
            // List.get does.
            return param_.get(index);
        }

        /**
         * <code>repeated .protocol.ParameterPB param = 8;</code>
         */
        public final ParameterPBWrap.ParameterPBOrBuilder getParamOrBuilder(
                int index) {
            return param_.get(index);
        }

        public static final int EXTRA_FIELD_NUMBER = 9;
        private Object extra_;

        /**
         * <code>optional string extra = 9;</code>
         */
        public final boolean hasExtra() {
            // Tests bit 0x80, the message's has-bit for extra, as set when the parser reads tag
            // 74.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string extra = 9;</code>
         */
        public final String getExtra() {
            Object ref = extra_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extra_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string extra = 9;</code>
         */
        public final ByteString
        getExtraBytes() {
            Object ref = extra_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                extra_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Called before parsing and for the default instance. It resets values only, not has-bits,
         * so a fresh object still reports every has method as false.
         */
        private void initFields() {
            pversion_ = "";
            sessionId_ = "";
            sign_ = "";
            timestamp_ = "";
            identity_ = Identity.roki;
            apiName_ = "";
            apiVer_ = "";
            param_ = Collections.emptyList();
            extra_ = "";
        }

        /**
         * -1 means not yet computed, 0 means false and 1 means true. Caching works because the
         * fields of a built message are not changed after construction.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // The four required fields are checked in order, and the first missing one ends the
            // check; optional fields never affect the result.
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIdentity()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasApiName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasApiVer()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Each nested parameter must itself be initialized, so one failing entry makes the
            // whole message uninitialized.
            for (int i = 0; i < getParamCount(); i++) {
                if (!getParam(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order and then the unknown fields, so the bytes
         * match what getSerializedSize counted.
         */
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect of filling the memoized sizes, including those of nested
            // parameters, before writing; the result is ignored.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getPversionBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getSessionIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getSignBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getTimestampBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // The enum is written as its wire number, not its index.
                output.writeEnum(5, identity_.getNumber());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getApiNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getApiVerBytes());
            }
            // Written without a has-bit check: an empty list writes nothing, and each element gets
            // its own tag 8 and length prefix.
            for (int i = 0; i < param_.size(); i++) {
                output.writeMessage(8, param_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getExtraBytes());
            }
            // Unrecognised fields from parsing or merging are appended last, which keeps them in
            // the output.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed; it is computed once per message, since the
         * message is not changed after it is built.
         */
        private int memoizedSerializedSize = -1;

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Each present field adds its tag, length and payload bytes. For example, pversion
            // "1.0" costs 1 tag byte, 1 length byte and 3 data bytes, 5 bytes in all.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getPversionBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getSessionIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getSignBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getTimestampBytes());
            }
            // identity user adds 2 bytes: 1 for tag 40 and 1 for the varint 2.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeEnumSize(5, identity_.getNumber());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getApiNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getApiVerBytes());
            }
            // Each parameter adds its tag, a length varint and the nested message's own memoized
            // size.
            for (int i = 0; i < param_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(8, param_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getExtraBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates to the superclass, which supplies the object that Java serialization writes in
         * place of this message.
         */
        @Override
        protected final Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All the static parseFrom overloads go through PARSER, so they reject input that lacks a
         * required field; the overloads differ only in input type and optional extension registry.
         */
        public static RapiReqPB parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RapiReqPB parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RapiReqPB parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RapiReqPB parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so a stream carrying several messages needs
         * the delimited form instead.
         */
        public static RapiReqPB parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RapiReqPB parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, returning null if the
         * stream is already at its end.
         */
        public static RapiReqPB parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RapiReqPB parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until end of input or an end-group tag.
         */
        public static RapiReqPB parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RapiReqPB parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts a Builder with every field at its default and every has-bit clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Lets code that holds only a message instance start a fresh, empty builder of the same
         * type.
         */
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in prototype, via mergeFrom, so absent fields stay absent
         * in the new builder.
         */
        public static Builder newBuilder(RapiReqPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a new builder; editing it does not change this message.
         */
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used by the runtime when this message is edited as a nested field of another builder;
         * the parent is told of changes through onChanged.
         */
        @Override
        protected final Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code protocol.RapiReqPB}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements RapiReqPBOrBuilder {
            /**
             * Same descriptor as the message, read from the static field set by the assigner.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return RapiReqPBWrap.internal_static_protocol_RapiReqPB_descriptor;
            }

            protected final FieldAccessorTable
            internalGetFieldAccessorTable() {
                return RapiReqPBWrap.internal_static_protocol_RapiReqPB_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RapiReqPB.class, Builder.class);
            }

            // Construct using RapiReqPBWrap.RapiReqPB.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When GeneratedMessage.alwaysUseFieldBuilders is set, switches param to the
             * field-builder form at once instead of on the first call that needs it.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getParamFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Returns every field to its default and clears its has-bit, leaving the builder
             * reusable; super.clear() resets the unknown fields.
             */
            public final Builder clear() {
                super.clear();
                pversion_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                sessionId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                sign_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                timestamp_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                identity_ = Identity.roki;
                bitField0_ = (bitField0_ & ~0x00000010);
                apiName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                apiVer_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                // Once the field builder exists, param_ is null, so the list can only be cleared
                // through the field builder.
                if (paramBuilder_ == null) {
                    param_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000080);
                } else {
                    paramBuilder_.clear();
                }
                extra_ = "";
                // The Builder's has-bit for extra is 0x100, one above the param ownership bit
                // 0x80.
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * Copies through buildPartial, which also marks this builder's param list as shared,
             * so the next edit on either builder copies the list before changing it.
             */
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor
            getDescriptorForType() {
                return RapiReqPBWrap.internal_static_protocol_RapiReqPB_descriptor;
            }

            public final RapiReqPB getDefaultInstanceForType() {
                return RapiReqPB.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when a required field or a nested parameter is
             * missing; buildPartial skips that check.
             */
            public final RapiReqPB build() {
                RapiReqPB result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field reference into a new message and translates the has-bits. With
             * builder bits 0x109 (pversion, timestamp, extra), the message receives 0x89, because
             * the builder's 0x100 for extra becomes the message's 0x80 and the builder's 0x80
             * param flag is not copied.
             */
            public final RapiReqPB buildPartial() {
                RapiReqPB result = new RapiReqPB(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0x00000000;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // String fields are copied even when absent, so the message holds the default
                // empty string rather than null.
                result.pversion_ = pversion_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.sessionId_ = sessionId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.sign_ = sign_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.identity_ = identity_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.apiName_ = apiName_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.apiVer_ = apiVer_;
                // The list handed to the message is wrapped as unmodifiable and the ownership bit
                // is cleared, so a later edit on this builder copies it first instead of changing
                // the built message's list.
                if (paramBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                        param_ = Collections.unmodifiableList(param_);
                        bitField0_ = (bitField0_ & ~0x00000080);
                    }
                    result.param_ = param_;
                } else {
                    result.param_ = paramBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.extra_ = extra_;
                result.bitField0_ = to_bitField0_;
                // Notifies the base builder that a message has been built from it.
                onBuilt();
                return result;
            }

            /**
             * A RapiReqPB goes through the typed merge below; any other Message is merged by the
             * reflective base implementation.
             */
            public final Builder mergeFrom(Message other) {
                if (other instanceof RapiReqPB) {
                    return mergeFrom((RapiReqPB) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each scalar field that is present in other and leaves absent ones
             * untouched; param entries are appended rather than replaced, and unknown fields are
             * merged. Merging the default instance returns at once, since it has no present
             * fields.
             */
            public final Builder mergeFrom(RapiReqPB other) {
                if (other == RapiReqPB.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPversion()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored object as it is, String or ByteString, without converting
                    // it.
                    pversion_ = other.pversion_;
                    onChanged();
                }
                if (other.hasSessionId()) {
                    bitField0_ |= 0x00000002;
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (other.hasSign()) {
                    bitField0_ |= 0x00000004;
                    sign_ = other.sign_;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    bitField0_ |= 0x00000008;
                    timestamp_ = other.timestamp_;
                    onChanged();
                }
                if (other.hasIdentity()) {
                    // Goes through setIdentity, which sets the has-bit and calls onChanged like
                    // the direct assignments around it.
                    setIdentity(other.getIdentity());
                }
                if (other.hasApiName()) {
                    bitField0_ |= 0x00000020;
                    apiName_ = other.apiName_;
                    onChanged();
                }
                if (other.hasApiVer()) {
                    bitField0_ |= 0x00000040;
                    apiVer_ = other.apiVer_;
                    onChanged();
                }
                // Without a field builder, an empty local list simply takes other's list and
                // clears the ownership bit, so a later edit copies it; a non-empty one is made
                // mutable and extended. For example, a local [a] merged with other's [b, c] gives
                // [a, b, c].
                if (paramBuilder_ == null) {
                    if (!other.param_.isEmpty()) {
                        if (param_.isEmpty()) {
                            param_ = other.param_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                        } else {
                            ensureParamIsMutable();
                            param_.addAll(other.param_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.param_.isEmpty()) {
                        // A field builder holding nothing is disposed and other's list is taken
                        // directly, as on the list path; the field builder is recreated at once
                        // only when alwaysUseFieldBuilders is set.
                        if (paramBuilder_.isEmpty()) {
                            paramBuilder_.dispose();
                            paramBuilder_ = null;
                            param_ = other.param_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                            paramBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getParamFieldBuilder() : null;
                        } else {
                            paramBuilder_.addAllMessages(other.param_);
                        }
                    }
                }
                // Sets the builder's extra bit 0x100, not the message's 0x80.
                if (other.hasExtra()) {
                    bitField0_ |= 0x00000100;
                    extra_ = other.extra_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Makes the same checks as the message's isInitialized, but without caching, since
             * builder fields can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasTimestamp()) {

                    return false;
                }
                if (!hasIdentity()) {

                    return false;
                }
                if (!hasApiName()) {

                    return false;
                }
                if (!hasApiVer()) {

                    return false;
                }
                for (int i = 0; i < getParamCount(); i++) {
                    if (!getParam(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses into a separate message and then merges it, so fields already set in this
             * builder survive unless the input carries them too.
             */
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RapiReqPB parsedMessage = null;
                try {
                    // parsePartialFrom does not check required fields; build() does that later.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Even after a parse error, the partly read message is merged in the finally
                    // block before the exception propagates, so the builder may hold some of the
                    // input's fields.
                    parsedMessage = (RapiReqPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder has-bits: 0x01 to 0x40 for fields 1 to 7, 0x80 meaning param_ is an
             * ArrayList this builder owns and may modify, and 0x100 for field 9.
             */
            private int bitField0_;

            private Object pversion_ = "";

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final boolean hasPversion() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final String getPversion() {
                // Unlike the message getter, converts and caches the String without checking UTF-8
                // validity.
                Object ref = pversion_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    pversion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final ByteString
            getPversionBytes() {
                // Encodes a String value once and caches the bytes for later byte access and for
                // buildPartial.
                Object ref = pversion_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    pversion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final Builder setPversion(
                    String value) {
                // Null is rejected; clearPversion is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pversion_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final Builder setPversionBytes(
                    ByteString value) {
                // Stores the bytes as given, without checking that they are valid UTF-8.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pversion_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string pversion = 1;</code>
             */
            public final Builder clearPversion() {
                // Clears the has-bit and restores the default empty string from the default
                // instance.
                bitField0_ = (bitField0_ & ~0x00000001);
                pversion_ = getDefaultInstance().getPversion();
                onChanged();
                return this;
            }

            private Object sessionId_ = "";

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final boolean hasSessionId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final String getSessionId() {
                Object ref = sessionId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    sessionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final ByteString
            getSessionIdBytes() {
                Object ref = sessionId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    sessionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final Builder setSessionId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                sessionId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final Builder setSessionIdBytes(
                    ByteString value) {
                // Stored as a ByteString; getSessionId decodes it to a String on its next call.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                sessionId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sessionId = 2;</code>
             */
            public final Builder clearSessionId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                sessionId_ = getDefaultInstance().getSessionId();
                onChanged();
                return this;
            }

            private Object sign_ = "";

            /**
             * <code>optional string sign = 3;</code>
             */
            public final boolean hasSign() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional string sign = 3;</code>
             */
            public final String getSign() {
                Object ref = sign_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    sign_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string sign = 3;</code>
             */
            public final ByteString
            getSignBytes() {
                Object ref = sign_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    sign_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string sign = 3;</code>
             */
            public final Builder setSign(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                sign_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sign = 3;</code>
             */
            public final Builder setSignBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                sign_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sign = 3;</code>
             */
            public final Builder clearSign() {
                bitField0_ = (bitField0_ & ~0x00000004);
                sign_ = getDefaultInstance().getSign();
                onChanged();
                return this;
            }

            private Object timestamp_ = "";

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final boolean hasTimestamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final String getTimestamp() {
                Object ref = timestamp_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    timestamp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final ByteString
            getTimestampBytes() {
                Object ref = timestamp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    timestamp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final Builder setTimestamp(
                    String value) {
                // Timestamp is one of the four fields build() requires; setting it, even to an
                // empty string, makes hasTimestamp true.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final Builder setTimestampBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                timestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * Above fields are optional.
             * </pre>
             *
             * <code>required string timestamp = 4;</code>
             */
            public final Builder clearTimestamp() {
                // After this, build() throws until timestamp is set again.
                bitField0_ = (bitField0_ & ~0x00000008);
                timestamp_ = getDefaultInstance().getTimestamp();
                onChanged();
                return this;
            }

            private Identity identity_ = Identity.roki;

            /**
             * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
             */
            public final boolean hasIdentity() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
             */
            public final Identity getIdentity() {
                return identity_;
            }

            /**
             * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
             */
            public final Builder setIdentity(Identity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Sets bit 0x10 even for roki, which is the only way to tell a chosen roki from
                // the default.
                bitField0_ |= 0x00000010;
                identity_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required .protocol.RapiReqPB.Identity identity = 5;</code>
             */
            public final Builder clearIdentity() {
                // Writes roki directly rather than reading the default instance; the result is the
                // same value.
                bitField0_ = (bitField0_ & ~0x00000010);
                identity_ = Identity.roki;
                onChanged();
                return this;
            }

            private Object apiName_ = "";

            /**
             * <code>required string apiName = 6;</code>
             */
            public final boolean hasApiName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>required string apiName = 6;</code>
             */
            public final String getApiName() {
                Object ref = apiName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    apiName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string apiName = 6;</code>
             */
            public final ByteString
            getApiNameBytes() {
                Object ref = apiName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    apiName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string apiName = 6;</code>
             */
            public final Builder setApiName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x20 marks apiName as present; build() requires it.
                bitField0_ |= 0x00000020;
                apiName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string apiName = 6;</code>
             */
            public final Builder setApiNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                apiName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string apiName = 6;</code>
             */
            public final Builder clearApiName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                apiName_ = getDefaultInstance().getApiName();
                onChanged();
                return this;
            }

            private Object apiVer_ = "";

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final boolean hasApiVer() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final String getApiVer() {
                Object ref = apiVer_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    apiVer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final ByteString
            getApiVerBytes() {
                Object ref = apiVer_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    apiVer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final Builder setApiVer(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                apiVer_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final Builder setApiVerBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                apiVer_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string apiVer = 7;</code>
             */
            public final Builder clearApiVer() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Restores the empty string that initFields gave the default instance.
                apiVer_ = getDefaultInstance().getApiVer();
                onChanged();
                return this;
            }

            private List<ParameterPBWrap.ParameterPB> param_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: while the list is not owned (bit 0x80 clear), it is copied into a new
             * ArrayList before the first change, so the shared empty list or a list handed to a
             * built message is never changed.
             */
            private void ensureParamIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    param_ = new ArrayList<ParameterPBWrap.ParameterPB>(param_);
                    bitField0_ |= 0x00000080;
                }
            }

            /**
             * Once created, replaces param_ as the only store for the list; every param method
             * checks it first.
             */
            private RepeatedFieldBuilder<
                    ParameterPBWrap.ParameterPB, ParameterPBWrap.ParameterPB.Builder, ParameterPBWrap.ParameterPBOrBuilder> paramBuilder_;

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final List<ParameterPBWrap.ParameterPB> getParamList() {
                // Returns an unmodifiable view; changes must go through the add, set and remove
                // methods.
                if (paramBuilder_ == null) {
                    return Collections.unmodifiableList(param_);
                } else {
                    return paramBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final int getParamCount() {
                // Counts from whichever store is active, the local list or the field builder.
                if (paramBuilder_ == null) {
                    return param_.size();
                } else {
                    return paramBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final ParameterPBWrap.ParameterPB getParam(int index) {
                if (paramBuilder_ == null) {
                    return param_.get(index);
                } else {
                    return paramBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder setParam(
                    int index, ParameterPBWrap.ParameterPB value) {
                // Replaces the entry at index; on the list path, null is rejected before anything
                // changes, and an index outside the current size throws as List.set does.
                if (paramBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParamIsMutable();
                    param_.set(index, value);
                    onChanged();
                } else {
                    paramBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder setParam(
                    int index, ParameterPBWrap.ParameterPB.Builder builderForValue) {
                // The given builder is built immediately, so later changes to builderForValue do
                // not affect the stored entry.
                if (paramBuilder_ == null) {
                    ensureParamIsMutable();
                    param_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    paramBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder addParam(ParameterPBWrap.ParameterPB value) {
                // Appends to the end; on the list path, null is rejected before the list is copied
                // or changed.
                if (paramBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParamIsMutable();
                    param_.add(value);
                    onChanged();
                } else {
                    paramBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder addParam(
                    int index, ParameterPBWrap.ParameterPB value) {
                // Inserts at index and shifts later entries up; index may equal getParamCount() to
                // append.
                if (paramBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureParamIsMutable();
                    param_.add(index, value);
                    onChanged();
                } else {
                    paramBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder addParam(
                    ParameterPBWrap.ParameterPB.Builder builderForValue) {
                if (paramBuilder_ == null) {
                    ensureParamIsMutable();
                    param_.add(builderForValue.build());
                    onChanged();
                } else {
                    paramBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder addParam(
                    int index, ParameterPBWrap.ParameterPB.Builder builderForValue) {
                if (paramBuilder_ == null) {
                    ensureParamIsMutable();
                    param_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    paramBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder addAllParam(
                    Iterable<? extends ParameterPBWrap.ParameterPB> values) {
                // Adds every element of values, in iteration order, after the existing entries.
                if (paramBuilder_ == null) {
                    ensureParamIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, param_);
                    onChanged();
                } else {
                    paramBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder clearParam() {
                // Without a field builder, the list goes back to the shared empty list and is no
                // longer owned.
                if (paramBuilder_ == null) {
                    param_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000080);
                    onChanged();
                } else {
                    paramBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final Builder removeParam(int index) {
                // Removing the entry at index shifts later entries down by one.
                if (paramBuilder_ == null) {
                    ensureParamIsMutable();
                    param_.remove(index);
                    onChanged();
                } else {
                    paramBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final ParameterPBWrap.ParameterPB.Builder getParamBuilder(
                    int index) {
                // Switches param permanently to the field-builder form and returns a live builder
                // for that entry, whose edits appear in later builds.
                return getParamFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final ParameterPBWrap.ParameterPBOrBuilder getParamOrBuilder(
                    int index) {
                // Without a field builder the entry itself is returned, since a built ParameterPB
                // is also a ParameterPBOrBuilder.
                if (paramBuilder_ == null) {
                    return param_.get(index);
                } else {
                    return paramBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final List<? extends ParameterPBWrap.ParameterPBOrBuilder>
            getParamOrBuilderList() {
                if (paramBuilder_ != null) {
                    return paramBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(param_);
                }
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final ParameterPBWrap.ParameterPB.Builder addParamBuilder() {
                // Appends a new entry that starts from ParameterPB's default instance and returns
                // its builder for editing in place.
                return getParamFieldBuilder().addBuilder(
                        ParameterPBWrap.ParameterPB.getDefaultInstance());
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final ParameterPBWrap.ParameterPB.Builder addParamBuilder(
                    int index) {
                // Inserts a default-valued entry at index and returns its builder; index may range
                // from 0 to the current count.
                return getParamFieldBuilder().addBuilder(
                        index, ParameterPBWrap.ParameterPB.getDefaultInstance());
            }

            /**
             * <code>repeated .protocol.ParameterPB param = 8;</code>
             */
            public final List<ParameterPBWrap.ParameterPB.Builder>
            getParamBuilderList() {
                // Exposes builders for every entry, switching param to the field-builder form as a
                // side effect.
                return getParamFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder on first use, handing it the current list, whether this
             * builder owns that list, and the parent and clean state for change notification.
             * param_ is then set to null, so no code path can read a stale list.
             */
            private RepeatedFieldBuilder<
                    ParameterPBWrap.ParameterPB, ParameterPBWrap.ParameterPB.Builder, ParameterPBWrap.ParameterPBOrBuilder>
            getParamFieldBuilder() {
                if (paramBuilder_ == null) {
                    paramBuilder_ = new RepeatedFieldBuilder<
                            ParameterPBWrap.ParameterPB, ParameterPBWrap.ParameterPB.Builder, ParameterPBWrap.ParameterPBOrBuilder>(
                            param_,
                            ((bitField0_ & 0x00000080) == 0x00000080),
                            getParentForChildren(),
                            isClean());
                    param_ = null;
                }
                return paramBuilder_;
            }

            private Object extra_ = "";

            /**
             * <code>optional string extra = 9;</code>
             */
            public final boolean hasExtra() {
                // The Builder's extra bit is 0x100, which buildPartial maps to the message's 0x80.
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * <code>optional string extra = 9;</code>
             */
            public final String getExtra() {
                Object ref = extra_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    extra_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string extra = 9;</code>
             */
            public final ByteString
            getExtraBytes() {
                Object ref = extra_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    extra_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string extra = 9;</code>
             */
            public final Builder setExtra(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                extra_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string extra = 9;</code>
             */
            public final Builder setExtraBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                extra_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string extra = 9;</code>
             */
            public final Builder clearExtra() {
                // Restores the default empty string and clears bit 0x100.
                bitField0_ = (bitField0_ & ~0x00000100);
                extra_ = getDefaultInstance().getExtra();
                onChanged();
                return this;
            }
        }

        static {
            // Static initialisers run in source order, so this runs after the static fields above
            // are set. The boolean constructor skips the builder, and initFields then gives the
            // fields their defaults.
            defaultInstance = new RapiReqPB(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Message descriptor for RapiReqPB, the first message type in the file; the assigner sets it.
     */
    static Descriptors.Descriptor
            internal_static_protocol_RapiReqPB_descriptor;
    /**
     * Reflection table for RapiReqPB and its Builder; its accessors are resolved lazily by
     * ensureFieldAccessorsInitialized.
     */
    static GeneratedMessage.FieldAccessorTable
            internal_static_protocol_RapiReqPB_fieldAccessorTable;

    /**
     * Private, so the holder class cannot be instantiated; it carries only static members and
     * nested types.
     */
    private RapiReqPBWrap() {
    }
}
