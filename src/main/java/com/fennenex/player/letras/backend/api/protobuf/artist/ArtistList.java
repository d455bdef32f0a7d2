package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class ArtistList extends
        GeneratedMessageLite<ArtistList, ArtistList.Builder> implements
        ArtistListOrBuilder {
    private ArtistList() {
        artists_ = emptyProtobufList();
    }

    public static final int ARTISTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Artist> artists_;

    @Override
    public java.util.List<Artist> getArtistsList() {
        return artists_;
    }

    public java.util.List<? extends com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder>
    getArtistsOrBuilderList() {
        return artists_;
    }

    @Override
    public int getArtistsCount() {
        return artists_.size();
    }

    @Override
    public Artist getArtists(int index) {
        return artists_.get(index);
    }

    public com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder getArtistsOrBuilder(
            int index) {
        return artists_.get(index);
    }

    // Swaps a shared, unmodifiable list for a writable copy before it is changed.
    private void ensureArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = artists_;
        if (!tmp.isModifiable()) {
            artists_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setArtists(
            int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.set(index, value);
    }

    private void addArtists(Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.add(value);
    }

    private void addArtists(
            int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        artists_.add(index, value);
    }

    private void addAllArtists(
            java.lang.Iterable<? extends Artist> values) {
        ensureArtistsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, artists_);
    }

    private void clearArtists() {
        artists_ = emptyProtobufList();
    }

    private void removeArtists(int index) {
        ensureArtistsIsMutable();
        artists_.remove(index);
    }

    public static ArtistList parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistList parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistList parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ArtistList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArtistList parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ArtistList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArtistList parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ArtistList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArtistList parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ArtistList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ArtistList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ArtistList, Builder> implements
            ArtistListOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public java.util.List<Artist> getArtistsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getArtistsList());
        }

        @Override
        public int getArtistsCount() {
            return instance.getArtistsCount();
        }

        @Override
        public Artist getArtists(int index) {
            return instance.getArtists(index);
        }

        public Builder setArtists(
                int index, Artist value) {
            copyOnWrite();
            instance.setArtists(index, value);
            return this;
        }

        public Builder setArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            instance.setArtists(index, builderForValue.build());
            return this;
        }

        public Builder addArtists(Artist value) {
            copyOnWrite();
            instance.addArtists(value);
            return this;
        }

        public Builder addArtists(
                int index, Artist value) {
            copyOnWrite();
            instance.addArtists(index, value);
            return this;
        }

        public Builder addArtists(
                Artist.Builder builderForValue) {
            copyOnWrite();
            instance.addArtists(builderForValue.build());
            return this;
        }

        public Builder addArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            instance.addArtists(index, builderForValue.build());
            return this;
        }

        public Builder addAllArtists(
                java.lang.Iterable<? extends Artist> values) {
            copyOnWrite();
            instance.addAllArtists(values);
            return this;
        }

        public Builder clearArtists() {
            copyOnWrite();
            instance.clearArtists();
            return this;
        }

        public Builder removeArtists(int index) {
            copyOnWrite();
            instance.removeArtists(index);
            return this;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ArtistList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "artists_",
                        Artist.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000"
                                + "\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ArtistList> parser = PARSER;
                if (parser == null) {
                    synchronized (ArtistList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ArtistList>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ArtistList DEFAULT_INSTANCE;
    static {
        ArtistList defaultInstance = new ArtistList();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ArtistList.class, defaultInstance);
    }

    public static ArtistList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ArtistList> PARSER;

    public static Parser<ArtistList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
