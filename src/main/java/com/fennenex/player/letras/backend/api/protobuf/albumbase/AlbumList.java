package com.fennenex.player.letras.backend.api.protobuf.albumbase;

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

public final class AlbumList extends GeneratedMessageLite<AlbumList, AlbumList.Builder> implements AlbumListOrBuilder {
    public static final int ALBUMS_FIELD_NUMBER = 1;
    private static final AlbumList DEFAULT_INSTANCE;
    private static volatile Parser<AlbumList> PARSER;
    private Internal.ProtobufList<Album> albums_ = emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AlbumList, Builder> implements AlbumListOrBuilder {
        public Builder(DefaultConstructorMarker albumList) {
            this();
        }

        private Builder() {
            super(AlbumList.DEFAULT_INSTANCE);
        }

        public List<Album> getAlbumsList() {
            return Collections.unmodifiableList(this.instance.getAlbumsList());
        }

        public int getAlbumsCount() {
            return this.instance.getAlbumsCount();
        }

        public Album getAlbums(int index) {
            return this.instance.getAlbums(index);
        }

        public Builder setAlbums(int index, Album value) {
            copyOnWrite();
            AlbumList.setAlbumAt(this.instance, index, value);
            return this;
        }

        public Builder setAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            AlbumList.setAlbumAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAlbums(Album value) {
            copyOnWrite();
            AlbumList.addAlbumOf(this.instance, value);
            return this;
        }

        public Builder addAlbums(int index, Album value) {
            copyOnWrite();
            AlbumList.addAlbumAt(this.instance, index, value);
            return this;
        }

        public Builder addAlbums(Album.Builder builderForValue) {
            copyOnWrite();
            AlbumList.addAlbumOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder addAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            AlbumList.addAlbumAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllAlbums(Iterable<? extends Album> values) {
            copyOnWrite();
            AlbumList.addAllAlbumsOf(this.instance, values);
            return this;
        }

        public Builder clearAlbums() {
            copyOnWrite();
            AlbumList.clearAlbumsOf(this.instance);
            return this;
        }

        public Builder removeAlbums(int index) {
            copyOnWrite();
            AlbumList.removeAlbumAt(this.instance, index);
            return this;
        }
    }

    private AlbumList() {
    }

    public List<Album> getAlbumsList() {
        return this.albums_;
    }

    public List<? extends AlbumOrBuilder> getAlbumsOrBuilderList() {
        return this.albums_;
    }

    public int getAlbumsCount() {
        return this.albums_.size();
    }

    public Album getAlbums(int index) {
        return this.albums_.get(index);
    }

    public AlbumOrBuilder getAlbumsOrBuilder(int index) {
        return this.albums_.get(index);
    }

    private void ensureAlbumsIsMutable() {
        Internal.ProtobufList<Album> tmp = this.albums_;
        if (!tmp.isModifiable()) {
            this.albums_ = mutableCopy(tmp);
        }
    }

    private void setAlbums(int index, Album value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAlbumsIsMutable();
        this.albums_.set(index, value);
    }

    private void addAlbums(Album value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAlbumsIsMutable();
        this.albums_.add(value);
    }

    private void addAlbums(int index, Album value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAlbumsIsMutable();
        this.albums_.add(index, value);
    }

    private void addAllAlbums(Iterable<? extends Album> values) {
        ensureAlbumsIsMutable();
        AbstractMessageLite.addAll(values, this.albums_);
    }

    private void clearAlbums() {
        this.albums_ = emptyProtobufList();
    }

    private void removeAlbums(int index) {
        ensureAlbumsIsMutable();
        this.albums_.remove(index);
    }

    public static AlbumList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlbumList();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"albums_", Album.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AlbumList> parser = PARSER;
                if (parser == null) {
                    synchronized (AlbumList.class) {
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
        DEFAULT_INSTANCE = new AlbumList();
        GeneratedMessageLite.registerDefaultInstance(AlbumList.class, DEFAULT_INSTANCE);
    }

    public static AlbumList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AlbumList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AlbumList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AlbumList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setAlbumAt(AlbumList instance, int index, Album value) {
        instance.setAlbums(index, value);
    }

    public static void addAlbumOf(AlbumList instance, Album value) {
        instance.addAlbums(value);
    }

    public static void addAlbumAt(AlbumList instance, int index, Album value) {
        instance.addAlbums(index, value);
    }

    public static void addAllAlbumsOf(AlbumList instance, Iterable values) {
        instance.addAllAlbums(values);
    }

    public static void clearAlbumsOf(AlbumList instance) {
        instance.clearAlbums();
    }

    public static void removeAlbumAt(AlbumList instance, int index) {
        instance.removeAlbums(index);
    }
}
