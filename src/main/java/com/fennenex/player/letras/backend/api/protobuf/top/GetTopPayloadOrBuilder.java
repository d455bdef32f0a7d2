/*
 * Read-only accessors shared by GetTopPayload and its Builder; the Builder forwards each getter to
 * the message instance it wraps.
 */
package com.fennenex.player.letras.backend.api.protobuf.top;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetTopPayloadOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    String getGenre();

    /**
     * Built fresh as UTF-8 from the stored genre string on each call.
     */
    ByteString getGenreBytes();

    String getLanguage();

    ByteString getLanguageBytes();

    int getLimit();

    int getPeriod();

    int getStart();

    @Override
    boolean isInitialized();
}
