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

public final class RevisionSubtitleEvent extends GeneratedMessageLite<RevisionSubtitleEvent, RevisionSubtitleEvent.Builder> implements RevisionSubtitleEventOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final RevisionSubtitleEvent DEFAULT_INSTANCE;
    private static volatile Parser<RevisionSubtitleEvent> PARSER = null;
    public static final int SONGNAME_FIELD_NUMBER = 5;
    public static final int SONGURL_FIELD_NUMBER = 6;
    private Event baseEvent_;
    private int bitField0_;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";

    private RevisionSubtitleEvent() {
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static void resetArtistDNS(RevisionSubtitleEvent event) {
        event.clearArtistDNS();
    }

    public static void resetArtistName(RevisionSubtitleEvent event) {
        event.clearArtistName();
    }

    public static void resetArtistThumb(RevisionSubtitleEvent event) {
        event.clearArtistThumb();
    }

    public static void resetBaseEvent(RevisionSubtitleEvent event) {
        event.clearBaseEvent();
    }

    public static void resetSongName(RevisionSubtitleEvent event) {
        event.clearSongName();
    }

    public static void resetSongURL(RevisionSubtitleEvent event) {
        event.clearSongURL();
    }

    public static void mergeBaseEventInto(RevisionSubtitleEvent event, Event value) {
        event.mergeBaseEvent(value);
    }

    public static void applyArtistDNS(RevisionSubtitleEvent event, String value) {
        event.setArtistDNS(value);
    }

    public static void applyArtistDNSBytes(RevisionSubtitleEvent event, ByteString value) {
        event.setArtistDNSBytes(value);
    }

    public static void applyArtistName(RevisionSubtitleEvent event, String value) {
        event.setArtistName(value);
    }

    public static void applyArtistNameBytes(RevisionSubtitleEvent event, ByteString value) {
        event.setArtistNameBytes(value);
    }

    public static void applyArtistThumb(RevisionSubtitleEvent event, String value) {
        event.setArtistThumb(value);
    }

    public static void applyArtistThumbBytes(RevisionSubtitleEvent event, ByteString value) {
        event.setArtistThumbBytes(value);
    }

    public static void applyBaseEvent(RevisionSubtitleEvent event, Event value) {
        event.setBaseEvent(value);
    }

    public static void applySongName(RevisionSubtitleEvent event, String value) {
        event.setSongName(value);
    }

    public static void applySongNameBytes(RevisionSubtitleEvent event, ByteString value) {
        event.setSongNameBytes(value);
    }

    public static void applySongURL(RevisionSubtitleEvent event, String value) {
        event.setSongURL(value);
    }

    public static void applySongURLBytes(RevisionSubtitleEvent event, ByteString value) {
        event.setSongURLBytes(value);
    }

    public static RevisionSubtitleEvent builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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
        if (event == null || event == Event.getDefaultInstance()) {
            this.baseEvent_ = value;
        } else {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public String getArtistName() {
        return this.artistName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public String getSongName() {
        return this.songName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
    public String getSongURL() {
        return this.songURL_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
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

    public static RevisionSubtitleEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionSubtitleEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionSubtitleEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionSubtitleEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionSubtitleEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RevisionSubtitleEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RevisionSubtitleEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionSubtitleEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RevisionSubtitleEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionSubtitleEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RevisionSubtitleEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RevisionSubtitleEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RevisionSubtitleEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RevisionSubtitleEvent();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RevisionSubtitleEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (RevisionSubtitleEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RevisionSubtitleEvent, Builder> implements RevisionSubtitleEventOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(RevisionSubtitleEvent.DEFAULT_INSTANCE);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyBaseEvent(this.instance, value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            RevisionSubtitleEvent.applyBaseEvent(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            RevisionSubtitleEvent.mergeBaseEventInto(this.instance, value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            RevisionSubtitleEvent.resetBaseEvent(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistThumb(this.instance, value);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistThumbBytes(this.instance, value);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            RevisionSubtitleEvent.resetArtistThumb(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistName(this.instance, value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistNameBytes(this.instance, value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            RevisionSubtitleEvent.resetArtistName(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistDNS(this.instance, value);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            RevisionSubtitleEvent.applyArtistDNSBytes(this.instance, value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            RevisionSubtitleEvent.resetArtistDNS(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public String getSongName() {
            return this.instance.getSongName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            RevisionSubtitleEvent.applySongName(this.instance, value);
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            RevisionSubtitleEvent.applySongNameBytes(this.instance, value);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            RevisionSubtitleEvent.resetSongName(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public String getSongURL() {
            return this.instance.getSongURL();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.RevisionSubtitleEventOrBuilder
        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            RevisionSubtitleEvent.applySongURL(this.instance, value);
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            RevisionSubtitleEvent.applySongURLBytes(this.instance, value);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            RevisionSubtitleEvent.resetSongURL(this.instance);
            return this;
        }
    }

    static {
        RevisionSubtitleEvent defaultInstance = new RevisionSubtitleEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RevisionSubtitleEvent.class, defaultInstance);
    }

    public static RevisionSubtitleEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RevisionSubtitleEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
