/*
 * Carries a single user ID as a protobuf-lite message and converts it to and from the wire format.
 * Builder setters copy the instance before writing through the private setter. writeTo and
 * getSerializedSize skip the field when it is zero. Every static parse method hands
 * DEFAULT_INSTANCE to GeneratedMessageLite, which reaches the MERGE_FROM_STREAM branch of
 * dynamicMethod. DEFAULT_INSTANCE is frozen in the static block and shared by builders and the
 * parser.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

public final class UserPayload extends GeneratedMessageLite<UserPayload, UserPayload.Builder> implements UserPayloadOrBuilder {
    public static final UserPayload DEFAULT_INSTANCE = new UserPayload();
    /**
     * Being volatile, a parser assigned under the lock in GET_PARSER is visible to every thread
     * that reads it afterwards.
     */
    public static volatile Parser<UserPayload> PARSER = null;
    /**
     * This number must agree with the field number used in writeTo and getSerializedSize and with
     * tag 8 matched when parsing.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    public int userID_;

    /**
     * Each setter or clearer calls copyOnWrite first, so the instance the builder started from
     * (initially DEFAULT_INSTANCE) is copied instead of changed. It then returns this, which
     * allows calls to be chained.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UserPayload, Builder> implements UserPayloadOrBuilder {
        public Builder() {
            super(UserPayload.DEFAULT_INSTANCE);
        }

        public int getUserID() {
            return ((UserPayload) this.instance).getUserID();
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            ((UserPayload) this.instance).setUserID(value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            ((UserPayload) this.instance).clearUserID();
            return this;
        }
    }

    public int getUserID() {
        return this.userID_;
    }

    /**
     * Kept private, so a built message is changed only through its Builder or by parsing.
     */
    private void setUserID(int value) {
        this.userID_ = value;
    }

    /**
     * A cleared ID and an ID set to 0 are indistinguishable once written, because writeTo omits
     * zero.
     */
    private void clearUserID() {
        this.userID_ = 0;
    }

    /**
     * A zero ID writes nothing, giving an empty message. Any other value goes out as an unsigned
     * varint under field 1, so negative IDs take five bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.userID_ != 0) {
            output.writeUInt32(1, this.userID_);
        }
    }

    /**
     * The value is memoized in memoizedSerializedSize, with -1 meaning not yet computed. For
     * example, userID 300 costs one tag byte plus two varint bytes, 3 in all, and userID 0 costs
     * 0.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.userID_ != 0) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.userID_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parse overloads route through GeneratedMessageLite with DEFAULT_INSTANCE as prototype
     * and report bad input as InvalidProtocolBufferException.
     */
    public static UserPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes and reads no further than that length.
     */
    public static UserPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Fields are copied into a fresh builder by merging, so later builder calls do not touch the
     * prototype.
     */
    public static Builder newBuilder(UserPayload prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPayload();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                UserPayload other = (UserPayload) arg1;
                // The visitor receives presence flags based on non-zero values; when merging, a
                // non-zero ID from other replaces this one and a zero ID leaves it.
                this.userID_ = visitor.visitInt(this.userID_ != 0, this.userID_, other.userID_ != 0, other.userID_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Field 1 with varint wire type encodes as tag (1 << 3) | 0 = 8, the same
                        // tag writeTo produces.
                        int tag = input.I();
                        // A tag of 0 is never a valid field tag in the protobuf encoding, so it
                        // ends parsing.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // A repeated occurrence of field 1 overwrites the earlier value, so
                            // the last one wins.
                            this.userID_ = input.J();
                        } else if (!input.N(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The RuntimeException wrapper is needed because dynamicMethod declares no
                        // checked exceptions; the attached unfinished message holds whatever was
                        // read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: after parsing, the default instance is returned
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: after PARSER is set the lock is skipped, and the inner
                // check keeps racing threads from creating two parsers.
                if (PARSER == null) {
                    synchronized (UserPayload.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after the DEFAULT_INSTANCE field initializer, because static initialization follows
        // textual order.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static UserPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
