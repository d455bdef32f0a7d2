package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSubscribeEvent extends GeneratedMessageLite<UserSubscribeEvent, UserSubscribeEvent.Builder> implements UserSubscribeEventOrBuilder {
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    private static final UserSubscribeEvent DEFAULT_INSTANCE;
    private static volatile Parser<UserSubscribeEvent> PARSER;
    private int bitField0_;
    private Event baseEvent_;

    static {
        UserSubscribeEvent userSubscribeEvent = new UserSubscribeEvent();
        DEFAULT_INSTANCE = userSubscribeEvent;
        GeneratedMessageLite.registerDefaultInstance(UserSubscribeEvent.class, userSubscribeEvent);
    }

    private UserSubscribeEvent() {
    }

    public static void clearBaseEventOf(UserSubscribeEvent userSubscribeEvent) {
        userSubscribeEvent.clearBaseEvent();
    }

    public static void mergeBaseEventOf(UserSubscribeEvent userSubscribeEvent, Event event) {
        userSubscribeEvent.mergeBaseEvent(event);
    }

    public static void setBaseEventOf(UserSubscribeEvent userSubscribeEvent, Event event) {
        userSubscribeEvent.setBaseEvent(event);
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    public static UserSubscribeEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserSubscribeEvent getDefaultInstance() {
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
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserSubscribeEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserSubscribeEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<UserSubscribeEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBaseEvent(Event event) {
        event.getClass();
        this.baseEvent_ = event;
        this.bitField0_ |= 1;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserSubscribeEvent();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "baseEvent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserSubscribeEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UserSubscribeEvent.class) {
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
    public Event getBaseEvent() {
        Event event = this.baseEvent_;
        return event == null ? Event.getDefaultInstance() : event;
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(UserSubscribeEvent userSubscribeEvent) {
        return DEFAULT_INSTANCE.createBuilder(userSubscribeEvent);
    }

    public static UserSubscribeEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserSubscribeEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserSubscribeEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSubscribeEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserSubscribeEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSubscribeEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserSubscribeEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserSubscribeEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserSubscribeEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserSubscribeEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserSubscribeEvent, Builder> implements UserSubscribeEventOrBuilder {
        private Builder() {
            super(UserSubscribeEvent.defaultInstance());
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            UserSubscribeEvent.clearBaseEventOf(this.instance);
            return this;
        }

        @Override
        public Event getBaseEvent() {
            return this.instance.getBaseEvent();
        }

        @Override
        public boolean hasBaseEvent() {
            return this.instance.hasBaseEvent();
        }

        public Builder mergeBaseEvent(Event event) {
            copyOnWrite();
            UserSubscribeEvent.mergeBaseEventOf(this.instance, event);
            return this;
        }

        public Builder setBaseEvent(Event event) {
            copyOnWrite();
            UserSubscribeEvent.setBaseEventOf(this.instance, event);
            return this;
        }

        // Used by dynamicMethod to create a new builder.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder setBaseEvent(Event.Builder builder) {
            copyOnWrite();
            UserSubscribeEvent.setBaseEventOf(this.instance, builder.build());
            return this;
        }
    }
}
