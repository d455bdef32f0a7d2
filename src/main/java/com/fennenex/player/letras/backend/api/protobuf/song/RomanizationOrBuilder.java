/*
 * Read-only accessors shared by the Romanization message and its Builder, so code can read id,
 * name, lyrics and the automatic flag from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RomanizationOrBuilder extends MessageLiteOrBuilder {
    MessageLite getDefaultInstanceForType();

    int getId();

    boolean getIsAutomaticRomanization();

    String getLyrics();

    ByteString getLyricsBytes();

    String getName();

    ByteString getNameBytes();

    @Override
    boolean isInitialized();
}
