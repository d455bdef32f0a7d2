package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;
import com.fennenex.player.letras.backend.api.protobuf.userbase.UserOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class UserContribs extends GeneratedMessageLite<UserContribs, UserContribs.Builder> implements UserContribsOrBuilder {
    public static final int CONTRIBUTORS_FIELD_NUMBER = 1;
    private static final UserContribs DEFAULT_INSTANCE = new UserContribs();
    private static volatile Parser<UserContribs> PARSER = null;
    public static final int REVIEWERS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<User> contributors_ = emptyProtobufList();
    private Internal.ProtobufList<User> reviewers_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<UserContribs, Builder> implements UserContribsOrBuilder {
        /* synthetic */ public Builder(DefaultConstructorMarker builderTag) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addContributors(int index, User value) {
            copyOnWrite();
            this.instance.addContributors(index, value);
            return this;
        }

        public Builder addReviewers(int index, User value) {
            copyOnWrite();
            this.instance.addReviewers(index, value);
            return this;
        }

        public Builder addContributors(User value) {
            copyOnWrite();
            this.instance.addContributors(value);
            return this;
        }

        public Builder addReviewers(User value) {
            copyOnWrite();
            this.instance.addReviewers(value);
            return this;
        }

        public Builder addContributors(int index, User.Builder builderForValue) {
            copyOnWrite();
            this.instance.addContributors(index, builderForValue.build());
            return this;
        }

        public Builder addReviewers(int index, User.Builder builderForValue) {
            copyOnWrite();
            this.instance.addReviewers(index, builderForValue.build());
            return this;
        }

        public Builder addContributors(User.Builder builderForValue) {
            copyOnWrite();
            this.instance.addContributors(builderForValue.build());
            return this;
        }

        public Builder addReviewers(User.Builder builderForValue) {
            copyOnWrite();
            this.instance.addReviewers(builderForValue.build());
            return this;
        }

        public Builder addAllContributors(Iterable<? extends User> values) {
            copyOnWrite();
            this.instance.addAllContributors(values);
            return this;
        }

        public Builder addAllReviewers(Iterable<? extends User> values) {
            copyOnWrite();
            this.instance.addAllReviewers(values);
            return this;
        }

        public Builder clearContributors() {
            copyOnWrite();
            this.instance.clearContributors();
            return this;
        }

        public Builder clearReviewers() {
            copyOnWrite();
            this.instance.clearReviewers();
            return this;
        }

        public Builder removeContributors(int index) {
            copyOnWrite();
            this.instance.removeContributors(index);
            return this;
        }

        public Builder removeReviewers(int index) {
            copyOnWrite();
            this.instance.removeReviewers(index);
            return this;
        }

        public Builder setContributors(int index, User value) {
            copyOnWrite();
            this.instance.setContributors(index, value);
            return this;
        }

        public Builder setReviewers(int index, User value) {
            copyOnWrite();
            this.instance.setReviewers(index, value);
            return this;
        }

        public Builder setContributors(int index, User.Builder builderForValue) {
            copyOnWrite();
            this.instance.setContributors(index, builderForValue.build());
            return this;
        }

        public Builder setReviewers(int index, User.Builder builderForValue) {
            copyOnWrite();
            this.instance.setReviewers(index, builderForValue.build());
            return this;
        }

        @Override
        public List<User> getContributorsList() {
            return Collections.unmodifiableList(this.instance.getContributorsList());
        }

        @Override
        public int getContributorsCount() {
            return this.instance.getContributorsCount();
        }

        @Override
        public User getContributors(int index) {
            return this.instance.getContributors(index);
        }

        @Override
        public List<User> getReviewersList() {
            return Collections.unmodifiableList(this.instance.getReviewersList());
        }

        @Override
        public int getReviewersCount() {
            return this.instance.getReviewersCount();
        }

        @Override
        public User getReviewers(int index) {
            return this.instance.getReviewers(index);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UserContribs.class, DEFAULT_INSTANCE);
    }

    private UserContribs() {
    }

    @Override
    public List<User> getContributorsList() {
        return this.contributors_;
    }

    public List<? extends UserOrBuilder> getContributorsOrBuilderList() {
        return this.contributors_;
    }

    @Override
    public int getContributorsCount() {
        return this.contributors_.size();
    }

    @Override
    public User getContributors(int index) {
        return this.contributors_.get(index);
    }

    public UserOrBuilder getContributorsOrBuilder(int index) {
        return (UserOrBuilder) this.contributors_.get(index);
    }

    private void ensureContributorsIsMutable() {
        Internal.ProtobufList<User> tmp = this.contributors_;
        if (!tmp.isModifiable()) {
            this.contributors_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setContributors(int index, User value) {
        value.getClass();
        ensureContributorsIsMutable();
        this.contributors_.set(index, value);
    }

    private void addContributors(User value) {
        value.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(value);
    }

    private void addContributors(int index, User value) {
        value.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(index, value);
    }

    private void addAllContributors(Iterable<? extends User> values) {
        ensureContributorsIsMutable();
        AbstractMessageLite.addAll(values, this.contributors_);
    }

    private void clearContributors() {
        this.contributors_ = emptyProtobufList();
    }

    private void removeContributors(int index) {
        ensureContributorsIsMutable();
        this.contributors_.remove(index);
    }

    @Override
    public List<User> getReviewersList() {
        return this.reviewers_;
    }

    public List<? extends UserOrBuilder> getReviewersOrBuilderList() {
        return this.reviewers_;
    }

    @Override
    public int getReviewersCount() {
        return this.reviewers_.size();
    }

    @Override
    public User getReviewers(int index) {
        return this.reviewers_.get(index);
    }

    public UserOrBuilder getReviewersOrBuilder(int index) {
        return (UserOrBuilder) this.reviewers_.get(index);
    }

    private void ensureReviewersIsMutable() {
        Internal.ProtobufList<User> tmp = this.reviewers_;
        if (!tmp.isModifiable()) {
            this.reviewers_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setReviewers(int index, User value) {
        value.getClass();
        ensureReviewersIsMutable();
        this.reviewers_.set(index, value);
    }

    private void addReviewers(User value) {
        value.getClass();
        ensureReviewersIsMutable();
        this.reviewers_.add(value);
    }

    private void addReviewers(int index, User value) {
        value.getClass();
        ensureReviewersIsMutable();
        this.reviewers_.add(index, value);
    }

    private void addAllReviewers(Iterable<? extends User> values) {
        ensureReviewersIsMutable();
        AbstractMessageLite.addAll(values, this.reviewers_);
    }

    private void clearReviewers() {
        this.reviewers_ = emptyProtobufList();
    }

    private void removeReviewers(int index) {
        ensureReviewersIsMutable();
        this.reviewers_.remove(index);
    }

    public static UserContribs parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserContribs parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserContribs parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserContribs parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserContribs parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserContribs parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserContribs parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserContribs parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserContribs parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserContribs parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserContribs parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserContribs parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserContribs prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserContribs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserContribs> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserContribs();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"contributors_", User.class, "reviewers_", User.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserContribs> parser = PARSER;
                if (parser == null) {
                    synchronized (UserContribs.class) {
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
}
