package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Genre extends GeneratedMessageLite<Genre, Genre.Builder> implements GenreOrBuilder {
    private static final Genre DEFAULT_INSTANCE = new Genre();
    public static final int GENRE_FIELD_NUMBER = 1;
    private static volatile Parser<Genre> PARSER;
    private int bitField0_;
    private com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Genre, Builder> implements GenreOrBuilder {
        public Builder(DefaultConstructorMarker genreBuilderMarker) {
            this();
        }

        private Builder() {
            super(Genre.sharedDefaultInstance());
        }

        public Builder clearGenre() {
            copyOnWrite();
            Genre.clearGenreOf(this.instance);
            return this;
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenre() {
            return this.instance.getGenre();
        }

        @Override
        public boolean hasGenre() {
            return this.instance.hasGenre();
        }

        public Builder mergeGenre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            Genre.mergeGenreOf(this.instance, genre);
            return this;
        }

        public Builder setGenre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            Genre.setGenreOf(this.instance, genre);
            return this;
        }

        public Builder setGenre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            Genre.setGenreOf(this.instance, builder.build());
            return this;
        }
    }

    public static Genre getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Genre genre) {
        return DEFAULT_INSTANCE.createBuilder(genre);
    }

    public static Genre parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Genre parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Genre parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Genre parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Genre parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Genre parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Genre parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Genre parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Genre parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Genre parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Genre parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Genre parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<Genre> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the Builder mutates the private state.
    public static void clearGenreOf(Genre genre) {
        genre.clearGenre();
    }

    public static void mergeGenreOf(Genre genre, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre value) {
        genre.mergeGenre(value);
    }

    public static void setGenreOf(Genre genre, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre value) {
        genre.setGenre(value);
    }

    private void clearGenre() {
        this.genre_ = null;
        this.bitField0_ &= -2;
    }

    private void mergeGenre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre current = this.genre_;
        if (current != null && current != com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.getDefaultInstance()) {
            genre = com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.newBuilder(this.genre_).mergeFrom(genre).buildPartial();
        }
        this.genre_ = genre;
        this.bitField0_ |= 1;
    }

    public static Genre sharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setGenre(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        this.genre_ = genre;
        this.bitField0_ |= 1;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Genre.class, DEFAULT_INSTANCE);
    }

    private Genre() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Genre();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] infoObjects = {"bitField0_", "genre_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", infoObjects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the parser with double-checked locking.
                Parser<Genre> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Genre.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenre() {
        com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre = this.genre_;
        return genre == null ? com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.getDefaultInstance() : genre;
    }

    @Override
    public boolean hasGenre() {
        return (this.bitField0_ & 1) != 0;
    }
}
