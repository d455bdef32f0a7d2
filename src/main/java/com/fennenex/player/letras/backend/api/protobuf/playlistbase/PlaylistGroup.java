package com.fennenex.player.letras.backend.api.protobuf.playlistbase;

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

public final class PlaylistGroup extends GeneratedMessageLite<PlaylistGroup, PlaylistGroup.Builder> implements PlaylistGroupOrBuilder {
    public static final int END_FIELD_NUMBER = 4;
    public static final int FREQ_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int PLAYLISTS_FIELD_NUMBER = 6;
    public static final int START_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    private static final PlaylistGroup DEFAULT_INSTANCE;
    private static volatile Parser<PlaylistGroup> PARSER;
    private String end_ = "";
    private int freq_;
    private int id_;
    private Internal.ProtobufList<Playlist> playlists_ = emptyProtobufList();
    private String start_ = "";
    private String title_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PlaylistGroup, Builder> implements PlaylistGroupOrBuilder {
        private Builder() {
            super(PlaylistGroup.defaultInstance());
        }

        public Builder(DefaultConstructorMarker x0) {
            this();
        }

        @Override
        public String getEnd() {
            return this.instance.getEnd();
        }

        @Override
        public ByteString getEndBytes() {
            return this.instance.getEndBytes();
        }

        @Override
        public int getFreq() {
            return this.instance.getFreq();
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        @Override
        public Playlist getPlaylists(int index) {
            return this.instance.getPlaylists(index);
        }

        @Override
        public int getPlaylistsCount() {
            return this.instance.getPlaylistsCount();
        }

        @Override
        public List<Playlist> getPlaylistsList() {
            return Collections.unmodifiableList(this.instance.getPlaylistsList());
        }

        @Override
        public String getStart() {
            return this.instance.getStart();
        }

        @Override
        public ByteString getStartBytes() {
            return this.instance.getStartBytes();
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setId(int value) {
            copyOnWrite();
            PlaylistGroup.assignId(this.instance, value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            PlaylistGroup.assignTitle(this.instance, value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            PlaylistGroup.assignTitleBytes(this.instance, value);
            return this;
        }

        public Builder setStart(String value) {
            copyOnWrite();
            PlaylistGroup.assignStart(this.instance, value);
            return this;
        }

        public Builder setStartBytes(ByteString value) {
            copyOnWrite();
            PlaylistGroup.assignStartBytes(this.instance, value);
            return this;
        }

        public Builder setEnd(String value) {
            copyOnWrite();
            PlaylistGroup.assignEnd(this.instance, value);
            return this;
        }

        public Builder setEndBytes(ByteString value) {
            copyOnWrite();
            PlaylistGroup.assignEndBytes(this.instance, value);
            return this;
        }

        public Builder setFreq(int value) {
            copyOnWrite();
            PlaylistGroup.assignFreq(this.instance, value);
            return this;
        }

        public Builder setPlaylists(int index, Playlist value) {
            copyOnWrite();
            PlaylistGroup.assignPlaylistAt(this.instance, index, value);
            return this;
        }

        public Builder setPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            PlaylistGroup.assignPlaylistAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addPlaylists(Playlist value) {
            copyOnWrite();
            PlaylistGroup.appendPlaylist(this.instance, value);
            return this;
        }

        public Builder addPlaylists(int index, Playlist value) {
            copyOnWrite();
            PlaylistGroup.insertPlaylist(this.instance, index, value);
            return this;
        }

        public Builder addPlaylists(Playlist.Builder builderForValue) {
            copyOnWrite();
            PlaylistGroup.appendPlaylist(this.instance, builderForValue.build());
            return this;
        }

        public Builder addPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            PlaylistGroup.insertPlaylist(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllPlaylists(Iterable<? extends Playlist> values) {
            copyOnWrite();
            PlaylistGroup.addAllPlaylistsOf(this.instance, values);
            return this;
        }

        public Builder removePlaylists(int index) {
            copyOnWrite();
            PlaylistGroup.removePlaylistAt(this.instance, index);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            PlaylistGroup.resetId(this.instance);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            PlaylistGroup.resetTitle(this.instance);
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            PlaylistGroup.resetStart(this.instance);
            return this;
        }

        public Builder clearEnd() {
            copyOnWrite();
            PlaylistGroup.resetEnd(this.instance);
            return this;
        }

        public Builder clearFreq() {
            copyOnWrite();
            PlaylistGroup.resetFreq(this.instance);
            return this;
        }

        public Builder clearPlaylists() {
            copyOnWrite();
            PlaylistGroup.resetPlaylists(this.instance);
            return this;
        }
    }

    static {
        PlaylistGroup defaultInstance = new PlaylistGroup();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlaylistGroup.class, defaultInstance);
    }

    private PlaylistGroup() {
    }

    public static PlaylistGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlaylistGroup defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void assignId(PlaylistGroup instance, int value) {
        instance.setId(value);
    }

    private void setId(int value) {
        this.id_ = value;
    }

    public static void resetId(PlaylistGroup instance) {
        instance.clearId();
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override
    public int getId() {
        return this.id_;
    }

    public static void assignTitle(PlaylistGroup instance, String value) {
        instance.setTitle(value);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    public static void resetTitle(PlaylistGroup instance) {
        instance.clearTitle();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public static void assignTitleBytes(PlaylistGroup instance, ByteString value) {
        instance.setTitleBytes(value);
    }

    private void setTitleBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    public static void assignStart(PlaylistGroup instance, String value) {
        instance.setStart(value);
    }

    private void setStart(String value) {
        value.getClass();
        this.start_ = value;
    }

    public static void resetStart(PlaylistGroup instance) {
        instance.clearStart();
    }

    private void clearStart() {
        this.start_ = getDefaultInstance().getStart();
    }

    @Override
    public String getStart() {
        return this.start_;
    }

    @Override
    public ByteString getStartBytes() {
        return ByteString.copyFromUtf8(this.start_);
    }

    public static void assignStartBytes(PlaylistGroup instance, ByteString value) {
        instance.setStartBytes(value);
    }

    private void setStartBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.start_ = value.toStringUtf8();
    }

    public static void assignEnd(PlaylistGroup instance, String value) {
        instance.setEnd(value);
    }

    private void setEnd(String value) {
        value.getClass();
        this.end_ = value;
    }

    public static void resetEnd(PlaylistGroup instance) {
        instance.clearEnd();
    }

    private void clearEnd() {
        this.end_ = getDefaultInstance().getEnd();
    }

    @Override
    public String getEnd() {
        return this.end_;
    }

    @Override
    public ByteString getEndBytes() {
        return ByteString.copyFromUtf8(this.end_);
    }

    public static void assignEndBytes(PlaylistGroup instance, ByteString value) {
        instance.setEndBytes(value);
    }

    private void setEndBytes(ByteString value) {
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.end_ = value.toStringUtf8();
    }

    public static void assignFreq(PlaylistGroup instance, int value) {
        instance.setFreq(value);
    }

    private void setFreq(int value) {
        this.freq_ = value;
    }

    public static void resetFreq(PlaylistGroup instance) {
        instance.clearFreq();
    }

    private void clearFreq() {
        this.freq_ = 0;
    }

    @Override
    public int getFreq() {
        return this.freq_;
    }

    public static void assignPlaylistAt(PlaylistGroup instance, int index, Playlist value) {
        instance.setPlaylists(index, value);
    }

    private void setPlaylists(int index, Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.set(index, value);
    }

    public static void appendPlaylist(PlaylistGroup instance, Playlist value) {
        instance.addPlaylists(value);
    }

    private void addPlaylists(Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.add(value);
    }

    public static void insertPlaylist(PlaylistGroup instance, int index, Playlist value) {
        instance.addPlaylists(index, value);
    }

    private void addPlaylists(int index, Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.add(index, value);
    }

    public static void addAllPlaylistsOf(PlaylistGroup instance, Iterable values) {
        instance.addAllPlaylists(values);
    }

    private void addAllPlaylists(Iterable<? extends Playlist> values) {
        ensurePlaylistsIsMutable();
        addAll(values, this.playlists_);
    }

    public static void removePlaylistAt(PlaylistGroup instance, int index) {
        instance.removePlaylists(index);
    }

    private void removePlaylists(int index) {
        ensurePlaylistsIsMutable();
        this.playlists_.remove(index);
    }

    public static void resetPlaylists(PlaylistGroup instance) {
        instance.clearPlaylists();
    }

    private void clearPlaylists() {
        this.playlists_ = emptyProtobufList();
    }

    private void ensurePlaylistsIsMutable() {
        Internal.ProtobufList<Playlist> tmp = this.playlists_;
        if (!tmp.isModifiable()) {
            this.playlists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override
    public List<Playlist> getPlaylistsList() {
        return this.playlists_;
    }

    public List<? extends PlaylistOrBuilder> getPlaylistsOrBuilderList() {
        return this.playlists_;
    }

    @Override
    public int getPlaylistsCount() {
        return this.playlists_.size();
    }

    @Override
    public Playlist getPlaylists(int index) {
        return this.playlists_.get(index);
    }

    public PlaylistOrBuilder getPlaylistsOrBuilder(int index) {
        return (PlaylistOrBuilder) this.playlists_.get(index);
    }

    public static PlaylistGroup parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistGroup parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistGroup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaylistGroup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaylistGroup parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistGroup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistGroup parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistGroup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaylistGroup parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaylistGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<PlaylistGroup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaylistGroup prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlaylistGroup();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u000b\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005\u000b\u0006\u001b", new Object[]{"id_", "title_", "start_", "end_", "freq_", "playlists_", Playlist.class});
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlaylistGroup> tmp = PARSER;
                if (tmp == null) {
                    synchronized (PlaylistGroup.class) {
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
}
