package com.fennenex.player.letras.backend.api.protobuf.suggestion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;
import com.fennenex.player.letras.backend.api.protobuf.songbase.SongOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class SongSuggestionList extends GeneratedMessageLite<SongSuggestionList, SongSuggestionList.Builder> implements SongSuggestionListOrBuilder {
    public static final int SONGS_FIELD_NUMBER = 1;
    private static final SongSuggestionList DEFAULT_INSTANCE = new SongSuggestionList();
    private static volatile Parser<SongSuggestionList> PARSER;
    private Internal.ProtobufList<Song> songs_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(SongSuggestionList.class, DEFAULT_INSTANCE);
    }

    private SongSuggestionList() {
    }

    // Static accessors used by the Builder to reach the private mutators.
    public static void addAllSongs(SongSuggestionList list, Iterable iterable) {
        list.addAllSongs(iterable);
    }

    public static void addSongs(SongSuggestionList list, int index, Song value) {
        list.addSongs(index, value);
    }

    public static void addSongs(SongSuggestionList list, Song value) {
        list.addSongs(value);
    }

    public static void clearSongs(SongSuggestionList list) {
        list.clearSongs();
    }

    public static void removeSongs(SongSuggestionList list, int index) {
        list.removeSongs(index);
    }

    public static void setSongs(SongSuggestionList list, int index, Song value) {
        list.setSongs(index, value);
    }

    public static SongSuggestionList defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllSongs(Iterable<? extends Song> values) {
        ensureSongsIsMutable();
        AbstractMessageLite.addAll(values, this.songs_);
    }

    private void addSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(index, value);
    }

    private void addSongs(Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(value);
    }

    private void clearSongs() {
        this.songs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = this.songs_;
        if (!tmp.isModifiable()) {
            this.songs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void removeSongs(int index) {
        ensureSongsIsMutable();
        this.songs_.remove(index);
    }

    private void setSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.set(index, value);
    }

    @Override
    public List<Song> getSongsList() {
        return this.songs_;
    }

    public List<? extends SongOrBuilder> getSongsOrBuilderList() {
        return this.songs_;
    }

    @Override
    public int getSongsCount() {
        return this.songs_.size();
    }

    @Override
    public Song getSongs(int index) {
        return this.songs_.get(index);
    }

    public SongOrBuilder getSongsOrBuilder(int index) {
        return this.songs_.get(index);
    }

    public static SongSuggestionList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongSuggestionList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongSuggestionList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongSuggestionList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongSuggestionList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SongSuggestionList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SongSuggestionList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SongSuggestionList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SongSuggestionList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SongSuggestionList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SongSuggestionList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SongSuggestionList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SongSuggestionList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SongSuggestionList, Builder> implements SongSuggestionListOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public List<Song> getSongsList() {
            return Collections.unmodifiableList(this.instance.getSongsList());
        }

        @Override
        public int getSongsCount() {
            return this.instance.getSongsCount();
        }

        @Override
        public Song getSongs(int index) {
            return this.instance.getSongs(index);
        }

        public Builder setSongs(int index, Song value) {
            copyOnWrite();
            SongSuggestionList.setSongs(this.instance, index, value);
            return this;
        }

        public Builder setSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            SongSuggestionList.setSongs(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addSongs(Song value) {
            copyOnWrite();
            SongSuggestionList.addSongs(this.instance, value);
            return this;
        }

        public Builder addSongs(int index, Song value) {
            copyOnWrite();
            SongSuggestionList.addSongs(this.instance, index, value);
            return this;
        }

        public Builder addSongs(Song.Builder builderForValue) {
            copyOnWrite();
            SongSuggestionList.addSongs(this.instance, builderForValue.build());
            return this;
        }

        public Builder addSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            SongSuggestionList.addSongs(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllSongs(Iterable<? extends Song> values) {
            copyOnWrite();
            SongSuggestionList.addAllSongs(this.instance, values);
            return this;
        }

        public Builder clearSongs() {
            copyOnWrite();
            SongSuggestionList.clearSongs(this.instance);
            return this;
        }

        public Builder removeSongs(int index) {
            copyOnWrite();
            SongSuggestionList.removeSongs(this.instance, index);
            return this;
        }

        private Builder() {
            super(SongSuggestionList.defaultInstanceForBuilder());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SongSuggestionList();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"songs_", Song.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmp = PARSER;
                if (tmp == null) {
                    synchronized (SongSuggestionList.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static SongSuggestionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SongSuggestionList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
