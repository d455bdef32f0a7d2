/*
 * Read access to baseEvent, shared by UserSubscribeEvent and its Builder. When the field is unset,
 * getBaseEvent returns Event's default instance instead of null.
 */
package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserSubscribeEventOrBuilder extends MessageLiteOrBuilder {
    Event getBaseEvent();

    MessageLite getDefaultInstanceForType();

    boolean hasBaseEvent();

    @Override
    boolean isInitialized();
}
