package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

public final class DeleteSongsPayload extends
        GeneratedMessageLite<DeleteSongsPayload, DeleteSongsPayload.Builder> implements
        DeleteSongsPayloadOrBuilder {
    private DeleteSongsPayload() {
    }

    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<DeleteSongsPayload> PARSER;
    private int id_;

    @Override
    public int getId() {
        return id_;
    }

    private void setId(int value) {

        id_ = value;
    }

    private void clearId() {

        id_ = 0;
    }

    public static final int PLAYLISTSONGIDS_FIELD_NUMBER = 2;
    private Internal.IntList playlistSongIDs_ = emptyIntList();

    @Override
    public List<Integer>
    getPlaylistSongIDsList() {
        return playlistSongIDs_;
    }

    @Override
    public int getPlaylistSongIDsCount() {
        return playlistSongIDs_.size();
    }

    @Override
    public int
    getPlaylistSongIDs(int index) {
        return playlistSongIDs_.getInt(index);
    }

    private int playlistSongIDsMemoizedSerializedSize = -1;

    private void ensurePlaylistSongIDsIsMutable() {
        Internal.IntList tmp = playlistSongIDs_;
        if (!tmp.isModifiable()) {
            playlistSongIDs_ =
                    mutableCopy(tmp);
        }
    }

    private void setPlaylistSongIDs(
            int index, int value) {
        ensurePlaylistSongIDsIsMutable();
        playlistSongIDs_.setInt(index, value);
    }

    private void addPlaylistSongIDs(int value) {
        ensurePlaylistSongIDsIsMutable();
        playlistSongIDs_.addInt(value);
    }

    private void addAllPlaylistSongIDs(
            Iterable<? extends Integer> values) {
        ensurePlaylistSongIDsIsMutable();
        AbstractMessageLite.addAll(values, playlistSongIDs_);
    }

    private void clearPlaylistSongIDs() {
        playlistSongIDs_ = emptyIntList();
    }

    public static DeleteSongsPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DeleteSongsPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DeleteSongsPayload parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeleteSongsPayload parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeleteSongsPayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeleteSongsPayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeleteSongsPayload parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeleteSongsPayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeleteSongsPayload parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeleteSongsPayload parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteSongsPayload parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeleteSongsPayload parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteSongsPayload parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeleteSongsPayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DeleteSongsPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DeleteSongsPayload,
                    Builder> implements
            DeleteSongsPayloadOrBuilder {
        // Construct using DeleteSongsPayload.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);

        }


        @Override
        public int getId() {
            return instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }


        @Override
        public List<Integer>
        getPlaylistSongIDsList() {
            return Collections.unmodifiableList(
                    instance.getPlaylistSongIDsList());
        }

        @Override
        public int getPlaylistSongIDsCount() {
            return instance.getPlaylistSongIDsCount();
        }

        @Override
        public int getPlaylistSongIDs(int index) {
            return instance.getPlaylistSongIDs(index);
        }

        public Builder setPlaylistSongIDs(
                int index, int value) {
            copyOnWrite();
            instance.setPlaylistSongIDs(index, value);
            return this;
        }

        public Builder addPlaylistSongIDs(int value) {
            copyOnWrite();
            instance.addPlaylistSongIDs(value);
            return this;
        }

        public Builder addAllPlaylistSongIDs(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllPlaylistSongIDs(values);
            return this;
        }

        public Builder clearPlaylistSongIDs() {
            copyOnWrite();
            instance.clearPlaylistSongIDs();
            return this;
        }

    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeleteSongsPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {"id_", "playlistSongIDs_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u000b\u0002+", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DeleteSongsPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (DeleteSongsPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DeleteSongsPayload>(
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

    private static final DeleteSongsPayload DEFAULT_INSTANCE;

    static {
        DeleteSongsPayload defaultInstance =
                new DeleteSongsPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DeleteSongsPayload.class, defaultInstance);
    }
}
