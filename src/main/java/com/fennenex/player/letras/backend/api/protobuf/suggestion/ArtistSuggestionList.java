package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ArtistSuggestionList extends GeneratedMessageLite<ArtistSuggestionList, ArtistSuggestionList.Builder> implements ArtistSuggestionListOrBuilder {
    public static final int ARTISTS_FIELD_NUMBER = 1;
    private static final ArtistSuggestionList DEFAULT_INSTANCE = new ArtistSuggestionList();
    private static volatile Parser<ArtistSuggestionList> PARSER;
    private Internal.ProtobufList<Artist> artists_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<ArtistSuggestionList, Builder> implements ArtistSuggestionListOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder clearArtists() {
            copyOnWrite();
            this.instance.clearArtists();
            return this;
        }

        @Override
        public Artist getArtists(int index) {
            return this.instance.getArtists(index);
        }

        public Builder setArtists(int index, Artist value) {
            copyOnWrite();
            this.instance.setArtists(index, value);
            return this;
        }

        @Override
        public int getArtistsCount() {
            return this.instance.getArtistsCount();
        }

        @Override
        public List<Artist> getArtistsList() {
            return Collections.unmodifiableList(this.instance.getArtistsList());
        }

        public Builder setArtists(int index, Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.setArtists(index, builderForValue.build());
            return this;
        }

        public Builder removeArtists(int index) {
            copyOnWrite();
            this.instance.removeArtists(index);
            return this;
        }

        public Builder addArtists(Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addArtists(builderForValue.build());
            return this;
        }

        public Builder addArtists(int index, Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addArtists(index, builderForValue.build());
            return this;
        }

        public Builder addArtists(Artist value) {
            copyOnWrite();
            this.instance.addArtists(value);
            return this;
        }

        public Builder addArtists(int index, Artist value) {
            copyOnWrite();
            this.instance.addArtists(index, value);
            return this;
        }

        public Builder addAllArtists(Iterable<? extends Artist> values) {
            copyOnWrite();
            this.instance.addAllArtists(values);
            return this;
        }

        private Builder() {
            super(ArtistSuggestionList.DEFAULT_INSTANCE);
        }
    }

    private ArtistSuggestionList() {
    }

    // Static accessors that mutate a message on behalf of its builder.
    public static void accessAddArtistsAt(ArtistSuggestionList artistSuggestionList, int index, Artist artist) {
        artistSuggestionList.addArtists(index, artist);
    }

    private void addAllArtists(Iterable<? extends Artist> values) {
        ensureArtistsIsMutable();
        AbstractMessageLite.addAll(values, this.artists_);
    }

    private void addArtists(Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        this.artists_.add(value);
    }

    public static void accessAddAllArtists(ArtistSuggestionList artistSuggestionList, Iterable iterable) {
        artistSuggestionList.addAllArtists(iterable);
    }

    public static void accessAddArtists(ArtistSuggestionList artistSuggestionList, Artist artist) {
        artistSuggestionList.addArtists(artist);
    }

    public static void accessClearArtists(ArtistSuggestionList artistSuggestionList) {
        artistSuggestionList.clearArtists();
    }

    public static void accessRemoveArtists(ArtistSuggestionList artistSuggestionList, int index) {
        artistSuggestionList.removeArtists(index);
    }

    public static void accessSetArtists(ArtistSuggestionList artistSuggestionList, int index, Artist artist) {
        artistSuggestionList.setArtists(index, artist);
    }

    public static ArtistSuggestionList accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearArtists() {
        this.artists_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = this.artists_;
        if (!tmp.isModifiable()) {
            this.artists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static ArtistSuggestionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ArtistSuggestionList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ArtistSuggestionList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void removeArtists(int index) {
        ensureArtistsIsMutable();
        this.artists_.remove(index);
    }

    private void setArtists(int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        this.artists_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ArtistSuggestionList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"artists_", Artist.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the parser, double-checked under the class lock.
                Parser<ArtistSuggestionList> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ArtistSuggestionList.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Artist getArtists(int index) {
        return this.artists_.get(index);
    }

    @Override
    public int getArtistsCount() {
        return this.artists_.size();
    }

    @Override
    public List<Artist> getArtistsList() {
        return this.artists_;
    }

    public ArtistOrBuilder getArtistsOrBuilder(int index) {
        return this.artists_.get(index);
    }

    public List<? extends ArtistOrBuilder> getArtistsOrBuilderList() {
        return this.artists_;
    }

    public static Builder newBuilder(ArtistSuggestionList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ArtistSuggestionList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ArtistSuggestionList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistSuggestionList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addArtists(int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        this.artists_.add(index, value);
    }

    public static ArtistSuggestionList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistSuggestionList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ArtistSuggestionList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ArtistSuggestionList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ArtistSuggestionList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ArtistSuggestionList parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ArtistSuggestionList parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ArtistSuggestionList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ArtistSuggestionList.class, DEFAULT_INSTANCE);
    }
}
