package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class PlaylistImage extends GeneratedMessageLite<PlaylistImage, PlaylistImage.Builder> implements PlaylistImageOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 2;
    private static final PlaylistImage DEFAULT_INSTANCE = new PlaylistImage();
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static volatile Parser<PlaylistImage> PARSER = null;
    public static final int VIBRANTCOLOR_FIELD_NUMBER = 3;
    private String color_ = "";
    private String image_ = "";
    private String vibrantColor_ = "";

    private PlaylistImage() {
    }

    private void setColor(String value) {
        value.getClass();
        this.color_ = value;
    }

    private void setColorBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.color_ = byteString.toStringUtf8();
    }

    private void setImage(String value) {
        value.getClass();
        this.image_ = value;
    }

    private void setImageBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.image_ = byteString.toStringUtf8();
    }

    private void setVibrantColor(String value) {
        value.getClass();
        this.vibrantColor_ = value;
    }

    private void setVibrantColorBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.vibrantColor_ = byteString.toStringUtf8();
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
    public String getImage() {
        return this.image_;
    }

    @Override
    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(this.image_);
    }

    @Override
    public String getVibrantColor() {
        return this.vibrantColor_;
    }

    @Override
    public ByteString getVibrantColorBytes() {
        return ByteString.copyFromUtf8(this.vibrantColor_);
    }

    private void clearColor() {
        this.color_ = getDefaultInstance().getColor();
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    private void clearVibrantColor() {
        this.vibrantColor_ = getDefaultInstance().getVibrantColor();
    }

    public static PlaylistImage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PlaylistImage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PlaylistImage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PlaylistImage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PlaylistImage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PlaylistImage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static PlaylistImage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlaylistImage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PlaylistImage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistImage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static PlaylistImage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PlaylistImage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaylistImage playlistImage) {
        return DEFAULT_INSTANCE.createBuilder(playlistImage);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistImage();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"image_", "color_", "vibrantColor_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlaylistImage> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistImage.class) {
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
        GeneratedMessageLite.registerDefaultInstance(PlaylistImage.class, DEFAULT_INSTANCE);
    }

    public static void clearColorOf(PlaylistImage playlistImage) {
        playlistImage.clearColor();
    }

    public static void clearImageOf(PlaylistImage playlistImage) {
        playlistImage.clearImage();
    }

    public static void clearVibrantColorOf(PlaylistImage playlistImage) {
        playlistImage.clearVibrantColor();
    }

    public static PlaylistImage defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static void setColorBytesOf(PlaylistImage playlistImage, ByteString byteString) {
        playlistImage.setColorBytes(byteString);
    }

    public static void setColorOf(PlaylistImage playlistImage, String value) {
        playlistImage.setColor(value);
    }

    public static PlaylistImage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setImageBytesOf(PlaylistImage playlistImage, ByteString byteString) {
        playlistImage.setImageBytes(byteString);
    }

    public static void setImageOf(PlaylistImage playlistImage, String value) {
        playlistImage.setImage(value);
    }

    public static void setVibrantColorBytesOf(PlaylistImage playlistImage, ByteString byteString) {
        playlistImage.setVibrantColorBytes(byteString);
    }

    public static void setVibrantColorOf(PlaylistImage playlistImage, String value) {
        playlistImage.setVibrantColor(value);
    }

    public static Parser<PlaylistImage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PlaylistImage, Builder> implements PlaylistImageOrBuilder {
        private Builder() {
            super(PlaylistImage.defaultInstanceForBuilder());
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public String getImage() {
            return this.instance.getImage();
        }

        @Override
        public ByteString getImageBytes() {
            return this.instance.getImageBytes();
        }

        public Builder setImage(String value) {
            copyOnWrite();
            PlaylistImage.setImageOf(this.instance, value);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            PlaylistImage.clearImageOf(this.instance);
            return this;
        }

        public Builder setImageBytes(ByteString byteString) {
            copyOnWrite();
            PlaylistImage.setImageBytesOf(this.instance, byteString);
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

        public Builder setColor(String value) {
            copyOnWrite();
            PlaylistImage.setColorOf(this.instance, value);
            return this;
        }

        public Builder clearColor() {
            copyOnWrite();
            PlaylistImage.clearColorOf(this.instance);
            return this;
        }

        public Builder setColorBytes(ByteString byteString) {
            copyOnWrite();
            PlaylistImage.setColorBytesOf(this.instance, byteString);
            return this;
        }

        @Override
        public String getVibrantColor() {
            return this.instance.getVibrantColor();
        }

        @Override
        public ByteString getVibrantColorBytes() {
            return this.instance.getVibrantColorBytes();
        }

        public Builder setVibrantColor(String value) {
            copyOnWrite();
            PlaylistImage.setVibrantColorOf(this.instance, value);
            return this;
        }

        public Builder clearVibrantColor() {
            copyOnWrite();
            PlaylistImage.clearVibrantColorOf(this.instance);
            return this;
        }

        public Builder setVibrantColorBytes(ByteString byteString) {
            copyOnWrite();
            PlaylistImage.setVibrantColorBytesOf(this.instance, byteString);
            return this;
        }
    }
}
