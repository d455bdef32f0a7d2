/*
 * Read-only view shared by the GeoIP message and its Builder, letting callers read location fields
 * from either.
 */
package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GeoIPOrBuilder extends MessageLiteOrBuilder {
    String getCity();

    /**
     * Each Bytes getter returns a new UTF-8 ByteString built from the matching string field.
     */
    ByteString getCityBytes();

    String getCountryCode();

    ByteString getCountryCodeBytes();

    MessageLite getDefaultInstanceForType();

    double getLatitude();

    double getLongitude();

    String getRegion();

    ByteString getRegionBytes();

    String getRegionName();

    ByteString getRegionNameBytes();

    @Override
    boolean isInitialized();
}
