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

public final class RpwResPBWrap {
   static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_protocol_RpwResPB_descriptor;
   private static GeneratedMessage.FieldAccessorTable internal_static_protocol_RpwResPB_fieldAccessorTable;

    private RpwResPBWrap() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

    public static void registerAllExtensions(ExtensionRegistry registry) {
   }

    static {
      String[] descriptorData = new String[]{"\n\u0015protocol.RpwRes.proto\u0012\bprotocol\"P\n\bRpwResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\tB=\n-com.rokid.server.framework.protocol.protobuffB\fRpwResPBWrap"};
      // Stores the built file descriptor once protobuf has parsed the descriptor data.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_protocol_RpwResPB_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_protocol_RpwResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_RpwResPB_descriptor, new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
   }

    public interface RpwResPBOrBuilder extends MessageOrBuilder {
        boolean hasSuccess();

        boolean getSuccess();

        boolean hasErrorCode();

        int getErrorCode();

        boolean hasErrorMsg();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        boolean hasResult();

        String getResult();

        ByteString getResultBytes();
    }

    public static final class RpwResPB extends GeneratedMessage implements RpwResPBOrBuilder {
      public static Parser<RpwResPB> PARSER = new AbstractParser<RpwResPB>() {
         public RpwResPB parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return new RpwResPB(stream, lite);
         }
      };
      private final UnknownFieldSet unknownFields;
      private int bitField0_;
      public static final int SUCCESS_FIELD_NUMBER = 1;
      private boolean success_;
      public static final int ERRORCODE_FIELD_NUMBER = 2;
      private int errorCode_;
      public static final int ERRORMSG_FIELD_NUMBER = 3;
      private Object errorMsg_;
      public static final int RESULT_FIELD_NUMBER = 4;
      private Object result_;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      private static final long serialVersionUID = 0L;
      private static final RpwResPB defaultInstance = new RpwResPB(true);

       private RpwResPB(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         boolean done = false;
         while (!done) {
            try {
               try {
                  int tag = stream.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.success_ = stream.readBool();
                     break;
                  case 16:
                     this.bitField0_ |= 2;
                     this.errorCode_ = stream.readSInt32();
                     break;
                  case 26:
                     ByteString errorMsgBytes = stream.readBytes();
                     this.bitField0_ |= 4;
                     this.errorMsg_ = errorMsgBytes;
                     break;
                  case 34:
                     ByteString resultBytes = stream.readBytes();
                     this.bitField0_ |= 8;
                     this.result_ = resultBytes;
                     break;
                  default:
                     if (!this.parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
                        done = true;
                     }
                     break;
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            } catch (Throwable e) {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
               throw e;
            }
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

       private RpwResPB(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = builder.getUnknownFields();
      }

       private RpwResPB(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

       public static RpwResPB getDefaultInstance() {
         return defaultInstance;
      }

       public final RpwResPB getDefaultInstanceForType() {
         return defaultInstance;
      }

       public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

       public static final Descriptors.Descriptor getDescriptor() {
         return RpwResPBWrap.internal_static_protocol_RpwResPB_descriptor;
      }

       protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return RpwResPBWrap.internal_static_protocol_RpwResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RpwResPB.class, RpwResPB.Builder.class);
      }

       public final Parser<RpwResPB> getParserForType() {
         return PARSER;
      }

       public final boolean hasSuccess() {
         return (this.bitField0_ & 1) == 1;
      }

       public final boolean getSuccess() {
         return this.success_;
      }

       public final boolean hasErrorCode() {
         return (this.bitField0_ & 2) == 2;
      }

       public final int getErrorCode() {
         return this.errorCode_;
      }

       public final boolean hasErrorMsg() {
         return (this.bitField0_ & 4) == 4;
      }

       public final String getErrorMsg() {
         Object value = this.errorMsg_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.errorMsg_ = text;
            }

            return text;
         }
      }

