/*
 * Holds a list of PlaylistSong messages and converts it to and from the protobuf wire format using
 * the lite runtime. The nested Builder copies the wrapped instance on its first write and then
 * calls the private list mutators here, so a message returned by build() is not changed by later
 * builder calls. Each song is written as a length-delimited field 1 entry, and getSerializedSize
 * sums and caches the byte count. Parsing reaches MERGE_FROM_STREAM in dynamicMethod, which reads
 * each entry through PlaylistSong.parser() and appends it in wire order.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

@SuppressWarnings("all")
public final class PostSongsResponse extends
        com.google.protobuf.GeneratedMessageLite<
                PostSongsResponse, PostSongsResponse.Builder> implements
        PostSongsResponseOrBuilder {
    public static final int SONGS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list. Every add, set and remove copies it first through
     * ensureSongsIsMutable, while clearSongs simply points back to the empty list.
     */
    public com.google.protobuf.Internal.ProtobufList<PlaylistSong> songs_ = emptyProtobufList();

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    @java.lang.Override
    public java.util.List<PlaylistSong> getSongsList() {
        // Returns the backing list itself; the Builder returns an unmodifiable view of it instead.
        return songs_;
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    public java.util.List<? extends PlaylistSongOrBuilder>
    getSongsOrBuilderList() {
        // The same list object as getSongsList, typed as the OrBuilder view for callers that only
        // read.
        return songs_;
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    @java.lang.Override
    public int getSongsCount() {
        return songs_.size();
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    @java.lang.Override
    public PlaylistSong getSongs(int index) {
        return songs_.get(index);
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    public PlaylistSongOrBuilder getSongsOrBuilder(
            int index) {
        return songs_.get(index);
    }

    /**
     * Copies the list when it is the shared empty list or has been frozen, so later set, add and
     * remove calls cannot reach a list that another message still holds.
     */
    private void ensureSongsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<PlaylistSong> tmp = songs_;
        if (!tmp.isModifiable()) {
            songs_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void setSongs(
            int index, PlaylistSong value) {
        // getClass() is called only so that a null song throws NullPointerException before the
        // list is copied or touched.
        value.getClass();
        ensureSongsIsMutable();
        songs_.set(index, value);
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void setSongs(
            int index, PlaylistSong.Builder builderForValue) {
        ensureSongsIsMutable();
        // Calls build() on the given builder, so the stored song is a separate message and later
        // edits to that builder do not reach this list.
        songs_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void addSongs(PlaylistSong value) {
        value.getClass();
        ensureSongsIsMutable();
        songs_.add(value);
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void addSongs(
            int index, PlaylistSong value) {
        value.getClass();
        ensureSongsIsMutable();
        // Inserts at index and shifts later songs right; an index equal to the current count
        // appends at the end.
        songs_.add(index, value);
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void addSongs(
            PlaylistSong.Builder builderForValue) {
        ensureSongsIsMutable();
        // Appends the result of build() on the given builder; a null builder throws
        // NullPointerException when build() is called.
        songs_.add(builderForValue.build());
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void addSongs(
            int index, PlaylistSong.Builder builderForValue) {
        ensureSongsIsMutable();
        songs_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void addAllSongs(
            Iterable<? extends PlaylistSong> values) {
        ensureSongsIsMutable();
        // Appends the songs after the current ones, in iteration order.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, songs_);
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void clearSongs() {
        // Points back to the shared empty list instead of clearing in place, so a list still
        // referenced elsewhere keeps its songs.
        songs_ = emptyProtobufList();
    }

    /**
     * <code>repeated PlaylistSong songs = 1;</code>
     */
    private void removeSongs(int index) {
        ensureSongsIsMutable();
        // Removes the song at index and shifts later songs left, so each index above it drops by
        // one.
        songs_.remove(index);
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Writes each song as field 1, wire type 2: a tag, a length prefix, and then the song's
        // own bytes. An empty list writes nothing.
        for (int i = 0; i < songs_.size(); i++) {
            output.writeMessage(1, songs_.get(i));
        }
    }

    @java.lang.Override
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the stored total.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < songs_.size(); i++) {
            // computeMessageSize adds the tag byte, the length-prefix varint and the song's own
            // size; a 5-byte song costs 1 + 1 + 5 = 7, and two such songs give 14.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, songs_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every overload passes DEFAULT_INSTANCE to the runtime, which fills a new instance through
     * MERGE_FROM_STREAM and throws InvalidProtocolBufferException on malformed input.
     */
    public static PostSongsResponse parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PostSongsResponse parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostSongsResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PostSongsResponse parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostSongsResponse parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PostSongsResponse parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
     * share one stream.
     */
    public static PostSongsResponse parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PostSongsResponse parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PostSongsResponse parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PostSongsResponse parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder wraps the frozen default instance and copies it on its first write.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PostSongsResponse prototype) {
        // Merges the prototype's songs into a fresh builder, giving an independent builder with
        // the same list contents.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PostSongsResponse}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PostSongsResponse, Builder> implements
            PostSongsResponseOrBuilder {
        public Builder() {
            // Holds DEFAULT_INSTANCE until the first change, when copyOnWrite installs a private
            // copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        @java.lang.Override
        public java.util.List<PlaylistSong> getSongsList() {
            // An unmodifiable view, so songs can change only through the builder's methods, which
            // copy first.
            return java.util.Collections.unmodifiableList(
                    instance.getSongsList());
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        @java.lang.Override
        public int getSongsCount() {
            return instance.getSongsCount();
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        @java.lang.Override
        public PlaylistSong getSongs(int index) {
            return instance.getSongs(index);
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder setSongs(
                int index, PlaylistSong value) {
            // copyOnWrite must come first, so a message already returned by build() keeps its list
            // unchanged.
            copyOnWrite();
            instance.setSongs(index, value);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder setSongs(
                int index, PlaylistSong.Builder builderForValue) {
            copyOnWrite();
            // Passes the builder itself through; the private setter calls build() on it.
            instance.setSongs(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder addSongs(PlaylistSong value) {
            copyOnWrite();
            instance.addSongs(value);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder addSongs(
                int index, PlaylistSong value) {
            copyOnWrite();
            instance.addSongs(index, value);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder addSongs(
                PlaylistSong.Builder builderForValue) {
            copyOnWrite();
            instance.addSongs(builderForValue);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder addSongs(
                int index, PlaylistSong.Builder builderForValue) {
            copyOnWrite();
            instance.addSongs(index,
                    builderForValue);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder addAllSongs(
                Iterable<? extends PlaylistSong> values) {
            copyOnWrite();
            instance.addAllSongs(values);
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder clearSongs() {
            copyOnWrite();
            instance.clearSongs();
            return this;
        }

        /**
         * <code>repeated PlaylistSong songs = 1;</code>
         */
        public Builder removeSongs(int index) {
            // The index must lie within the current list; the later songs then shift down by one.
            copyOnWrite();
            instance.removeSongs(index);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch that the lite runtime uses for every per-type operation; arg0 and arg1 hold the
        // inputs for that operation.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PostSongsResponse();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the song list itself, so any further change must go through a copy.
                songs_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                PostSongsResponse other = (PostSongsResponse) arg1;
                // During a merge, the other message's songs are appended after this message's
                // songs.
                songs_ = visitor.visitList(songs_, other.songs_);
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
                        // A tag of 0 marks the end of input and ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2 (1 << 3 | 2). readMessage reads the
                            // length prefix and parses exactly that many bytes as one
                            // PlaylistSong.
                            case 10: {
                                // Copies the list when the first song is read into a shared or
                                // frozen list, so the default instance's empty list is never
                                // written.
                                if (!songs_.isModifiable()) {
                                    songs_ =
                                            com.google.protobuf.GeneratedMessageLite.mutableCopy(songs_);
                                }
                                songs_.add(
                                        input.readMessage(PlaylistSong.parser(), extensionRegistry));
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
                        // so the songs read so far travel with the error.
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
                com.google.protobuf.Parser<PostSongsResponse> parser = PARSER;
                // Double-checked locking on the volatile PARSER stores a single parser even under
                // concurrent first calls.
                if (parser == null) {
                    synchronized (PostSongsResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PostSongsResponse>(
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
     * The empty shared message that parsing and every new builder start from.
     */
    public static final PostSongsResponse DEFAULT_INSTANCE = new PostSongsResponse();

    static {
        // Frozen at class load, so builders and parsers copy its list before adding songs.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PostSongsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<PostSongsResponse> PARSER;

    public static com.google.protobuf.Parser<PostSongsResponse> parser() {
        // Reaches GET_PARSER in dynamicMethod, so the parser is built lazily on the first call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
