package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ListenPlaylistEvent extends GeneratedMessageLite<ListenPlaylistEvent, ListenPlaylistEvent.Builder> implements ListenPlaylistEventOrBuilder {
    public static final int ARTISTS_FIELD_NUMBER = 6;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ListenPlaylistEvent DEFAULT_INSTANCE = new ListenPlaylistEvent();
    public static final int HASH_FIELD_NUMBER = 4;
    public static final int IMAGE_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 3;
    private static volatile Parser<ListenPlaylistEvent> PARSER = null;
    public static final int PLAYLISTID_FIELD_NUMBER = 2;
    private String artists_ = "";
    private Event baseEvent_;
    private int bitField0_;
    private String hash_ = "";
    private String image_ = "";
    private String name_ = "";
    private int playlistID_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ListenPlaylistEvent.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ListenPlaylistEvent, Builder> implements ListenPlaylistEventOrBuilder {
        // Used by dynamicMethod, which passes a null marker.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(ListenPlaylistEvent.sharedDefaultInstance());
        }

        public Builder setName(String value) {
            copyOnWrite();
            ListenPlaylistEvent.setNameOf(this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ListenPlaylistEvent.setNameBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getName() {
            return this.instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder clearName() {
            copyOnWrite();
            ListenPlaylistEvent.clearNameOf(this.instance);
            return this;
        }

        public Builder setArtists(String value) {
            copyOnWrite();
            ListenPlaylistEvent.setArtistsOf(this.instance, value);
            return this;
        }

        public Builder setArtistsBytes(ByteString value) {
            copyOnWrite();
            ListenPlaylistEvent.setArtistsBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getArtists() {
            return this.instance.getArtists();
        }

        @Override
        public ByteString getArtistsBytes() {
            return this.instance.getArtistsBytes();
        }

        public Builder clearArtists() {
            copyOnWrite();
            ListenPlaylistEvent.clearArtistsOf(this.instance);
            return this;
        }

        public Builder setHash(String value) {
            copyOnWrite();
            ListenPlaylistEvent.setHashOf(this.instance, value);
            return this;
        }

        public Builder setHashBytes(ByteString value) {
            copyOnWrite();
            ListenPlaylistEvent.setHashBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getHash() {
            return this.instance.getHash();
        }

        @Override
        public ByteString getHashBytes() {
            return this.instance.getHashBytes();
        }

        public Builder clearHash() {
            copyOnWrite();
            ListenPlaylistEvent.clearHashOf(this.instance);
            return this;
        }

        public Builder setImage(String value) {
            copyOnWrite();
            ListenPlaylistEvent.setImageOf(this.instance, value);
            return this;
        }

        public Builder setImageBytes(ByteString value) {
            copyOnWrite();
            ListenPlaylistEvent.setImageBytesOf(this.instance, value);
            return this;
        }

        @Override
        public String getImage() {
            return this.instance.getImage();
        }

        @Override
        public ByteString getImageBytes() {
            return this.instance.getImageBytes();
        }

        public Builder clearImage() {
            copyOnWrite();
            ListenPlaylistEvent.clearImageOf(this.instance);
            return this;
        }

        public Builder setPlaylistID(int value) {
            copyOnWrite();
            ListenPlaylistEvent.setPlaylistIdOf(this.instance, value);
            return this;
        }

        @Override
        public int getPlaylistID() {
            return this.instance.getPlaylistID();
        }

        public Builder clearPlaylistID() {
            copyOnWrite();
            ListenPlaylistEvent.clearPlaylistIdOf(this.instance);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            ListenPlaylistEvent.setBaseEventOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            ListenPlaylistEvent.setBaseEventOf(this.instance, value);
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            ListenPlaylistEvent.mergeBaseEventInto(this.instance, value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            ListenPlaylistEvent.clearBaseEventOf(this.instance);
            return this;
        }

        @Override
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        @Override
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeBaseEvent(Event value) {
        value.getClass();
        if (this.baseEvent_ == null || this.baseEvent_ == Event.getDefaultInstance()) {
            this.baseEvent_ = value;
        } else {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    private void setPlaylistID(int value) {
        this.playlistID_ = value;
    }

    private void clearPlaylistID() {
        this.playlistID_ = 0;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setHash(String value) {
        value.getClass();
        this.hash_ = value;
    }

    private void setHashBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.hash_ = value.toStringUtf8();
    }

    private void clearHash() {
        this.hash_ = getDefaultInstance().getHash();
    }

    private void setImage(String value) {
        value.getClass();
        this.image_ = value;
    }

    private void setImageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.image_ = value.toStringUtf8();
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    private void setArtists(String value) {
        value.getClass();
        this.artists_ = value;
    }

    private void setArtistsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artists_ = value.toStringUtf8();
    }

    private void clearArtists() {
        this.artists_ = getDefaultInstance().getArtists();
    }

    public static ListenPlaylistEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ListenPlaylistEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ListenPlaylistEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ListenPlaylistEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenPlaylistEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenPlaylistEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenPlaylistEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenPlaylistEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenPlaylistEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenPlaylistEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenPlaylistEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListenPlaylistEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenPlaylistEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListenPlaylistEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenPlaylistEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private ListenPlaylistEvent() {
    }

    // Static accessors through which Builder reaches the private mutators.
    public static ListenPlaylistEvent sharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBaseEventOf(ListenPlaylistEvent message, Event value) {
        message.setBaseEvent(value);
    }

    public static void mergeBaseEventInto(ListenPlaylistEvent message, Event value) {
        message.mergeBaseEvent(value);
    }

    public static void clearBaseEventOf(ListenPlaylistEvent message) {
        message.clearBaseEvent();
    }

    public static void setPlaylistIdOf(ListenPlaylistEvent message, int value) {
        message.setPlaylistID(value);
    }

    public static void clearPlaylistIdOf(ListenPlaylistEvent message) {
        message.clearPlaylistID();
    }

    public static void setNameOf(ListenPlaylistEvent message, String value) {
        message.setName(value);
    }

    public static void setNameBytesOf(ListenPlaylistEvent message, ByteString value) {
        message.setNameBytes(value);
    }

    public static void clearNameOf(ListenPlaylistEvent message) {
        message.clearName();
    }

    public static void setHashOf(ListenPlaylistEvent message, String value) {
        message.setHash(value);
    }

    public static void setHashBytesOf(ListenPlaylistEvent message, ByteString value) {
        message.setHashBytes(value);
    }

    public static void clearHashOf(ListenPlaylistEvent message) {
        message.clearHash();
    }

    public static void setImageOf(ListenPlaylistEvent message, String value) {
        message.setImage(value);
    }

    public static void setImageBytesOf(ListenPlaylistEvent message, ByteString value) {
        message.setImageBytes(value);
    }

    public static void clearImageOf(ListenPlaylistEvent message) {
        message.clearImage();
    }

    public static void setArtistsOf(ListenPlaylistEvent message, String value) {
        message.setArtists(value);
    }

    public static void setArtistsBytesOf(ListenPlaylistEvent message, ByteString value) {
        message.setArtistsBytes(value);
    }

    public static void clearArtistsOf(ListenPlaylistEvent message) {
        message.clearArtists();
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Event getBaseEvent() {
        return this.baseEvent_ == null ? Event.getDefaultInstance() : this.baseEvent_;
    }

    @Override
    public int getPlaylistID() {
        return this.playlistID_;
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public String getHash() {
        return this.hash_;
    }

    @Override
    public ByteString getHashBytes() {
        return ByteString.copyFromUtf8(this.hash_);
    }

    @Override
    public String getImage() {
        return this.image_;
    }

    @Override
    public ByteString getImageBytes() {
        return ByteString.copyFromUtf8(this.image_);
    }

    @Override
    public String getArtists() {
        return this.artists_;
    }

    @Override
    public ByteString getArtistsBytes() {
        return ByteString.copyFromUtf8(this.artists_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ListenPlaylistEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "baseEvent_", "playlistID_", "name_", "hash_", "image_", "artists_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u000b\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily created, double-checked.
                Parser<ListenPlaylistEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ListenPlaylistEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
