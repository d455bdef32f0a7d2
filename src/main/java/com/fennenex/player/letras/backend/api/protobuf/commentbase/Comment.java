package com.fennenex.player.letras.backend.api.protobuf.commentbase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Comment extends GeneratedMessageLite<Comment, Comment.Builder> implements CommentOrBuilder {

    private static final Comment DEFAULT_INSTANCE = new Comment();
    public static final int COMMENT_FIELD_NUMBER = 3;
    private String comment_ = "";
    
    public static final int AUTHOR_FIELD_NUMBER = 4;
    private User author_;
    
    private int bitField0_;
    public static final int DATE_FIELD_NUMBER = 5;
    private String date_ = "";
    
    public static final int EVENTID_FIELD_NUMBER = 2;
    private int eventID_;
    
    public static final int ID_FIELD_NUMBER = 1;
    private int iD_;
    private static volatile Parser<Comment> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Comment.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Comment, Builder> implements CommentOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public User getAuthor() {
            return instance.getAuthor();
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
        public String getDate() {
            return instance.getDate();
        }
        @Override
        public ByteString getDateBytes() {
            return instance.getDateBytes();
        }
        @Override
        public int getEventID() {
            return instance.getEventID();
        }
        @Override
        public int getID() {
            return instance.getID();
        }
        @Override
        public boolean hasAuthor() {
            return instance.hasAuthor();
        }

        private Builder() {
            super(Comment.defaultInstance());
        }

        public Builder clearComment() {
            copyOnWrite();
            Comment.clearCommentOf(instance);
            return this;
        }

        public Builder clearAuthor() {
            copyOnWrite();
            Comment.clearAuthorOf(instance);
            return this;
        }

        public Builder clearDate() {
            copyOnWrite();
            Comment.clearDateOf(instance);
            return this;
        }

        public Builder clearEventID() {
            copyOnWrite();
            Comment.clearEventIDOf(instance);
            return this;
        }

        public Builder clearID() {
            copyOnWrite();
            Comment.clearIDOf(instance);
            return this;
        }

        public Builder setComment(String value) {
            copyOnWrite();
            Comment.setCommentOf(instance, value);
            return this;
        }

        public Builder setCommentBytes(ByteString value) {
            copyOnWrite();
            Comment.setCommentBytesOf(instance, value);
            return this;
        }

        public Builder setAuthor(User.Builder builder) {
            copyOnWrite();
            Comment.setAuthorOf(instance, builder.build());
            return this;
        }

        public Builder setDate(String value) {
            copyOnWrite();
            Comment.setDateOf(instance, value);
            return this;
        }

        public Builder setDateBytes(ByteString value) {
            copyOnWrite();
            Comment.setDateBytesOf(instance, value);
            return this;
        }

        public Builder setEventID(int value) {
            copyOnWrite();
            Comment.setEventIDOf(instance, value);
            return this;
        }

        public Builder setID(int value) {
            copyOnWrite();
            Comment.setIDOf(instance, value);
            return this;
        }

        public Builder setAuthor(User value) {
            copyOnWrite();
            Comment.setAuthorOf(instance, value);
            return this;
        }

        public Builder mergeAuthor(User value) {
            copyOnWrite();
            Comment.mergeAuthorOf(instance, value);
            return this;
        }
    }

    private Comment() {
    }

    public static void setIDOf(Comment comment, int value) {
        comment.setID(value);
    }

    public static void setEventIDOf(Comment comment, int value) {
        comment.setEventID(value);
    }

    public static void setCommentOf(Comment comment, String value) {
        comment.setComment(value);
    }

    public static void setCommentBytesOf(Comment comment, ByteString value) {
        comment.setCommentBytes(value);
    }

    public static void setAuthorOf(Comment comment, User value) {
        comment.setAuthor(value);
    }

    public static void setDateOf(Comment comment, String value) {
        comment.setDate(value);
    }

    public static void setDateBytesOf(Comment comment, ByteString value) {
        comment.setDateBytes(value);
    }

    public static void clearIDOf(Comment comment) {
        comment.clearID();
    }

    public static void clearEventIDOf(Comment comment) {
        comment.clearEventID();
    }

    public static void clearCommentOf(Comment comment) {
        comment.clearComment();
    }

    public static void clearAuthorOf(Comment comment) {
        comment.clearAuthor();
    }

    public static void clearDateOf(Comment comment) {
        comment.clearDate();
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
    public User getAuthor() {
        User user = this.author_;
        return user == null ? User.getDefaultInstance() : user;
    }

    private void setAuthor(User value) {
        value.getClass();
        this.author_ = value;
        this.bitField0_ |= 1;
    }

    @Override
    public boolean hasAuthor() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public String getDate() {
        return this.date_;
    }

    @Override
    public ByteString getDateBytes() {
        return ByteString.copyFromUtf8(this.date_);
    }

    @Override
    public int getEventID() {
        return this.eventID_;
    }

    @Override
    public int getID() {
        return this.iD_;
    }

    private void setID(int value) {
        this.iD_ = value;
    }

    private void setEventID(int value) {
        this.eventID_ = value;
    }

    private void setComment(String value) {
        value.getClass();
        this.comment_ = value;
    }

    private void setCommentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.comment_ = value.toStringUtf8();
    }

    private void clearComment() {
        this.comment_ = getDefaultInstance().getComment();
    }

    private void clearAuthor() {
        this.author_ = null;
        this.bitField0_ &= -2;
    }

    private void setDate(String value) {
        value.getClass();
        this.date_ = value;
    }

    private void setDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.date_ = value.toStringUtf8();
    }

    private void clearDate() {
        this.date_ = getDefaultInstance().getDate();
    }

    private void clearID() {
        this.iD_ = 0;
    }

    private void clearEventID() {
        this.eventID_ = 0;
    }

    private void mergeAuthor(User value) {
        value.getClass();
        User user = this.author_;
        if (user != null && user != User.getDefaultInstance()) {
            this.author_ = User.newBuilder(this.author_).mergeFrom(value).buildPartial();
        } else {
            this.author_ = value;
        }
        this.bitField0_ |= 1;
    }

    public static void mergeAuthorOf(Comment comment, User value) {
        comment.mergeAuthor(value);
    }

    public static Comment defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Comment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Comment prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Comment();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u0208\u0004\u1009\u0000\u0005\u0208", new Object[]{"bitField0_", "iD_", "eventID_", "comment_", "author_", "date_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Comment.class) {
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

    public static Comment parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Comment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Comment parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Comment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Comment parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Comment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Comment parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Comment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Comment parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Comment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Comment parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Comment parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Comment> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
