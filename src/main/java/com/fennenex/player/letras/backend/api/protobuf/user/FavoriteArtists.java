package com.fennenex.player.letras.backend.api.protobuf.user;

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

public final class FavoriteArtists extends GeneratedMessageLite<FavoriteArtists, FavoriteArtists.Builder> implements FavoriteArtistsOrBuilder {
    public static final int ARTISTS_FIELD_NUMBER = 1;
    private static final FavoriteArtists DEFAULT_INSTANCE = new FavoriteArtists();
    private static volatile Parser<FavoriteArtists> PARSER;
    private Internal.ProtobufList<Artist> artists_;

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteArtists, Builder> implements FavoriteArtistsOrBuilder {
        public Builder(DefaultConstructorMarker token) {
            this();
        }

        public Builder addAllArtists(Iterable<? extends Artist> values) {
            copyOnWrite();
            FavoriteArtists.appendAllArtists(this.instance, values);
            return this;
        }

        public Builder addArtists(Artist value) {
            copyOnWrite();
            FavoriteArtists.appendArtist(this.instance, value);
            return this;
        }

        public Builder clearArtists() {
            copyOnWrite();
            FavoriteArtists.resetArtists(this.instance);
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
            FavoriteArtists.removeArtistAt(this.instance, index);
            return this;
        }

        public Builder setArtists(int index, Artist value) {
            copyOnWrite();
            FavoriteArtists.replaceArtist(this.instance, index, value);
            return this;
        }

        private Builder() {
            super(FavoriteArtists.defaultInstance());
        }

        public Builder addArtists(int index, Artist value) {
            copyOnWrite();
            FavoriteArtists.insertArtist(this.instance, index, value);
            return this;
        }

        public Builder setArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            FavoriteArtists.replaceArtist(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addArtists(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            FavoriteArtists.appendArtist(this.instance, builderForValue.build());
            return this;
        }

        public Builder addArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            FavoriteArtists.insertArtist(this.instance, index, builderForValue.build());
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FavoriteArtists.class, DEFAULT_INSTANCE);
    }

    private FavoriteArtists() {
        this.artists_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void appendAllArtists(FavoriteArtists instance, Iterable values) {
        instance.addAllArtists(values);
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

    private void addArtists(int index, Artist value) {
        value.getClass();
        ensureArtistsIsMutable();
        this.artists_.add(index, value);
    }

    public static void insertArtist(FavoriteArtists instance, int index, Artist value) {
        instance.addArtists(index, value);
    }

    public static void appendArtist(FavoriteArtists instance, Artist value) {
        instance.addArtists(value);
    }

    private void clearArtists() {
        this.artists_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void resetArtists(FavoriteArtists instance) {
        instance.clearArtists();
    }

    public static void removeArtistAt(FavoriteArtists instance, int index) {
        instance.removeArtists(index);
    }

    private void ensureArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = this.artists_;
        if (!tmp.isModifiable()) {
            this.artists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static void replaceArtist(FavoriteArtists instance, int index, Artist value) {
        instance.setArtists(index, value);
    }

    public static FavoriteArtists defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FavoriteArtists getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteArtists prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FavoriteArtists parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteArtists parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteArtists parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtists parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtists parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtists parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtists parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtists parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtists parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteArtists parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteArtists parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtists parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<FavoriteArtists> parser() {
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
                return new FavoriteArtists();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"artists_", Artist.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FavoriteArtists> tmp = PARSER;
                if (tmp == null) {
                    Class cls = FavoriteArtists.class;
                    synchronized (cls) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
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
        return this.artists_.get(index);
    }

    public List<? extends ArtistOrBuilder> getArtistsOrBuilderList() {
        return this.artists_;
    }
}
