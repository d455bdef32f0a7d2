/*
 * Read-only accessors shared by CommentEvent and its Builder, so a message and a builder in
 * progress are read the same way.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CommentEventOrBuilder extends MessageLiteOrBuilder {
    Event getBaseEvent();

    String getComment();

    ByteString getCommentBytes();

    MessageLite getDefaultInstanceForType();

    /**
     * Tells an unset base event apart, since getBaseEvent then still returns the default instance
     * rather than null.
     */
    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
