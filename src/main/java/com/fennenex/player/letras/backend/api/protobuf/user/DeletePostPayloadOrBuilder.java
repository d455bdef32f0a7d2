package com.fennenex.player.letras.Backend.API.Protobuf.user;

import com.google.protobuf.MessageLite;

/**
 * Read access shared by the message and its Builder.
 */
public interface DeletePostPayloadOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getPostID();

    boolean isInitialized();
}
