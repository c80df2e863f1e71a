/*
 * Defines a Protocol Buffers message for one typed parameter: eleven optional value slots, an
 * optional name and a required ParaType, along with that enum, a builder and the descriptor setup.
 * Bytes come in through PARSER, which runs the stream constructor tag by tag and sets a bit in
 * bitField0_ for each field it reads. Messages go out through getSerializedSize and writeTo, which
 * emit only the fields whose bit is set. Builder uses the same bit layout, and buildPartial copies
 * its values and bits into an immutable instance. The static block at the end builds the
 * descriptors that the reflective accessors read.
 */
package com.qualerix.mobile.lib.base.protobuf;

public final class ParameterPBWrap {
  private ParameterPBWrap() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by ParameterPB and its Builder, so code that only reads fields can
   * accept either one. Each has-method reports presence separately from the getter, because
   * getters return a default value when the field is absent.
   */
  public interface ParameterPBOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional bool bool_param = 1;
    /**
     * <code>optional bool bool_param = 1;</code>
     */
    boolean hasBoolParam();
    /**
     * <code>optional bool bool_param = 1;</code>
     */
    boolean getBoolParam();

    // optional uint32 byte_param = 2;
    /**
     * <code>optional uint32 byte_param = 2;</code>
     */
    boolean hasByteParam();
    /**
     * <code>optional uint32 byte_param = 2;</code>
     */
    int getByteParam();

    // optional uint32 char_param = 3;
    /**
     * <code>optional uint32 char_param = 3;</code>
     */
    boolean hasCharParam();
    /**
     * <code>optional uint32 char_param = 3;</code>
     */
    int getCharParam();

    // optional uint32 short_param = 4;
    /**
     * <code>optional uint32 short_param = 4;</code>
     */
    boolean hasShortParam();
    /**
     * <code>optional uint32 short_param = 4;</code>
     */
    int getShortParam();

    // optional sint32 int_param = 5;
    /**
     * <code>optional sint32 int_param = 5;</code>
     */
    boolean hasIntParam();
    /**
     * <code>optional sint32 int_param = 5;</code>
     */
    int getIntParam();

    // optional sint64 long_param = 6;
    /**
     * <code>optional sint64 long_param = 6;</code>
     */
    boolean hasLongParam();
    /**
     * <code>optional sint64 long_param = 6;</code>
     */
    long getLongParam();

    // optional float float_param = 7;
    /**
     * <code>optional float float_param = 7;</code>
     */
    boolean hasFloatParam();
    /**
     * <code>optional float float_param = 7;</code>
     */
    float getFloatParam();

    // optional double double_param = 8;
    /**
     * <code>optional double double_param = 8;</code>
     */
    boolean hasDoubleParam();
    /**
     * <code>optional double double_param = 8;</code>
     */
    double getDoubleParam();

    // optional string string_param = 9;
    /**
     * <code>optional string string_param = 9;</code>
     */
    boolean hasStringParam();
    /**
     * <code>optional string string_param = 9;</code>
     */
    java.lang.String getStringParam();
    /**
     * <code>optional string string_param = 9;</code>
     */
    com.google.protobuf.ByteString
        getStringParamBytes();

    // optional string pojo_param = 10;
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    boolean hasPojoParam();
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    java.lang.String getPojoParam();
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    com.google.protobuf.ByteString
        getPojoParamBytes();

    // optional bytes bytearray_param = 11;
    /**
     * <code>optional bytes bytearray_param = 11;</code>
     */
    boolean hasBytearrayParam();
    /**
     * <code>optional bytes bytearray_param = 11;</code>
     */
    com.google.protobuf.ByteString getBytearrayParam();

