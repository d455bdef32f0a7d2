package com.fennenex.player.letras.Backend.API.Protobuf.user;

import com.google.protobuf.MessageLite;

/**
 * Read side shared by TimelinePayload and its Builder; zero means unset.
 */
public interface TimelinePayloadOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getLimit();

    int getOffsetID();

    int getUserID();

    boolean isInitialized();
}
