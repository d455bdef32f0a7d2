package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GenreList extends GeneratedMessageLite<GenreList, GenreList.Builder> implements GenreListOrBuilder {
    private static final GenreList DEFAULT_INSTANCE = new GenreList();
    public static final int GENRES_FIELD_NUMBER = 1;
    private static volatile Parser<GenreList> PARSER;
    public static final int TOPS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> genres_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> tops_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GenreList, Builder> implements GenreListOrBuilder {
        public Builder(DefaultConstructorMarker genreListBuilderMarker) {
            this();
        }

        private Builder() {
            super(GenreList.sharedDefaultInstance());
        }

        public Builder addAllGenres(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> iterable) {
            copyOnWrite();
            GenreList.addAllGenresOf(this.instance, iterable);
            return this;
        }

        public Builder addAllTops(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> iterable) {
            copyOnWrite();
            GenreList.addAllTopsOf(this.instance, iterable);
            return this;
        }

        public Builder addGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.addGenresAt(this.instance, index, genre);
            return this;
        }

        public Builder addGenres(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.addGenreOf(this.instance, genre);
            return this;
        }

        public Builder addTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.addTopsAt(this.instance, index, genre);
            return this;
        }

        public Builder addTops(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.addTopOf(this.instance, genre);
            return this;
        }

        public Builder clearGenres() {
            copyOnWrite();
            GenreList.clearGenresOf(this.instance);
            return this;
        }

        public Builder clearTops() {
            copyOnWrite();
            GenreList.clearTopsOf(this.instance);
            return this;
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenres(int index) {
            return this.instance.getGenres(index);
        }

        @Override
        public int getGenresCount() {
            return this.instance.getGenresCount();
        }

        @Override
        public List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getGenresList() {
            return Collections.unmodifiableList(this.instance.getGenresList());
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getTops(int index) {
            return this.instance.getTops(index);
        }

        @Override
        public int getTopsCount() {
            return this.instance.getTopsCount();
        }

        @Override
        public List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getTopsList() {
            return Collections.unmodifiableList(this.instance.getTopsList());
        }

        public Builder removeGenres(int index) {
            copyOnWrite();
            GenreList.removeGenresAt(this.instance, index);
            return this;
        }

        public Builder removeTops(int index) {
            copyOnWrite();
            GenreList.removeTopsAt(this.instance, index);
            return this;
        }

        public Builder setGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.setGenresAt(this.instance, index, genre);
            return this;
        }

        public Builder setTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
            copyOnWrite();
            GenreList.setTopsAt(this.instance, index, genre);
            return this;
        }

        public Builder addGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.addGenresAt(this.instance, index, builder.build());
            return this;
        }

        public Builder addGenres(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.addGenreOf(this.instance, builder.build());
            return this;
        }

        public Builder addTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.addTopsAt(this.instance, index, builder.build());
            return this;
        }

        public Builder addTops(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.addTopOf(this.instance, builder.build());
            return this;
        }

        public Builder setGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.setGenresAt(this.instance, index, builder.build());
            return this;
        }

        public Builder setTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.Builder builder) {
            copyOnWrite();
            GenreList.setTopsAt(this.instance, index, builder.build());
            return this;
        }
    }

    public static GenreList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GenreList genreList) {
        return DEFAULT_INSTANCE.createBuilder(genreList);
    }

    public static GenreList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GenreList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GenreList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GenreList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GenreList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GenreList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static GenreList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GenreList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GenreList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GenreList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GenreList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GenreList parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<GenreList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the Builder mutates the private state.
    public static void addAllGenresOf(GenreList list, Iterable iterable) {
        list.addAllGenres(iterable);
    }

    public static void addAllTopsOf(GenreList list, Iterable iterable) {
        list.addAllTops(iterable);
    }

    public static void addGenresAt(GenreList list, int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.addGenres(index, genre);
    }

    public static void addGenreOf(GenreList list, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.addGenres(genre);
    }

    public static void addTopsAt(GenreList list, int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.addTops(index, genre);
    }

    public static void addTopOf(GenreList list, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.addTops(genre);
    }

    public static void clearGenresOf(GenreList list) {
        list.clearGenres();
    }

    public static void clearTopsOf(GenreList list) {
        list.clearTops();
    }

    public static void removeGenresAt(GenreList list, int index) {
        list.removeGenres(index);
    }

    public static void removeTopsAt(GenreList list, int index) {
        list.removeTops(index);
    }

    public static void setGenresAt(GenreList list, int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.setGenres(index, genre);
    }

    public static void setTopsAt(GenreList list, int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        list.setTops(index, genre);
    }

    private void addAllGenres(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> iterable) {
        ensureGenresIsMutable();
        AbstractMessageLite.addAll(iterable, this.genres_);
    }

    private void addAllTops(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> iterable) {
        ensureTopsIsMutable();
        AbstractMessageLite.addAll(iterable, this.tops_);
    }

    private void addGenres(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureGenresIsMutable();
        this.genres_.add(genre);
    }

    private void addTops(com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureTopsIsMutable();
        this.tops_.add(genre);
    }

    private void addGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureGenresIsMutable();
        this.genres_.add(index, genre);
    }

    private void addTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureTopsIsMutable();
        this.tops_.add(index, genre);
    }

    private void clearGenres() {
        this.genres_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTops() {
        this.tops_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureGenresIsMutable() {
        Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> genres = this.genres_;
        if (!genres.isModifiable()) {
            this.genres_ = GeneratedMessageLite.mutableCopy(genres);
        }
    }

    private void ensureTopsIsMutable() {
        Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> tops = this.tops_;
        if (!tops.isModifiable()) {
            this.tops_ = GeneratedMessageLite.mutableCopy(tops);
        }
    }

    private void removeGenres(int index) {
        ensureGenresIsMutable();
        this.genres_.remove(index);
    }

    private void removeTops(int index) {
        ensureTopsIsMutable();
        this.tops_.remove(index);
    }

    private void setGenres(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureGenresIsMutable();
        this.genres_.set(index, genre);
    }

    private void setTops(int index, com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre genre) {
        genre.getClass();
        ensureTopsIsMutable();
        this.tops_.set(index, genre);
    }

    public static GenreList sharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GenreList.class, DEFAULT_INSTANCE);
    }

    private GenreList() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GenreList();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] infoObjects = {"genres_", com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.class, "tops_", com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", infoObjects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the parser with double-checked locking.
                Parser<GenreList> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (GenreList.class) {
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
    public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getGenres(int index) {
        return this.genres_.get(index);
    }

    @Override
    public int getGenresCount() {
        return this.genres_.size();
    }

    @Override
    public List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getGenresList() {
        return this.genres_;
    }

    public com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder getGenresOrBuilder(int index) {
        return this.genres_.get(index);
    }

    public List<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder> getGenresOrBuilderList() {
        return this.genres_;
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre getTops(int index) {
        return this.tops_.get(index);
    }

    @Override
    public int getTopsCount() {
        return this.tops_.size();
    }

    @Override
    public List<com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre> getTopsList() {
        return this.tops_;
    }

    public com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder getTopsOrBuilder(int index) {
        return this.tops_.get(index);
    }

    public List<? extends com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder> getTopsOrBuilderList() {
        return this.tops_;
    }
}
