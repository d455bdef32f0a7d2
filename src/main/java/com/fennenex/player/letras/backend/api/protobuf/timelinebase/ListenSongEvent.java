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

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ListenSongEvent extends GeneratedMessageLite<ListenSongEvent, ListenSongEvent.Builder> implements ListenSongEventOrBuilder {
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ListenSongEvent DEFAULT_INSTANCE;
    public static final int MORE_FIELD_NUMBER = 3;
    private static volatile Parser<ListenSongEvent> PARSER = null;
    public static final int SONGLISTENED_FIELD_NUMBER = 2;
    private Event baseEvent_;
    private int bitField0_;
    private Internal.ProtobufList<SongListened> more_ = GeneratedMessageLite.emptyProtobufList();
    private SongListened songListened_;

    public static final class Builder extends GeneratedMessageLite.Builder<ListenSongEvent, Builder> implements ListenSongEventOrBuilder {
        public Builder(DefaultConstructorMarker x0) {
            this();
        }

        public Builder addAllMore(Iterable<? extends SongListened> values) {
            copyOnWrite();
            ListenSongEvent.appendAllMore(this.instance, (Iterable) values);
            return this;
        }

        public Builder addMore(int index, SongListened value) {
            copyOnWrite();
            ListenSongEvent.insertMore(this.instance, index, value);
            return this;
        }

        public Builder addMore(SongListened value) {
            copyOnWrite();
            ListenSongEvent.appendMore(this.instance, value);
            return this;
        }

        public Builder addMore(int index, SongListened.Builder builderForValue) {
            copyOnWrite();
            ListenSongEvent.insertMore(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            ListenSongEvent.resetBaseEvent(this.instance);
            return this;
        }

        public Builder clearMore() {
            copyOnWrite();
            ListenSongEvent.resetMore(this.instance);
            return this;
        }

        public Builder clearSongListened() {
            copyOnWrite();
            ListenSongEvent.resetSongListened(this.instance);
            return this;
        }

        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        public SongListened getMore(int index) {
            return this.instance.getMore(index);
        }

        public int getMoreCount() {
            return this.instance.getMoreCount();
        }

        public List<SongListened> getMoreList() {
            return Collections.unmodifiableList(this.instance.getMoreList());
        }

        public SongListened getSongListened() {
            return this.instance.getSongListened();
        }

        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        public boolean hasSongListened() {
            return this.instance.hasSongListened();
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            ListenSongEvent.mergeBaseEventTo(this.instance, value);
            return this;
        }

        public Builder mergeSongListened(SongListened value) {
            copyOnWrite();
            ListenSongEvent.mergeSongListenedTo(this.instance, value);
            return this;
        }

        public Builder removeMore(int index) {
            copyOnWrite();
            ListenSongEvent.removeMoreAt(this.instance, index);
            return this;
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            ListenSongEvent.setBaseEventTo(this.instance, value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            ListenSongEvent.setBaseEventTo(this.instance, builderForValue.build());
            return this;
        }

        public Builder setMore(int index, SongListened value) {
            copyOnWrite();
            ListenSongEvent.setMoreAt(this.instance, index, value);
            return this;
        }

        public Builder setMore(int index, SongListened.Builder builderForValue) {
            copyOnWrite();
            ListenSongEvent.setMoreAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder setSongListened(SongListened value) {
            copyOnWrite();
            ListenSongEvent.setSongListenedTo(this.instance, value);
            return this;
        }

        public Builder setSongListened(SongListened.Builder builderForValue) {
            copyOnWrite();
            ListenSongEvent.setSongListenedTo(this.instance, builderForValue.build());
            return this;
        }

        private Builder() {
            super(ListenSongEvent.defaultInstanceForBuilder());
        }

        public Builder addMore(SongListened.Builder builderForValue) {
            copyOnWrite();
            ListenSongEvent.appendMore(this.instance, builderForValue.build());
            return this;
        }
    }

    public static ListenSongEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListenSongEvent parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenSongEvent parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenSongEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenSongEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenSongEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenSongEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenSongEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenSongEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListenSongEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenSongEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListenSongEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenSongEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ListenSongEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ListenSongEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the Builder mutates its instance.
    public static void appendAllMore(ListenSongEvent event, Iterable values) {
        event.addAllMore(values);
    }

    public static void insertMore(ListenSongEvent event, int index, SongListened value) {
        event.addMore(index, value);
    }

    public static void appendMore(ListenSongEvent event, SongListened value) {
        event.addMore(value);
    }

    public static void resetBaseEvent(ListenSongEvent event) {
        event.clearBaseEvent();
    }

    public static void resetMore(ListenSongEvent event) {
        event.clearMore();
    }

    public static void resetSongListened(ListenSongEvent event) {
        event.clearSongListened();
    }

    public static void mergeBaseEventTo(ListenSongEvent event, Event value) {
        event.mergeBaseEvent(value);
    }

    public static void mergeSongListenedTo(ListenSongEvent event, SongListened value) {
        event.mergeSongListened(value);
    }

    public static void removeMoreAt(ListenSongEvent event, int index) {
        event.removeMore(index);
    }

    public static void setBaseEventTo(ListenSongEvent event, Event value) {
        event.setBaseEvent(value);
    }

    public static void setMoreAt(ListenSongEvent event, int index, SongListened value) {
        event.setMore(index, value);
    }

    public static void setSongListenedTo(ListenSongEvent event, SongListened value) {
        event.setSongListened(value);
    }

    public static ListenSongEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllMore(Iterable<? extends SongListened> values) {
        ensureMoreIsMutable();
        AbstractMessageLite.addAll((Iterable) values, this.more_);
    }

    private void addMore(int index, SongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.add(index, value);
    }

    private void addMore(SongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.add(value);
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    private void clearMore() {
        this.more_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSongListened() {
        this.songListened_ = null;
        this.bitField0_ &= -3;
    }

    private void ensureMoreIsMutable() {
        if (!this.more_.isModifiable()) {
            this.more_ = GeneratedMessageLite.mutableCopy(this.more_);
        }
    }

    private void mergeBaseEvent(Event value) {
        value.getClass();
        if (this.baseEvent_ == null || this.baseEvent_ == Event.getDefaultInstance()) {
            this.baseEvent_ = value;
        } else {
            this.baseEvent_ = Event.newBuilder(this.baseEvent_).mergeFrom((AbstractMessageLite) value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void mergeSongListened(SongListened value) {
        value.getClass();
        if (this.songListened_ == null || this.songListened_ == SongListened.getDefaultInstance()) {
            this.songListened_ = value;
        } else {
            this.songListened_ = SongListened.newBuilder(this.songListened_).mergeFrom((AbstractMessageLite) value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void removeMore(int index) {
        ensureMoreIsMutable();
        this.more_.remove(index);
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    private void setMore(int index, SongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.set(index, value);
    }

    private void setSongListened(SongListened value) {
        value.getClass();
        this.songListened_ = value;
        this.bitField0_ |= 2;
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ListenSongEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u001b", new Object[]{"bitField0_", "baseEvent_", "songListened_", "more_", SongListened.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ListenSongEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ListenSongEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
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


    public Event getBaseEvent() {
        return this.baseEvent_ == null ? Event.getDefaultInstance() : this.baseEvent_;
    }


    public SongListened getMore(int index) {
        return this.more_.get(index);
    }

    public int getMoreCount() {
        return this.more_.size();
    }

    public List<SongListened> getMoreList() {
        return this.more_;
    }

    public SongListenedOrBuilder getMoreOrBuilder(int index) {
        return (SongListenedOrBuilder) this.more_.get(index);
    }

    public List<? extends SongListenedOrBuilder> getMoreOrBuilderList() {
        return this.more_;
    }

    public SongListened getSongListened() {
        return this.songListened_ == null ? SongListened.getDefaultInstance() : this.songListened_;
    }

    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSongListened() {
        return (this.bitField0_ & 2) != 0;
    }

    private ListenSongEvent() {
    }

    static {
        ListenSongEvent defaultInstance = new ListenSongEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ListenSongEvent.class, defaultInstance);
    }
}
