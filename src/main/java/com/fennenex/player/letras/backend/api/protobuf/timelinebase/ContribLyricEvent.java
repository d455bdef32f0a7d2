package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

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

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContribLyricEvent extends GeneratedMessageLite<ContribLyricEvent, ContribLyricEvent.Builder> implements ContribLyricEventOrBuilder {
    public static final int ARTISTDNS_FIELD_NUMBER = 4;
    public static final int ARTISTNAME_FIELD_NUMBER = 3;
    public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ContribLyricEvent DEFAULT_INSTANCE;
    public static final int MOREFROMARTIST_FIELD_NUMBER = 7;
    private static volatile Parser<ContribLyricEvent> PARSER = null;
    public static final int SONGNAME_FIELD_NUMBER = 5;
    public static final int SONGURL_FIELD_NUMBER = 6;
    private int bitField0_;
    private Event baseEvent_;
    private String artistThumb_ = "";
    private String artistName_ = "";
    private String artistDNS_ = "";
    private String songName_ = "";
    private String songURL_ = "";
    private Internal.ProtobufList<LyricFromArtist> moreFromArtist_ = emptyProtobufList();

    private ContribLyricEvent() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContribLyricEvent, Builder> implements ContribLyricEventOrBuilder {
        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            this.instance.setBaseEvent(value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBaseEvent(builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            this.instance.mergeBaseEvent(value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            this.instance.clearBaseEvent();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public String getArtistThumb() {
            return this.instance.getArtistThumb();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public ByteString getArtistThumbBytes() {
            return this.instance.getArtistThumbBytes();
        }

        public Builder setArtistThumb(String value) {
            copyOnWrite();
            this.instance.setArtistThumb(value);
            return this;
        }

        public Builder clearArtistThumb() {
            copyOnWrite();
            this.instance.clearArtistThumb();
            return this;
        }

        public Builder setArtistThumbBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistThumbBytes(value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public String getArtistName() {
            return this.instance.getArtistName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public ByteString getArtistNameBytes() {
            return this.instance.getArtistNameBytes();
        }

        public Builder setArtistName(String value) {
            copyOnWrite();
            this.instance.setArtistName(value);
            return this;
        }

        public Builder clearArtistName() {
            copyOnWrite();
            this.instance.clearArtistName();
            return this;
        }

        public Builder setArtistNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistNameBytes(value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public String getArtistDNS() {
            return this.instance.getArtistDNS();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public ByteString getArtistDNSBytes() {
            return this.instance.getArtistDNSBytes();
        }

        public Builder setArtistDNS(String value) {
            copyOnWrite();
            this.instance.setArtistDNS(value);
            return this;
        }

        public Builder clearArtistDNS() {
            copyOnWrite();
            this.instance.clearArtistDNS();
            return this;
        }

        public Builder setArtistDNSBytes(ByteString value) {
            copyOnWrite();
            this.instance.setArtistDNSBytes(value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public String getSongName() {
            return this.instance.getSongName();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public ByteString getSongNameBytes() {
            return this.instance.getSongNameBytes();
        }

        public Builder setSongName(String value) {
            copyOnWrite();
            this.instance.setSongName(value);
            return this;
        }

        public Builder clearSongName() {
            copyOnWrite();
            this.instance.clearSongName();
            return this;
        }

        public Builder setSongNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSongNameBytes(value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public String getSongURL() {
            return this.instance.getSongURL();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public ByteString getSongURLBytes() {
            return this.instance.getSongURLBytes();
        }

        public Builder setSongURL(String value) {
            copyOnWrite();
            this.instance.setSongURL(value);
            return this;
        }

        public Builder clearSongURL() {
            copyOnWrite();
            this.instance.clearSongURL();
            return this;
        }

        public Builder setSongURLBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSongURLBytes(value);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public List<LyricFromArtist> getMoreFromArtistList() {
            return Collections.unmodifiableList(this.instance.getMoreFromArtistList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public int getMoreFromArtistCount() {
            return this.instance.getMoreFromArtistCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
        public LyricFromArtist getMoreFromArtist(int index) {
            return this.instance.getMoreFromArtist(index);
        }

        public Builder setMoreFromArtist(int index, LyricFromArtist value) {
            copyOnWrite();
            this.instance.setMoreFromArtist(index, value);
            return this;
        }

        public Builder setMoreFromArtist(int index, LyricFromArtist.Builder builderForValue) {
            copyOnWrite();
            this.instance.setMoreFromArtist(index, builderForValue.build());
            return this;
        }

        public Builder addMoreFromArtist(LyricFromArtist value) {
            copyOnWrite();
            this.instance.addMoreFromArtist(value);
            return this;
        }

        public Builder addMoreFromArtist(int index, LyricFromArtist value) {
            copyOnWrite();
            this.instance.addMoreFromArtist(index, value);
            return this;
        }

        public Builder addMoreFromArtist(LyricFromArtist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addMoreFromArtist(builderForValue.build());
            return this;
        }

        public Builder addMoreFromArtist(int index, LyricFromArtist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addMoreFromArtist(index, builderForValue.build());
            return this;
        }

        public Builder addAllMoreFromArtist(Iterable<? extends LyricFromArtist> values) {
            copyOnWrite();
            this.instance.addAllMoreFromArtist(values);
            return this;
        }

        public Builder clearMoreFromArtist() {
            copyOnWrite();
            this.instance.clearMoreFromArtist();
            return this;
        }

        public Builder removeMoreFromArtist(int index) {
            copyOnWrite();
            this.instance.removeMoreFromArtist(index);
            return this;
        }

        private Builder() {
            super(ContribLyricEvent.defaultInstanceForBuilder());
        }

        // Lets dynamicMethod create a builder without the private constructor.
        public Builder(DefaultConstructorMarker accessor) {
            this();
        }
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public Event getBaseEvent() {
        Event event = this.baseEvent_;
        return event == null ? Event.getDefaultInstance() : event;
    }

    public static void clearBaseEventOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearBaseEvent();
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    public static void setBaseEventOf(ContribLyricEvent contribLyricEvent, Event event) {
        contribLyricEvent.setBaseEvent(event);
    }

    public static void mergeBaseEventOf(ContribLyricEvent contribLyricEvent, Event event) {
        contribLyricEvent.mergeBaseEvent(event);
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

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public String getArtistThumb() {
        return this.artistThumb_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public ByteString getArtistThumbBytes() {
        return ByteString.copyFromUtf8(this.artistThumb_);
    }

    public static void clearArtistThumbOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearArtistThumb();
    }

    private void setArtistThumb(String value) {
        value.getClass();
        this.artistThumb_ = value;
    }

    public static void setArtistThumbOf(ContribLyricEvent contribLyricEvent, String value) {
        contribLyricEvent.setArtistThumb(value);
    }

    private void clearArtistThumb() {
        this.artistThumb_ = getDefaultInstance().getArtistThumb();
    }

    private void setArtistThumbBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistThumb_ = value.toStringUtf8();
    }

    public static void setArtistThumbBytesOf(ContribLyricEvent contribLyricEvent, ByteString byteString) {
        contribLyricEvent.setArtistThumbBytes(byteString);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public String getArtistName() {
        return this.artistName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public ByteString getArtistNameBytes() {
        return ByteString.copyFromUtf8(this.artistName_);
    }

    public static void clearArtistNameOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearArtistName();
    }

    private void setArtistName(String value) {
        value.getClass();
        this.artistName_ = value;
    }

    public static void setArtistNameOf(ContribLyricEvent contribLyricEvent, String value) {
        contribLyricEvent.setArtistName(value);
    }

    private void clearArtistName() {
        this.artistName_ = getDefaultInstance().getArtistName();
    }

    private void setArtistNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistName_ = value.toStringUtf8();
    }

    public static void setArtistNameBytesOf(ContribLyricEvent contribLyricEvent, ByteString byteString) {
        contribLyricEvent.setArtistNameBytes(byteString);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public String getArtistDNS() {
        return this.artistDNS_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public ByteString getArtistDNSBytes() {
        return ByteString.copyFromUtf8(this.artistDNS_);
    }

    public static void clearArtistDNSOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearArtistDNS();
    }

    private void setArtistDNS(String value) {
        value.getClass();
        this.artistDNS_ = value;
    }

    public static void setArtistDNSOf(ContribLyricEvent contribLyricEvent, String value) {
        contribLyricEvent.setArtistDNS(value);
    }

    private void clearArtistDNS() {
        this.artistDNS_ = getDefaultInstance().getArtistDNS();
    }

    private void setArtistDNSBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.artistDNS_ = value.toStringUtf8();
    }

    public static void setArtistDNSBytesOf(ContribLyricEvent contribLyricEvent, ByteString byteString) {
        contribLyricEvent.setArtistDNSBytes(byteString);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public String getSongName() {
        return this.songName_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public ByteString getSongNameBytes() {
        return ByteString.copyFromUtf8(this.songName_);
    }

    public static void clearSongNameOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearSongName();
    }

    private void setSongName(String value) {
        value.getClass();
        this.songName_ = value;
    }

    public static void setSongNameOf(ContribLyricEvent contribLyricEvent, String value) {
        contribLyricEvent.setSongName(value);
    }

    private void clearSongName() {
        this.songName_ = getDefaultInstance().getSongName();
    }

    private void setSongNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songName_ = value.toStringUtf8();
    }

    public static void setSongNameBytesOf(ContribLyricEvent contribLyricEvent, ByteString byteString) {
        contribLyricEvent.setSongNameBytes(byteString);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public String getSongURL() {
        return this.songURL_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public ByteString getSongURLBytes() {
        return ByteString.copyFromUtf8(this.songURL_);
    }

    public static void clearSongURLOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearSongURL();
    }

    private void setSongURL(String value) {
        value.getClass();
        this.songURL_ = value;
    }

    public static void setSongURLOf(ContribLyricEvent contribLyricEvent, String value) {
        contribLyricEvent.setSongURL(value);
    }

    private void clearSongURL() {
        this.songURL_ = getDefaultInstance().getSongURL();
    }

    private void setSongURLBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.songURL_ = value.toStringUtf8();
    }

    public static void setSongURLBytesOf(ContribLyricEvent contribLyricEvent, ByteString byteString) {
        contribLyricEvent.setSongURLBytes(byteString);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public List<LyricFromArtist> getMoreFromArtistList() {
        return this.moreFromArtist_;
    }

    public List<? extends LyricFromArtistOrBuilder> getMoreFromArtistOrBuilderList() {
        return this.moreFromArtist_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public int getMoreFromArtistCount() {
        return this.moreFromArtist_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribLyricEventOrBuilder
    public LyricFromArtist getMoreFromArtist(int index) {
        return this.moreFromArtist_.get(index);
    }

    public LyricFromArtistOrBuilder getMoreFromArtistOrBuilder(int index) {
        return this.moreFromArtist_.get(index);
    }

    public static void clearMoreFromArtistOf(ContribLyricEvent contribLyricEvent) {
        contribLyricEvent.clearMoreFromArtist();
    }

    private void ensureMoreFromArtistIsMutable() {
        Internal.ProtobufList<LyricFromArtist> tmp = this.moreFromArtist_;
        if (!tmp.isModifiable()) {
            this.moreFromArtist_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMoreFromArtist(int index, LyricFromArtist value) {
        value.getClass();
        ensureMoreFromArtistIsMutable();
        this.moreFromArtist_.set(index, value);
    }

    public static void setMoreFromArtistAt(ContribLyricEvent contribLyricEvent, int index, LyricFromArtist lyricFromArtist) {
        contribLyricEvent.setMoreFromArtist(index, lyricFromArtist);
    }

    private void addMoreFromArtist(LyricFromArtist value) {
        value.getClass();
        ensureMoreFromArtistIsMutable();
        this.moreFromArtist_.add(value);
    }

    public static void addMoreFromArtistTo(ContribLyricEvent contribLyricEvent, LyricFromArtist lyricFromArtist) {
        contribLyricEvent.addMoreFromArtist(lyricFromArtist);
    }

    private void addMoreFromArtist(int index, LyricFromArtist value) {
        value.getClass();
        ensureMoreFromArtistIsMutable();
        this.moreFromArtist_.add(index, value);
    }

    public static void addMoreFromArtistAt(ContribLyricEvent contribLyricEvent, int index, LyricFromArtist lyricFromArtist) {
        contribLyricEvent.addMoreFromArtist(index, lyricFromArtist);
    }

    private void addAllMoreFromArtist(Iterable<? extends LyricFromArtist> values) {
        ensureMoreFromArtistIsMutable();
        AbstractMessageLite.addAll(values, this.moreFromArtist_);
    }

    public static void addAllMoreFromArtistTo(ContribLyricEvent contribLyricEvent, Iterable iterable) {
        contribLyricEvent.addAllMoreFromArtist(iterable);
    }

    private void clearMoreFromArtist() {
        this.moreFromArtist_ = emptyProtobufList();
    }

    private void removeMoreFromArtist(int index) {
        ensureMoreFromArtistIsMutable();
        this.moreFromArtist_.remove(index);
    }

    public static void removeMoreFromArtistAt(ContribLyricEvent contribLyricEvent, int index) {
        contribLyricEvent.removeMoreFromArtist(index);
    }

    public static ContribLyricEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContribLyricEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContribLyricEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContribLyricEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContribLyricEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContribLyricEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContribLyricEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContribLyricEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContribLyricEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ContribLyricEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContribLyricEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContribLyricEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ContribLyricEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContribLyricEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "baseEvent_", "artistThumb_", "artistName_", "artistDNS_", "songName_", "songURL_", "moreFromArtist_", LyricFromArtist.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\u0001\u0001\u0007\u0007\0\u0001\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContribLyricEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ContribLyricEvent.class) {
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

    static {
        ContribLyricEvent defaultInstance = new ContribLyricEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ContribLyricEvent.class, defaultInstance);
    }

    public static ContribLyricEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContribLyricEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ContribLyricEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
