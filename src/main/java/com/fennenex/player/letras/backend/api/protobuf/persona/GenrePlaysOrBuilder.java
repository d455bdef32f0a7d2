/*
 * Read accessors shared by GenrePlays and its Builder, so a finished message and one still being
 * built are read the same way.
 */
package com.fennenex.player.letras.backend.api.protobuf.persona;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Timestamp;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GenrePlaysOrBuilder extends MessageLiteOrBuilder {
    int getGenreID();

    Timestamp getLastUpdate();

    int getPlays();

    /**
     * Tells an unset lastUpdate from one set to the default, since getLastUpdate returns the
     * default Timestamp when unset.
     */
    boolean hasLastUpdate();

    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
