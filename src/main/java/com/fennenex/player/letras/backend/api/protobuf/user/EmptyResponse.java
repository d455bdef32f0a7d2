/*
 * Protobuf lite message with no fields, returned where a reply carries no data. It serializes to
 * zero bytes. On parse, every field in the input is skipped, and malformed input fails with the
 * partly read message attached. Builders, parsing and parser lookup all pass through
 * dynamicMethod, using the frozen DEFAULT_INSTANCE as the starting point.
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

public final class EmptyResponse extends GeneratedMessageLite<EmptyResponse, EmptyResponse.Builder> implements EmptyResponseOrBuilder {
    /**
     * Shared empty instance; made immutable by the static block at the end.
     */
    public static final EmptyResponse DEFAULT_INSTANCE = new EmptyResponse();
    /**
     * Built once on first request in GET_PARSER; volatile for safe publication to threads that
     * skip the lock.
     */
    public static volatile Parser<EmptyResponse> PARSER;

    /**
     * Offers no setters, so every built EmptyResponse is equivalent to the default.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EmptyResponse, Builder> implements EmptyResponseOrBuilder {
        public Builder() {
            super(EmptyResponse.DEFAULT_INSTANCE);
        }
    }

    /**
     * No output, because the message has no fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
    }

    @Override
    public int getSerializedSize() {
        // A cache value of -1 means not yet computed; afterwards it holds 0.
        if (this.memoizedSerializedSize != -1) {
            return this.memoizedSerializedSize;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EmptyResponse prototype) {
        // The merge step copies nothing, because VISIT visits no fields.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyResponse();
            case IS_INITIALIZED:
                // Returning a non-null value tells the runtime the message is initialized; no
                // field is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Both arguments are cast but unused, since there are no fields to merge or
                // compare.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                EmptyResponse emptyResponse = (EmptyResponse) obj2;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Reading stops at tag 0 (end of input) or when skipField returns false on
                        // an end-group tag; any other field, such as a stray varint with tag 8, is
                        // skipped.
                        if (tag != 0 && input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partial message goes along with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Only the first caller takes the class lock and creates the parser; later calls
                // read the cached field.
                if (PARSER == null) {
                    synchronized (EmptyResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Return value for the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE cases.
        return DEFAULT_INSTANCE;
    }

    public static EmptyResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EmptyResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EmptyResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<EmptyResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, freezing it before any builder or parser uses
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
