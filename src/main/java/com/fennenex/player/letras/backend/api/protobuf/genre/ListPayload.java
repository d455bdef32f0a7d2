/*
 * ListPayload is a lite protobuf message with no fields. Its one shared default instance is
 * registered at class load and is the prototype for every parse helper and builder. Each static
 * parse overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which decodes the input. The
 * runtime then calls back into dynamicMethod to create instances and builders, read the schema
 * info and get the lazily built parser.
 */
package com.fennenex.player.letras.backend.api.protobuf.genre;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class ListPayload extends GeneratedMessageLite<ListPayload, ListPayload.Builder> implements ListPayloadOrBuilder {
    /**
     * Shared empty instance. Both default-instance getters return it, and every parse and builder
     * call uses it as its prototype.
     */
    private static final ListPayload DEFAULT_INSTANCE = new ListPayload();
    /**
     * Built on first request in dynamicMethod. It is volatile so a thread that sees it non-null
     * also sees a fully built parser.
     */
    private static volatile Parser<ListPayload> PARSER;

    static {
        // Runs once when the class loads, so the runtime can find the default instance by class
        // before any parse or builder call.
        GeneratedMessageLite.registerDefaultInstance(ListPayload.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so new instances come only from the static default or from the runtime's
     * NEW_MUTABLE_INSTANCE request.
     */
    private ListPayload() {
    }

    public static ListPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as defaultInstance; the two names can be used interchangeably.
     */
    public static ListPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * createBuilder goes through the NEW_BUILDER case and returns the generic builder type, so the
     * cast narrows it.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a length prefix and then that many bytes as one message, so several messages can
     * follow each other on one stream.
     */
    public static ListPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Resolves through the GET_PARSER case, so the lazily cached parser is created on first use.
     */
    public static Parser<ListPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point the runtime calls for instance, builder, schema and parser
        // requests.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ListPayload();
            case NEW_BUILDER:
                // The null fills the marker parameter of the public constructor, which forwards to
                // the private one.
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The info string and the null object array describe the schema; the class
                // declares no instance fields to name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once into a local, so the common path after setup costs
                // one read and no lock.
                Parser<ListPayload> parser = PARSER;
                if (parser == null) {
                    // Checked again under the class lock, so racing threads store only one parser
                    // and all of them return it.
                    synchronized (ListPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, because there is no field that could be missing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing to store, since the answer above never changes.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Starts the builder from the given message merged over the default instance.
     */
    public static Builder newBuilder(ListPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ListPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ListPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ListPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ListPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ListPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Has no setters because the message has no fields; building and merging come from the
     * inherited base builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ListPayload, Builder> implements ListPayloadOrBuilder {
        private Builder() {
            super(ListPayload.defaultInstance());
        }

        /**
         * The marker argument is ignored; it only opens a public path to the private constructor
         * for NEW_BUILDER.
         */
        public Builder(DefaultConstructorMarker x0) {
            this();
        }
    }
}
