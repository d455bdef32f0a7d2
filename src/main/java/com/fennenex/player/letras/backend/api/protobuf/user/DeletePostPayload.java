/*
 * Holds one unsigned 32-bit field, postID (field 1), and converts it to and from the protobuf wire
 * format using the lite runtime. New values are set through the nested Builder, which copies the
 * message before each change so built messages are not altered. The runtime reaches parsing,
 * merging and parser lookup through dynamicMethod. The parseFrom overloads all start from the
 * shared immutable DEFAULT_INSTANCE. A postID of 0 is the proto3 default and is left out of the
 * encoded bytes.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class DeletePostPayload extends GeneratedMessageLite<DeletePostPayload, DeletePostPayload.Builder> implements DeletePostPayloadOrBuilder {
    /**
     * Shared empty message, with postID 0, that every builder and parse starts from; the static
     * block at the end makes it immutable once it exists.
     */
    public static final DeletePostPayload DEFAULT_INSTANCE = new DeletePostPayload();
    /**
     * Created lazily in GET_PARSER; volatile so a thread that skips the lock still sees a fully
     * built parser.
     */
    public static volatile Parser<DeletePostPayload> PARSER;
    public static final int POSTID_FIELD_NUMBER = 1;
    /**
     * Zero means absent: writeTo and getSerializedSize skip it, and VISIT treats it as not
     * present.
     */
    public int postID_;

    /**
     * Mutable wrapper around a private copy of the message; each setter goes through copyOnWrite
     * before touching that copy.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeletePostPayload, Builder> implements DeletePostPayloadOrBuilder {
        public Builder() {
            super(DeletePostPayload.DEFAULT_INSTANCE);
        }

        @Override
        public int getPostID() {
            return ((DeletePostPayload) this.instance).getPostID();
        }

        public Builder setPostID(int value) {
            // Must run before the write so a message already returned by build(), or the default
            // instance, is never changed in place.
            copyOnWrite();
            ((DeletePostPayload) this.instance).setPostID(value);
            return this;
        }

        public Builder clearPostID() {
            copyOnWrite();
            ((DeletePostPayload) this.instance).clearPostID();
            return this;
        }
    }

    @Override
    public int getPostID() {
        return this.postID_;
    }

    /**
     * Private, so only the Builder can change postID after construction.
     */
    private void setPostID(int value) {
        this.postID_ = value;
    }

    private void clearPostID() {
        this.postID_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Encoded as a varint; a negative int is written as its unsigned 32-bit value and takes 5
        // bytes after the tag.
        if (this.postID_ != 0) {
            output.writeUInt32(1, this.postID_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is the cached result.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.postID_ != 0) {
            // Example: postID 300 gives one tag byte plus a two-byte varint, so the size is 3;
            // postID 0 gives 0.
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.postID_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DeletePostPayload prototype) {
        // Starts from the empty default and copies in the prototype's fields through the VISIT
        // case below.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeletePostPayload();
            case IS_INITIALIZED:
                // The lite runtime treats a non-null result as initialized; with no required
                // fields, this message always passes.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the only field is a primitive.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                DeletePostPayload other = (DeletePostPayload) arg1;
                if (this.postID_ != 0) {
                    z = true;
                }
                // The visitor receives a presence flag for each side, where non-zero counts as
                // set, and returns the value to keep; merging uses it so that a zero in other does
                // not overwrite this.postID_.
                this.postID_ = visitor.visitInt(z, this.postID_, other.postID_ != 0, other.postID_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!z) {
                    try {
                        // Tag 8 is (field 1 << 3) | wire type 0 (varint); tag 0 means end of
                        // input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            z = true;
                        } else if (tag == 8) {
                            // field 1 (postID), varint
                            this.postID_ = input.readUInt32();
                        } else if (!input.skipField(tag)) {
                            // skipField returns false on an end-group tag, which also stops
                            // reading; unknown fields are dropped rather than kept.
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error is wrapped,
                        // with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: only the first caller takes the lock and builds the
                // parser, and later calls return the cached one.
                if (PARSER == null) {
                    synchronized (DeletePostPayload.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here.
        return DEFAULT_INSTANCE;
    }

    public static DeletePostPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeletePostPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeletePostPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DeletePostPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DeletePostPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeletePostPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeletePostPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DeletePostPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeletePostPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DeletePostPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DeletePostPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<DeletePostPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs after the field initializers above, so DEFAULT_INSTANCE already exists when it is
        // frozen.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
