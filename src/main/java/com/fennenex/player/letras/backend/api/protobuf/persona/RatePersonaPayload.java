/*
 * A protocol-buffers lite message that holds one repeated field of GenrePlays entries (field 1),
 * with parsing, serialization and a copy-on-write Builder. Builder methods call copyOnWrite() and
 * then the message's private mutators on the builder's instance, and those mutators make the list
 * modifiable before changing it. Serialization writes each entry as its own field-1 record and
 * caches the total size. Parsing runs through dynamicMethod's MERGE_FROM_STREAM case, which reads
 * tag-10 records until the input ends. A frozen static DEFAULT_INSTANCE is the starting point for
 * builders, the parser and the static parseFrom overloads.
 */
package com.fennenex.player.letras.backend.api.protobuf.persona;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

public final class RatePersonaPayload extends
        GeneratedMessageLite<RatePersonaPayload, RatePersonaPayload.Builder> implements
        RatePersonaPayloadOrBuilder {
    /**
     * Field number 1 with the length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10, which
     * is the case the stream parser matches.
     */
    public static final int PLAYS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list; the mutators swap in a modifiable copy before any write,
     * and MAKE_IMMUTABLE freezes whatever list is current.
     */
    public Internal.ProtobufList<GenrePlays> plays_ =
            emptyProtobufList();

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    @Override
    public List<GenrePlays> getPlaysList() {
        // Hands out the backing list itself; the Builder's version wraps it unmodifiable before
        // returning it.
        return plays_;
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    public List<? extends GenrePlaysOrBuilder>
    getPlaysOrBuilderList() {
        return plays_;
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    @Override
    public int getPlaysCount() {
        return plays_.size();
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    @Override
    public GenrePlays getPlays(int index) {
        // The index must lie in 0..count-1, or the list's get throws IndexOutOfBoundsException.
        return plays_.get(index);
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    public GenrePlaysOrBuilder getPlaysOrBuilder(
            int index) {
        return plays_.get(index);
    }

    /**
     * When the current list is frozen (the shared empty list or a list from a built message), a
     * modifiable copy replaces it, so the frozen list is left as it was.
     */
    private void ensurePlaysIsMutable() {
        if (!plays_.isModifiable()) {
            plays_ =
                    GeneratedMessageLite.mutableCopy(plays_);
        }
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void setPlays(
            int index, GenrePlays value) {
        // The null check runs before the list is touched, so a rejected call leaves plays_
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePlaysIsMutable();
        plays_.set(index, value);
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void setPlays(
            int index, GenrePlays.Builder builderForValue) {
        // The nested builder is built at call time; the list holds that built message, not the
        // builder.
        ensurePlaysIsMutable();
        plays_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void addPlays(GenrePlays value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePlaysIsMutable();
        plays_.add(value);
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void addPlays(
            int index, GenrePlays value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePlaysIsMutable();
        plays_.add(index, value);
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void addPlays(
            GenrePlays.Builder builderForValue) {
        ensurePlaysIsMutable();
        plays_.add(builderForValue.build());
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void addPlays(
            int index, GenrePlays.Builder builderForValue) {
        ensurePlaysIsMutable();
        plays_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void addAllPlays(
            Iterable<? extends GenrePlays> values) {
        ensurePlaysIsMutable();
        // Appends the given values in iteration order after the existing entries.
        AbstractMessageLite.addAll(
                values, plays_);
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void clearPlays() {
        // Points back at the shared empty list instead of clearing in place, so a list that may be
        // frozen is never modified.
        plays_ = emptyProtobufList();
    }

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    private void removePlays(int index) {
        // Later entries shift down by one; removing index 1 from [a, b, c] leaves [a, c].
        ensurePlaysIsMutable();
        plays_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each entry is written as a separate field-1 record in list order, so three entries give
        // three tag-10 records; an empty list writes nothing.
        for (int i = 0; i < plays_.size(); i++) {
            output.writeMessage(1, plays_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation, after which the cached total
        // is returned without walking the list again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < plays_.size(); i++) {
            // Each entry costs one tag byte, a varint length and its own bytes; an entry of 5
            // bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, plays_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static RatePersonaPayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload delegates to the inherited helper with DEFAULT_INSTANCE as the
        // prototype for the result type, differing only in input source and extension registry.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RatePersonaPayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RatePersonaPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RatePersonaPayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RatePersonaPayload parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RatePersonaPayload parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The delimited form expects a varint length prefix before the message, so several messages
     * can be read one after another from a single stream.
     */
    public static RatePersonaPayload parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RatePersonaPayload parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RatePersonaPayload parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RatePersonaPayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // toBuilder on the empty default instance yields an empty builder; the casts narrow it to
        // this class's Builder.
        return (Builder) ((GeneratedMessageLite.Builder)
                DEFAULT_INSTANCE.toBuilder())
                ;
    }

    public static Builder newBuilder(RatePersonaPayload prototype) {
        // Starts from an empty builder and merges the prototype in, so the prototype's plays
        // entries are copied into the new builder.
        return (Builder) ((GeneratedMessageLite.Builder)
                DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code RatePersonaPayload}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RatePersonaPayload, Builder> implements
            RatePersonaPayloadOrBuilder {
        // Construct using com.fennenex.player.letras.backend.api.protobuf.persona.RatePersonaPayload.newBuilder()
        public Builder() {
            // The builder begins by wrapping the frozen default instance; the first copyOnWrite
            // replaces it with a private mutable instance.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        @Override
        public List<GenrePlays> getPlaysList() {
            // Wrapping keeps callers from changing the builder's list directly and so bypassing
            // copyOnWrite.
            return Collections.unmodifiableList(
                    instance.getPlaysList());
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        @Override
        public int getPlaysCount() {
            return instance.getPlaysCount();
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        @Override
        public GenrePlays getPlays(int index) {
            return instance.getPlays(index);
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder setPlays(
                int index, GenrePlays value) {
            // copyOnWrite has to come before the instance mutation so that a message already
            // returned by build() is not altered; every Builder mutator below keeps this order.
            copyOnWrite();
            instance.setPlays(index, value);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder setPlays(
                int index, GenrePlays.Builder builderForValue) {
            copyOnWrite();
            instance.setPlays(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder addPlays(GenrePlays value) {
            copyOnWrite();
            instance.addPlays(value);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder addPlays(
                int index, GenrePlays value) {
            copyOnWrite();
            instance.addPlays(index, value);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder addPlays(
                GenrePlays.Builder builderForValue) {
            copyOnWrite();
            instance.addPlays(builderForValue);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder addPlays(
                int index, GenrePlays.Builder builderForValue) {
            copyOnWrite();
            instance.addPlays(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder addAllPlays(
                Iterable<? extends GenrePlays> values) {
            copyOnWrite();
            instance.addAllPlays(values);
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder clearPlays() {
            copyOnWrite();
            instance.clearPlays();
            return this;
        }

        /**
         * <code>repeated .GenrePlays plays = 1;</code>
         */
        public Builder removePlays(int index) {
            copyOnWrite();
            instance.removePlays(index);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single dispatch point the GeneratedMessageLite base class uses for creating instances,
        // freezing, merging, parsing and getting the parser.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RatePersonaPayload();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list, so the default instance and built messages cannot be changed
                // through it; later mutators then copy it via ensurePlaysIsMutable.
                plays_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RatePersonaPayload other = (RatePersonaPayload) arg1;
                // visitList combines this list with the other message's list as the visitor
                // decides; the result replaces plays_.
                plays_= visitor.visitList(plays_, other.plays_);
                if (visitor ==
                        GeneratedMessageLite.MergeFromVisitor
                                .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // The loop runs until readTag returns 0, which marks the end of the input.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Each tag-10 record appends one parsed GenrePlays, so repeated
                            // records accumulate in the order they appear; the list is made
                            // modifiable first, as the mutators do.
                            case 10: {
                                if (!plays_.isModifiable()) {
                                    plays_ =
                                            GeneratedMessageLite.mutableCopy(plays_);
                                }
                                plays_.add(
                                        input.readMessage(GenrePlays.parser(), extensionRegistry));
                                break;
                            }
                            default: {
                                // Fields other than field 1 are skipped, not kept; skipField
                                // returns false on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (
                            InvalidProtocolBufferException e) {
                        // Parse errors are rethrown inside a RuntimeException with this partly
                        // filled message attached as the unfinished message; plain IOExceptions
                        // are first turned into InvalidProtocolBufferException.
                        throw new RuntimeException(e
                                .setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // falls through to return the default instance
            }
            // Control reaches this case both directly and after the stream loop in the case above.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation under the class lock; PARSER is volatile so other
                // threads see a fully built parser.
                if (PARSER == null) {
                    synchronized (RatePersonaPayload.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any method kind without a case above.
        throw new UnsupportedOperationException();
    }


    public static final RatePersonaPayload DEFAULT_INSTANCE;
    static {
        // Built and frozen in the static initializer, so it already exists before newBuilder, the
        // parseFrom overloads or the parser use it.
        DEFAULT_INSTANCE = new RatePersonaPayload();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RatePersonaPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<RatePersonaPayload> PARSER;

    public static Parser<RatePersonaPayload> parser() {
        // getParserForType asks dynamicMethod for GET_PARSER, so this returns the lazily created
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
