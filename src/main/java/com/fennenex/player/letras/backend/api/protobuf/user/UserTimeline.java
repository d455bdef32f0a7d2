package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEvent;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEventOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserTimeline extends GeneratedMessageLite<UserTimeline, UserTimeline.Builder> implements UserTimelineOrBuilder {
    private static final UserTimeline DEFAULT_INSTANCE;
    public static final int TIMELINE_FIELD_NUMBER = 1;
    private static volatile Parser<UserTimeline> PARSER;
    private Internal.ProtobufList<WrappedEvent> timeline_ = GeneratedMessageLite.emptyProtobufList();

    private UserTimeline() {}

    public static final class Builder extends GeneratedMessageLite.Builder<UserTimeline, Builder> implements UserTimelineOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<WrappedEvent> getTimelineList() {
            return Collections.unmodifiableList(this.instance.getTimelineList());
        }

        @Override
        public int getTimelineCount() {
            return this.instance.getTimelineCount();
        }

        @Override
        public WrappedEvent getTimeline(int index) {
            return this.instance.getTimeline(index);
        }

        public Builder setTimeline(int index, WrappedEvent value) {
            copyOnWrite();
            this.instance.setTimeline(index, value);
            return this;
        }

        public Builder setTimeline(int index, WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTimeline(index, builderForValue.build());
            return this;
        }

        public Builder addTimeline(WrappedEvent value) {
            copyOnWrite();
            this.instance.addTimeline(value);
            return this;
        }

        public Builder addTimeline(int index, WrappedEvent value) {
            copyOnWrite();
            this.instance.addTimeline(index, value);
            return this;
        }

        public Builder addTimeline(WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTimeline(builderForValue.build());
            return this;
        }

        public Builder addTimeline(int index, WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTimeline(index, builderForValue.build());
            return this;
        }

        public Builder addAllTimeline(Iterable<? extends WrappedEvent> values) {
            copyOnWrite();
            this.instance.addAllTimeline(values);
            return this;
        }

        public Builder clearTimeline() {
            copyOnWrite();
            this.instance.clearTimeline();
            return this;
        }

        public Builder removeTimeline(int index) {
            copyOnWrite();
            this.instance.removeTimeline(index);
            return this;
        }
    }

    private void ensureTimelineIsMutable() {
        Internal.ProtobufList<WrappedEvent> tmp = this.timeline_;
        if (!tmp.isModifiable()) {
            this.timeline_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override
    public WrappedEvent getTimeline(int index) {
        return this.timeline_.get(index);
    }

    public WrappedEventOrBuilder getTimelineOrBuilder(int index) {
        return this.timeline_.get(index);
    }

    @Override
    public int getTimelineCount() {
        return this.timeline_.size();
    }

    @Override
    public List<WrappedEvent> getTimelineList() {
        return this.timeline_;
    }

    public List<? extends WrappedEventOrBuilder> getTimelineOrBuilderList() {
        return this.timeline_;
    }

    private void setTimeline(int index, WrappedEvent value) {
        if (value != null) {
            ensureTimelineIsMutable();
            this.timeline_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addTimeline(WrappedEvent value) {
        if (value != null) {
            ensureTimelineIsMutable();
            this.timeline_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addTimeline(int index, WrappedEvent value) {
        if (value != null) {
            ensureTimelineIsMutable();
            this.timeline_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllTimeline(Iterable<? extends WrappedEvent> values) {
        ensureTimelineIsMutable();
        AbstractMessageLite.addAll(values, this.timeline_);
    }

    private void clearTimeline() {
        this.timeline_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTimeline(int index) {
        ensureTimelineIsMutable();
        this.timeline_.remove(index);
    }

    public static UserTimeline parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTimeline parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTimeline parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTimeline parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserTimeline parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTimeline parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTimeline parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTimeline parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTimeline parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserTimeline parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserTimeline parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserTimeline parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserTimeline prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserTimeline getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserTimeline> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<UserTimeline> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserTimeline();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"timeline_", WrappedEvent.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (UserTimeline.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        UserTimeline defaultInstance = new UserTimeline();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserTimeline.class, defaultInstance);
    }
}
