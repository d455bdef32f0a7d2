package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FavoriteAlbums extends GeneratedMessageLite<FavoriteAlbums, FavoriteAlbums.Builder> implements FavoriteAlbumsOrBuilder {
    public static final int ALBUMS_FIELD_NUMBER = 1;
    private static final FavoriteAlbums DEFAULT_INSTANCE = new FavoriteAlbums();
    private static volatile Parser<FavoriteAlbums> PARSER;
    private Internal.ProtobufList<Album> albums_;

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteAlbums, Builder> implements FavoriteAlbumsOrBuilder {
        public Builder(DefaultConstructorMarker token) {
            this();
        }

        public Builder addAlbums(Album value) {
            copyOnWrite();
            FavoriteAlbums.appendAlbum(this.instance, value);
            return this;
        }

        public Builder addAllAlbums(Iterable<? extends Album> values) {
            copyOnWrite();
            FavoriteAlbums.appendAllAlbums(this.instance, values);
            return this;
        }

        public Builder clearAlbums() {
            copyOnWrite();
            FavoriteAlbums.resetAlbums(this.instance);
            return this;
        }

        @Override
        public Album getAlbums(int index) {
            return this.instance.getAlbums(index);
        }

        @Override
        public int getAlbumsCount() {
            return this.instance.getAlbumsCount();
        }

        @Override
        public List<Album> getAlbumsList() {
            return Collections.unmodifiableList(this.instance.getAlbumsList());
        }

        public Builder removeAlbums(int index) {
            copyOnWrite();
            FavoriteAlbums.removeAlbumAt(this.instance, index);
            return this;
        }

        public Builder setAlbums(int index, Album value) {
            copyOnWrite();
            FavoriteAlbums.replaceAlbum(this.instance, index, value);
            return this;
        }

        private Builder() {
            super(FavoriteAlbums.defaultInstance());
        }

        public Builder addAlbums(int index, Album value) {
            copyOnWrite();
            FavoriteAlbums.insertAlbum(this.instance, index, value);
            return this;
        }

        public Builder setAlbums(int index, com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.Builder builderForValue) {
            copyOnWrite();
            FavoriteAlbums.replaceAlbum(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAlbums(com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.Builder builderForValue) {
            copyOnWrite();
            FavoriteAlbums.appendAlbum(this.instance, builderForValue.build());
            return this;
        }

        public Builder addAlbums(int index, com.fennenex.player.letras.backend.api.protobuf.albumbase.Album.Builder builderForValue) {
            copyOnWrite();
            FavoriteAlbums.insertAlbum(this.instance, index, builderForValue.build());
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FavoriteAlbums.class, DEFAULT_INSTANCE);
    }

    private FavoriteAlbums() {
        this.albums_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void insertAlbum(FavoriteAlbums instance, int index, Album value) {
        instance.addAlbums(index, value);
    }

    private void addAlbums(Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.add(value);
    }

    private void addAlbums(int index, Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.add(index, value);
    }

    private void addAllAlbums(Iterable<? extends Album> values) {
        ensureAlbumsIsMutable();
        AbstractMessageLite.addAll(values, this.albums_);
    }

    public static void appendAlbum(FavoriteAlbums instance, Album value) {
        instance.addAlbums(value);
    }

    public static void appendAllAlbums(FavoriteAlbums instance, Iterable values) {
        instance.addAllAlbums(values);
    }

    private void clearAlbums() {
        this.albums_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void resetAlbums(FavoriteAlbums instance) {
        instance.clearAlbums();
    }

    public static void removeAlbumAt(FavoriteAlbums instance, int index) {
        instance.removeAlbums(index);
    }

    private void ensureAlbumsIsMutable() {
        Internal.ProtobufList<Album> tmp = this.albums_;
        if (!tmp.isModifiable()) {
            this.albums_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static void replaceAlbum(FavoriteAlbums instance, int index, Album value) {
        instance.setAlbums(index, value);
    }

    public static FavoriteAlbums defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FavoriteAlbums getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FavoriteAlbums prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FavoriteAlbums parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteAlbums parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteAlbums parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbums parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbums parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbums parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbums parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbums parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteAlbums parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteAlbums parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteAlbums parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteAlbums parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<FavoriteAlbums> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAlbums(int index) {
        ensureAlbumsIsMutable();
        this.albums_.remove(index);
    }

    private void setAlbums(int index, Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteAlbums();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"albums_", Album.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FavoriteAlbums> tmp = PARSER;
                if (tmp == null) {
                    Class cls = FavoriteAlbums.class;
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
    public Album getAlbums(int index) {
        return this.albums_.get(index);
    }

    @Override
    public int getAlbumsCount() {
        return this.albums_.size();
    }

    @Override
    public List<Album> getAlbumsList() {
        return this.albums_;
    }

    public AlbumOrBuilder getAlbumsOrBuilder(int index) {
        return this.albums_.get(index);
    }

    public List<? extends AlbumOrBuilder> getAlbumsOrBuilderList() {
        return this.albums_;
    }
}
