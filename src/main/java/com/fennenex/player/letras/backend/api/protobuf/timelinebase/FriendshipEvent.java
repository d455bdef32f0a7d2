package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FriendshipEvent extends GeneratedMessageLite<FriendshipEvent, FriendshipEvent.Builder> implements FriendshipEventOrBuilder {
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final FriendshipEvent DEFAULT_INSTANCE = new FriendshipEvent();
    private static volatile Parser<FriendshipEvent> PARSER;
    private Event baseEvent_;
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(FriendshipEvent.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FriendshipEvent, Builder> implements FriendshipEventOrBuilder {
        // Used by dynamicMethod, which passes a null marker.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(FriendshipEvent.sharedDefaultInstance());
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            FriendshipEvent.setBaseEventOf(this.instance, builderForValue.build());
            return this;
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            FriendshipEvent.setBaseEventOf(this.instance, value);
            return this;
        }

        public Builder mergeBaseEvent(Event value) {
            copyOnWrite();
            FriendshipEvent.mergeBaseEventInto(this.instance, value);
            return this;
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            FriendshipEvent.resetBaseEventOf(this.instance);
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

    public static FriendshipEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FriendshipEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<FriendshipEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FriendshipEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendshipEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendshipEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendshipEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendshipEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendshipEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendshipEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendshipEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendshipEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendshipEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendshipEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendshipEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private FriendshipEvent() {
    }

    // Static accessors through which Builder reaches the private mutators.
    public static FriendshipEvent sharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBaseEventOf(FriendshipEvent message, Event value) {
        message.setBaseEvent(value);
    }

    public static void mergeBaseEventInto(FriendshipEvent message, Event value) {
        message.mergeBaseEvent(value);
    }

    public static void resetBaseEventOf(FriendshipEvent message) {
        message.clearBaseEvent();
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FriendshipEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "baseEvent_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily created, double-checked.
                Parser<FriendshipEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (FriendshipEvent.class) {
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
