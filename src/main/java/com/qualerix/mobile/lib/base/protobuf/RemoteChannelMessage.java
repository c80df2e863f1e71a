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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RemoteChannelMessage
{
  static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_com_qualerix_remotechannel_protobuf_Message_fieldAccessorTable;

  static
  {
    String[] descriptorData = {"\n\u001aRemoteChannelMessage.proto\u0012 com.rokid.remotechannel.protobuf\"\u0096\u0001\n\u0007Message\u0012\r\n\u0005token\u0018\u0001 \u0002(\t\u0012\f\n\u0004from\u0018\u0002 \u0002(\t\u0012\n\n\u0002to\u0018\u0003 \u0002(\t\u0012\r\n\u0005msgId\u0018\u0004 \u0002(\t\u0012\u0010\n\bmsgTopic\u0018\u0005 \u0002(\t\u0012\u000e\n\u0006msgTxt\u0018\u0006 \u0001(\t\u0012\u000e\n\u0006msgAtt\u0018\u0007 \u0001(\f\u0012\u0010\n\bmsgStamp\u0018\b \u0001(\t\u0012\u000f\n\u0007success\u0018\t \u0001(\bB8\n com.rokid.remotechannel.protobufB\u0014RemoteChannelMessage"};
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        // keep the built file descriptor for getDescriptor()
        RemoteChannelMessage.descriptor = root;
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    internal_static_com_qualerix_remotechannel_protobuf_Message_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor,
      new String[] { "Token", "From", "To", "MsgId", "MsgTopic", "MsgTxt", "MsgAtt", "MsgStamp", "Success" });
  }

  private RemoteChannelMessage()
  {
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  public static abstract interface MessageOrBuilder extends com.google.protobuf.MessageOrBuilder
  {
    public abstract boolean hasToken();

    public abstract String getToken();

    public abstract ByteString getTokenBytes();

    public abstract boolean hasFrom();

    public abstract String getFrom();

    public abstract ByteString getFromBytes();

    public abstract boolean hasTo();

    public abstract String getTo();

    public abstract ByteString getToBytes();

    public abstract boolean hasMsgId();

    public abstract String getMsgId();

    public abstract ByteString getMsgIdBytes();

    public abstract boolean hasMsgTopic();

    public abstract String getMsgTopic();

    public abstract ByteString getMsgTopicBytes();

    public abstract boolean hasMsgTxt();

    public abstract String getMsgTxt();

    public abstract ByteString getMsgTxtBytes();

    public abstract boolean hasMsgAtt();

    public abstract ByteString getMsgAtt();

    public abstract boolean hasMsgStamp();

    public abstract String getMsgStamp();

    public abstract ByteString getMsgStampBytes();

    public abstract boolean hasSuccess();

    public abstract boolean getSuccess();
  }

  public static final class Message extends GeneratedMessage
    implements RemoteChannelMessage.MessageOrBuilder
  {
    private static final Message defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static final int TOKEN_FIELD_NUMBER = 1;
    private int bitField0_;
    private Object token_;
    public static final int FROM_FIELD_NUMBER = 2;
    private Object from_;
    public static final int TO_FIELD_NUMBER = 3;
    private Object to_;
    public static final int MSGID_FIELD_NUMBER = 4;
    private Object msgId_;
    public static final int MSGTOPIC_FIELD_NUMBER = 5;
    private Object msgTopic_;
    public static final int MSGTXT_FIELD_NUMBER = 6;
    private Object msgTxt_;
    public static final int MSGATT_FIELD_NUMBER = 7;
    private ByteString msgAtt_;
    public static final int MSGSTAMP_FIELD_NUMBER = 8;
    private Object msgStamp_;
    public static final int SUCCESS_FIELD_NUMBER = 9;
    private boolean success_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    public static Parser<Message> PARSER = new AbstractParser<Message>()
    {
      public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        return new Message(input, extensionRegistry);
      }
    };

    public static Message getDefaultInstance()
    {
      return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields()
    {
      return this.unknownFields;
    }

    private Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            done = true;
            break;
          default:
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
            {
              done = true;
            }
            break;
          case 10:
            ByteString bs = input.readBytes();
            this.bitField0_ |= 1;
            this.token_ = bs;
            break;
          case 18:
            bs = input.readBytes();
            this.bitField0_ |= 2;
            this.from_ = bs;
            break;
          case 26:
            bs = input.readBytes();
            this.bitField0_ |= 4;
            this.to_ = bs;
            break;
          case 34:
            bs = input.readBytes();
            this.bitField0_ |= 8;
            this.msgId_ = bs;
            break;
          case 42:
            bs = input.readBytes();
            this.bitField0_ |= 16;
            this.msgTopic_ = bs;
            break;
          case 50:
            bs = input.readBytes();
            this.bitField0_ |= 32;
            this.msgTxt_ = bs;
            break;
          case 58:
            this.bitField0_ |= 64;
            this.msgAtt_ = input.readBytes();
            break;
          case 66:
            bs = input.readBytes();
            this.bitField0_ |= 128;
            this.msgStamp_ = bs;
            break;
          case 72:
            this.bitField0_ |= 256;
            this.success_ = input.readBool();
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return RemoteChannelMessage.internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return RemoteChannelMessage.internal_static_com_qualerix_remotechannel_protobuf_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteChannelMessage.Message.class, Builder.class);
    }

    public final Parser<Message> getParserForType()
    {
      return PARSER;
    }

    public final boolean hasToken() {
      return (this.bitField0_ & 0x1) == 1;
    }

    public final String getToken() {
      Object ref = this.token_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.token_ = s;
      }
      return s;
    }

    public final ByteString getTokenBytes()
    {
      Object ref = this.token_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.token_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasFrom()
    {
      return (this.bitField0_ & 0x2) == 2;
    }

    public final String getFrom() {
      Object ref = this.from_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.from_ = s;
      }
      return s;
    }

    public final ByteString getFromBytes()
    {
      Object ref = this.from_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.from_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasTo()
    {
      return (this.bitField0_ & 0x4) == 4;
    }

    public final String getTo() {
      Object ref = this.to_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.to_ = s;
      }
      return s;
    }

    public final ByteString getToBytes()
    {
      Object ref = this.to_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.to_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasMsgId()
    {
      return (this.bitField0_ & 0x8) == 8;
    }

    public final String getMsgId() {
      Object ref = this.msgId_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.msgId_ = s;
      }
      return s;
    }

    public final ByteString getMsgIdBytes()
    {
      Object ref = this.msgId_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.msgId_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasMsgTopic()
    {
      return (this.bitField0_ & 0x10) == 16;
    }

    public final String getMsgTopic() {
      Object ref = this.msgTopic_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.msgTopic_ = s;
      }
      return s;
    }

    public final ByteString getMsgTopicBytes()
    {
      Object ref = this.msgTopic_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.msgTopic_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasMsgTxt()
    {
      return (this.bitField0_ & 0x20) == 32;
    }

    public final String getMsgTxt() {
      Object ref = this.msgTxt_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.msgTxt_ = s;
      }
      return s;
    }

    public final ByteString getMsgTxtBytes()
    {
      Object ref = this.msgTxt_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.msgTxt_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasMsgAtt()
    {
      return (this.bitField0_ & 0x40) == 64;
    }

    public final ByteString getMsgAtt()
    {
      return this.msgAtt_;
    }

    public final boolean hasMsgStamp()
    {
      return (this.bitField0_ & 0x80) == 128;
    }

    public final String getMsgStamp() {
      Object ref = this.msgStamp_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.msgStamp_ = s;
      }
      return s;
    }

    public final ByteString getMsgStampBytes()
    {
      Object ref = this.msgStamp_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.msgStamp_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public final boolean hasSuccess()
    {
      return (this.bitField0_ & 0x100) == 256;
    }

    public final boolean getSuccess() {
      return this.success_;
    }

    private void initFields() {
      this.token_ = "";
      this.from_ = "";
      this.to_ = "";
      this.msgId_ = "";
      this.msgTopic_ = "";
      this.msgTxt_ = "";
      this.msgAtt_ = ByteString.EMPTY;
      this.msgStamp_ = "";
      this.success_ = false;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      if (!hasToken()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFrom()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTo()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMsgId()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMsgTopic()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public final void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getTokenBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getFromBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeBytes(3, getToBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getMsgIdBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getMsgTopicBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeBytes(6, getMsgTxtBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeBytes(7, this.msgAtt_);
      }
      if ((this.bitField0_ & 0x80) == 128) {
        output.writeBytes(8, getMsgStampBytes());
      }
      if ((this.bitField0_ & 0x100) == 256) {
        output.writeBool(9, this.success_);
      }
      getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, getTokenBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getFromBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, getToBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getMsgIdBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getMsgTopicBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeBytesSize(6, getMsgTxtBytes());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeBytesSize(7, this.msgAtt_);
      }
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.computeBytesSize(8, getMsgStampBytes());
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.computeBoolSize(9, this.success_);
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static Message parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
      return (Message)PARSER.parseFrom(data);
    }

    public static Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (Message)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
      return (Message)PARSER.parseFrom(data);
    }

    public static Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (Message)PARSER.parseFrom(data, extensionRegistry);
    }

    public static Message parseFrom(InputStream input)
      throws IOException {
      return (Message)PARSER.parseFrom(input);
    }

    public static Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (Message)PARSER.parseFrom(input, extensionRegistry);
    }

    public static Message parseDelimitedFrom(InputStream input) throws IOException {
      return (Message)PARSER.parseDelimitedFrom(input);
    }

    public static Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (Message)PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Message parseFrom(CodedInputStream input) throws IOException {
      return (Message)PARSER.parseFrom(input);
    }

    public static Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return (Message)PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public final Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(Message prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public final Builder toBuilder() {
      return newBuilder(this);
    }

    protected final Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public final Message getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    private Message(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Message(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static
    {
      defaultInstance = new Message(true);
      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements RemoteChannelMessage.MessageOrBuilder
    {
      private int bitField0_;
      private Object token_ = "";

      private Object from_ = "";

      private Object to_ = "";

      private Object msgId_ = "";

      private Object msgTopic_ = "";

      private Object msgTxt_ = "";
      private ByteString msgAtt_ = ByteString.EMPTY;
      private Object msgStamp_ = "";
      private boolean success_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return RemoteChannelMessage.internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return RemoteChannelMessage.internal_static_com_qualerix_remotechannel_protobuf_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(RemoteChannelMessage.Message.class, Builder.class);
      }

      private Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent)
      {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization()
      {
        if (GeneratedMessage.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      public final Builder clear()
      {
        super.clear();
        this.token_ = "";
        this.bitField0_ &= -2;
        this.from_ = "";
        this.bitField0_ &= -3;
        this.to_ = "";
        this.bitField0_ &= -5;
        this.msgId_ = "";
        this.bitField0_ &= -9;
        this.msgTopic_ = "";
        this.bitField0_ &= -17;
        this.msgTxt_ = "";
        this.bitField0_ &= -33;
        this.msgAtt_ = ByteString.EMPTY;
        this.bitField0_ &= -65;
        this.msgStamp_ = "";
        this.bitField0_ &= -129;
        this.success_ = false;
        this.bitField0_ &= -257;
        return this;
      }

      public final Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return RemoteChannelMessage.internal_static_com_qualerix_remotechannel_protobuf_Message_descriptor;
      }

      public final RemoteChannelMessage.Message getDefaultInstanceForType() {
        return RemoteChannelMessage.Message.getDefaultInstance();
      }

      public final RemoteChannelMessage.Message build() {
        RemoteChannelMessage.Message result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      public final RemoteChannelMessage.Message buildPartial() {
        RemoteChannelMessage.Message result = new RemoteChannelMessage.Message(this);
        int bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 1;
        }
        result.token_ = this.token_;
        if ((bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 2;
        }
        result.from_ = this.from_;
        if ((bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 4;
        }
        result.to_ = this.to_;
        if ((bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 8;
        }
        result.msgId_ = this.msgId_;
        if ((bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 16;
        }
        result.msgTopic_ = this.msgTopic_;
        if ((bitField0_ & 0x20) == 32) {
          to_bitField0_ |= 32;
        }
        result.msgTxt_ = this.msgTxt_;
        if ((bitField0_ & 0x40) == 64) {
          to_bitField0_ |= 64;
        }
        result.msgAtt_ = this.msgAtt_;
        if ((bitField0_ & 0x80) == 128) {
          to_bitField0_ |= 128;
        }
        result.msgStamp_ = this.msgStamp_;
        if ((bitField0_ & 0x100) == 256) {
          to_bitField0_ |= 256;
        }
        result.success_ = this.success_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public final Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof RemoteChannelMessage.Message) {
          return mergeFrom((RemoteChannelMessage.Message)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public final Builder mergeFrom(Message other) {
        if (other == Message.getDefaultInstance()) return this;
        if (other.hasToken()) {
          this.bitField0_ |= 1;
          this.token_ = other.token_;
          onChanged();
        }
        if (other.hasFrom()) {
          this.bitField0_ |= 2;
          this.from_ = other.from_;
          onChanged();
        }
        if (other.hasTo()) {
          this.bitField0_ |= 4;
          this.to_ = other.to_;
          onChanged();
        }
        if (other.hasMsgId()) {
          this.bitField0_ |= 8;
          this.msgId_ = other.msgId_;
          onChanged();
        }
        if (other.hasMsgTopic()) {
          this.bitField0_ |= 16;
          this.msgTopic_ = other.msgTopic_;
          onChanged();
        }
        if (other.hasMsgTxt()) {
          this.bitField0_ |= 32;
          this.msgTxt_ = other.msgTxt_;
          onChanged();
        }
        if (other.hasMsgAtt()) {
          setMsgAtt(other.getMsgAtt());
        }
        if (other.hasMsgStamp()) {
          this.bitField0_ |= 128;
          this.msgStamp_ = other.msgStamp_;
          onChanged();
        }
        if (other.hasSuccess()) {
          setSuccess(other.getSuccess());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        if (!hasToken()) {
          return false;
        }
        if (!hasFrom()) {
          return false;
        }
        if (!hasTo()) {
          return false;
        }
        if (!hasMsgId()) {
          return false;
        }
        if (!hasMsgTopic()) {
          return false;
        }
        return true;
      }

      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        RemoteChannelMessage.Message parsedMessage = null;
        try {
          parsedMessage = (RemoteChannelMessage.Message)RemoteChannelMessage.Message.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RemoteChannelMessage.Message)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public final boolean hasToken()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      public final String getToken() {
        Object ref = this.token_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.token_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getTokenBytes()
      {
        Object ref = this.token_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.token_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setToken(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.token_ = value;
        onChanged();
        return this;
      }

      public final Builder setTokenBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.token_ = value;
        onChanged();
        return this;
      }

      public final Builder clearToken() {
        this.bitField0_ &= -2;
        this.token_ = RemoteChannelMessage.Message.getDefaultInstance().getToken();
        onChanged();
        return this;
      }

      public final boolean hasFrom()
      {
        return (this.bitField0_ & 0x2) == 2;
      }

      public final String getFrom() {
        Object ref = this.from_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.from_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getFromBytes()
      {
        Object ref = this.from_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.from_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setFrom(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.from_ = value;
        onChanged();
        return this;
      }

      public final Builder setFromBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.from_ = value;
        onChanged();
        return this;
      }

      public final Builder clearFrom() {
        this.bitField0_ &= -3;
        this.from_ = RemoteChannelMessage.Message.getDefaultInstance().getFrom();
        onChanged();
        return this;
      }

      public final boolean hasTo()
      {
        return (this.bitField0_ & 0x4) == 4;
      }

      public final String getTo() {
        Object ref = this.to_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.to_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getToBytes()
      {
        Object ref = this.to_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.to_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setTo(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.to_ = value;
        onChanged();
        return this;
      }

      public final Builder setToBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.to_ = value;
        onChanged();
        return this;
      }

      public final Builder clearTo() {
        this.bitField0_ &= -5;
        this.to_ = RemoteChannelMessage.Message.getDefaultInstance().getTo();
        onChanged();
        return this;
      }

      public final boolean hasMsgId()
      {
        return (this.bitField0_ & 0x8) == 8;
      }

      public final String getMsgId() {
        Object ref = this.msgId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.msgId_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getMsgIdBytes()
      {
        Object ref = this.msgId_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.msgId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setMsgId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.msgId_ = value;
        onChanged();
        return this;
      }

      public final Builder setMsgIdBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.msgId_ = value;
        onChanged();
        return this;
      }

      public final Builder clearMsgId() {
        this.bitField0_ &= -9;
        this.msgId_ = RemoteChannelMessage.Message.getDefaultInstance().getMsgId();
        onChanged();
        return this;
      }

      public final boolean hasMsgTopic()
      {
        return (this.bitField0_ & 0x10) == 16;
      }

      public final String getMsgTopic() {
        Object ref = this.msgTopic_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.msgTopic_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getMsgTopicBytes()
      {
        Object ref = this.msgTopic_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.msgTopic_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setMsgTopic(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.msgTopic_ = value;
        onChanged();
        return this;
      }

      public final Builder setMsgTopicBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.msgTopic_ = value;
        onChanged();
        return this;
      }

      public final Builder clearMsgTopic() {
        this.bitField0_ &= -17;
        this.msgTopic_ = RemoteChannelMessage.Message.getDefaultInstance().getMsgTopic();
        onChanged();
        return this;
      }

      public final boolean hasMsgTxt()
      {
        return (this.bitField0_ & 0x20) == 32;
      }

      public final String getMsgTxt() {
        Object ref = this.msgTxt_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.msgTxt_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getMsgTxtBytes()
      {
        Object ref = this.msgTxt_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.msgTxt_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setMsgTxt(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.msgTxt_ = value;
        onChanged();
        return this;
      }

      public final Builder setMsgTxtBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.msgTxt_ = value;
        onChanged();
        return this;
      }

      public final Builder clearMsgTxt() {
        this.bitField0_ &= -33;
        this.msgTxt_ = RemoteChannelMessage.Message.getDefaultInstance().getMsgTxt();
        onChanged();
        return this;
      }

      public final boolean hasMsgAtt()
      {
        return (this.bitField0_ & 0x40) == 64;
      }

      public final ByteString getMsgAtt()
      {
        return this.msgAtt_;
      }

      public final Builder setMsgAtt(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.msgAtt_ = value;
        onChanged();
        return this;
      }

      public final Builder clearMsgAtt() {
        this.bitField0_ &= -65;
        this.msgAtt_ = RemoteChannelMessage.Message.getDefaultInstance().getMsgAtt();
        onChanged();
        return this;
      }

      public final boolean hasMsgStamp()
      {
        return (this.bitField0_ & 0x80) == 128;
      }

      public final String getMsgStamp() {
        Object ref = this.msgStamp_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            this.msgStamp_ = s;
          }
          return s;
        }
        return (String)ref;
      }

      public final ByteString getMsgStampBytes()
      {
        Object ref = this.msgStamp_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.msgStamp_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final Builder setMsgStamp(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.msgStamp_ = value;
        onChanged();
        return this;
      }

      public final Builder setMsgStampBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 128;
        this.msgStamp_ = value;
        onChanged();
        return this;
      }

      public final Builder clearMsgStamp() {
        this.bitField0_ &= -129;
        this.msgStamp_ = RemoteChannelMessage.Message.getDefaultInstance().getMsgStamp();
        onChanged();
        return this;
      }

      public final boolean hasSuccess()
      {
        return (this.bitField0_ & 0x100) == 256;
      }

      public final boolean getSuccess() {
        return this.success_;
      }

      public final Builder setSuccess(boolean value) {
        this.bitField0_ |= 256;
        this.success_ = value;
        onChanged();
        return this;
      }

      public final Builder clearSuccess() {
        this.bitField0_ &= -257;
        this.success_ = false;
        onChanged();
        return this;
      }
    }
  }
}
