/*
 * Read-only view of EmptyResponse, shared by the message and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

public interface EmptyResponseOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