    // optional string name = 30;
    /**
     * <code>optional string name = 30;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 30;</code>
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 30;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    // required .protocol.ParameterPB.ParaType type = 31;
    /**
     * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
     */
    boolean hasType();
    /**
     * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
     */
    com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType getType();
  }
  /**
   * Protobuf type {@code protocol.ParameterPB}
   */
  public static final class ParameterPB extends
      com.google.protobuf.GeneratedMessage
      implements ParameterPBOrBuilder {
    // Use ParameterPB.newBuilder() to construct.
    private ParameterPB(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Used only by Builder.buildPartial. The superclass takes the builder's state, and the field
      // values and bitField0_ are assigned by buildPartial right after this returns.
      super(builder);
      // The unknown fields are taken from the builder, so anything merged there survives into the
      // built message and is written back out by writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only by the static initializer to make defaultInstance. No fields are read here, and
     * the unknown-field set is the shared empty one, so the default instance serializes to zero
     * bytes.
     */
    private ParameterPB(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Singleton holding every field at its initFields value with no presence bits set. mergeFrom
     * compares against it by identity to skip work, and the clear methods of the string and bytes
     * fields read their defaults from it.
     */
    private static final ParameterPB defaultInstance;
    public static ParameterPB getDefaultInstance() {
      return defaultInstance;
    }

    public ParameterPB getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields the parser could not map, including field 31 when it carries an enum number
     * ParaType does not know. It is written back after the known fields, so unrecognised data
     * survives a parse and re-serialize round trip.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream constructor behind PARSER.parsePartialFrom. It reads tags until the input ends or an
     * end-group tag arrives, sets one presence bit per known field it reads, and collects
     * everything else into unknownFields. It does not check that type is present; only the parse
     * entry points that verify initialization reject a message that lacks it.
     */
    private ParameterPB(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Resets every field to its default first, so a field missing from the input reads as false,
      // 0, "" or type_bool instead of a Java default such as null.
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type, so each case label below encodes both. For
          // example field 1 as a varint gives 1<<3|0 = 8, and field 9 as length-delimited gives
          // 9<<3|2 = 74.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 when the input is exhausted, which ends the loop normally.
            case 0:
              done = true;
              break;
            // The default branch comes first in the source, but Java switch matching does not
            // depend on the order of cases. parseUnknownField stores an unrecognised tag and its
            // value in unknownFields, and it returns false on an end-group tag, which also ends
            // the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, wire type 0 (varint). A field that appears more than once keeps the last
            // value read, which is how protobuf treats repeated scalar fields.
            case 8: {
              bitField0_ |= 0x00000001;
              boolParam_ = input.readBool();
              break;
            }
            // The three fields 2, 3 and 4 are unsigned 32-bit varints read into a Java int. A wire
            // value above 2147483647 comes out negative; for example 4294967295 is read as -1.
            case 16: {
              bitField0_ |= 0x00000002;
              byteParam_ = input.readUInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              charParam_ = input.readUInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              shortParam_ = input.readUInt32();
              break;
            }
            // Field 5 uses zigzag encoding, which readSInt32 undoes. For example a wire varint of
            // 5 decodes to -3, and a wire varint of 4 decodes to 2.
            case 40: {
              bitField0_ |= 0x00000010;
              intParam_ = input.readSInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              longParam_ = input.readSInt64();
              break;
            }
            // Tag 61 is 7<<3|5, wire type 5, a fixed 4-byte little-endian value, so the float
            // always takes four bytes after its tag.
            case 61: {
              bitField0_ |= 0x00000040;
              floatParam_ = input.readFloat();
              break;
            }
            // Tag 65 is 8<<3|1, wire type 1, a fixed 8-byte value for the double.
            case 65: {
              bitField0_ |= 0x00000080;
              doubleParam_ = input.readDouble();
              break;
            }
            // The string fields are kept as the raw ByteString and are not decoded here. The
            // getters convert them to String the first time they are asked for, so invalid UTF-8
            // does not stop parsing.
            case 74: {
              bitField0_ |= 0x00000100;
              stringParam_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              pojoParam_ = input.readBytes();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              bytearrayParam_ = input.readBytes();
              break;
            }
            // Field 30 gives tag 30<<3|2 = 242. That is above 127, so the tag itself takes two
            // varint bytes on the wire.
            case 242: {
              bitField0_ |= 0x00000800;
              name_ = input.readBytes();
              break;
            }
            // Field 31 as a varint gives tag 31<<3|0 = 248. The raw number is mapped through
            // ParaType.valueOf, which returns null for anything outside 1 to 12.
            case 248: {
              int rawValue = input.readEnum();
              com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType value = com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType.valueOf(rawValue);
              // An unknown enum number such as 0 or 13 is kept as a varint in unknownFields and is
              // not stored in type_. The presence bit stays clear, so hasType() is false and
              // isInitialized() fails unless a later occurrence in the same input gives a known
              // value.
              if (value == null) {
                unknownFields.mergeVarintField(31, rawValue);
              } else {
                bitField0_ |= 0x00001000;
                type_ = value;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The exception is given the partly filled message, so Builder.mergeFrom can still merge
        // whatever fields were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped in the protobuf exception type, with the partial
        // message attached in the same way.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs in finally, so the unknown fields read so far are frozen even when parsing
        // throws, and the partial message handed out through the exception is consistent.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor assigned by the outer class's static initializer. Referring
     * to that outer class here is what makes sure the initializer has run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
    }

    /**
     * Binds the reflective accessor table to this class and Builder on first use.
     * ensureFieldAccessorsInitialized returns the same table on later calls.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.internal_static_protocol_ParameterPB_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.class, com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.Builder.class);
    }

    /**
     * Shared parser instance that all the static parseFrom and parseDelimitedFrom methods delegate
     * to. Its parsePartialFrom only builds the message; the library's parseFrom wrappers then
     * check isInitialized and throw if the required type field is missing.
     */
    public static com.google.protobuf.Parser<ParameterPB> PARSER =
        new com.google.protobuf.AbstractParser<ParameterPB>() {
      public ParameterPB parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ParameterPB(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ParameterPB> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code protocol.ParameterPB.ParaType}
     */
    public enum ParaType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>type_bool = 1;</code>
       */
      type_bool(0, 1),
      /**
       * <code>type_byte = 2;</code>
       */
      type_byte(1, 2),
      /**
       * <code>type_char = 3;</code>
       */
      type_char(2, 3),
      /**
       * <code>type_short = 4;</code>
       */
      type_short(3, 4),
      /**
       * <code>type_int = 5;</code>
       */
      type_int(4, 5),
      /**
       * <code>type_long = 6;</code>
       */
      type_long(5, 6),
      /**
       * <code>type_float = 7;</code>
       */
      type_float(6, 7),
      /**
       * <code>type_double = 8;</code>
       */
      type_double(7, 8),
      /**
       * <code>type_string = 9;</code>
       */
      type_string(8, 9),
      /**
       * <code>type_pojo = 10;</code>
       */
      type_pojo(9, 10),
      /**
       * <code>type_bytearray = 11;</code>
       */
      type_bytearray(10, 11),
      /**
       * <code>type_void = 12;</code>
       */
      type_void(11, 12),
      ;

      /**
       * <code>type_bool = 1;</code>
       */
      public static final int type_bool_VALUE = 1;
      /**
       * <code>type_byte = 2;</code>
       */
      public static final int type_byte_VALUE = 2;
      /**
       * <code>type_char = 3;</code>
       */
      public static final int type_char_VALUE = 3;
      /**
       * <code>type_short = 4;</code>
       */
      public static final int type_short_VALUE = 4;
      /**
       * <code>type_int = 5;</code>
       */
      public static final int type_int_VALUE = 5;
      /**
       * <code>type_long = 6;</code>
       */
      public static final int type_long_VALUE = 6;
      /**
       * <code>type_float = 7;</code>
       */
      public static final int type_float_VALUE = 7;
      /**
       * <code>type_double = 8;</code>
       */
      public static final int type_double_VALUE = 8;
      /**
       * <code>type_string = 9;</code>
       */
      public static final int type_string_VALUE = 9;
      /**
       * <code>type_pojo = 10;</code>
       */
      public static final int type_pojo_VALUE = 10;
      /**
       * <code>type_bytearray = 11;</code>
       */
      public static final int type_bytearray_VALUE = 11;
      /**
       * <code>type_void = 12;</code>
       */
      public static final int type_void_VALUE = 12;


      /**
       * Returns the wire number (1 to 12), which is the value written for field 31. It differs
       * from index, the position in the descriptor's value list.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number back to a constant and returns null for any number outside 1 to 12. The
       * parser and internalValueMap both rely on that null to recognise unknown values.
       */
      public static ParaType valueOf(int value) {
        switch (value) {
          case 1: return type_bool;
          case 2: return type_byte;
          case 3: return type_char;
          case 4: return type_short;
          case 5: return type_int;
          case 6: return type_long;
          case 7: return type_float;
          case 8: return type_double;
          case 9: return type_string;
          case 10: return type_pojo;
          case 11: return type_bytearray;
          case 12: return type_void;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ParaType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup from number to constant exposed to the library. It simply forwards to valueOf(int),
       * so it has the same null result for unknown numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<ParaType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ParaType>() {
              public ParaType findValueByNumber(int number) {
                return ParaType.valueOf(number);
              }
            };

      /**
       * Picks this constant's descriptor by index. That only works because index matches the
       * constant's position in the enum descriptor, for example type_int has index 4 and value 5.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * The enum descriptor is the first enum type nested in the ParameterPB message descriptor,
       * so this depends on the outer static initializer having run.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values() so that valueOf(descriptor) does not allocate a new array on each
       * call. Its order is declaration order, which matches the index numbering.
       */
      private static final ParaType[] VALUES = values();

      /**
       * Converts a reflective enum value descriptor back to a constant by its index. The type
       * check rejects descriptors from any other enum, which would otherwise pick an unrelated
       * constant by position.
       */
      public static ParaType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      /**
       * Zero-based position, used only to index the descriptor value list and VALUES. In every
       * constant shown it equals value minus one.
       */
      private final int index;
      /**
       * Wire number written to and read from field 31.
       */
      private final int value;

      /**
       * Each constant passes its position and its wire number, for example type_void(11, 12).
       */
      private ParaType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    /**
     * Presence bits, one per field in field order: 0x1 for bool_param up to 0x1000 for type. For
     * example a message that has only bool_param and type set holds 0x1001. Getters never look at
     * these bits; only the has-methods, writeTo and getSerializedSize do.
     */
    private int bitField0_;
    // optional bool bool_param = 1;
    public static final int BOOL_PARAM_FIELD_NUMBER = 1;
    private boolean boolParam_;
    /**
     * <code>optional bool bool_param = 1;</code>
     */
    public boolean hasBoolParam() {
      // Presence depends only on the bit, never on the value. A bool_param explicitly set to false
      // still reports true here and is still serialized.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional bool bool_param = 1;</code>
     */
    public boolean getBoolParam() {
      return boolParam_;
    }

    // optional uint32 byte_param = 2;
    public static final int BYTE_PARAM_FIELD_NUMBER = 2;
    private int byteParam_;
    /**
     * <code>optional uint32 byte_param = 2;</code>
     */
    public boolean hasByteParam() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint32 byte_param = 2;</code>
     */
    public int getByteParam() {
      // The value is the raw unsigned 32-bit word held in a signed int, so callers that need the
      // unsigned magnitude must widen it themselves, for example with Integer.toUnsignedLong.
      return byteParam_;
    }

    // optional uint32 char_param = 3;
    public static final int CHAR_PARAM_FIELD_NUMBER = 3;
    private int charParam_;
    /**
     * <code>optional uint32 char_param = 3;</code>
     */
    public boolean hasCharParam() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 char_param = 3;</code>
     */
    public int getCharParam() {
      return charParam_;
    }

    // optional uint32 short_param = 4;
    public static final int SHORT_PARAM_FIELD_NUMBER = 4;
    private int shortParam_;
    /**
     * <code>optional uint32 short_param = 4;</code>
     */
    public boolean hasShortParam() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 short_param = 4;</code>
     */
    public int getShortParam() {
      return shortParam_;
    }

    // optional sint32 int_param = 5;
    public static final int INT_PARAM_FIELD_NUMBER = 5;
    private int intParam_;
    /**
     * <code>optional sint32 int_param = 5;</code>
     */
    public boolean hasIntParam() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional sint32 int_param = 5;</code>
     */
    public int getIntParam() {
      // The value is already zigzag-decoded, so negative numbers come back as ordinary Java
      // negatives.
      return intParam_;
    }

    // optional sint64 long_param = 6;
    public static final int LONG_PARAM_FIELD_NUMBER = 6;
    private long longParam_;
    /**
     * <code>optional sint64 long_param = 6;</code>
     */
    public boolean hasLongParam() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional sint64 long_param = 6;</code>
     */
    public long getLongParam() {
      return longParam_;
    }

    // optional float float_param = 7;
    public static final int FLOAT_PARAM_FIELD_NUMBER = 7;
    private float floatParam_;
    /**
     * <code>optional float float_param = 7;</code>
     */
    public boolean hasFloatParam() {
      // Bit 0x40. A present float of 0.0 is still written, taking 5 bytes: one tag byte and four
      // value bytes.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional float float_param = 7;</code>
     */
    public float getFloatParam() {
      return floatParam_;
    }

    // optional double double_param = 8;
    public static final int DOUBLE_PARAM_FIELD_NUMBER = 8;
    private double doubleParam_;
    /**
     * <code>optional double double_param = 8;</code>
     */
    public boolean hasDoubleParam() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional double double_param = 8;</code>
     */
    public double getDoubleParam() {
      return doubleParam_;
    }

    // optional string string_param = 9;
    public static final int STRING_PARAM_FIELD_NUMBER = 9;
    private java.lang.Object stringParam_;
    /**
     * <code>optional string string_param = 9;</code>
     */
    public boolean hasStringParam() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string string_param = 9;</code>
     */
    public java.lang.String getStringParam() {
      // stringParam_ holds either a String or a ByteString. On the first call after parsing it
      // holds the ByteString, which is decoded here and then cached as a String when the
      // conversion is lossless.
      java.lang.Object ref = stringParam_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8. Otherwise the field keeps its
        // original bytes, so re-serializing reproduces exactly what was read, while each call
        // returns a decoded copy with replacement characters.
        if (bs.isValidUtf8()) {
          stringParam_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string string_param = 9;</code>
     */
    public com.google.protobuf.ByteString
        getStringParamBytes() {
      // This is the reverse of the String getter: a cached String is encoded to UTF-8 once and the
      // field is switched to hold the ByteString. Serialization calls this, so after the first
      // size computation the encoded form is reused.
      java.lang.Object ref = stringParam_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        stringParam_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string pojo_param = 10;
    public static final int POJO_PARAM_FIELD_NUMBER = 10;
    private java.lang.Object pojoParam_;
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    public boolean hasPojoParam() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    public java.lang.String getPojoParam() {
      java.lang.Object ref = pojoParam_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pojoParam_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pojo_param = 10;</code>
     */
    public com.google.protobuf.ByteString
        getPojoParamBytes() {
      java.lang.Object ref = pojoParam_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pojoParam_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional bytes bytearray_param = 11;
    public static final int BYTEARRAY_PARAM_FIELD_NUMBER = 11;
    /**
     * Unlike the string fields, this is always a ByteString, so no conversion or caching takes
     * place. When the field is absent the value is ByteString.EMPTY, not null.
     */
    private com.google.protobuf.ByteString bytearrayParam_;
    /**
     * <code>optional bytes bytearray_param = 11;</code>
     */
    public boolean hasBytearrayParam() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional bytes bytearray_param = 11;</code>
     */
    public com.google.protobuf.ByteString getBytearrayParam() {
      return bytearrayParam_;
    }

    // optional string name = 30;
    public static final int NAME_FIELD_NUMBER = 30;
    private java.lang.Object name_;
    /**
     * <code>optional string name = 30;</code>
     */
    public boolean hasName() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string name = 30;</code>
     */
    public java.lang.String getName() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string name = 30;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // required .protocol.ParameterPB.ParaType type = 31;
    public static final int TYPE_FIELD_NUMBER = 31;
    private com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType type_;
    /**
     * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
     */
    public boolean hasType() {
      // type is the only required field. This bit is the sole condition isInitialized checks.
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
     */
    public com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType getType() {
      // When the field is absent this still returns type_bool, the initFields default, so callers
      // must check hasType() to tell a missing type from a real type_bool.
      return type_;
    }

    /**
     * Sets the values that getters return for absent fields. Presence bits are not touched, so
     * after this every has-method on a fresh instance returns false.
     */
    private void initFields() {
      boolParam_ = false;
      byteParam_ = 0;
      charParam_ = 0;
      shortParam_ = 0;
      intParam_ = 0;
      longParam_ = 0L;
      floatParam_ = 0F;
      doubleParam_ = 0D;
      stringParam_ = "";
      pojoParam_ = "";
      bytearrayParam_ = com.google.protobuf.ByteString.EMPTY;
      name_ = "";
      type_ = com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType.type_bool;
    }
    /**
     * Tri-state cache: -1 means not yet computed, 0 means missing the required field, 1 means
     * complete. The cache is safe because a built message never changes its presence bits.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only the presence of type is checked. The value itself is not checked, and no other field
      // is required.
      if (!hasType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the present fields in ascending field-number order, then the unknown fields. A field
     * is written when its bit is set, even when its value equals the default.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache and, through the string byte getters, converts any cached Strings to
      // ByteStrings. The writes below then reuse those encoded bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, boolParam_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, byteParam_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, charParam_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, shortParam_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeSInt32(5, intParam_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeSInt64(6, longParam_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeFloat(7, floatParam_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(8, doubleParam_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getStringParamBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getPojoParamBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, bytearrayParam_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(30, getNameBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        // The enum is written by its wire number, not by its ordinal or index, so the bytes stay
        // correct even if the declaration order of the constants changes.
        output.writeEnum(31, type_.getNumber());
      }
      // Unknown fields come last. On a round trip this moves any unknown field 31 value after the
      // known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count. -1 means not yet computed, and because the message is immutable the first
     * computed value stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each present field adds its tag size plus its value size. For example bool_param=true with
      // type=type_int gives 2 bytes (one tag byte and one value byte) plus 3 bytes (a two-byte tag
      // 248 and one byte for value 5), 5 in total.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, boolParam_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, byteParam_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, charParam_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, shortParam_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(5, intParam_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // With sint64 encoding, small negative numbers stay short: -1 zigzags to 1 and takes a
        // single value byte, instead of the ten bytes a plain int64 varint would use.
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(6, longParam_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(7, floatParam_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(8, doubleParam_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getStringParamBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getPojoParamBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, bytearrayParam_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(30, getNameBytes());
      }
      // Because tag 248 is at least 128, the tag alone for field 31 takes two bytes, so a present
      // type costs at least three bytes.
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(31, type_.getNumber());
      }
      // Unknown fields are added last so that the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the library's replacement object, which carries the message
     * as protobuf bytes instead of its Java fields.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER, which fully reads the input and rejects the
     * result if type is missing. An unknown type number also causes rejection, because it leaves
     * the presence bit clear.
     */
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message. This allows
     * several messages to be read one after another from a single stream, and the library returns
     * null when the stream is already at its end.
     */
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder with all presence bits clear. Calling build() on it at once would
     * throw, because type is not set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every present field and the unknown fields of prototype into a fresh builder. The
     * prototype itself is not changed.
     */
    public static Builder newBuilder(com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The usual way to derive a modified copy: the result can be changed and rebuilt without
     * affecting this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by the library when this message is edited as a nested builder. The parent is notified
     * of changes through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code protocol.ParameterPB}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPBOrBuilder {
      /**
       * Builder keeps its own copy of the fields and presence bits, using the same layout as the
       * message, and turns them into a ParameterPB through buildPartial. Setters set a bit and
       * store the value, clearers reset both, and each change calls onChanged so that a parent
       * builder sees it.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.internal_static_protocol_ParameterPB_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.class, com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.Builder.class);
      }

      // Construct using com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.newBuilder()
      private Builder() {
        // Public code reaches this only through create(). The parent-less form is for standalone
        // builders.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Single place where standalone builders are made; newBuilder and clone both go through it.
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to its default and clears its bit, leaving the builder in the same
       * state as a new one. super.clear() runs first so that unknown fields are dropped as well.
       */
      public Builder clear() {
        super.clear();
        boolParam_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        byteParam_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        charParam_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        shortParam_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        intParam_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        longParam_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        floatParam_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        doubleParam_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000080);
        stringParam_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        pojoParam_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        bytearrayParam_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000400);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        type_ = com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType.type_bool;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      /**
       * Takes a snapshot through buildPartial and merges it into a new builder. Because
       * buildPartial skips the required check, an incomplete builder can still be cloned.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
      }

      public com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB getDefaultInstanceForType() {
        return com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws if type was never set, so every message it returns passes
       * isInitialized.
       */
      public com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB build() {
        com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message from this builder, then copies values and bits. String and ByteString
       * values are shared, not copied; that is safe because both types are immutable.
       */
      public com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB buildPartial() {
        com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB result = new com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB(this);
        // Bits are rebuilt one field at a time instead of copied whole. For this layout the
        // outcome equals bitField0_ itself, for example 0x1001 stays 0x1001.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not the field is present. An absent field therefore carries
        // its default or its cleared value, and its clear bit keeps that value off the wire.
        result.boolParam_ = boolParam_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.byteParam_ = byteParam_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.charParam_ = charParam_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.shortParam_ = shortParam_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.intParam_ = intParam_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.longParam_ = longParam_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.floatParam_ = floatParam_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.doubleParam_ = doubleParam_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.stringParam_ = stringParam_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.pojoParam_ = pojoParam_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.bytearrayParam_ = bytearrayParam_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.type_ = type_;
        // The bits are stored after all values, so the message's has-methods and serialization
        // agree with exactly the fields copied above.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A ParameterPB goes to the field-by-field merge. Any other message falls back to the
       * library's descriptor-driven merge, which rejects messages of a different type.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB) {
          return mergeFrom((com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields present in other and leaves the rest of the builder as it was.
       * For example, if the builder has name "a" and int_param 3, and other has only int_param 7,
       * the result has name "a" and int_param 7.
       */
      public Builder mergeFrom(com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB other) {
        // The default instance has no fields and no unknown fields, so merging it would change
        // nothing. The identity check returns early.
        if (other == com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.getDefaultInstance()) return this;
        if (other.hasBoolParam()) {
          setBoolParam(other.getBoolParam());
        }
        if (other.hasByteParam()) {
          setByteParam(other.getByteParam());
        }
        if (other.hasCharParam()) {
          setCharParam(other.getCharParam());
        }
        if (other.hasShortParam()) {
          setShortParam(other.getShortParam());
        }
        if (other.hasIntParam()) {
          setIntParam(other.getIntParam());
        }
        if (other.hasLongParam()) {
          setLongParam(other.getLongParam());
        }
        if (other.hasFloatParam()) {
          setFloatParam(other.getFloatParam());
        }
        if (other.hasDoubleParam()) {
          setDoubleParam(other.getDoubleParam());
        }
        // The three string fields copy the raw internal object directly, whether it is a String or
        // a ByteString. This avoids decoding or encoding, and it keeps the original bytes of text
        // that is not valid UTF-8.
        if (other.hasStringParam()) {
          bitField0_ |= 0x00000100;
          stringParam_ = other.stringParam_;
          onChanged();
        }
        if (other.hasPojoParam()) {
          bitField0_ |= 0x00000200;
          pojoParam_ = other.pojoParam_;
          onChanged();
        }
        if (other.hasBytearrayParam()) {
          setBytearrayParam(other.getBytearrayParam());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000800;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        // Unknown fields are merged, not replaced, so unknown data from both sides is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * The same required check as the message, but not cached, because a builder's bits can
       * change between calls.
       */
      public final boolean isInitialized() {
        if (!hasType()) {
          
          return false;
        }
        return true;
      }

      /**
       * Parses a whole message from the stream and then merges it into this builder, so the fields
       * read override the builder's present values just as mergeFrom(ParameterPB) does.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse failure the partly read message is recovered from the exception and still
          // merged in the finally block, so the builder keeps the fields read before the error,
          // and then the exception is rethrown.
          parsedMessage = (com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for the builder, with the same bit assignment as the message's bitField0_.
       * buildPartial relies on the two layouts matching.
       */
      private int bitField0_;

      // optional bool bool_param = 1;
      private boolean boolParam_ ;
      /**
       * <code>optional bool bool_param = 1;</code>
       */
      public boolean hasBoolParam() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional bool bool_param = 1;</code>
       */
      public boolean getBoolParam() {
        return boolParam_;
      }
      /**
       * <code>optional bool bool_param = 1;</code>
       */
      public Builder setBoolParam(boolean value) {
        // Setting any value, including false, marks the field present, so it will be serialized.
        bitField0_ |= 0x00000001;
        boolParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool bool_param = 1;</code>
       */
      public Builder clearBoolParam() {
        // Clears the bit and also restores the default, so getBoolParam after a clear returns
        // false, not the earlier value.
        bitField0_ = (bitField0_ & ~0x00000001);
        boolParam_ = false;
        onChanged();
        return this;
      }

      // optional uint32 byte_param = 2;
      private int byteParam_ ;
      /**
       * <code>optional uint32 byte_param = 2;</code>
       */
      public boolean hasByteParam() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional uint32 byte_param = 2;</code>
       */
      public int getByteParam() {
        return byteParam_;
      }
      /**
       * <code>optional uint32 byte_param = 2;</code>
       */
      public Builder setByteParam(int value) {
        // No range check is made. Any int is accepted and written as an unsigned 32-bit varint; a
        // negative value such as -1 takes five bytes on the wire.
        bitField0_ |= 0x00000002;
        byteParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 byte_param = 2;</code>
       */
      public Builder clearByteParam() {
        bitField0_ = (bitField0_ & ~0x00000002);
        byteParam_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 char_param = 3;
      private int charParam_ ;
      /**
       * <code>optional uint32 char_param = 3;</code>
       */
      public boolean hasCharParam() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional uint32 char_param = 3;</code>
       */
      public int getCharParam() {
        return charParam_;
      }
      /**
       * <code>optional uint32 char_param = 3;</code>
       */
      public Builder setCharParam(int value) {
        bitField0_ |= 0x00000004;
        charParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 char_param = 3;</code>
       */
      public Builder clearCharParam() {
        bitField0_ = (bitField0_ & ~0x00000004);
        charParam_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 short_param = 4;
      private int shortParam_ ;
      /**
       * <code>optional uint32 short_param = 4;</code>
       */
      public boolean hasShortParam() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional uint32 short_param = 4;</code>
       */
      public int getShortParam() {
        return shortParam_;
      }
      /**
       * <code>optional uint32 short_param = 4;</code>
       */
      public Builder setShortParam(int value) {
        bitField0_ |= 0x00000008;
        shortParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 short_param = 4;</code>
       */
      public Builder clearShortParam() {
        bitField0_ = (bitField0_ & ~0x00000008);
        shortParam_ = 0;
        onChanged();
        return this;
      }

      // optional sint32 int_param = 5;
      private int intParam_ ;
      /**
       * <code>optional sint32 int_param = 5;</code>
       */
      public boolean hasIntParam() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional sint32 int_param = 5;</code>
       */
      public int getIntParam() {
        return intParam_;
      }
      /**
       * <code>optional sint32 int_param = 5;</code>
       */
      public Builder setIntParam(int value) {
        // Any int is accepted. Zigzag encoding keeps values close to zero short on the wire in
        // either sign, for example -3 is encoded as the single byte 5.
        bitField0_ |= 0x00000010;
        intParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint32 int_param = 5;</code>
       */
      public Builder clearIntParam() {
        bitField0_ = (bitField0_ & ~0x00000010);
        intParam_ = 0;
        onChanged();
        return this;
      }

      // optional sint64 long_param = 6;
      private long longParam_ ;
      /**
       * <code>optional sint64 long_param = 6;</code>
       */
      public boolean hasLongParam() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional sint64 long_param = 6;</code>
       */
      public long getLongParam() {
        return longParam_;
      }
      /**
       * <code>optional sint64 long_param = 6;</code>
       */
      public Builder setLongParam(long value) {
        bitField0_ |= 0x00000020;
        longParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional sint64 long_param = 6;</code>
       */
      public Builder clearLongParam() {
        bitField0_ = (bitField0_ & ~0x00000020);
        longParam_ = 0L;
        onChanged();
        return this;
      }

      // optional float float_param = 7;
      private float floatParam_ ;
      /**
       * <code>optional float float_param = 7;</code>
       */
      public boolean hasFloatParam() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional float float_param = 7;</code>
       */
      public float getFloatParam() {
        return floatParam_;
      }
      /**
       * <code>optional float float_param = 7;</code>
       */
      public Builder setFloatParam(float value) {
        bitField0_ |= 0x00000040;
        floatParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float float_param = 7;</code>
       */
      public Builder clearFloatParam() {
        bitField0_ = (bitField0_ & ~0x00000040);
        floatParam_ = 0F;
        onChanged();
        return this;
      }

      // optional double double_param = 8;
      private double doubleParam_ ;
      /**
       * <code>optional double double_param = 8;</code>
       */
      public boolean hasDoubleParam() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional double double_param = 8;</code>
       */
      public double getDoubleParam() {
        return doubleParam_;
      }
      /**
       * <code>optional double double_param = 8;</code>
       */
      public Builder setDoubleParam(double value) {
        bitField0_ |= 0x00000080;
        doubleParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double double_param = 8;</code>
       */
      public Builder clearDoubleParam() {
        bitField0_ = (bitField0_ & ~0x00000080);
        doubleParam_ = 0D;
        onChanged();
        return this;
      }

      // optional string string_param = 9;
      private java.lang.Object stringParam_ = "";
      /**
       * <code>optional string string_param = 9;</code>
       */
      public boolean hasStringParam() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string string_param = 9;</code>
       */
      public java.lang.String getStringParam() {
        // Unlike the message's getter, this caches the decoded String even for invalid UTF-8.
        // After this call, getStringParamBytes re-encodes that String instead of returning the
        // bytes originally parsed.
        java.lang.Object ref = stringParam_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          stringParam_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string string_param = 9;</code>
       */
      public com.google.protobuf.ByteString
          getStringParamBytes() {
        java.lang.Object ref = stringParam_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          stringParam_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string string_param = 9;</code>
       */
      public Builder setStringParam(
          java.lang.String value) {
        // Null is rejected before any state changes, so a failed call leaves both the bit and the
        // previous value untouched.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        stringParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string string_param = 9;</code>
       */
      public Builder clearStringParam() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // The default instance's string_param is "", so clearing leaves an empty String, not null.
        stringParam_ = getDefaultInstance().getStringParam();
        onChanged();
        return this;
      }
      /**
       * <code>optional string string_param = 9;</code>
       */
      public Builder setStringParamBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without checking UTF-8. They are written out as given, and the String
        // getter later decodes them with replacement characters where they are invalid.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        stringParam_ = value;
        onChanged();
        return this;
      }

      // optional string pojo_param = 10;
      private java.lang.Object pojoParam_ = "";
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public boolean hasPojoParam() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public java.lang.String getPojoParam() {
        java.lang.Object ref = pojoParam_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          pojoParam_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public com.google.protobuf.ByteString
          getPojoParamBytes() {
        java.lang.Object ref = pojoParam_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          pojoParam_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public Builder setPojoParam(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        pojoParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public Builder clearPojoParam() {
        bitField0_ = (bitField0_ & ~0x00000200);
        pojoParam_ = getDefaultInstance().getPojoParam();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pojo_param = 10;</code>
       */
      public Builder setPojoParamBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        pojoParam_ = value;
        onChanged();
        return this;
      }

      // optional bytes bytearray_param = 11;
      private com.google.protobuf.ByteString bytearrayParam_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>optional bytes bytearray_param = 11;</code>
       */
      public boolean hasBytearrayParam() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional bytes bytearray_param = 11;</code>
       */
      public com.google.protobuf.ByteString getBytearrayParam() {
        return bytearrayParam_;
      }
      /**
       * <code>optional bytes bytearray_param = 11;</code>
       */
      public Builder setBytearrayParam(com.google.protobuf.ByteString value) {
        // Null is rejected. To make the field absent, use clearBytearrayParam, which also restores
        // ByteString.EMPTY.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        bytearrayParam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes bytearray_param = 11;</code>
       */
      public Builder clearBytearrayParam() {
        bitField0_ = (bitField0_ & ~0x00000400);
        // Reads ByteString.EMPTY through the default instance, the value initFields gave it.
        bytearrayParam_ = getDefaultInstance().getBytearrayParam();
        onChanged();
        return this;
      }

      // optional string name = 30;
      private java.lang.Object name_ = "";
      /**
       * <code>optional string name = 30;</code>
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string name = 30;</code>
       */
      public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string name = 30;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 30;</code>
       */
      public Builder setName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 30;</code>
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000800);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 30;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        name_ = value;
        onChanged();
        return this;
      }

      // required .protocol.ParameterPB.ParaType type = 31;
      private com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType type_ = com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType.type_bool;
      /**
       * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
       */
      public com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType getType() {
        return type_;
      }
      /**
       * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
       */
      public Builder setType(com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType value) {
        // Setting type is what makes the builder pass isInitialized and lets build() succeed. Null
        // is rejected, so the bit is never set without a real constant behind it.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00001000;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required .protocol.ParameterPB.ParaType type = 31;</code>
       */
      public Builder clearType() {
        // Restores type_bool and clears the bit, so build() will throw again until setType is
        // called.
        bitField0_ = (bitField0_ & ~0x00001000);
        type_ = com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB.ParaType.type_bool;
        onChanged();
        return this;
      }
    }

    static {
      // Uses the no-init constructor and then sets the field defaults. bitField0_ stays 0, so the
      // default instance has no fields present and does not pass isInitialized.
      defaultInstance = new ParameterPB(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Message descriptor and reflective accessor table. Both stay null until the static block below
   * runs the assigner; every getDescriptor and internalGetFieldAccessorTable call reads them.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_protocol_ParameterPB_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protocol_ParameterPB_fieldAccessorTable;

  /**
   * File-level descriptor, also assigned by the assigner during static initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split across string literals and joined by the library. It is
    // the source for every descriptor this file hands out.
    java.lang.String[] descriptorData = {
      "\n\030protocol.Parameter.proto\022\010protocol\"\372\003\n" +
      "\013ParameterPB\022\022\n\nbool_param\030\001 \001(\010\022\022\n\nbyte" +
      "_param\030\002 \001(\r\022\022\n\nchar_param\030\003 \001(\r\022\023\n\013sho" +
      "rt_param\030\004 \001(\r\022\021\n\tint_param\030\005 \001(\021\022\022\n\nlo" +
      "ng_param\030\006 \001(\022\022\023\n\013float_param\030\007 \001(\002\022\024\n\f" +
      "double_param\030\010 \001(\001\022\024\n\014string_param\030\t \001(" +
      "\t\022\022\n\npojo_param\030\n \001(\t\022\027\n\017bytearray_param" +
      "\030\013 \001(\014\022\014\n\004name\030\036 \001(\t\022,\n\004type\030\037 \002(\0162\036.pro" +
      "tocol.ParameterPB.ParaType\"\310\001\n\010ParaType\022" +
      "\r\n\ttype_bool\020\001\022\r\n\ttype_byte\020\002\022\r\n\ttype_ch",
      "ar\020\003\022\016\n\ntype_short\020\004\022\014\n\010type_int\020\005\022\r\n\tt" +
      "ype_long\020\006\022\016\n\ntype_float\020\007\022\017\n\013type_doub" +
      "le\020\010\022\017\n\013type_string\020\t\022\r\n\ttype_pojo\020\n\022\022\n" +
      "\016type_bytearray\020\013\022\r\n\ttype_void\020\014BC\n0com" +
      ".qualerix.server.framework.protocol.protobuff" +
      "B\017ParameterPBWrap"
    };
    // Callback the library runs once the file descriptor is built. It stores the root and derives
    // the message descriptor and accessor table from it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // The message is the first message type in the file, so index 0 picks it.
          internal_static_protocol_ParameterPB_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Camel-case names, one per field in declaration order. The library uses each name to
          // find the matching has, get, set and clear methods by reflection, so renaming any of
          // those methods would break reflective access.
          internal_static_protocol_ParameterPB_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_protocol_ParameterPB_descriptor,
              new java.lang.String[] { "BoolParam", "ByteParam", "CharParam", "ShortParam", "IntParam", "LongParam", "FloatParam", "DoubleParam", "StringParam", "PojoParam", "BytearrayParam", "Name", "Type", });
          // A null registry tells the library there are no extensions to register for this file.
          return null;
        }
      };
    // Parses descriptorData with no dependency files, cross-links the types, then calls assigner.
    // It runs during class initialization, so descriptors are ready before any reflective call can
    // reach them.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