       public final ByteString getErrorMsgBytes() {
         Object value = this.errorMsg_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.errorMsg_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

       public final boolean hasResult() {
         return (this.bitField0_ & 8) == 8;
      }

       public final String getResult() {
         Object value = this.result_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.result_ = text;
            }

            return text;
         }
      }

       public final ByteString getResultBytes() {
         Object value = this.result_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.result_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

       private void initFields() {
         this.success_ = false;
         this.errorCode_ = 0;
         this.errorMsg_ = "";
         this.result_ = "";
      }

       public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasSuccess()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

       public final void writeTo(CodedOutputStream stream) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            stream.writeBool(1, this.success_);
         }

         if ((this.bitField0_ & 2) == 2) {
            stream.writeSInt32(2, this.errorCode_);
         }

         if ((this.bitField0_ & 4) == 4) {
            stream.writeBytes(3, this.getErrorMsgBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            stream.writeBytes(4, this.getResultBytes());
         }

         this.getUnknownFields().writeTo(stream);
      }

       public final int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeBoolSize(1, this.success_);
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeSInt32Size(2, this.errorCode_);
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeBytesSize(3, this.getErrorMsgBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeBytesSize(4, this.getResultBytes());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

       protected final Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

       public static RpwResPB parseFrom(ByteString string) throws InvalidProtocolBufferException {
         return (RpwResPB)PARSER.parseFrom(string);
      }

       public static RpwResPB parseFrom(ByteString string, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
         return (RpwResPB)PARSER.parseFrom(string, lite);
      }

       public static RpwResPB parseFrom(byte[] bs) throws InvalidProtocolBufferException {
         return (RpwResPB)PARSER.parseFrom(bs);
      }

       public static RpwResPB parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
         return (RpwResPB)PARSER.parseFrom(bs, lite);
      }

       public static RpwResPB parseFrom(InputStream stream) throws IOException {
         return (RpwResPB)PARSER.parseFrom(stream);
      }

       public static RpwResPB parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
         return (RpwResPB)PARSER.parseFrom(stream, lite);
      }

       public static RpwResPB parseDelimitedFrom(InputStream stream) throws IOException {
         return (RpwResPB)PARSER.parseDelimitedFrom(stream);
      }

       public static RpwResPB parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
         return (RpwResPB)PARSER.parseDelimitedFrom(stream, lite);
      }

       public static RpwResPB parseFrom(CodedInputStream stream) throws IOException {
         return (RpwResPB)PARSER.parseFrom(stream);
      }

       public static RpwResPB parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
         return (RpwResPB)PARSER.parseFrom(stream, lite);
      }

       public static RpwResPB.Builder newBuilder() {
         return RpwResPB.Builder.create();
      }

       public final RpwResPB.Builder newBuilderForType() {
         return newBuilder();
      }

       public static RpwResPB.Builder newBuilder(RpwResPB pb) {
         return newBuilder().mergeFrom(pb);
      }

       public final RpwResPB.Builder toBuilder() {
         return newBuilder(this);
      }

       protected final RpwResPB.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         RpwResPB.Builder builder = new RpwResPB.Builder(parent);
         return builder;
      }

       static {
         defaultInstance.initFields();
      }

       public static final class Builder extends GeneratedMessage.Builder<RpwResPB.Builder> implements RpwResPBOrBuilder {
         private int bitField0_;
         private boolean success_;
         private int errorCode_;
         private Object errorMsg_ = "";
         private Object result_ = "";

          public static final Descriptors.Descriptor getDescriptor() {
            return RpwResPBWrap.internal_static_protocol_RpwResPB_descriptor;
         }

          public final Descriptors.Descriptor getDescriptorForType() {
            return RpwResPBWrap.internal_static_protocol_RpwResPB_descriptor;
         }

          protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RpwResPBWrap.internal_static_protocol_RpwResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RpwResPB.class, RpwResPB.Builder.class);
         }

          private Builder() {
            this.maybeForceBuilderInitialization();
         }

          private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

          private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
            }

         }

          private static RpwResPB.Builder create() {
            return new RpwResPB.Builder();
         }

          public final RpwResPB.Builder clear() {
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

          public final RpwResPB.Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

          public final RpwResPB getDefaultInstanceForType() {
            return RpwResPB.getDefaultInstance();
         }

          public final RpwResPB build() {
            RpwResPB message = this.buildPartial();
            if (!message.isInitialized()) {
               throw newUninitializedMessageException(message);
            } else {
               return message;
            }
         }

          public final RpwResPB buildPartial() {
            RpwResPB message = new RpwResPB(this);
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) == 1) {
               toBits |= 1;
            }

            message.success_ = this.success_;
            if ((fromBits & 2) == 2) {
               toBits |= 2;
            }

            message.errorCode_ = this.errorCode_;
            if ((fromBits & 4) == 4) {
               toBits |= 4;
            }

            message.errorMsg_ = this.errorMsg_;
            if ((fromBits & 8) == 8) {
               toBits |= 8;
            }

            message.result_ = this.result_;
            message.bitField0_ = toBits;
            this.onBuilt();
            return message;
         }

          public final RpwResPB.Builder mergeFrom(Message message) {
            if (message instanceof RpwResPB) {
               return this.mergeFrom((RpwResPB)message);
            } else {
               super.mergeFrom(message);
               return this;
            }
         }

          public final RpwResPB.Builder mergeFrom(RpwResPB pb) {
            if (pb == RpwResPB.getDefaultInstance()) {
               return this;
            } else {
               if (pb.hasSuccess()) {
                  this.setSuccess(pb.getSuccess());
               }

               if (pb.hasErrorCode()) {
                  this.setErrorCode(pb.getErrorCode());
               }

               if (pb.hasErrorMsg()) {
                  this.bitField0_ |= 4;
                  this.errorMsg_ = pb.errorMsg_;
                  this.onChanged();
               }

               if (pb.hasResult()) {
                  this.bitField0_ |= 8;
                  this.result_ = pb.result_;
                  this.onChanged();
               }

               this.mergeUnknownFields(pb.getUnknownFields());
               return this;
            }
         }

          public final boolean isInitialized() {
            return this.hasSuccess();
         }

          public final RpwResPB.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            RpwResPB pb = null;

            try {
               pb = (RpwResPB)RpwResPB.PARSER.parsePartialFrom(stream, lite);
            } catch (InvalidProtocolBufferException e) {
               pb = (RpwResPB)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (pb != null) {
                  this.mergeFrom(pb);
               }

            }

            return this;
         }

          public final boolean hasSuccess() {
            return (this.bitField0_ & 1) == 1;
         }

          public final boolean getSuccess() {
            return this.success_;
         }

          public final RpwResPB.Builder setSuccess(boolean success) {
            this.bitField0_ |= 1;
            this.success_ = success;
            this.onChanged();
            return this;
         }

          public final RpwResPB.Builder clearSuccess() {
            this.bitField0_ &= -2;
            this.success_ = false;
            this.onChanged();
            return this;
         }

          public final boolean hasErrorCode() {
            return (this.bitField0_ & 2) == 2;
         }

          public final int getErrorCode() {
            return this.errorCode_;
         }

          public final RpwResPB.Builder setErrorCode(int errorCode) {
            this.bitField0_ |= 2;
            this.errorCode_ = errorCode;
            this.onChanged();
            return this;
         }

          public final RpwResPB.Builder clearErrorCode() {
            this.bitField0_ &= -3;
            this.errorCode_ = 0;
            this.onChanged();
            return this;
         }

          public final boolean hasErrorMsg() {
            return (this.bitField0_ & 4) == 4;
         }

          public final String getErrorMsg() {
            Object value = this.errorMsg_;
            if (!(value instanceof String)) {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.errorMsg_ = text;
               }

               return text;
            } else {
               return (String)value;
            }
         }

          public final ByteString getErrorMsgBytes() {
            Object value = this.errorMsg_;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.errorMsg_ = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

          public final RpwResPB.Builder setErrorMsg(String errorMsg) {
            if (errorMsg == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.errorMsg_ = errorMsg;
               this.onChanged();
               return this;
            }
         }

          public final RpwResPB.Builder clearErrorMsg() {
            this.bitField0_ &= -5;
            this.errorMsg_ = RpwResPB.getDefaultInstance().getErrorMsg();
            this.onChanged();
            return this;
         }

          public final RpwResPB.Builder setErrorMsgBytes(ByteString errorMsg) {
            if (errorMsg == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.errorMsg_ = errorMsg;
               this.onChanged();
               return this;
            }
         }

          public final boolean hasResult() {
            return (this.bitField0_ & 8) == 8;
         }

          public final String getResult() {
            Object value = this.result_;
            if (!(value instanceof String)) {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.result_ = text;
               }

               return text;
            } else {
               return (String)value;
            }
         }

          public final ByteString getResultBytes() {
            Object value = this.result_;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.result_ = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

          public final RpwResPB.Builder setResult(String result) {
            if (result == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.result_ = result;
               this.onChanged();
               return this;
            }
         }

          public final RpwResPB.Builder clearResult() {
            this.bitField0_ &= -9;
            this.result_ = RpwResPB.getDefaultInstance().getResult();
            this.onChanged();
            return this;
         }

          public final RpwResPB.Builder setResultBytes(ByteString result) {
            if (result == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.result_ = result;
               this.onChanged();
               return this;
            }
         }
      }
   }
}
