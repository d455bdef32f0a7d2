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

public final class ContribSubtitleEvent extends GeneratedMessageLite<ContribSubtitleEvent, ContribSubtitleEvent.Builder> implements ContribSubtitleEventOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ContribSubtitleEvent DEFAULT_INSTANCE;
    private static volatile Parser<ContribSubtitleEvent> PARSER = null;
    public static final int SONGNAME_FIELD_NUMBER = 5;
    public static final int SONGURL_FIELD_NUMBER = 6;
    private Event baseEvent_;
    private int bitField0_;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";

    static {
        ContribSubtitleEvent contribSubtitleEvent = new ContribSubtitleEvent();
        DEFAULT_INSTANCE = contribSubtitleEvent;
        GeneratedMessageLite.registerDefaultInstance(ContribSubtitleEvent.class, contribSubtitleEvent);
    }

    private ContribSubtitleEvent() {
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    public static ContribSubtitleEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBaseEvent(Event event) {
        event.getClass();
        Event event2 = this.baseEvent_;
        if (event2 == null || event2 == Event.getDefaultInstance()) {
            this.baseEvent_ = event;
        } else {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom(event).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ContribSubtitleEvent contribSubtitleEvent) {
        return DEFAULT_INSTANCE.createBuilder(contribSubtitleEvent);
    }

    public static ContribSubtitleEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContribSubtitleEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ContribSubtitleEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void setArtistDNSBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.artistDNS_ = byteString.toStringUtf8();
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.artistName_ = byteString.toStringUtf8();
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    private void setArtistThumbBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.artistThumb_ = byteString.toStringUtf8();
    }

    private void setBaseEvent(Event event) {
        event.getClass();
        this.baseEvent_ = event;
        this.bitField0_ |= 1;
    }

    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }

    private void setSongNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.songName_ = byteString.toStringUtf8();
    }

    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }

    private void setSongURLBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.songURL_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ContribSubtitleEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", new Object[]{"bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily created, double-checked parser singleton
                Parser<ContribSubtitleEvent> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ContribSubtitleEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    @Override
    public String getArtistName() {
        return this.artistName_;
    }

    @Override
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    @Override
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    @Override
    public Event getBaseEvent() {
        Event event = this.baseEvent_;
        return event == null ? Event.getDefaultInstance() : event;
    }

    @Override
    public String getSongName() {
        return this.songName_;
    }

    @Override
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    @Override
    public String getSongURL() {
        return this.songURL_;
    }

    @Override
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContribSubtitleEvent, Builder> implements ContribSubtitleEventOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            ContribSubtitleEvent.resetArtistDNS(this.instance);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            ContribSubtitleEvent.resetArtistName(this.instance);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            ContribSubtitleEvent.resetArtistThumb(this.instance);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            ContribSubtitleEvent.resetBaseEvent(this.instance);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            ContribSubtitleEvent.resetSongName(this.instance);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            ContribSubtitleEvent.resetSongURL(this.instance);
            return this;
        }

        @Override
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        @Override
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        @Override
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        @Override
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        @Override
        public String getSongName() {
            return this.instance.getSongName();
        }

        @Override
        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        @Override
        public String getSongURL() {
            return this.instance.getSongURL();
        }

        @Override
        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        @Override
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        public Builder mergeBaseEvent(Event event) {
            copyOnWrite();
            ContribSubtitleEvent.mergeBaseEventInto(this.instance, event);
            return this;
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistDNS(this.instance, value);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString byteString) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistDNSBytes(this.instance, byteString);
            return this;
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistName(this.instance, value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString byteString) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistNameBytes(this.instance, byteString);
            return this;
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistThumb(this.instance, value);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString byteString) {
            copyOnWrite();
            ContribSubtitleEvent.assignArtistThumbBytes(this.instance, byteString);
            return this;
        }

        public Builder setBaseEvent(Event event) {
            copyOnWrite();
            ContribSubtitleEvent.assignBaseEvent(this.instance, event);
            return this;
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            ContribSubtitleEvent.assignSongName(this.instance, value);
            return this;
        }

        public Builder setSongNameBytes(ByteString byteString) {
            copyOnWrite();
            ContribSubtitleEvent.assignSongNameBytes(this.instance, byteString);
            return this;
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            ContribSubtitleEvent.assignSongURL(this.instance, value);
            return this;
        }

        public Builder setSongURLBytes(ByteString byteString) {
            copyOnWrite();
            ContribSubtitleEvent.assignSongURLBytes(this.instance, byteString);
            return this;
        }

        private Builder() {
            super(ContribSubtitleEvent.defaultInstance());
        }

        public Builder setBaseEvent(Event.Builder builder) {
            copyOnWrite();
            ContribSubtitleEvent.assignBaseEvent(this.instance, builder.build());
            return this;
        }
    }

    public static ContribSubtitleEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContribSubtitleEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    // Static accessors through which the Builder mutates its instance
    public static void resetArtistDNS(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearArtistDNS();
    }

    public static void resetArtistName(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearArtistName();
    }

    public static void resetArtistThumb(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearArtistThumb();
    }

    public static void resetBaseEvent(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearBaseEvent();
    }

    public static void resetSongName(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearSongName();
    }

    public static void resetSongURL(ContribSubtitleEvent contribSubtitleEvent) {
        contribSubtitleEvent.clearSongURL();
    }

    public static void assignArtistDNS(ContribSubtitleEvent contribSubtitleEvent, String value) {
        contribSubtitleEvent.setArtistDNS(value);
    }

    public static void assignArtistDNSBytes(ContribSubtitleEvent contribSubtitleEvent, ByteString byteString) {
        contribSubtitleEvent.setArtistDNSBytes(byteString);
    }

    public static void assignArtistName(ContribSubtitleEvent contribSubtitleEvent, String value) {
        contribSubtitleEvent.setArtistName(value);
    }

    public static void assignArtistNameBytes(ContribSubtitleEvent contribSubtitleEvent, ByteString byteString) {
        contribSubtitleEvent.setArtistNameBytes(byteString);
    }

    public static void assignArtistThumb(ContribSubtitleEvent contribSubtitleEvent, String value) {
        contribSubtitleEvent.setArtistThumb(value);
    }

    public static void assignArtistThumbBytes(ContribSubtitleEvent contribSubtitleEvent, ByteString byteString) {
        contribSubtitleEvent.setArtistThumbBytes(byteString);
    }

    public static void mergeBaseEventInto(ContribSubtitleEvent contribSubtitleEvent, Event event) {
        contribSubtitleEvent.mergeBaseEvent(event);
    }

    public static void assignBaseEvent(ContribSubtitleEvent contribSubtitleEvent, Event event) {
        contribSubtitleEvent.setBaseEvent(event);
    }

    public static void assignSongName(ContribSubtitleEvent contribSubtitleEvent, String value) {
        contribSubtitleEvent.setSongName(value);
    }

    public static void assignSongNameBytes(ContribSubtitleEvent contribSubtitleEvent, ByteString byteString) {
        contribSubtitleEvent.setSongNameBytes(byteString);
    }

    public static void assignSongURL(ContribSubtitleEvent contribSubtitleEvent, String value) {
        contribSubtitleEvent.setSongURL(value);
    }

    public static void assignSongURLBytes(ContribSubtitleEvent contribSubtitleEvent, ByteString byteString) {
        contribSubtitleEvent.setSongURLBytes(byteString);
    }

    public static ContribSubtitleEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContribSubtitleEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ContribSubtitleEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ContribSubtitleEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ContribSubtitleEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ContribSubtitleEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContribSubtitleEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContribSubtitleEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ContribSubtitleEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
