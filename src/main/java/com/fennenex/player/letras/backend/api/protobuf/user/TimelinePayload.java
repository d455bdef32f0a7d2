/*
 * Holds a protobuf-lite message of three int fields (user ID, offset ID and limit) and converts it
 * to and from the protobuf wire format. A Builder changes fields by calling copyOnWrite and then
 * the private setters. writeTo and getSerializedSize emit only the non-zero fields. Every static
 * parse method passes DEFAULT_INSTANCE to GeneratedMessageLite, which reaches the
 * MERGE_FROM_STREAM branch of dynamicMethod. DEFAULT_INSTANCE is created and frozen during class
 * initialization and serves as the prototype for builders, the parser and parsing.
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

public final class TimelinePayload extends GeneratedMessageLite<TimelinePayload, TimelinePayload.Builder> implements TimelinePayloadOrBuilder {
    /**
     * These field numbers must agree with the numbers passed to writeUInt32 and computeUInt32Size
     * and with the tags matched in MERGE_FROM_STREAM; changing one without the others breaks round
     * trips.
     */
    public static final int LIMIT_FIELD_NUMBER = 3;
    public static final int OFFSETID_FIELD_NUMBER = 2;
    /**
     * Builders, parse calls and the parser all start from this instance, so it must not be changed
     * in place once the static block below has frozen it.
     */
    public static final TimelinePayload DEFAULT_INSTANCE = new TimelinePayload();
    /**
     * Being volatile, a parser assigned in GET_PARSER becomes visible to other threads, which the
     * double-checked locking there relies on.
     */
    public static volatile Parser<TimelinePayload> PARSER = null;
    public static final int USERID_FIELD_NUMBER = 1;
    public int limit_;
    public int offsetID_;
    public int userID_;

    /**
     * Reads delegate to the wrapped instance. Each setter or clearer first calls copyOnWrite so
     * that the instance it started from, such as DEFAULT_INSTANCE, is copied rather than altered,
     * then returns this for chaining.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TimelinePayload, Builder> implements TimelinePayloadOrBuilder {
        public Builder() {
            super(TimelinePayload.DEFAULT_INSTANCE);
        }

        public int getUserID() {
            return ((TimelinePayload) this.instance).getUserID();
        }

        public Builder setUserID(int value) {
            copyOnWrite();
            ((TimelinePayload) this.instance).setUserID(value);
            return this;
        }

        public Builder clearUserID() {
            copyOnWrite();
            ((TimelinePayload) this.instance).clearUserID();
            return this;
        }

        public int getOffsetID() {
            return ((TimelinePayload) this.instance).getOffsetID();
        }

        public Builder setOffsetID(int value) {
            copyOnWrite();
            ((TimelinePayload) this.instance).setOffsetID(value);
            return this;
        }

        public Builder clearOffsetID() {
            copyOnWrite();
            ((TimelinePayload) this.instance).clearOffsetID();
            return this;
        }

        public int getLimit() {
            return ((TimelinePayload) this.instance).getLimit();
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            ((TimelinePayload) this.instance).setLimit(value);
            return this;
        }

        public Builder clearLimit() {
            copyOnWrite();
            ((TimelinePayload) this.instance).clearLimit();
            return this;
        }
    }

    public int getUserID() {
        return this.userID_;
    }

    /**
     * Because the setters are private, a field changes only through the Builder or through
     * parsing, not on a message already built.
     */
    private void setUserID(int value) {
        this.userID_ = value;
    }

    /**
     * Zero is also the value writeTo skips, so a cleared field and a field set to 0 produce the
     * same bytes.
     */
    private void clearUserID() {
        this.userID_ = 0;
    }

    public int getOffsetID() {
        return this.offsetID_;
    }

    private void setOffsetID(int value) {
        this.offsetID_ = value;
    }

    private void clearOffsetID() {
        this.offsetID_ = 0;
    }

    public int getLimit() {
        return this.limit_;
    }

    private void setLimit(int value) {
        this.limit_ = value;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    /**
     * Fields equal to zero are left out, as proto3 defaults allow, and a reader gets 0 back for
     * them. Values are written as unsigned 32-bit varints, so a negative int such as -1 is sent as
     * 4294967295 and takes five bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.userID_ != 0) {
            output.writeUInt32(1, this.userID_);
        }
        if (this.offsetID_ != 0) {
            output.writeUInt32(2, this.offsetID_);
        }
        if (this.limit_ != 0) {
            output.writeUInt32(3, this.limit_);
        }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 marks a size not yet computed. Each
     * non-zero field costs one tag byte plus its varint: userID 5, offsetID 0 and limit 300 give 2
     * + 0 + 3 = 5 bytes.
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
        if (this.offsetID_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, this.offsetID_);
        }
        if (this.limit_ != 0) {
            size += CodedOutputStream.computeUInt32Size(3, this.limit_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parse overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the type
     * prototype; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static TimelinePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimelinePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimelinePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TimelinePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TimelinePayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimelinePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first and then only that many bytes, so a stream can hold
     * several messages one after another.
     */
    public static TimelinePayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TimelinePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TimelinePayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TimelinePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The new builder starts empty and takes the prototype's fields by merging, leaving the
     * prototype itself as it was.
     */
    public static Builder newBuilder(TimelinePayload prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * The protobuf-lite runtime calls this single entry point to create instances, merge, parse
     * streams and look up the parser; the method argument selects which.
     */
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimelinePayload();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TimelinePayload other = (TimelinePayload) arg1;
                // The presence flags (value non-zero) let the visitor decide the winner for each
                // field; in a merge, a non-zero value from other replaces this one, while a zero
                // in other leaves this value unchanged.
                this.userID_ = visitor.visitInt(this.userID_ != 0, this.userID_, other.userID_ != 0, other.userID_);
                this.offsetID_ = visitor.visitInt(this.offsetID_ != 0, this.offsetID_, other.offsetID_ != 0, other.offsetID_);
                this.limit_ = visitor.visitInt(this.limit_ != 0, this.limit_, other.limit_ != 0, other.limit_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // In the protobuf encoding a tag is the field number shifted left by three
                        // plus the wire type, 0 for varints. Field 1 gives 8, field 2 gives 16 and
                        // field 3 gives 24, matching what writeTo emits.
                        int tag = input.I();
                        // No real field has a tag of 0 in the protobuf encoding, so this value
                        // ends the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // If a field appears twice, each match overwrites the field, so the
                            // last value read is kept.
                            this.userID_ = input.J();
                        } else if (tag == 16) {
                            this.offsetID_ = input.J();
                        } else if (tag == 24) {
                            this.limit_ = input.J();
                        } else if (!input.N(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // An IOException is turned into an InvalidProtocolBufferException with the
                        // same message, so both failure paths carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: after parsing, the default instance is returned
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first check skips the lock once PARSER is set; the second, inside the lock,
                // stops two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (TimelinePayload.class) {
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
        // Static initializers run in textual order, so this block runs after DEFAULT_INSTANCE has
        // been assigned. MAKE_IMMUTABLE has only int fields to deal with here and returns null.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TimelinePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getParserForType reaches the GET_PARSER branch and its shared, lazily created parser.
     */
    public static Parser<TimelinePayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
