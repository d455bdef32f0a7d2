/*
 * Read access shared by FriendshipEvent and its Builder; the Builder forwards each call to its
 * message.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FriendshipEventOrBuilder extends MessageLiteOrBuilder {
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
