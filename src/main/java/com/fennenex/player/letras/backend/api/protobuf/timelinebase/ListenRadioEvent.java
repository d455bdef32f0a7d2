package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ListenRadioEvent extends GeneratedMessageLite<ListenRadioEvent, ListenRadioEvent.Builder> implements ListenRadioEventOrBuilder {
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final ListenRadioEvent DEFAULT_INSTANCE;
    public static final int MORE_FIELD_NUMBER = 3;
    private static volatile Parser<ListenRadioEvent> PARSER = null;
    public static final int RADIOSONGLISTENED_FIELD_NUMBER = 2;
    private Event baseEvent_;
    private int bitField0_;
    private Internal.ProtobufList<RadioSongListened> more_ = emptyProtobufList();
    private RadioSongListened radioSongListened_;

    public static final class Builder extends GeneratedMessageLite.Builder<ListenRadioEvent, Builder> implements ListenRadioEventOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(ListenRadioEvent.defaultInstance());
        }

        public boolean hasBaseEvent() {
            return instance.hasBaseEvent();
        }

        public Event getBaseEvent() {
            return instance.getBaseEvent();
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            ListenRadioEvent.setBaseEventOf(this.instance, value);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            ListenRadioEvent.setBaseEventOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            ListenRadioEvent.mergeBaseEventInto(this.instance, value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            ListenRadioEvent.clearBaseEvenFrom(this.instance);
            return this;
        }

        public boolean hasRadioSongListened() {
            return instance.hasRadioSongListened();
        }

        public RadioSongListened getRadioSongListened() {
            return instance.getRadioSongListened();
        }

        public Builder setRadioSongListened(RadioSongListened value) {
            copyOnWrite();
            ListenRadioEvent.setRadioSongListenedOf(this.instance, value);
            return this;
        }

        public Builder setRadioSongListened(RadioSongListened.Builder builderForValue) {
            copyOnWrite();
            ListenRadioEvent.setRadioSongListenedOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeRadioSongListened(RadioSongListened value) {
            copyOnWrite();
            ListenRadioEvent.mergeRadioSongListenedInto(this.instance, value);
            return this;
        }

        public Builder clearRadioSongListened() {
            copyOnWrite();
            ListenRadioEvent.clearRadioSongListenedFrom(this.instance);
            return this;
        }

        public List<RadioSongListened> getMoreList() {
            return Collections.unmodifiableList(this.instance.getMoreList());
        }

        public int getMoreCount() {
            return instance.getMoreCount();
        }

        public RadioSongListened getMore(int index) {
            return instance.getMore(index);
        }

        public Builder setMore(int index, RadioSongListened value) {
            copyOnWrite();
            ListenRadioEvent.setMoreAt(this.instance, index, value);
            return this;
        }

        public Builder setMore(int index, RadioSongListened.Builder builderForValue) {
            copyOnWrite();
            ListenRadioEvent.setMoreAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addMore(RadioSongListened value) {
            copyOnWrite();
            ListenRadioEvent.addMoreTo(this.instance, value);
            return this;
        }

        public Builder addMore(int index, RadioSongListened value) {
            copyOnWrite();
            ListenRadioEvent.addMoreAt(this.instance, index, value);
            return this;
        }

        public Builder addMore(RadioSongListened.Builder builderForValue) {
            copyOnWrite();
            ListenRadioEvent.addMoreTo(this.instance, builderForValue.build());
            return this;
        }

        public Builder addMore(int index, RadioSongListened.Builder builderForValue) {
            copyOnWrite();
            ListenRadioEvent.addMoreAt(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllMore(Iterable<? extends RadioSongListened> values) {
            copyOnWrite();
            ListenRadioEvent.addAllMoreTo(this.instance, values);
            return this;
        }

        public Builder clearMore() {
            copyOnWrite();
            ListenRadioEvent.clearMoreFrom(this.instance);
            return this;
        }

        public Builder removeMore(int index) {
            copyOnWrite();
            ListenRadioEvent.removeMoreAt(this.instance, index);
            return this;
        }
    }

    private ListenRadioEvent() {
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

    private void setRadioSongListened(RadioSongListened value) {
        value.getClass();
        this.radioSongListened_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeRadioSongListened(RadioSongListened value) {
        value.getClass();
        if (this.radioSongListened_ == null || this.radioSongListened_ == RadioSongListened.getDefaultInstance()) {
            this.radioSongListened_ = value;
        } else {
            this.radioSongListened_ = RadioSongListened.newBuilder(this.radioSongListened_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearRadioSongListened() {
        this.radioSongListened_ = null;
        this.bitField0_ &= -3;
    }

    private void ensureMoreIsMutable() {
        if (!this.more_.isModifiable()) {
            this.more_ = GeneratedMessageLite.mutableCopy(this.more_);
        }
    }

    private void setMore(int index, RadioSongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.set(index, value);
    }

    private void addMore(RadioSongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.add(value);
    }

    private void addMore(int index, RadioSongListened value) {
        value.getClass();
        ensureMoreIsMutable();
        this.more_.add(index, value);
    }

    private void addAllMore(Iterable<? extends RadioSongListened> values) {
        ensureMoreIsMutable();
        AbstractMessageLite.addAll(values, this.more_);
    }

    private void clearMore() {
        this.more_ = emptyProtobufList();
    }

    private void removeMore(int index) {
        ensureMoreIsMutable();
        this.more_.remove(index);
    }

    public static ListenRadioEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListenRadioEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ListenRadioEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ListenRadioEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u001b", new Object[]{"bitField0_", "baseEvent_", "radioSongListened_", "more_", RadioSongListened.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ListenRadioEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (ListenRadioEvent.class) {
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

    static {
        ListenRadioEvent instance = new ListenRadioEvent();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ListenRadioEvent.class, instance);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public Event getBaseEvent() {
        return this.baseEvent_ == null ? Event.getDefaultInstance() : this.baseEvent_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public boolean hasRadioSongListened() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public RadioSongListened getRadioSongListened() {
        return this.radioSongListened_ == null ? RadioSongListened.getDefaultInstance() : this.radioSongListened_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public List<RadioSongListened> getMoreList() {
        return this.more_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public int getMoreCount() {
        return this.more_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.timelinebase.ListenRadioEventOrBuilder
    public RadioSongListened getMore(int index) {
        return this.more_.get(index);
    }

    public List<? extends RadioSongListenedOrBuilder> getMoreOrBuilderList() {
        return this.more_;
    }

    public RadioSongListenedOrBuilder getMoreOrBuilder(int index) {
        return this.more_.get(index);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ListenRadioEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ListenRadioEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenRadioEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenRadioEvent parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenRadioEvent parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenRadioEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenRadioEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenRadioEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListenRadioEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListenRadioEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenRadioEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListenRadioEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListenRadioEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void setBaseEventOf(ListenRadioEvent event, Event baseEvent) {
        event.setBaseEvent(baseEvent);
    }

    public static void mergeBaseEventInto(ListenRadioEvent event, Event baseEvent) {
        event.mergeBaseEvent(baseEvent);
    }

    public static void clearBaseEvenFrom(ListenRadioEvent event) {
        event.clearBaseEvent();
    }

    public static void setRadioSongListenedOf(ListenRadioEvent event, RadioSongListened listened) {
        event.setRadioSongListened(listened);
    }

    public static void mergeRadioSongListenedInto(ListenRadioEvent event, RadioSongListened listened) {
        event.mergeRadioSongListened(listened);
    }

    public static void clearRadioSongListenedFrom(ListenRadioEvent event) {
        event.clearRadioSongListened();
    }

    public static void setMoreAt(ListenRadioEvent event, int index, RadioSongListened listened) {
        event.setMore(index, listened);
    }

    public static void addMoreTo(ListenRadioEvent event, RadioSongListened listened) {
        event.addMore(listened);
    }

    public static void addMoreAt(ListenRadioEvent event, int index, RadioSongListened listened) {
        event.addMore(index, listened);
    }

    public static void addAllMoreTo(ListenRadioEvent event, Iterable values) {
        event.addAllMore(values);
    }

    public static void clearMoreFrom(ListenRadioEvent event) {
        event.clearMore();
    }

    public static void removeMoreAt(ListenRadioEvent event, int index) {
        event.removeMore(index);
    }
}
