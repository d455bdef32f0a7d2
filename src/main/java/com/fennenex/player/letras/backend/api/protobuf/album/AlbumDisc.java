package com.fennenex.player.letras.backend.api.protobuf.album;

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

public final class AlbumDisc extends GeneratedMessageLite<AlbumDisc, AlbumDisc.Builder> implements AlbumDiscOrBuilder {
    private static final AlbumDisc DEFAULT_INSTANCE;
    private static volatile Parser<AlbumDisc> PARSER = null;
    public static final int SONGS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AlbumSong> songs_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<AlbumDisc, Builder> implements AlbumDiscOrBuilder {
        public Builder(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Builder addAllSongs(Iterable<? extends AlbumSong> value) {
            copyOnWrite();
            AlbumDisc.addAllSongsTo(instance, value);
            return this;
        }

        public Builder addSongs(AlbumSong value) {
            copyOnWrite();
            AlbumDisc.addSongTo(instance, value);
            return this;
        }

        public Builder addSongs(AlbumSong.Builder builderForValue) {
            copyOnWrite();
            AlbumDisc.addSongTo(instance, builderForValue.build());
            return this;
        }

        public Builder clearSongs() {
            copyOnWrite();
            AlbumDisc.clearSongsOf(instance);
            return this;
        }

        @Override
        public AlbumSong getSongs(int index) {
            return instance.getSongs(index);
        }

        @Override
        public int getSongsCount() {
            return instance.getSongsCount();
        }

        @Override
        public List<AlbumSong> getSongsList() {
            return Collections.unmodifiableList(instance.getSongsList());
        }

        public Builder removeSongs(int index) {
            copyOnWrite();
            AlbumDisc.removeSongsAt(instance, index);
            return this;
        }

        public Builder setSongs(int index, AlbumSong value) {
            copyOnWrite();
            AlbumDisc.setSongsAt(instance, index, value);
            return this;
        }

        private Builder() {
            super(AlbumDisc.defaultInstance());
        }

        public Builder addSongs(int index, AlbumSong value) {
            copyOnWrite();
            AlbumDisc.addSongAt(instance, index, value);
            return this;
        }

        public Builder addSongs(int index, AlbumSong.Builder builderForValue) {
            copyOnWrite();
            AlbumDisc.addSongAt(instance, index, builderForValue.build());
            return this;
        }

        public Builder setSongs(int index, AlbumSong.Builder builderForValue) {
            copyOnWrite();
            AlbumDisc.setSongsAt(instance, index, builderForValue.build());
            return this;
        }
    }

    private AlbumDisc() {
    }

    // Static accessors through which the Builder mutates the private state of a message instance.
    public static void addAllSongsTo(AlbumDisc disc, Iterable values) {
        disc.addAllSongs(values);
    }

    public static void addSongAt(AlbumDisc disc, int index, AlbumSong value) {
        disc.addSongs(index, value);
    }

    public static void addSongTo(AlbumDisc disc, AlbumSong value) {
        disc.addSongs(value);
    }

    public static void clearSongsOf(AlbumDisc disc) {
        disc.clearSongs();
    }

    public static void removeSongsAt(AlbumDisc disc, int index) {
        disc.removeSongs(index);
    }

    public static void setSongsAt(AlbumDisc disc, int index, AlbumSong value) {
        disc.setSongs(index, value);
    }

    private void ensureSongsIsMutable() {
        Internal.ProtobufList<AlbumSong> tmp = this.songs_;
        if (!tmp.isModifiable()) {
            this.songs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static AlbumDisc parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addSongs(int index, AlbumSong value) {
        if (value == null) {
            value.getClass();
        }
        ensureSongsIsMutable();
        this.songs_.add(index, value);
    }

    public static AlbumDisc parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumDisc parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlbumDisc parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumDisc parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumDisc parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlbumDisc parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumDisc parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void setSongs(int index, AlbumSong value) {
        if (value == null) {
            value.getClass();
        }
        ensureSongsIsMutable();
        this.songs_.set(index, value);
    }

    private void addSongs(AlbumSong value) {
        if (value == null) {
            value.getClass();
        }
        ensureSongsIsMutable();
        this.songs_.add(value);
    }

    private void addAllSongs(Iterable<? extends AlbumSong> values) {
        ensureSongsIsMutable();
        AbstractMessageLite.addAll(values, this.songs_);
    }

    private void removeSongs(int index) {
        ensureSongsIsMutable();
        this.songs_.remove(index);
    }

    private void clearSongs() {
        this.songs_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static Parser<AlbumDisc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlbumDisc();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"songs_", AlbumSong.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AlbumDisc.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = newParser;
                            PARSER = newParser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public AlbumSong getSongs(int index) {
        return this.songs_.get(index);
    }

    @Override
    public int getSongsCount() {
        return this.songs_.size();
    }

    @Override
    public List<AlbumSong> getSongsList() {
        return this.songs_;
    }

    public AlbumSongOrBuilder getSongsOrBuilder(int index) {
        return this.songs_.get(index);
    }

    public List<? extends AlbumSongOrBuilder> getSongsOrBuilderList() {
        return this.songs_;
    }

    public static AlbumDisc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AlbumDisc parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AlbumDisc prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AlbumDisc parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlbumDisc parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlbumDisc parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        AlbumDisc defaultInstance = new AlbumDisc();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AlbumDisc.class, defaultInstance);
    }

    public static AlbumDisc defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
