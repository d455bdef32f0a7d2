package com.fennenex.player.letras.backend.api.protobuf.albumbase;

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

public final class AlbumImage extends GeneratedMessageLite<AlbumImage, AlbumImage.Builder> implements AlbumImageOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 3;
    private static final AlbumImage DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 6;
    public static final int IMAGEHQ_FIELD_NUMBER = 2;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static volatile Parser<AlbumImage> PARSER = null;
    public static final int THUMB_FIELD_NUMBER = 4;
    public static final int WIDTH_FIELD_NUMBER = 5;
    private int height_;
    private String image_ = "";
    private String imageHQ_ = "";
    private String color_ = "";
    private String thumb_ = "";
    private int width_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AlbumImage, Builder> implements AlbumImageOrBuilder {
        public Builder(DefaultConstructorMarker albumImage) {
            this();
        }

        private Builder() {
            super(AlbumImage.DEFAULT_INSTANCE);
        }

        public String getImage() {
            return this.instance.getImage();
        }

        public Builder setImage(String value) {
            copyOnWrite();
            AlbumImage.setImageOf(this.instance, value);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            this.instance.clearImage();
            return this;
        }

        public ByteString getImageBytes() {
            return this.instance.getImageBytes();
        }

        public Builder setImageBytes(ByteString value) {
            copyOnWrite();
            AlbumImage.setImageBytesOf(this.instance, value);
            return this;
        }

        public String getImageHQ() {
            return this.instance.getImageHQ();
        }

        public Builder setImageHQ(String value) {
            copyOnWrite();
            AlbumImage.setImageHQOf(this.instance, value);
            return this;
        }

        public Builder clearImageHQ() {
            copyOnWrite();
            this.instance.clearImageHQ();
            return this;
        }

        public ByteString getImageHQBytes() {
            return this.instance.getImageHQBytes();
        }

        public Builder setImageHQBytes(ByteString value) {
            copyOnWrite();
            AlbumImage.setImageHQBytesOf(this.instance, value);
            return this;
        }

        public String getColor() {
            return this.instance.getColor();
        }

        public Builder setColor(String value) {
            copyOnWrite();
            AlbumImage.setColorOf(this.instance, value);
            return this;
        }

        public Builder clearColor() {
            copyOnWrite();
            this.instance.clearColor();
            return this;
        }

        public ByteString getColorBytes() {
            return this.instance.getColorBytes();
        }

        public Builder setColorBytes(ByteString value) {
            copyOnWrite();
            AlbumImage.setColorBytesOf(this.instance, value);
            return this;
        }

        public String getThumb() {
            return this.instance.getThumb();
        }

        public Builder setThumb(String value) {
            copyOnWrite();
            AlbumImage.setThumbOf(this.instance, value);
            return this;
        }

        public Builder clearThumb() {
            copyOnWrite();
            this.instance.clearThumb();
            return this;
        }

        public ByteString getThumbBytes() {
            return this.instance.getThumbBytes();
        }

        public Builder setThumbBytes(ByteString value) {
            copyOnWrite();
            AlbumImage.setThumbBytesOf(this.instance, value);
            return this;
        }

        public int getWidth() {
            return this.instance.getWidth();
        }

        public Builder setWidth(int value) {
            copyOnWrite();
            AlbumImage.setWidthOf(this.instance, value);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            this.instance.clearWidth();
            return this;
        }

        public int getHeight() {
            return this.instance.getHeight();
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            AlbumImage.setHeightOf(this.instance, value);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            this.instance.clearHeight();
            return this;
        }
    }

    private AlbumImage() {
    }

    public String getImage() {
        return this.image_;
    }

    private void setImage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.image_ = value;
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(this.image_);
    }

    private void setImageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.image_ = value.toStringUtf8();
    }

    public String getImageHQ() {
        return this.imageHQ_;
    }

    private void setImageHQ(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.imageHQ_ = value;
    }

    private void clearImageHQ() {
        this.imageHQ_ = getDefaultInstance().getImageHQ();
    }

    public ByteString getImageHQBytes() {
        return ByteString.copyFromUtf8(this.imageHQ_);
    }

    private void setImageHQBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.imageHQ_ = value.toStringUtf8();
    }

    public String getColor() {
        return this.color_;
    }

    private void setColor(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.color_ = value;
    }

    private void clearColor() {
        this.color_ = getDefaultInstance().getColor();
    }

    public ByteString getColorBytes() {
        return ByteString.copyFromUtf8(this.color_);
    }

    private void setColorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.color_ = value.toStringUtf8();
    }

    public String getThumb() {
        return this.thumb_;
    }

    private void setThumb(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.thumb_ = value;
    }

    private void clearThumb() {
        this.thumb_ = getDefaultInstance().getThumb();
    }

    public ByteString getThumbBytes() {
        return ByteString.copyFromUtf8(this.thumb_);
    }

    private void setThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.thumb_ = value.toStringUtf8();
    }

    public int getWidth() {
        return this.width_;
    }

    private void setWidth(int value) {
        this.width_ = value;
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public int getHeight() {
        return this.height_;
    }

    private void setHeight(int value) {
        this.height_ = value;
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    public static AlbumImage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumImage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumImage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumImage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumImage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumImage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumImage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumImage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumImage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumImage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumImage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumImage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlbumImage();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u000b\u0006\u000b", new Object[]{"image_", "imageHQ_", "color_", "thumb_", "width_", "height_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AlbumImage> parser = PARSER;
                if (parser == null) {
                    synchronized (AlbumImage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new AlbumImage();
        GeneratedMessageLite.registerDefaultInstance(AlbumImage.class, DEFAULT_INSTANCE);
    }

    public static AlbumImage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AlbumImage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AlbumImage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AlbumImage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void clearImageOf(AlbumImage instance) {
        instance.clearImage();
    }

    public static void clearImageHQOf(AlbumImage instance) {
        instance.clearImageHQ();
    }

    public static void clearColorOf(AlbumImage instance) {
        instance.clearColor();
    }

    public static void clearThumbOf(AlbumImage instance) {
        instance.clearThumb();
    }

    public static void clearWidthOf(AlbumImage instance) {
        instance.clearWidth();
    }

    public static void clearHeightOf(AlbumImage instance) {
        instance.clearHeight();
    }

    public static void setImageOf(AlbumImage instance, String value) {
        instance.setImage(value);
    }

    public static void setImageBytesOf(AlbumImage instance, ByteString value) {
        instance.setImageBytes(value);
    }

    public static void setImageHQOf(AlbumImage instance, String value) {
        instance.setImageHQ(value);
    }

    public static void setImageHQBytesOf(AlbumImage instance, ByteString value) {
        instance.setImageHQBytes(value);
    }

    public static void setColorOf(AlbumImage instance, String value) {
        instance.setColor(value);
    }

    public static void setColorBytesOf(AlbumImage instance, ByteString value) {
        instance.setColorBytes(value);
    }

    public static void setThumbOf(AlbumImage instance, String value) {
        instance.setThumb(value);
    }

    public static void setThumbBytesOf(AlbumImage instance, ByteString value) {
        instance.setThumbBytes(value);
    }

    public static void setWidthOf(AlbumImage instance, int value) {
        instance.setWidth(value);
    }

    public static void setHeightOf(AlbumImage instance, int value) {
        instance.setHeight(value);
    }
}
