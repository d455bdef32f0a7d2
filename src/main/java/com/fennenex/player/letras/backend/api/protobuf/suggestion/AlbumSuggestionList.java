package com.fennenex.player.letras.backend.api.protobuf.suggestion;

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

public final class AlbumSuggestionList extends GeneratedMessageLite<AlbumSuggestionList, AlbumSuggestionList.Builder> implements AlbumSuggestionListOrBuilder {
    public static final int ALBUM_FIELD_NUMBER = 1;
    private static final AlbumSuggestionList DEFAULT_INSTANCE = new AlbumSuggestionList();
    private static volatile Parser<AlbumSuggestionList> PARSER;
    private Internal.ProtobufList<Album> album_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<AlbumSuggestionList, Builder> implements AlbumSuggestionListOrBuilder {
        public Builder(DefaultConstructorMarker tag) {
            this();
        }

        public Builder addAllAlbum(Iterable<? extends Album> iterable) {
            copyOnWrite();
            this.instance.addAllAlbum(iterable);
            return this;
        }

        public Builder clearAlbum() {
            copyOnWrite();
            this.instance.clearAlbum();
            return this;
        }

        public Builder setAlbum(int index, Album.Builder builder) {
            copyOnWrite();
            this.instance.setAlbum(index, builder.build());
            return this;
        }

        public Builder removeAlbum(int index) {
            copyOnWrite();
            this.instance.removeAlbum(index);
            return this;
        }

        @Override
        public Album getAlbum(int index) {
            return this.instance.getAlbum(index);
        }

        public Builder setAlbum(int index, Album album) {
            copyOnWrite();
            this.instance.setAlbum(index, album);
            return this;
        }

        public Builder addAlbum(Album.Builder builder) {
            copyOnWrite();
            this.instance.addAlbum(builder.build());
            return this;
        }

        public Builder addAlbum(int index, Album album) {
            copyOnWrite();
            this.instance.addAlbum(index, album);
            return this;
        }

        @Override
        public int getAlbumCount() {
            return this.instance.getAlbumCount();
        }

        @Override
        public List<Album> getAlbumList() {
            return Collections.unmodifiableList(this.instance.getAlbumList());
        }

        public Builder addAlbum(int index, Album.Builder builder) {
            copyOnWrite();
            this.instance.addAlbum(index, builder.build());
            return this;
        }

        public Builder addAlbum(Album album) {
            copyOnWrite();
            this.instance.addAlbum(album);
            return this;
        }

        private Builder() {
            super(AlbumSuggestionList.DEFAULT_INSTANCE);
        }
    }

    private AlbumSuggestionList() {
    }

    // Static accessors that mutate a message on behalf of its builder.
    public static void accessAddAlbumAt(AlbumSuggestionList albumSuggestionList, int index, Album album) {
        albumSuggestionList.addAlbum(index, album);
    }

    private void addAlbum(Album value) {
        value.getClass();
        ensureAlbumIsMutable();
        this.album_.add(value);
    }

    private void addAllAlbum(Iterable<? extends Album> values) {
        ensureAlbumIsMutable();
        AbstractMessageLite.addAll(values, this.album_);
    }

    public static void accessRemoveAlbum(AlbumSuggestionList albumSuggestionList, int index) {
        albumSuggestionList.removeAlbum(index);
    }

    public static void accessAddAlbum(AlbumSuggestionList albumSuggestionList, Album album) {
        albumSuggestionList.addAlbum(album);
    }

    public static void accessClearAlbum(AlbumSuggestionList albumSuggestionList) {
        albumSuggestionList.clearAlbum();
    }

    private void clearAlbum() {
        this.album_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void accessAddAllAlbum(AlbumSuggestionList albumSuggestionList, Iterable iterable) {
        albumSuggestionList.addAllAlbum(iterable);
    }

    public static void accessSetAlbum(AlbumSuggestionList albumSuggestionList, int index, Album album) {
        albumSuggestionList.setAlbum(index, album);
    }

    public static AlbumSuggestionList accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureAlbumIsMutable() {
        Internal.ProtobufList<Album> tmp = this.album_;
        if (!tmp.isModifiable()) {
            this.album_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static AlbumSuggestionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AlbumSuggestionList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumSuggestionList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void removeAlbum(int index) {
        ensureAlbumIsMutable();
        this.album_.remove(index);
    }

    private void setAlbum(int index, Album value) {
        value.getClass();
        ensureAlbumIsMutable();
        this.album_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlbumSuggestionList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"album_", Album.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the parser, double-checked under the class lock.
                Parser<AlbumSuggestionList> tmp = PARSER;
                if (tmp == null) {
                    synchronized (AlbumSuggestionList.class) {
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
    public Album getAlbum(int index) {
        return this.album_.get(index);
    }

    @Override
    public int getAlbumCount() {
        return this.album_.size();
    }

    @Override
    public List<Album> getAlbumList() {
        return this.album_;
    }

    public AlbumOrBuilder getAlbumOrBuilder(int index) {
        return this.album_.get(index);
    }

    public List<? extends AlbumOrBuilder> getAlbumOrBuilderList() {
        return this.album_;
    }

    public static Builder newBuilder(AlbumSuggestionList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AlbumSuggestionList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumSuggestionList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumSuggestionList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addAlbum(int index, Album value) {
        value.getClass();
        ensureAlbumIsMutable();
        this.album_.add(index, value);
    }

    public static AlbumSuggestionList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumSuggestionList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumSuggestionList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumSuggestionList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumSuggestionList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumSuggestionList parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumSuggestionList parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<AlbumSuggestionList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AlbumSuggestionList.class, DEFAULT_INSTANCE);
    }
}
