/*
 * Defines the ScodeReqPB request message with its mutable Builder, its ReqType enum and a
 * read-only interface shared by both, all bound to one file descriptor that the static initializer
 * builds. Incoming bytes go through PARSER into the stream constructor, which fills the message's
 * storage and presence bits tag by tag. Outgoing messages are assembled with Builder setters, then
 * build or buildPartial copy the builder's storage into a new message. Text fields hold either a
 * String or a ByteString and are converted lazily, with the converted form cached on access.
 * Serialization walks the same presence bits in field-number order, and build refuses a message
 * lacking timestamp, reqType or phoneNum.
 */
package com.qualerix.mobile.lib.base.protobuf;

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

/**
 * Holder for the descriptor statics and the nested message types; the private constructor below
 * keeps it from being instantiated.
 */
public final class ScodeReqPBWrap
{
  private ScodeReqPBWrap()
  {
  }

  /**
   * The body is empty, so the given registry is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  /**
   * Returns the descriptor that the static initializer stored through the assigner callback.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  /**
   * Left non-final because it is assigned from inside the assigner callback rather than directly
   * in the initializer.
   */
  static Descriptors.FileDescriptor descriptor;
  /**
   * Descriptor of the message type at index 0 of the file descriptor; both the message and the
   * Builder report it.
   */
  private static final Descriptors.Descriptor internal_static_protocol_ScodeReqPB_descriptor;
  /**
   * The library resolves these accessors lazily by reflection, on the first call to
   * ensureFieldAccessorsInitialized.
   */
  private static GeneratedMessage.FieldAccessorTable internal_static_protocol_ScodeReqPB_fieldAccessorTable;

