package com.fennenex.player.letras.backend.api.protobuf.persona;

import com.google.protobuf.MessageLite;

import java.util.List;

/**
 * Read-only accessors shared by RatePersonaPayload and its Builder, so code can read either one
 * alike.
 */
public interface RatePersonaPayloadOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    List<GenrePlays> getPlaysList();

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    GenrePlays getPlays(int index);

    /**
     * <code>repeated .GenrePlays plays = 1;</code>
     */
    int getPlaysCount();

    boolean isInitialized();
}
