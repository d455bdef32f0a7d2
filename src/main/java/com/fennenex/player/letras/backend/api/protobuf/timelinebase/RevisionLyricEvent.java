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

public final class RevisionLyricEvent extends GeneratedMessageLite<RevisionLyricEvent, RevisionLyricEvent.Builder> implements RevisionLyricEventOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final RevisionLyricEvent DEFAULT_INSTANCE;
    private static volatile Parser<RevisionLyricEvent> PARSER = null;
    public static final int SONGNAME_FIELD_NUMBER = 5;
    public static final int SONGURL_FIELD_NUMBER = 6;
    private int bitField0_;
    private Event baseEvent_;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";

    private RevisionLyricEvent() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RevisionLyricEvent, Builder> implements RevisionLyricEventOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(RevisionLyricEvent.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasBaseEvent() {
            return instance.hasBaseEvent();
        }

        @Override
        public Event getBaseEvent() {
            return instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            instance.setBaseEvent(value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            instance.setBaseEvent(builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            instance.mergeBaseEvent(value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            instance.clearBaseEvent();
            return this;
        }

        @Override
        public String getArtistThumb() {
            return instance.getArtistThumb();
        }

        @Override
        public ByteString getArtistThumbBytes() {
            return instance.getArtistThumbBytes();
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            instance.setArtistThumb(value);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistThumbBytes(value);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            instance.clearArtistThumb();
            return this;
        }

        @Override
        public String getArtistName() {
            return instance.getArtistName();
        }

        @Override
        public ByteString getArtistNameBytes() {
            return instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            instance.setArtistName(value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistNameBytes(value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            instance.clearArtistName();
            return this;
        }

        @Override
        public String getArtistDNS() {
            return instance.getArtistDNS();
        }

        @Override
        public ByteString getArtistDNSBytes() {
            return instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            instance.setArtistDNS(value);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            instance.setArtistDNSBytes(value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            instance.clearArtistDNS();
            return this;
        }

        @Override
        public String getSongName() {
            return instance.getSongName();
        }

        @Override
        public ByteString getSongNameBytes() {
            return instance.getSongNameBytes();
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            instance.setSongName(value);
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            instance.setSongNameBytes(value);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            instance.clearSongName();
            return this;
        }

        @Override
        public String getSongURL() {
            return instance.getSongURL();
        }

        @Override
        public ByteString getSongURLBytes() {
            return instance.getSongURLBytes();
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            instance.setSongURL(value);
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            instance.setSongURLBytes(value);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            instance.clearSongURL();
            return this;
        }
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Event getBaseEvent() {
        Event event = this.baseEvent_;
        return event == null ? Event.getDefaultInstance() : event;
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeBaseEvent(Event value) {
        value.getClass();
        Event event = this.baseEvent_;
        if (event != null && event != Event.getDefaultInstance()) {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        } else {
            this.baseEvent_ = value;
        }
        this.bitField0_ |= 1;
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    @Override
    public String getArtistName() {
        return this.artistName_;
    }

    @Override
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    @Override
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    @Override
    public String getSongName() {
        return this.songName_;
    }

    @Override
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }

    private void setSongNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    @Override
    public String getSongURL() {
        return this.songURL_;
    }

    @Override
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }

    private void setSongURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    public static RevisionLyricEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionLyricEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionLyricEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionLyricEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionLyricEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionLyricEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionLyricEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionLyricEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RevisionLyricEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionLyricEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RevisionLyricEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionLyricEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RevisionLyricEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RevisionLyricEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object newMessageInfo = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_"});
                return newMessageInfo;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RevisionLyricEvent> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (RevisionLyricEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RevisionLyricEvent revisionLyricEvent = new RevisionLyricEvent();
        DEFAULT_INSTANCE = revisionLyricEvent;
        GeneratedMessageLite.registerDefaultInstance(RevisionLyricEvent.class, revisionLyricEvent);
    }

    public static RevisionLyricEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RevisionLyricEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
