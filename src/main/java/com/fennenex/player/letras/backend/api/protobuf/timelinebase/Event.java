package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Struct;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Event extends GeneratedMessageLite<Event, Event.Builder> implements EventOrBuilder {
    public static final int ARGS_FIELD_NUMBER = 6;
    public static final int AUTHOR_FIELD_NUMBER = 2;
    private static final Event DEFAULT_INSTANCE;
    public static final int DATE_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<Event> PARSER = null;
    public static final int RECIPIENTID_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 4;
    private Struct args_;
    private User author_;
    private int bitField0_;
    private int id_;
    private int recipientID_;
    private int type_;
    private String date_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {
        private Builder() {
            super(Event.DEFAULT_INSTANCE);
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int getId() {
            return this.instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            this.instance.clearId();
            return this;
        }

        @Override
        public boolean hasAuthor() {
            return this.instance.hasAuthor();
        }

        @Override
        public User getAuthor() {
            return this.instance.getAuthor();
        }

        public Builder setAuthor(User value) {
            copyOnWrite();
            this.instance.setAuthor(value);
            return this;
        }

        public Builder setAuthor(com.fennenex.player.letras.backend.api.protobuf.userbase.User.Builder builderForValue) {
            copyOnWrite();
            this.instance.setAuthor(builderForValue.build());
            return this;
        }

        public Builder mergeAuthor(User value) {
            copyOnWrite();
            this.instance.mergeAuthor(value);
            return this;
        }

        public Builder clearAuthor() {
            copyOnWrite();
            this.instance.clearAuthor();
            return this;
        }

        @Override
        public int getRecipientID() {
            return this.instance.getRecipientID();
        }

        public Builder setRecipientID(int value) {
            copyOnWrite();
            this.instance.setRecipientID(value);
            return this;
        }

        public Builder clearRecipientID() {
            copyOnWrite();
            this.instance.clearRecipientID();
            return this;
        }

        @Override
        public int getType() {
            return this.instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            this.instance.clearType();
            return this;
        }

        @Override
        public String getDate() {
            return this.instance.getDate();
        }

        @Override
        public ByteString getDateBytes() {
            return this.instance.getDateBytes();
        }

        public Builder setDate(String value) {
            copyOnWrite();
            this.instance.setDate(value);
            return this;
        }

        public Builder clearDate() {
            copyOnWrite();
            this.instance.clearDate();
            return this;
        }

        public Builder setDateBytes(ByteString value) {
            copyOnWrite();
            this.instance.setDateBytes(value);
            return this;
        }

        @Override
        public boolean hasArgs() {
            return this.instance.hasArgs();
        }

        @Override
        public Struct getArgs() {
            return this.instance.getArgs();
        }

        public Builder setArgs(Struct value) {
            copyOnWrite();
            this.instance.setArgs(value);
            return this;
        }

        public Builder setArgs(com.google.protobuf.Struct.Builder builderForValue) {
            copyOnWrite();
            this.instance.setArgs(builderForValue.build());
            return this;
        }

        public Builder mergeArgs(Struct value) {
            copyOnWrite();
            this.instance.mergeArgs(value);
            return this;
        }

        public Builder clearArgs() {
            copyOnWrite();
            this.instance.clearArgs();
            return this;
        }
    }

    private Event() {
    }

    @Override
    public boolean hasAuthor() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public User getAuthor() {
        User user = this.author_;
        return user != null ? user : User.getDefaultInstance();
    }

    private final void setAuthor(User value) {
        value.getClass();
        this.author_ = value;
        this.bitField0_ |= 1;
    }

    private final void mergeAuthor(User value) {
        value.getClass();
        User user = this.author_;
        if (user != null && user != User.getDefaultInstance()) {
            this.author_ = User.newBuilder(this.author_).mergeFrom(value).buildPartial();
        } else {
            this.author_ = value;
        }
        this.bitField0_ |= 1;
    }

    private final void clearAuthor() {
        this.author_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public String getDate() {
        return this.date_;
    }

    @Override
    public ByteString getDateBytes() {
        return ByteString.copyFromUtf8(this.date_);
    }

    private final void setDate(String value) {
        value.getClass();
        this.date_ = value;
    }

    private final void setDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.date_ = value.toStringUtf8();
    }

    private final void clearDate() {
        this.date_ = getDefaultInstance().getDate();
    }

    @Override
    public boolean hasArgs() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public Struct getArgs() {
        Struct struct = this.args_;
        return struct != null ? struct : Struct.getDefaultInstance();
    }

    private final void setArgs(Struct value) {
        value.getClass();
        this.args_ = value;
        this.bitField0_ |= 2;
    }

    private final void mergeArgs(Struct value) {
        value.getClass();
        Struct struct = this.args_;
        if (struct != null && struct != Struct.getDefaultInstance()) {
            this.args_ = Struct.newBuilder(this.args_).mergeFrom(value).buildPartial();
        } else {
            this.args_ = value;
        }
        this.bitField0_ |= 2;
    }

    private final void clearArgs() {
        this.args_ = null;
        this.bitField0_ &= -3;
    }

    private final void setId(int value) {
        this.id_ = value;
    }

    @Override
    public int getId() {
        return this.id_;
    }

    private final void clearId() {
        this.id_ = 0;
    }

    private final void setRecipientID(int value) {
        this.recipientID_ = value;
    }

    @Override
    public int getRecipientID() {
        return this.recipientID_;
    }

    private final void clearRecipientID() {
        this.recipientID_ = 0;
    }

    private final void setType(int value) {
        this.type_ = value;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    private final void clearType() {
        this.type_ = 0;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Event();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[]{"bitField0_", "id_", "author_", "recipientID_", "type_", "date_", "args_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u000b\u0002\u1009\0\u0003\u000b\u0004\u000b\u0005\u0208\u0006\u1009\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Event> parser = PARSER;
                if (parser == null) {
                    synchronized (Event.class) {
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
        Event event = new Event();
        DEFAULT_INSTANCE = event;
        GeneratedMessageLite.registerDefaultInstance(Event.class, event);
    }

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Event> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Event prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Event parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Event parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Event parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Event parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Event parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
