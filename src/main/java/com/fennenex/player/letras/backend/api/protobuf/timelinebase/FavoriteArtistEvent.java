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

public final class FavoriteArtistEvent extends GeneratedMessageLite<FavoriteArtistEvent, FavoriteArtistEvent.Builder> implements FavoriteArtistEventOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final FavoriteArtistEvent DEFAULT_INSTANCE = new FavoriteArtistEvent();
    private static volatile Parser<FavoriteArtistEvent> PARSER;
    private Event baseEvent_;
    private int bitField0_;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(FavoriteArtistEvent.class, DEFAULT_INSTANCE);
    }

    private FavoriteArtistEvent() {
    }

    // Static entry points the Builder uses to change the private state of its instance.
    public static void clearArtistThumbOf(FavoriteArtistEvent event) {
        event.clearArtistThumb();
    }

    public static void setArtistDNSOf(FavoriteArtistEvent event, String value) {
        event.setArtistDNS(value);
    }

    public static void setArtistDNSBytesOf(FavoriteArtistEvent event, ByteString value) {
        event.setArtistDNSBytes(value);
    }

    public static void clearArtistDNSOf(FavoriteArtistEvent event) {
        event.clearArtistDNS();
    }

    public static void setArtistThumbOf(FavoriteArtistEvent event, String value) {
        event.setArtistThumb(value);
    }

    public static void setArtistThumbBytesOf(FavoriteArtistEvent event, ByteString value) {
        event.setArtistThumbBytes(value);
    }

    public static void setBaseEventOf(FavoriteArtistEvent event, Event value) {
        event.setBaseEvent(value);
    }

    public static void mergeBaseEventOf(FavoriteArtistEvent event, Event value) {
        event.mergeBaseEvent(value);
    }

    public static void clearBaseEventOf(FavoriteArtistEvent event) {
        event.clearBaseEvent();
    }

    public static void setArtistNameOf(FavoriteArtistEvent event, String value) {
        event.setArtistName(value);
    }

    public static void setArtistNameBytesOf(FavoriteArtistEvent event, ByteString value) {
        event.setArtistNameBytes(value);
    }

    public static void clearArtistNameOf(FavoriteArtistEvent event) {
        event.clearArtistName();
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

    public static FavoriteArtistEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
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

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static FavoriteArtistEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteArtistEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<FavoriteArtistEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FavoriteArtistEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FavoriteArtistEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (FavoriteArtistEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FavoriteArtistEvent, Builder> implements FavoriteArtistEventOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            FavoriteArtistEvent.clearArtistDNSOf(this.instance);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            FavoriteArtistEvent.clearArtistNameOf(this.instance);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            FavoriteArtistEvent.clearArtistThumbOf(this.instance);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            FavoriteArtistEvent.clearBaseEventOf(this.instance);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.FavoriteArtistEventOrBuilder
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            FavoriteArtistEvent.mergeBaseEventOf(this.instance, value);
            return this;
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistDNSOf(this.instance, value);
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistDNSBytesOf(this.instance, value);
            return this;
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistNameOf(this.instance, value);
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistNameBytesOf(this.instance, value);
            return this;
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistThumbOf(this.instance, value);
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            FavoriteArtistEvent.setArtistThumbBytesOf(this.instance, value);
            return this;
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            FavoriteArtistEvent.setBaseEventOf(this.instance, value);
            return this;
        }

        private Builder() {
            super(FavoriteArtistEvent.defaultInstance());
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            FavoriteArtistEvent.setBaseEventOf(this.instance, builderForValue.build());
            return this;
        }
    }

    public static Builder newBuilder(FavoriteArtistEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FavoriteArtistEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteArtistEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtistEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtistEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtistEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FavoriteArtistEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FavoriteArtistEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteArtistEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteArtistEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FavoriteArtistEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FavoriteArtistEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
