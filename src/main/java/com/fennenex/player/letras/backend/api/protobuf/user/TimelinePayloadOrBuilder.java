/*
 * A read view of user ID, offset ID and limit, implemented by both TimelinePayload and its
 * Builder.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

public interface TimelinePayloadOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getLimit();

    int getOffsetID();

    int getUserID();

    boolean isInitialized();
}
