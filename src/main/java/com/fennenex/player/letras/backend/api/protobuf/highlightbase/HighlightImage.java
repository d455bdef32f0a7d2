package com.fennenex.player.letras.backend.api.protobuf.highlightbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class HighlightImage extends GeneratedMessageLite<HighlightImage, HighlightImage.Builder> implements HighlightImageOrBuilder {
   public static final int COLOR_FIELD_NUMBER = 8;
   private static final HighlightImage DEFAULT_INSTANCE;
   public static final int HEIGHT_FIELD_NUMBER = 7;
   public static final int HOST_FIELD_NUMBER = 1;
   public static final int IMAGE15X_FIELD_NUMBER = 3;
   public static final int IMAGE2X_FIELD_NUMBER = 4;
   public static final int IMAGE3X_FIELD_NUMBER = 5;
   public static final int IMAGE_FIELD_NUMBER = 2;
   private static volatile Parser<HighlightImage> PARSER = null;
   public static final int WIDTH_FIELD_NUMBER = 6;
   private String color_;
   private int height_;
   private String host_;
   private String image15X_;
   private String image2X_;
   private String image3X_;
   private String image_;
   private int width_;

   static {
      HighlightImage defaultInstance = new HighlightImage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(HighlightImage.class, defaultInstance);
   }

   private HighlightImage() {
      this.host_ = "";
      this.image_ = "";
      this.image15X_ = "";
      this.image2X_ = "";
      this.image3X_ = "";
      this.color_ = "";
   }

   // Static accessors used by the builder to mutate the wrapped message.
   public static void resetColor(HighlightImage image) {
      image.clearColor();
   }

   public static void resetHeight(HighlightImage image) {
      image.clearHeight();
   }

   public static void resetHost(HighlightImage image) {
      image.clearHost();
   }

   public static void resetImage(HighlightImage image) {
      image.clearImage();
   }

   public static void resetImage15X(HighlightImage image) {
      image.clearImage15X();
   }

   public static void resetImage2X(HighlightImage image) {
      image.clearImage2X();
   }

   public static void resetImage3X(HighlightImage image) {
      image.clearImage3X();
   }

   public static void resetWidth(HighlightImage image) {
      image.clearWidth();
   }

   public static void assignColor(HighlightImage image, String value) {
      image.setColor(value);
   }

   public static void assignColorBytes(HighlightImage image, ByteString value) {
      image.setColorBytes(value);
   }

   public static void assignHeight(HighlightImage image, int value) {
      image.setHeight(value);
   }

   public static void assignHost(HighlightImage image, String value) {
      image.setHost(value);
   }

   public static void assignHostBytes(HighlightImage image, ByteString value) {
      image.setHostBytes(value);
   }

   public static void assignImage(HighlightImage image, String value) {
      image.setImage(value);
   }

   public static void assignImage15X(HighlightImage image, String value) {
      image.setImage15X(value);
   }

   public static void assignImage15XBytes(HighlightImage image, ByteString value) {
      image.setImage15XBytes(value);
   }

   public static void assignImage2X(HighlightImage image, String value) {
      image.setImage2X(value);
   }

   public static void assignImage2XBytes(HighlightImage image, ByteString value) {
      image.setImage2XBytes(value);
   }

   public static void assignImage3X(HighlightImage image, String value) {
      image.setImage3X(value);
   }

   public static void assignImage3XBytes(HighlightImage image, ByteString value) {
      image.setImage3XBytes(value);
   }

   public static void assignImageBytes(HighlightImage image, ByteString value) {
      image.setImageBytes(value);
   }

   public static void assignWidth(HighlightImage image, int value) {
      image.setWidth(value);
   }

   public static HighlightImage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void clearColor() {
      this.color_ = getDefaultInstance().getColor();
   }

   private void clearHeight() {
      this.height_ = 0;
   }

   private void clearHost() {
      this.host_ = getDefaultInstance().getHost();
   }

   private void clearImage() {
      this.image_ = getDefaultInstance().getImage();
   }

   private void clearImage15X() {
      this.image15X_ = getDefaultInstance().getImage15X();
   }

   private void clearImage2X() {
      this.image2X_ = getDefaultInstance().getImage2X();
   }

   private void clearImage3X() {
      this.image3X_ = getDefaultInstance().getImage3X();
   }

   private void clearWidth() {
      this.width_ = 0;
   }

   public static HighlightImage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static HighlightImage.Builder newBuilder() {
      return (HighlightImage.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static HighlightImage.Builder newBuilder(HighlightImage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static HighlightImage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static HighlightImage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static HighlightImage parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static HighlightImage parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
   }

   public static HighlightImage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static HighlightImage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static HighlightImage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static HighlightImage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static HighlightImage parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static HighlightImage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static HighlightImage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static HighlightImage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<HighlightImage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setColor(String color) {
      color.getClass();
      this.color_ = color;
   }

   private void setColorBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.color_ = value.toStringUtf8();
   }

   private void setHeight(int height) {
      this.height_ = height;
   }

   private void setHost(String host) {
      host.getClass();
      this.host_ = host;
   }

   private void setHostBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.host_ = value.toStringUtf8();
   }

   private void setImage(String image) {
      image.getClass();
      this.image_ = image;
   }

   private void setImage15X(String image15X) {
      image15X.getClass();
      this.image15X_ = image15X;
   }

   private void setImage15XBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.image15X_ = value.toStringUtf8();
   }

   private void setImage2X(String image2X) {
      image2X.getClass();
      this.image2X_ = image2X;
   }

   private void setImage2XBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.image2X_ = value.toStringUtf8();
   }

   private void setImage3X(String image3X) {
      image3X.getClass();
      this.image3X_ = image3X;
   }

   private void setImage3XBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.image3X_ = value.toStringUtf8();
   }

   private void setImageBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.image_ = value.toStringUtf8();
   }

   private void setWidth(int width) {
      this.width_ = width;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new HighlightImage();
      case NEW_BUILDER:
         return new HighlightImage.Builder(null);
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"host_", "image_", "image15X_", "image2X_", "image3X_", "width_", "height_", "color_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006\u000b\u0007\u000b\bȈ", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(HighlightImage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public String getColor() {
      return this.color_;
   }

   @Override
   public ByteString getColorBytes() {
      return ByteString.copyFromUtf8(this.color_);
   }

   @Override
   public int getHeight() {
      return this.height_;
   }

   @Override
   public String getHost() {
      return this.host_;
   }

   @Override
   public ByteString getHostBytes() {
      return ByteString.copyFromUtf8(this.host_);
   }

   @Override
   public String getImage() {
      return this.image_;
   }

   @Override
   public String getImage15X() {
      return this.image15X_;
   }

   @Override
   public ByteString getImage15XBytes() {
      return ByteString.copyFromUtf8(this.image15X_);
   }

   @Override
   public String getImage2X() {
      return this.image2X_;
   }

   @Override
   public ByteString getImage2XBytes() {
      return ByteString.copyFromUtf8(this.image2X_);
   }

   @Override
   public String getImage3X() {
      return this.image3X_;
   }

   @Override
   public ByteString getImage3XBytes() {
      return ByteString.copyFromUtf8(this.image3X_);
   }

   @Override
   public ByteString getImageBytes() {
      return ByteString.copyFromUtf8(this.image_);
   }

   @Override
   public int getWidth() {
      return this.width_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<HighlightImage, HighlightImage.Builder> implements HighlightImageOrBuilder {
      private Builder() {
         super(HighlightImage.defaultInstance());
      }

      // Entry point for the enclosing class; the marker argument is always null.
      public Builder(DefaultConstructorMarker marker) {
         this();
      }

      public HighlightImage.Builder clearColor() {
         this.copyOnWrite();
         HighlightImage.resetColor(this.instance);
         return this;
      }

      public HighlightImage.Builder clearHeight() {
         this.copyOnWrite();
         HighlightImage.resetHeight(this.instance);
         return this;
      }

      public HighlightImage.Builder clearHost() {
         this.copyOnWrite();
         HighlightImage.resetHost(this.instance);
         return this;
      }

      public HighlightImage.Builder clearImage() {
         this.copyOnWrite();
         HighlightImage.resetImage(this.instance);
         return this;
      }

      public HighlightImage.Builder clearImage15X() {
         this.copyOnWrite();
         HighlightImage.resetImage15X(this.instance);
         return this;
      }

      public HighlightImage.Builder clearImage2X() {
         this.copyOnWrite();
         HighlightImage.resetImage2X(this.instance);
         return this;
      }

      public HighlightImage.Builder clearImage3X() {
         this.copyOnWrite();
         HighlightImage.resetImage3X(this.instance);
         return this;
      }

      public HighlightImage.Builder clearWidth() {
         this.copyOnWrite();
         HighlightImage.resetWidth(this.instance);
         return this;
      }

      @Override
      public String getColor() {
         return this.instance.getColor();
      }

      @Override
      public ByteString getColorBytes() {
         return this.instance.getColorBytes();
      }

      @Override
      public int getHeight() {
         return this.instance.getHeight();
      }

      @Override
      public String getHost() {
         return this.instance.getHost();
      }

      @Override
      public ByteString getHostBytes() {
         return this.instance.getHostBytes();
      }

      @Override
      public String getImage() {
         return this.instance.getImage();
      }

      @Override
      public String getImage15X() {
         return this.instance.getImage15X();
      }

      @Override
      public ByteString getImage15XBytes() {
         return this.instance.getImage15XBytes();
      }

      @Override
      public String getImage2X() {
         return this.instance.getImage2X();
      }

      @Override
      public ByteString getImage2XBytes() {
         return this.instance.getImage2XBytes();
      }

      @Override
      public String getImage3X() {
         return this.instance.getImage3X();
      }

      @Override
      public ByteString getImage3XBytes() {
         return this.instance.getImage3XBytes();
      }

      @Override
      public ByteString getImageBytes() {
         return this.instance.getImageBytes();
      }

      @Override
      public int getWidth() {
         return this.instance.getWidth();
      }

      public HighlightImage.Builder setColor(String value) {
         this.copyOnWrite();
         HighlightImage.assignColor(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setColorBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignColorBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setHeight(int value) {
         this.copyOnWrite();
         HighlightImage.assignHeight(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setHost(String value) {
         this.copyOnWrite();
         HighlightImage.assignHost(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setHostBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignHostBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage(String value) {
         this.copyOnWrite();
         HighlightImage.assignImage(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage15X(String value) {
         this.copyOnWrite();
         HighlightImage.assignImage15X(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage15XBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignImage15XBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage2X(String value) {
         this.copyOnWrite();
         HighlightImage.assignImage2X(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage2XBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignImage2XBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage3X(String value) {
         this.copyOnWrite();
         HighlightImage.assignImage3X(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImage3XBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignImage3XBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setImageBytes(ByteString value) {
         this.copyOnWrite();
         HighlightImage.assignImageBytes(this.instance, value);
         return this;
      }

      public HighlightImage.Builder setWidth(int value) {
         this.copyOnWrite();
         HighlightImage.assignWidth(this.instance, value);
         return this;
      }
   }
}
