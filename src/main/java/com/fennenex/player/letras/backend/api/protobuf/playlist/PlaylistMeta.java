package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaylistMeta extends GeneratedMessageLite<PlaylistMeta, PlaylistMeta.Builder> implements PlaylistMetaOrBuilder {
    public static final int ARTISTS_FIELD_NUMBER = 1;
    private static final PlaylistMeta DEFAULT_INSTANCE;
    private static volatile Parser<PlaylistMeta> PARSER;
    private Internal.ProtobufList<Artist> artists_;

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistMeta, Builder> implements PlaylistMetaOrBuilder {
        // Tag-typed constructor that only delegates to the private one.
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder addAllArtists(Iterable<? extends Artist> iterable) {
            copyOnWrite();
            PlaylistMeta.addAllArtistsTo(this.instance, iterable);
            return this;
        }

        public Builder addArtists(int index, Artist artist) {
            copyOnWrite();
            PlaylistMeta.addArtistAtTo(this.instance, index, artist);
            return this;
        }

        public Builder clearArtists() {
            copyOnWrite();
            PlaylistMeta.clearArtistsOf(this.instance);
            return this;
        }

        @Override
        public Artist getArtists(int index) {
            return this.instance.getArtists(index);
        }

        @Override
        public int getArtistsCount() {
            return this.instance.getArtistsCount();
        }

        @Override
        public List<Artist> getArtistsList() {
            return Collections.unmodifiableList(this.instance.getArtistsList());
        }

        public Builder removeArtists(int index) {
            copyOnWrite();
            PlaylistMeta.removeArtistAt(this.instance, index);
            return this;
        }

        public Builder setArtists(int index, Artist artist) {
            copyOnWrite();
            PlaylistMeta.setArtistAtTo(this.instance, index, artist);
            return this;
        }

        public Builder addArtists(Artist artist) {
            copyOnWrite();
            PlaylistMeta.addArtistTo(this.instance, artist);
            return this;
        }

        public Builder setArtists(int index, Artist.Builder builder) {
            copyOnWrite();
            PlaylistMeta.setArtistAtTo(this.instance, index, builder.build());
            return this;
        }

        public Builder addArtists(Artist.Builder builder) {
            copyOnWrite();
            PlaylistMeta.addArtistTo(this.instance, builder.build());
            return this;
        }

        public Builder addArtists(int index, Artist.Builder builder) {
            copyOnWrite();
            PlaylistMeta.addArtistAtTo(this.instance, index, builder.build());
            return this;
        }

        private Builder() {
            super(PlaylistMeta.defaultInstance());
        }
    }

    static {
        DEFAULT_INSTANCE = new PlaylistMeta();
        GeneratedMessageLite.registerDefaultInstance(PlaylistMeta.class, DEFAULT_INSTANCE);
    }

    private PlaylistMeta() {
        this.artists_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void addAllArtistsTo(PlaylistMeta instance, Iterable iterable) {
        instance.addAllArtists(iterable);
    }

    private void addAllArtists(Iterable<? extends Artist> iterable) {
        ensureArtistsIsMutable();
        AbstractMessageLite.addAll(iterable, this.artists_);
    }

    private void addArtists(Artist artist) {
        artist.getClass();
        ensureArtistsIsMutable();
        this.artists_.add(artist);
    }

    public static void addArtistAtTo(PlaylistMeta instance, int index, Artist value) {
        instance.addArtists(index, value);
    }

    public static void addArtistTo(PlaylistMeta instance, Artist value) {
        instance.addArtists(value);
    }

    private void clearArtists() {
        this.artists_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void clearArtistsOf(PlaylistMeta instance) {
        instance.clearArtists();
    }

    public static void removeArtistAt(PlaylistMeta instance, int index) {
        instance.removeArtists(index);
    }

    private void ensureArtistsIsMutable() {
        Internal.ProtobufList<Artist> list = this.artists_;
        if (!list.isModifiable()) {
            this.artists_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static void setArtistAtTo(PlaylistMeta instance, int index, Artist value) {
        instance.setArtists(index, value);
    }

    public static PlaylistMeta defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlaylistMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlaylistMeta parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PlaylistMeta> parser() {
        return DEFAULT_INSTANCE.getParserForType();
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
                return new PlaylistMeta();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[2];
                objects[0] = "artists_";
                objects[1] = Artist.class;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlaylistMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaylistMeta.class) {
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
        return (ArtistOrBuilder) this.artists_.get(index);
    }

    public List<? extends ArtistOrBuilder> getArtistsOrBuilderList() {
        return this.artists_;
    }

    public static Builder newBuilder(PlaylistMeta prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlaylistMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addArtists(int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        this.artists_.add(index, value);
    }

    public static PlaylistMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistMeta parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistMeta parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
