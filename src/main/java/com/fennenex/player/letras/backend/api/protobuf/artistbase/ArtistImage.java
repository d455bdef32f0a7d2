package com.fennenex.player.letras.backend.api.protobuf.artistbase;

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

public final class ArtistImage extends GeneratedMessageLite<ArtistImage, ArtistImage.Builder> implements ArtistImageOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 4;
    private static final ArtistImage DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 7;
    public static final int HIGHLIGHT_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ORIGINAL_FIELD_NUMBER = 2;
    private static volatile Parser<ArtistImage> PARSER = null;
    public static final int THUMB_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 6;
    private int height_;
    private boolean highlight_;
    private int id_;
    private int width_;
    private String original_ = "";
    private String thumb_ = "";
    private String color_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ArtistImage, Builder> implements ArtistImageOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(ArtistImage.builderDefaultInstance());
        }

        @Override
        public ByteString getOriginalBytes() {
            return this.instance.getOriginalBytes();
        }

        @Override
        public String getThumb() {
            return this.instance.getThumb();
        }

        @Override
        public ByteString getThumbBytes() {
            return this.instance.getThumbBytes();
        }

        @Override
        public boolean getHighlight() {
            return this.instance.getHighlight();
        }

        @Override
        public int getHeight() {
            return this.instance.getHeight();
        }

        @Override
        public String getColor() {
            return this.instance.getColor();
        }

        @Override
        public ByteString getColorBytes() {
            return this.instance.getColorBytes();
        }

        public Builder setId(int value) {
            copyOnWrite();
            ArtistImage.setIdOf(this.instance, value);
            return this;
        }

        public Builder setOriginal(String value) {
            copyOnWrite();
            ArtistImage.setOriginalOf(this.instance, value);
            return this;
        }

        public Builder setOriginalBytes(ByteString value) {
            copyOnWrite();
            ArtistImage.setOriginalBytesOf(this.instance, value);
            return this;
        }

        public Builder setThumb(String value) {
            copyOnWrite();
            ArtistImage.setThumbOf(this.instance, value);
            return this;
        }

        public Builder setThumbBytes(ByteString value) {
            copyOnWrite();
            ArtistImage.setThumbBytesOf(this.instance, value);
            return this;
        }

        public Builder setHighlight(boolean value) {
            copyOnWrite();
            ArtistImage.setHighlightOf(this.instance, value);
            return this;
        }

        public Builder setColor(String value) {
            copyOnWrite();
            ArtistImage.setColorOf(this.instance, value);
            return this;
        }

        public Builder setColorBytes(ByteString value) {
            copyOnWrite();
            ArtistImage.setColorBytesOf(this.instance, value);
            return this;
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            ArtistImage.setHeightOf(this.instance, value);
            return this;
        }

        public Builder setWidth(int value) {
            copyOnWrite();
            ArtistImage.setWidthOf(this.instance, value);
            return this;
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        @Override
        public String getOriginal() {
            return this.instance.getOriginal();
        }

        public Builder clearId() {
            copyOnWrite();
            ArtistImage.clearIdOf(this.instance);
            return this;
        }

        public Builder clearThumb() {
            copyOnWrite();
            ArtistImage.clearThumbOf(this.instance);
            return this;
        }

        public Builder clearHighlight() {
            copyOnWrite();
            ArtistImage.clearHighlightOf(this.instance);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            ArtistImage.clearHeightOf(this.instance);
            return this;
        }

        public Builder clearColor() {
            copyOnWrite();
            ArtistImage.clearColorOf(this.instance);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            ArtistImage.clearWidthOf(this.instance);
            return this;
        }

        @Override
        public int getWidth() {
            return this.instance.getWidth();
        }

        public Builder clearOriginal() {
            copyOnWrite();
            ArtistImage.clearOriginalOf(this.instance);
            return this;
        }
    }

    private ArtistImage() {
    }

    public static void setIdOf(ArtistImage instance, int v) {
        instance.setId(v);
    }

    @Override
    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    public static void clearIdOf(ArtistImage instance) {
        instance.clearId();
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override
    public String getOriginal() {
        return this.original_;
    }

    @Override
    public ByteString getOriginalBytes() {
        return ByteString.copyFromUtf8(this.original_);
    }

    public static void setOriginalOf(ArtistImage instance, String v) {
        instance.setOriginal(v);
    }

    private void setOriginal(String value) {
        value.getClass();
        this.original_ = value;
    }

    public static void clearOriginalOf(ArtistImage instance) {
        instance.clearOriginal();
    }

    private void clearOriginal() {
        this.original_ = getDefaultInstance().getOriginal();
    }

    public static void setOriginalBytesOf(ArtistImage instance, ByteString v) {
        instance.setOriginalBytes(v);
    }

    private void setOriginalBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.original_ = value.toStringUtf8();
    }

    @Override
    public String getThumb() {
        return this.thumb_;
    }

    @Override
    public ByteString getThumbBytes() {
        return ByteString.copyFromUtf8(this.thumb_);
    }

    public static void setThumbOf(ArtistImage instance, String v) {
        instance.setThumb(v);
    }

    private void setThumb(String value) {
        value.getClass();
        this.thumb_ = value;
    }

    public static void clearThumbOf(ArtistImage instance) {
        instance.clearThumb();
    }

    private void clearThumb() {
        this.thumb_ = getDefaultInstance().getThumb();
    }

    public static void setThumbBytesOf(ArtistImage instance, ByteString v) {
        instance.setThumbBytes(v);
    }

    private void setThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.thumb_ = value.toStringUtf8();
    }

    @Override
    public boolean getHighlight() {
        return this.highlight_;
    }

    public static void setHighlightOf(ArtistImage instance, boolean v) {
        instance.setHighlight(v);
    }

    private void setHighlight(boolean value) {
        this.highlight_ = value;
    }

    public static void clearHighlightOf(ArtistImage instance) {
        instance.clearHighlight();
    }

    private void clearHighlight() {
        this.highlight_ = false;
    }

    @Override
    public int getHeight() {
        return this.height_;
    }

    public static void setHeightOf(ArtistImage instance, int v) {
        instance.setHeight(v);
    }

    private void setHeight(int value) {
        this.height_ = value;
    }

    public static void clearHeightOf(ArtistImage instance) {
        instance.clearHeight();
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    @Override
    public String getColor() {
        return this.color_;
    }

    @Override
    public ByteString getColorBytes() {
        return ByteString.copyFromUtf8(this.color_);
    }

    public static void setColorOf(ArtistImage instance, String v) {
        instance.setColor(v);
    }

    private void setColor(String value) {
        value.getClass();
        this.color_ = value;
    }

    public static void clearColorOf(ArtistImage instance) {
        instance.clearColor();
    }

    private void clearColor() {
        this.color_ = getDefaultInstance().getColor();
    }

    public static void setColorBytesOf(ArtistImage instance, ByteString v) {
        instance.setColorBytes(v);
    }

    private void setColorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.color_ = value.toStringUtf8();
    }

    @Override
    public int getWidth() {
        return this.width_;
    }

    public static void setWidthOf(ArtistImage instance, int v) {
        instance.setWidth(v);
    }

    private void setWidth(int value) {
        this.width_ = value;
    }

    public static void clearWidthOf(ArtistImage instance) {
        instance.clearWidth();
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public static ArtistImage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ArtistImage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistImage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ArtistImage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistImage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ArtistImage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ArtistImage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ArtistImage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ArtistImage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ArtistImage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistImage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ArtistImage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ArtistImage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ArtistImage builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ArtistImage();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0007\u0006\u000b\u0007\u000b", new Object[]{"id_", "original_", "thumb_", "color_", "highlight_", "width_", "height_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ArtistImage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ArtistImage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ArtistImage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        ArtistImage defaultInstance = new ArtistImage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ArtistImage.class, defaultInstance);
    }
}