  static {
    // Serialized file descriptor handed to the library unchanged; any edit must keep it a valid
    // encoding whose fields line up with the accessor names and field numbers used below.
    String[] descriptorData = new String[]{
            "\n\027protocol.ScodeReq.proto\022\bprotocol\"\266\001\n\nScode" +
                    "ReqPB\022\020\n\bpversion\030\001 \001(\t\022\021\n\ttimestamp\030\002 \002(\t\022-" +
                    "\n\007reqType\030\003 \002(\0162\034.protocol.ScodeReqPB.ReqT" +
                    "ype\022\020\n\bphoneNum\030\004 \002(\t\022\r\n\005scode\030\005 \001(\t\"3\n\007R" +
                    "eqType\022\f\n\bchkPhone\020\001\022\f\n\bchkScode\020\002\022\f\n\bget" +
                    "Scode\020\003BB\n0com.qualerix.server.framework.prot" +
                    "ocol.protobuffB\016ScodeReqPBWrap"
    };
    // The library calls this with the finished FileDescriptor; returning null means no extension
    // registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner(){
      public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // The empty array means the file has no dependencies; the assigner runs before this call
    // returns, so descriptor is already set on the next line.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
    }, assigner);
    internal_static_protocol_ScodeReqPB_descriptor = getDescriptor().getMessageTypes().get(0);
    // Each name, such as "Pversion", is matched to hasPversion/getPversion on the message and
    // setPversion on the builder, so the order must follow the descriptor's field order.
    internal_static_protocol_ScodeReqPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
            internal_static_protocol_ScodeReqPB_descriptor,
            new String[]{"Pversion", "Timestamp", "ReqType", "PhoneNum", "Scode"});
  }

  /**
   * Immutable once constructed: field values are written only by the parsing constructor and by
   * Builder.buildPartial, and after that the lazy getters only swap a field between its String and
   * ByteString forms.
   */
  public static final class ScodeReqPB extends
          GeneratedMessage implements ScodeReqPBWrap.ScodeReqPBOrBuilder
  {
    /**
     * Keeps tags this type does not recognise, plus out-of-range ReqType numbers, so that writeTo
     * sends them back out unchanged.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Takes only the unknown fields from the builder; buildPartial assigns the field values and
     * presence bits after this constructor returns.
     */
    private ScodeReqPB(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance alone; it starts with an empty unknown-field set.
     */
    private ScodeReqPB(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ScodeReqPB defaultInstance = new ScodeReqPB(true);

    static {
      // Gives the default instance empty strings and chkPhone while bitField0_ stays 0, so none of
      // its has-methods return true.
      defaultInstance.initFields();
    }

    public static ScodeReqPB getDefaultInstance()
    {
      return defaultInstance;
    }
    public final ScodeReqPB getDefaultInstanceForType() { return defaultInstance; }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }
    /**
     * Loops over tags until end of input; a field that appears more than once keeps its last
     * value, because each case simply overwrites the field.
     */
    private ScodeReqPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Defaults are set first so that any field absent from the input still reads as "" or
      // chkPhone.
      initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          // A tag is (fieldNumber << 3) | wireType; for example, 18 = (2 << 3) | 2 is field 2,
          // length-delimited.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 is what readTag returns at end of input.
            case 0:
              done = true;
              break;
            // Unmatched tags are copied into unknownFields; parseUnknownField returns false on an
            // end-group tag, which also ends this message.
            default:
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            // 10 = (1 << 3) | 2, field 1 as length-delimited bytes; the raw ByteString is kept and
            // decoded to text only when a String getter asks for it.
            case 10: {
              ByteString bs = input.readBytes();
              this.bitField0_ |= 1;
              this.pversion_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              this.bitField0_ |= 2;
              this.timestamp_ = bs;
              break;
            }
            // 24 = (3 << 3) | 0, field 3 as a varint enum number.
            case 24:
              int rawValue = input.readEnum();
              ReqType value = ReqType.valueOf(rawValue);
              // A number with no constant, e.g. 7, is kept as unknown field 3; reqType_ stays
              // chkPhone with bit 4 clear, so hasReqType is false and isInitialized fails.
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              }
              else {
                this.bitField0_ |= 4;
                this.reqType_ = value;
              }
              break;
            case 34: {
              ByteString bs = input.readBytes();
              this.bitField0_ |= 8;
              this.phoneNum_ = bs;
              break;
            }
            // 42 = (5 << 3) | 2, field 5; nothing follows it in the switch, so control returns to
            // the loop.
            case 42: {
              ByteString bs = input.readBytes();
              this.bitField0_ |= 16;
              this.scode_ = bs;
            }
            }
        }
      }
      catch (InvalidProtocolBufferException e) {
        // Attaching the half-filled message lets Builder.mergeFrom recover the fields read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e) {
        // Other I/O failures are rethrown as the protobuf exception type, with the partial message
        // attached the same way.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally {
        // Runs on success and failure alike, so even an unfinished message has its unknown fields
        // frozen into an immutable set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder, so reflective get and set
     * calls reach the methods named in the static initializer.
     */
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ScodeReqPB.class, ScodeReqPB.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom routes through this; AbstractParser adds the
     * required-field check on top of parsePartialFrom.
     */
    public static Parser<ScodeReqPB> PARSER = new AbstractParser<ScodeReqPB>()
    {
      public ScodeReqPBWrap.ScodeReqPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return new ScodeReqPBWrap.ScodeReqPB(input, extensionRegistry);
      }
    };
    public final Parser<ScodeReqPB> getParserForType()
    {
      return PARSER; }

    /**
     * Each constant carries two numbers: index, its position in the descriptor's value list, and
     * value, the number written on the wire.
     */
    public static enum ReqType implements ProtocolMessageEnum {
      /**
       * chkPhone is index 0 and wire number 1; it is also the default that initFields and the
       * Builder fall back to.
       */
      chkPhone(0, 1), 
      chkScode(1, 2), 
      getScode(2, 3);

      public static final int chkPhone_VALUE = 1;
      public static final int chkScode_VALUE = 2;
      public static final int getScode_VALUE = 3;
      private final int value;

      public final int getNumber() { return this.value; }

      /**
       * Maps a wire number to its constant; any other number, such as 0 or 4, gives null, which
       * the parser treats as unknown.
       */
      public static ReqType valueOf(int value)
      {
        switch (value) { case 1:
          return chkPhone;
        case 2:
          return chkScode;
        case 3:
          return getScode; }
        return null;
      }

      /**
       * Lookup by wire number for the library, backed by valueOf(int).
       */
      public static Internal.EnumLiteMap<ReqType> internalGetValueMap()
      {
        return internalValueMap;
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
        return ScodeReqPBWrap.ScodeReqPB.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(), indexed by descriptor position, so valueOf(EnumValueDescriptor)
       * need not allocate a new array on each call.
       */
      private static final ReqType[] VALUES = values();

      public final Descriptors.EnumValueDescriptor getValueDescriptor()
      {
        return getDescriptor().getValues().get(this.index);
      }
      public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Accepts only value descriptors from this enum, then looks up by position, e.g. index 2
       * gives getScode.
       */
      public static ReqType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      private final int index;
      private ReqType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      private static Internal.EnumLiteMap<ReqType> internalValueMap = new Internal.EnumLiteMap<ScodeReqPBWrap.ScodeReqPB.ReqType>()
      {
        public ScodeReqPBWrap.ScodeReqPB.ReqType findValueByNumber(int number) {
          return ScodeReqPBWrap.ScodeReqPB.ReqType.valueOf(number);
        }
      };
    }

    /**
     * Presence bits: 1 pversion, 2 timestamp, 4 reqType, 8 phoneNum, 16 scode; a has-method is
     * true only when the bit is set, whatever value the field holds.
     */
    private int bitField0_;
    public static final int PVERSION_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; the parser stores bytes, builders may store either.
     */
    private Object pversion_;

    public final boolean hasPversion() {
      return (this.bitField0_ & 0x1) == 1;
    }

    /**
     * Decodes stored bytes on first call; the String is cached only when the bytes are valid
     * UTF-8, so malformed input, decoded with replacement characters, still keeps its exact
     * original bytes for getPversionBytes and writeTo.
     */
    public final String getPversion() {
      Object ref = this.pversion_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.pversion_ = s;
      }
      return s;
    }

    /**
     * Encodes a String to UTF-8 once and caches the bytes, so getSerializedSize and writeTo reuse
     * them instead of re-encoding.
     */
    public final ByteString getPversionBytes() {
      Object ref = this.pversion_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.pversion_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private Object timestamp_;

    public final boolean hasTimestamp() {
      // Bit 2 marks the timestamp as present; it is one of the three fields isInitialized
      // requires.
      return (this.bitField0_ & 0x2) == 2;
    }

    public final String getTimestamp() {
      Object ref = this.timestamp_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.timestamp_ = s;
      }
      return s;
    }

    public final ByteString getTimestampBytes() {
      Object ref = this.timestamp_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.timestamp_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public static final int REQTYPE_FIELD_NUMBER = 3;
    private ReqType reqType_;

    public final boolean hasReqType() {
      return (this.bitField0_ & 0x4) == 4;
    }

    /**
     * Returns chkPhone when the field is absent, so callers must check hasReqType to tell absent
     * from a real chkPhone.
     */
    public final ReqType getReqType() {
      return this.reqType_;
    }

    public static final int PHONENUM_FIELD_NUMBER = 4;
    private Object phoneNum_;

    public final boolean hasPhoneNum() {
      // Bit 8 marks phoneNum as present; it is also required by isInitialized.
      return (this.bitField0_ & 0x8) == 8;
    }

    public final String getPhoneNum() {
      Object ref = this.phoneNum_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.phoneNum_ = s;
      }
      return s;
    }

    public final ByteString getPhoneNumBytes() {
      Object ref = this.phoneNum_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.phoneNum_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public static final int SCODE_FIELD_NUMBER = 5;
    private Object scode_;

    public final boolean hasScode() {
      // Bit 16 marks scode as present; unlike phoneNum it is not checked by isInitialized.
      return (this.bitField0_ & 0x10) == 16;
    }

    public final String getScode() {
      Object ref = this.scode_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.scode_ = s;
      }
      return s;
    }

    public final ByteString getScodeBytes() {
      Object ref = this.scode_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.scode_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Sets the values that absent fields report; it does not touch bitField0_.
     */
    private void initFields()
    {
      this.pversion_ = "";
      this.timestamp_ = "";
      this.reqType_ = ReqType.chkPhone;
      this.phoneNum_ = "";
      this.scode_ = "";
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true; caching is valid because
     * field values do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only timestamp, reqType and phoneNum are required; pversion and scode may be absent.
      if (!hasTimestamp()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasReqType()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPhoneNum()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in field-number order 1 to 5, then the unknown fields, which matches
     * the size computed by getSerializedSize.
     */
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
      // Computes and memoizes the size before writing; the returned value is not used here.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getPversionBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getTimestampBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeEnum(3, this.reqType_.getNumber());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getPhoneNumBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getScodeBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded size of each present field; e.g. a pversion of "1.0" adds 1 tag byte + 1
     * length byte + 3 data bytes = 5.
     */
    public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, getPversionBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getTimestampBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeEnumSize(3, this.reqType_.getNumber());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getPhoneNumBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getScodeBytes());
      }
      // Unknown fields count too, since writeTo emits them after the known ones.
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to GeneratedMessage's replacement object.
     */
    protected final Object writeReplace()
            throws ObjectStreamException
    {
      return super.writeReplace();
    }
    /**
     * AbstractParser.parseFrom throws if timestamp, reqType or phoneNum is missing, unlike
     * parsePartialFrom.
     */
    public static ScodeReqPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ScodeReqPB)PARSER.parseFrom(data);
    }
    public static ScodeReqPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ScodeReqPB)PARSER.parseFrom(data, extensionRegistry);
    }
    public static ScodeReqPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ScodeReqPB)PARSER.parseFrom(data);
    }
    public static ScodeReqPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ScodeReqPB)PARSER.parseFrom(data, extensionRegistry);
    }
    public static ScodeReqPB parseFrom(InputStream input) throws IOException {
      return (ScodeReqPB)PARSER.parseFrom(input);
    }
    public static ScodeReqPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ScodeReqPB)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static ScodeReqPB parseDelimitedFrom(InputStream input) throws IOException {
      return (ScodeReqPB)PARSER.parseDelimitedFrom(input);
    }
    public static ScodeReqPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ScodeReqPB)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ScodeReqPB parseFrom(CodedInputStream input) throws IOException {
      return (ScodeReqPB)PARSER.parseFrom(input);
    }
    public static ScodeReqPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ScodeReqPB)PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from empty fields with no presence bits set.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }
    public final Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Copies the prototype's present fields and unknown fields into a fresh builder.
     */
    public static Builder newBuilder(ScodeReqPBWrap.ScodeReqPB prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public final Builder toBuilder() {
      return newBuilder(this);
    }
    /**
     * Builder linked to a parent builder; its onChanged calls notify that parent.
     */
    protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ScodeReqPB with the same storage and bit layout; buildPartial copies
     * its state into a new message, so later changes to the builder do not affect messages already
     * built.
     */
    public static final class Builder extends GeneratedMessage.Builder<ScodeReqPBWrap.ScodeReqPB.Builder> implements ScodeReqPBWrap.ScodeReqPBOrBuilder
    {
      /**
       * Presence bits in the same layout as the message's bitField0_.
       */
      private int bitField0_;
      private Object pversion_ = "";

      private Object timestamp_ = "";

      private ScodeReqPBWrap.ScodeReqPB.ReqType reqType_ = ScodeReqPB.ReqType.chkPhone;

      private Object phoneNum_ = "";

      private Object scode_ = "";

      public static final Descriptors.Descriptor getDescriptor()
      {
        return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ScodeReqPBWrap.ScodeReqPB.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      /**
       * Resets each field to its default; each mask clears one bit, e.g. -2 is ~1 and clears bit
       * 1, -17 is ~16 and clears bit 16. super.clear drops unknown fields.
       */
      public final Builder clear() {
        super.clear();
        this.pversion_ = "";
        this.bitField0_ &= -2;
        this.timestamp_ = "";
        this.bitField0_ &= -3;
        this.reqType_ = ScodeReqPB.ReqType.chkPhone;
        this.bitField0_ &= -5;
        this.phoneNum_ = "";
        this.bitField0_ &= -9;
        this.scode_ = "";
        this.bitField0_ &= -17;
        return this;
      }

      /**
       * Snapshots through buildPartial and merges into a new builder, so missing required fields
       * do not cause a failure; field objects are shared, and String and ByteString are both
       * immutable.
       */
      public final Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
      }

      public final ScodeReqPBWrap.ScodeReqPB getDefaultInstanceForType() {
        return ScodeReqPBWrap.ScodeReqPB.getDefaultInstance();
      }

      /**
       * Throws the library's uninitialized-message exception when timestamp, reqType or phoneNum
       * is absent; buildPartial returns such a message instead.
       */
      public final ScodeReqPBWrap.ScodeReqPB build() {
        ScodeReqPBWrap.ScodeReqPB result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value, including defaults of absent fields, but sets only the presence bits
       * that are set here, so the result reports the same has-state as the builder.
       */
      public final ScodeReqPBWrap.ScodeReqPB buildPartial() {
        ScodeReqPBWrap.ScodeReqPB result = new ScodeReqPBWrap.ScodeReqPB(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 1;
        }
        result.pversion_ = this.pversion_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 2;
        }
        result.timestamp_ = this.timestamp_;
        if ((from_bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 4;
        }
        result.reqType_ = this.reqType_;
        if ((from_bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 8;
        }
        result.phoneNum_ = this.phoneNum_;
        if ((from_bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 16;
        }
        result.scode_ = this.scode_;
        result.bitField0_ = to_bitField0_;
        // Tells the library the builder's state has been built, so later changes notify the parent
        // again.
        onBuilt();
        return result;
      }

      /**
       * Messages of this type take the typed path; any other Message goes through the superclass's
       * descriptor-driven merge.
       */
      public final Builder mergeFrom(Message other)
      {
        if (other instanceof ScodeReqPBWrap.ScodeReqPB) {
          return mergeFrom((ScodeReqPBWrap.ScodeReqPB)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public final Builder mergeFrom(ScodeReqPBWrap.ScodeReqPB other) {
        // The default instance has no fields present, so merging it would change nothing.
        if (other == ScodeReqPBWrap.ScodeReqPB.getDefaultInstance()) return this;
        if (other.hasPversion()) {
          this.bitField0_ |= 1;
          // Only fields present in other overwrite this builder; e.g. if this builder has scode
          // "12" and other lacks scode, "12" stays.
          this.pversion_ = other.pversion_;
          onChanged();
        }
        if (other.hasTimestamp()) {
          this.bitField0_ |= 2;
          this.timestamp_ = other.timestamp_;
          onChanged();
        }
        if (other.hasReqType()) {
          // Goes through the setter, which sets bit 4 and calls onChanged just as the other
          // branches do inline.
          setReqType(other.getReqType());
        }
        if (other.hasPhoneNum()) {
          this.bitField0_ |= 8;
          this.phoneNum_ = other.phoneNum_;
          onChanged();
        }
        if (other.hasScode()) {
          this.bitField0_ |= 16;
          this.scode_ = other.scode_;
          onChanged();
        }
        // Also carries over unrecognised tags and out-of-range enum numbers from other.
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Recomputed on each call rather than cached, because the builder's fields can still change.
       */
      public final boolean isInitialized()
      {
        if (!hasTimestamp()) {
          return false;
        }
        if (!hasReqType()) {
          return false;
        }
        if (!hasPhoneNum()) {
          return false;
        }
        return true;
      }

      /**
       * On a parse error the partly read message is still merged into this builder before the
       * exception propagates.
       */
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
              throws IOException
      {
        ScodeReqPBWrap.ScodeReqPB parsedMessage = null;
        try {
          parsedMessage = (ScodeReqPBWrap.ScodeReqPB)ScodeReqPBWrap.ScodeReqPB.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The stream constructor attached this partial message before throwing.
          parsedMessage = (ScodeReqPBWrap.ScodeReqPB)e.getUnfinishedMessage();
          throw e;
        } finally {
          // Runs on success and failure alike; parsedMessage is null only if the parser threw
          // without attaching a message.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public final boolean hasPversion() {
        return (this.bitField0_ & 0x1) == 1;
      }

      public final String getPversion() {
        Object ref = this.pversion_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.pversion_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getPversionBytes()
      {
        Object ref = this.pversion_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.pversion_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      /**
       * Null is rejected; the String is stored as given and converted to bytes only when bytes are
       * requested.
       */
      public final Builder setPversion(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.pversion_ = value;
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without a UTF-8 check; getPversion decodes them later and caches the
       * String only if they are valid.
       */
      public final Builder setPversionBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.pversion_ = value;
        onChanged();
        return this;
      }

      public final boolean hasTimestamp() {
        return (this.bitField0_ & 0x2) == 2;
      }

      public final String getTimestamp() {
        Object ref = this.timestamp_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.timestamp_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getTimestampBytes()
      {
        Object ref = this.timestamp_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.timestamp_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setTimestamp(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.timestamp_ = value;
        onChanged();
        return this;
      }

      public final Builder setTimestampBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.timestamp_ = value;
        onChanged();
        return this;
      }

      public final boolean hasReqType() {
        return (this.bitField0_ & 0x4) == 4;
      }

      public final ScodeReqPBWrap.ScodeReqPB.ReqType getReqType() {
        return this.reqType_;
      }
      /**
       * Setting chkPhone explicitly still sets bit 4, so hasReqType becomes true even though the
       * value equals the default.
       */
      public final Builder setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.reqType_ = value;
        onChanged();
        return this;
      }

      public final boolean hasPhoneNum() {
        return (this.bitField0_ & 0x8) == 8;
      }

      public final String getPhoneNum() {
        Object ref = this.phoneNum_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.phoneNum_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getPhoneNumBytes()
      {
        Object ref = this.phoneNum_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.phoneNum_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setPhoneNum(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.phoneNum_ = value;
        onChanged();
        return this;
      }

      public final Builder setPhoneNumBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.phoneNum_ = value;
        onChanged();
        return this;
      }

      public final boolean hasScode() {
        return (this.bitField0_ & 0x10) == 16;
      }

      public final String getScode() {
        Object ref = this.scode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.scode_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getScodeBytes()
      {
        Object ref = this.scode_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.scode_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setScode(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.scode_ = value;
        onChanged();
        return this;
      }

      public final Builder setScodeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.scode_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 1 and takes the default instance's value, which is the empty string from
       * initFields.
       */
      public final Builder clearPversion() {
        this.bitField0_ &= -2;
        this.pversion_ = ScodeReqPBWrap.ScodeReqPB.getDefaultInstance().getPversion();
        onChanged();
        return this;
      }

      public final Builder clearTimestamp() {
        this.bitField0_ &= -3;
        this.timestamp_ = ScodeReqPBWrap.ScodeReqPB.getDefaultInstance().getTimestamp();
        onChanged();
        return this;
      }

      /**
       * After this, getReqType returns chkPhone while hasReqType returns false.
       */
      public final Builder clearReqType() {
        this.bitField0_ &= -5;
        this.reqType_ = ScodeReqPB.ReqType.chkPhone;
        onChanged();
        return this;
      }

      public final Builder clearPhoneNum() {
        this.bitField0_ &= -9;
        this.phoneNum_ = ScodeReqPBWrap.ScodeReqPB.getDefaultInstance().getPhoneNum();
        onChanged();
        return this;
      }

      public final Builder clearScode() {
        this.bitField0_ &= -17;
        this.scode_ = ScodeReqPBWrap.ScodeReqPB.getDefaultInstance().getScode();
        onChanged();
        return this;
      }
    }
  }

  /**
   * Read-only view implemented by both the message and its Builder, so code can read fields from
   * either one without converting.
   */
  public static abstract interface ScodeReqPBOrBuilder extends MessageOrBuilder
  {
    public abstract boolean hasPversion();

    public abstract String getPversion();

    public abstract ByteString getPversionBytes();

    public abstract boolean hasTimestamp();

    public abstract String getTimestamp();

    public abstract ByteString getTimestampBytes();

    public abstract boolean hasReqType();

    public abstract ScodeReqPBWrap.ScodeReqPB.ReqType getReqType();

    public abstract boolean hasPhoneNum();

    public abstract String getPhoneNum();

    public abstract ByteString getPhoneNumBytes();

    public abstract boolean hasScode();

    public abstract String getScode();

    public abstract ByteString getScodeBytes();
  }
}
