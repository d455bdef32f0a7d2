/*
 * Read-only view that Location and its Builder both implement, so callers can read the three
 * nested fields from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LocationOrBuilder extends
        MessageLiteOrBuilder {

    MessageLite getDefaultInstanceForType();

    /**
     * When false, getGeoip returns the default GeoIP rather than null.
     */
    boolean hasGeoip();
    GeoIP getGeoip();

    boolean hasLocale();
    Locale getLocale();

    boolean hasRegion();
    Region getRegion();

    @Override
    boolean isInitialized();
}
