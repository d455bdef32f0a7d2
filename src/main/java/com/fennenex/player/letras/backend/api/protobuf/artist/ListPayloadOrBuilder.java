/*
 * Read accessors shared by the message and its Builder, so code can read the query string without
 * knowing which one it holds.
 */
package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListPayloadOrBuilder extends
                MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    java.lang.String getQuery();

    /**
     * In both implementations this is the query string encoded as UTF-8.
     */
    ByteString
    getQueryBytes();

    @Override
    boolean isInitialized();
}
