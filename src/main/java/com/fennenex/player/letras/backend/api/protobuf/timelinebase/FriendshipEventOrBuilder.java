package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import unnamed.MessageLiteOrBuilder;

public interface FriendshipEventOrBuilder extends MessageLiteOrBuilder {
    /**
     * Never null: when unset, returns Event's default instance; use hasBaseEvent to tell.
     */
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
