/*
 * A read view of the user ID, implemented by UserPayload and its Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

public interface UserPayloadOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getUserID();

    boolean isInitialized();
}
