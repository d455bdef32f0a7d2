/*
 * Read-only accessors shared by the AudioSource message and its Builder, so the six radio fields
 * read alike from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.radiobase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AudioSourceOrBuilder extends MessageLiteOrBuilder {
    String getCity();

    /**
     * Implementations return the UTF-8 encoding of getCity as a new ByteString, and the other
     * Bytes getters do the same.
     */
    ByteString getCityBytes();

    MessageLite getDefaultInstanceForType();

    String getLogoURL();

    ByteString getLogoURLBytes();

    String getName();

    ByteString getNameBytes();

    int getRadioID();

    String getState();

    ByteString getStateBytes();

    String getStreamingURL();

    ByteString getStreamingURLBytes();

    @Override
    boolean isInitialized();
}
