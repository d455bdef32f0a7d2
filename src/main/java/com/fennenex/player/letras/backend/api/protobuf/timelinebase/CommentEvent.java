package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class CommentEvent extends GeneratedMessageLite<CommentEvent, CommentEvent.Builder>
        implements CommentEventOrBuilder {
    public static final int BASEEVENT_FIELD_NUMBER = 1;
    public static final int COMMENT_FIELD_NUMBER = 2;
    private static volatile Parser<CommentEvent> PARSER = null;
    private static final CommentEvent DEFAULT_INSTANCE;
    private Event baseEvent_;
    private int bitField0_;
    private String comment_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<CommentEvent, Builder>
            implements CommentEventOrBuilder {

        private Builder() {
            super(CommentEvent.defaultInstance());
        }

        public Builder clearBaseEvent() {
            copyOnWrite();
            CommentEvent.clearBaseEventOf(instance);
            return this;
        }

        public Builder clearComment() {
            copyOnWrite();
            CommentEvent.clearCommentOf(instance);
            return this;
        }

        @Override
        public Event getBaseEvent() {
            return instance.getBaseEvent();
        }

        @Override
        public String getComment() {
            return instance.getComment();
        }

        @Override
        public ByteString getCommentBytes() {
            return instance.getCommentBytes();
        }

        @Override
        public boolean hasBaseEvent() {
            return instance.hasBaseEvent();
        }

        public Builder mergeBaseEvent(Event event) {
            copyOnWrite();
            CommentEvent.mergeBaseEventInto(instance, event);
            return this;
        }

        public Builder setBaseEvent(Event.Builder builderForValue) {
            copyOnWrite();
            CommentEvent.setBaseEventOf(instance, builderForValue.build());
            return this;
        }

        public Builder setBaseEvent(Event value) {
            copyOnWrite();
            CommentEvent.setBaseEventOf(instance, value);
            return this;
        }

        public Builder setComment(String value) {
            copyOnWrite();
            CommentEvent.setCommentOf(instance, value);
            return this;
        }

        public Builder setCommentBytes(ByteString value) {
            copyOnWrite();
            CommentEvent.setCommentBytesOf(instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new CommentEvent();
        GeneratedMessageLite.registerDefaultInstance(CommentEvent.class, DEFAULT_INSTANCE);
    }

    private CommentEvent() {
    }

    public static void clearBaseEventOf(CommentEvent insta) {
        insta.clearBaseEvent();
    }

    public static void clearCommentOf(CommentEvent insta) {
        insta.clearComment();
    }

    private void clearBaseEvent() {
        this.baseEvent_ = null;
        this.bitField0_ &= -2;
    }

    private void clearComment() {
        this.comment_ = getDefaultInstance().getComment();
    }

    public static CommentEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CommentEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeBaseEventInto(CommentEvent insta, Event value) {
        insta.mergeBaseEvent(value);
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CommentEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CommentEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommentEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommentEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommentEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommentEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommentEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommentEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommentEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommentEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommentEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<CommentEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setBaseEventOf(CommentEvent insta, Event value) {
        insta.setBaseEvent(value);
    }

    private void setBaseEvent(Event value) {
        value.getClass();
        this.baseEvent_ = value;
        this.bitField0_ |= 1;
    }

    public static void setCommentOf(CommentEvent insta, String value) {
        insta.setComment(value);
    }

    private void setComment(String value) {
        value.getClass();
        this.comment_ = value;
    }

    public static void setCommentBytesOf(CommentEvent insta, ByteString value) {
        insta.setCommentBytes(value);
    }

    private void setCommentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.comment_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u0208", new Object[]{"bitField0_", "baseEvent_", "comment_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case GET_PARSER:
                Parser<CommentEvent> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (CommentEvent.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case NEW_BUILDER:
                return new Builder();
            case NEW_MUTABLE_INSTANCE:
                return new CommentEvent();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Event getBaseEvent() {
        Event result = this.baseEvent_;
        return result == null ? Event.getDefaultInstance() : result;
    }

    @Override
    public String getComment() {
        return this.comment_;
    }

    @Override
    public ByteString getCommentBytes() {
        return ByteString.copyFromUtf8(this.comment_);
    }

    @Override
    public boolean hasBaseEvent() {
        return (this.bitField0_ & 1) != 0;
    }
}
