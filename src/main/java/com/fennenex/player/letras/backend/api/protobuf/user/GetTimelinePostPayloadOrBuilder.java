/*
 * Read-only view shared by GetTimelinePostPayload and its Builder; both int fields read as zero
 * when never set.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetTimelinePostPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getPostID();

    int getUserID();

    @Override
    boolean isInitialized();
}
