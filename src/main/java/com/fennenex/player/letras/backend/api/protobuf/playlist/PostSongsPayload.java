/*
 * Holds one request message with a single unsigned id and a repeated list of unsigned song ids,
 * and converts it to and from the protobuf wire format using the lite runtime. Callers build
 * instances through the nested Builder. Its setters copy the wrapped instance on first write and
 * then call the private mutators here, so a message returned by build() is not changed by later
 * builder calls. Serialization goes through getSerializedSize, which caches its total, and then
 * writeTo. Parsing goes through the static parseFrom overloads, which hand DEFAULT_INSTANCE to the
 * runtime; the runtime then calls dynamicMethod with MERGE_FROM_STREAM to read the fields tag by
 * tag.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

@SuppressWarnings("all")
public final class PostSongsPayload extends
        com.google.protobuf.GeneratedMessageLite<
                PostSongsPayload, PostSongsPayload.Builder> implements
        PostSongsPayloadOrBuilder {
    /**
     * Presence bits; in this class they are only touched during a merge in dynamicMethod, where
     * the other message's bits are ORed in.
     */
    public int bitField0_;

    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds the uint32 id in a Java int, so values above 2147483647 read back as negative numbers.
     * Zero means unset and is never written to the wire.
     */
    public int id_;

    /**
     * <code>uint32 id = 1;</code>
     *
     * @return The id.
     */
    @java.lang.Override
    public int getId() {
        return id_;
    }

    /**
     * <code>uint32 id = 1;</code>
     *
     * @param value The id to set.
     */
    private void setId(int value) {

        id_ = value;
    }

    /**
     * <code>uint32 id = 1;</code>
     */
    private void clearId() {

        id_ = 0;
    }

    public static final int SONGIDS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared empty list. Every mutator that sets or adds elements first goes through
     * ensureSongIDsIsMutable, while clearSongIDs simply points back to the empty list.
     */
    public com.google.protobuf.Internal.IntList songIDs_ = emptyIntList();

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @return A list containing the songIDs.
     */
    @java.lang.Override
    public java.util.List<Integer>
    getSongIDsList() {
        // Returns the backing list itself rather than a copy; the Builder's version wraps it in an
        // unmodifiable view before handing it out.
        return songIDs_;
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @return The count of songIDs.
     */
    @java.lang.Override
    public int getSongIDsCount() {
        return songIDs_.size();
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The songIDs at the given index.
     */
    @java.lang.Override
    public int getSongIDs(int index) {
        return songIDs_.getInt(index);
    }

    /**
     * Replaces the list with a modifiable copy when it is the shared empty list or has been
     * frozen, so later setInt and addInt calls never change a list that another message still
     * reads.
     */
    private void ensureSongIDsIsMutable() {
        com.google.protobuf.Internal.IntList tmp = songIDs_;
        if (!tmp.isModifiable()) {
            songIDs_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @param index The index to set the value at.
     * @param value The songIDs to set.
     */
    private void setSongIDs(
            int index, int value) {
        ensureSongIDsIsMutable();
        // The index must already exist, because setInt replaces an element and does not grow the
        // list.
        songIDs_.setInt(index, value);
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @param value The songIDs to add.
     */
    private void addSongIDs(int value) {
        ensureSongIDsIsMutable();
        songIDs_.addInt(value);
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     *
     * @param values The songIDs to add.
     */
    private void addAllSongIDs(
            Iterable<? extends Integer> values) {
        ensureSongIDsIsMutable();
        // Appends the elements of values after the current ones, in iteration order.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, songIDs_);
    }

    /**
     * <code>repeated uint32 songIDs = 2;</code>
     */
    private void clearSongIDs() {
        // Points back to the shared empty list instead of clearing in place, so a list still
        // referenced elsewhere is left alone and the next add copies again.
        songIDs_ = emptyIntList();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before any bytes are written; the bytes written below do
        // not depend on the returned value.
        getSerializedSize();
        // Zero is the proto3 default, so an id of zero is left out of the output entirely and
        // reads back as zero.
        if (id_ != 0) {
            output.writeUInt32(1, id_);
        }
        // Each song id is written as its own field-2 varint with its own tag, not as one packed
        // block. The size computation below counts bytes the same way.
        for (int i = 0; i < songIDs_.size(); i++) {
            output.writeUInt32(2, songIDs_.getInt(i));
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 means not yet computed; any later call returns the stored total without walking the
        // list again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (id_ != 0) {
            // Counts one tag byte plus the varint length of the value; for example, id 300 needs
            // two varint bytes, giving a total of 3.
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, id_);
        }
        {
            // For songIDs [1, 200], the varints take 1 and 2 bytes, so dataSize is 3; the
            // per-element tag bytes below then raise the total by 2, to 5.
            int dataSize = 0;
            for (int i = 0; i < songIDs_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(songIDs_.getInt(i));
            }
            size += dataSize;
            // one tag byte per element
            size += 1 * getSongIDsList().size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime. The runtime creates a new
     * mutable instance, fills it through MERGE_FROM_STREAM, and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static PostSongsPayload parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PostSongsPayload parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostSongsPayload parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PostSongsPayload parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostSongsPayload parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PostSongsPayload parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read one after another from one stream.
     */
    public static PostSongsPayload parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PostSongsPayload parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PostSongsPayload parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PostSongsPayload parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the frozen default instance gives a Builder whose first write
        // copies it, so the default itself is never changed.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PostSongsPayload prototype) {
        // Starts from the default and merges the prototype in, so the builder gets the prototype's
        // id and songIDs and stays independent of it.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PostSongsPayload}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PostSongsPayload, Builder> implements
            PostSongsPayloadOrBuilder {
        /**
         * Wraps DEFAULT_INSTANCE until the first setter runs; copyOnWrite then swaps in a private
         * mutable copy.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint32 id = 1;</code>
         *
         * @return The id.
         */
        @java.lang.Override
        public int getId() {
            return instance.getId();
        }

        /**
         * <code>uint32 id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(int value) {
            // copyOnWrite must run before each private mutator, so that a message already returned
            // by build(), or the default instance, is copied rather than changed.
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>uint32 id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @return A list containing the songIDs.
         */
        @java.lang.Override
        public java.util.List<Integer>
        getSongIDsList() {
            // Wraps the list in an unmodifiable view, so callers can change the builder's state
            // only through its setters.
            return java.util.Collections.unmodifiableList(
                    instance.getSongIDsList());
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @return The count of songIDs.
         */
        @java.lang.Override
        public int getSongIDsCount() {
            return instance.getSongIDsCount();
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @param index The index of the element to return.
         * @return The songIDs at the given index.
         */
        @java.lang.Override
        public int getSongIDs(int index) {
            return instance.getSongIDs(index);
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @param index The index to set the value at.
         * @param value The songIDs to set.
         * @return This builder for chaining.
         */
        public Builder setSongIDs(
                int index, int value) {
            copyOnWrite();
            instance.setSongIDs(index, value);
            return this;
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @param value The songIDs to add.
         * @return This builder for chaining.
         */
        public Builder addSongIDs(int value) {
            copyOnWrite();
            instance.addSongIDs(value);
            return this;
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @param values The songIDs to add.
         * @return This builder for chaining.
         */
        public Builder addAllSongIDs(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllSongIDs(values);
            return this;
        }

        /**
         * <code>repeated uint32 songIDs = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSongIDs() {
            copyOnWrite();
            instance.clearSongIDs();
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Central dispatch that the lite runtime uses for every per-type operation; arg0 and arg1
        // carry the inputs for that operation.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PostSongsPayload();
            }
            case IS_INITIALIZED: {
                // The type declares no required fields, so a non-null answer is given on every
                // call.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes only the repeated list; id_ is a primitive and needs no freezing.
                songIDs_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                PostSongsPayload other = (PostSongsPayload) arg1;
                // The presence flags treat zero as unset, so during a merge a nonzero other.id_
                // replaces id_ while a zero one leaves it unchanged.
                id_ = visitor.visitInt(id_ != 0, id_,
                        other.id_ != 0, other.id_);
                // During a merge, the other list's elements are appended after this list's
                // elements.
                songIDs_ = visitor.visitIntList(songIDs_, other.songIDs_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 with wire type 0 (1 << 3 | 0), a plain varint.
                            case 8: {
                                id_ = input.readUInt32();
                                break;
                            }
                            // 16 is field 2 as a single unpacked varint (2 << 3 | 0); each
                            // occurrence appends one id.
                            case 16: {
                                if (!songIDs_.isModifiable()) {
                                    songIDs_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(songIDs_);
                                }
                                songIDs_.addInt(input.readUInt32());
                                break;
                            }
                            // 18 is field 2 with wire type 2 (2 << 3 | 2), a packed run of
                            // varints. Both encodings are accepted and append to the same list.
                            case 18: {
                                // packed encoding
                                int length = input.readRawVarint32();
                                // pushLimit keeps the inner reads inside the run's length, and
                                // popLimit restores the outer limit afterwards; without popLimit
                                // the rest of the message would stay cut off at this run's end.
                                int limit = input.pushLimit(length);
                                // An empty run copies nothing, so a zero-length block leaves a
                                // shared list untouched.
                                if (!songIDs_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    songIDs_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(songIDs_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    songIDs_.addInt(input.readUInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and dropped. skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Rethrown as a RuntimeException with the partly filled message attached,
                        // so the fields read so far travel with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                // Falls through to the final return, which hands back DEFAULT_INSTANCE.
                break;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PostSongsPayload> parser = PARSER;
                // Double-checked locking: because PARSER is volatile, only one parser is stored
                // even when threads race on the first call, and later calls skip the lock.
                if (parser == null) {
                    synchronized (PostSongsPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PostSongsPayload>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }


    /**
     * The shared empty message that every parse and every new builder starts from.
     */
    public static final PostSongsPayload DEFAULT_INSTANCE = new PostSongsPayload();

    static {
        // Frozen at class load, so builders and parsers copy its empty list before adding to it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PostSongsPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<PostSongsPayload> PARSER;

    public static com.google.protobuf.Parser<PostSongsPayload> parser() {
        // Goes through GET_PARSER in dynamicMethod, so the parser is created lazily on the first
        // call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
