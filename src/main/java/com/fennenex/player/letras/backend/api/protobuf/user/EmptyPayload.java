/*
 * Protobuf lite message with no fields, used as a request body that carries no data. It encodes to
 * zero bytes. Parsing accepts any well-formed input and discards every field it finds. Everything
 * else, including builders, parsing and parser lookup, is reached through dynamicMethod and the
 * shared immutable DEFAULT_INSTANCE.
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

public final class EmptyPayload extends GeneratedMessageLite<EmptyPayload, EmptyPayload.Builder> implements EmptyPayloadOrBuilder {
    /**
     * Single shared empty instance that parsing and building start from; it is frozen in the
     * static block at the end.
     */
    public static final EmptyPayload DEFAULT_INSTANCE = new EmptyPayload();
    /**
     * Filled once in GET_PARSER; volatile so unsynchronized readers see a fully built parser.
     */
    public static volatile Parser<EmptyPayload> PARSER;

    /**
     * Has no setters, because there is nothing to set; build() yields an empty message.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EmptyPayload, Builder> implements EmptyPayloadOrBuilder {
        public Builder() {
            super(EmptyPayload.DEFAULT_INSTANCE);
        }
    }

    /**
     * Writes nothing, because the message has no fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
    }

    @Override
    public int getSerializedSize() {
        // -1 marks an uncomputed size; the result is always 0 once computed.
        if (this.memoizedSerializedSize != -1) {
            return this.memoizedSerializedSize;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(EmptyPayload prototype) {
        // Merging a prototype copies nothing, since VISIT has no fields to visit.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyPayload();
            case IS_INITIALIZED:
                // Non-null signals initialized; with no required fields, every instance passes.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // The casts are kept, but there is no field to merge or compare, so the message is
                // returned unchanged.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                EmptyPayload emptyPayload = (EmptyPayload) obj2;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Example: input holding a varint field 1 (tag 8) is skipped and reading
                        // continues; tag 0, or a false return from skipField on an end-group tag,
                        // stops the loop.
                        if (tag != 0 && input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped, with the unfinished message attached,
                        // because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking so only one parser is ever published.
                if (PARSER == null) {
                    synchronized (EmptyPayload.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached from MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    public static EmptyPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EmptyPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EmptyPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EmptyPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<EmptyPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the default only after the field initializer has created it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
