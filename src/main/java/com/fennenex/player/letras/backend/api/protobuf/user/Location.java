package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

public final class Location extends
        GeneratedMessageLite<Location, Location.Builder> implements
        LocationOrBuilder {
    private Location() {
    }

    // Presence bits: 1 = geoip, 2 = locale, 4 = region
    private int bitField0_;
    public static final int GEOIP_FIELD_NUMBER = 1;
    private GeoIP geoip_;
    @java.lang.Override
    public boolean hasGeoip() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public GeoIP getGeoip() {
        return geoip_ == null ? GeoIP.getDefaultInstance() : geoip_;
    }
    private void setGeoip(GeoIP value) {
        value.getClass();
        geoip_ = value;
        bitField0_ |= 0x00000001;
    }
    private void mergeGeoip(GeoIP value) {
        value.getClass();
        if (geoip_ != null &&
                geoip_ != GeoIP.getDefaultInstance()) {
            geoip_ =
                    GeoIP.newBuilder(geoip_).mergeFrom(value).buildPartial();
        } else {
            geoip_ = value;
        }
        bitField0_ |= 0x00000001;
    }
    private void clearGeoip() {
        geoip_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int LOCALE_FIELD_NUMBER = 2;
    private Locale locale_;
    @java.lang.Override
    public boolean hasLocale() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public Locale getLocale() {
        return locale_ == null ? Locale.getDefaultInstance() : locale_;
    }
    private void setLocale(Locale value) {
        value.getClass();
        locale_ = value;
        bitField0_ |= 0x00000002;
    }
    private void mergeLocale(Locale value) {
        value.getClass();
        if (locale_ != null &&
                locale_ != Locale.getDefaultInstance()) {
            locale_ =
                    Locale.newBuilder(locale_).mergeFrom(value).buildPartial();
        } else {
            locale_ = value;
        }
        bitField0_ |= 0x00000002;
    }
    private void clearLocale() {
        locale_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int REGION_FIELD_NUMBER = 3;
    private Region region_;
    @java.lang.Override
    public boolean hasRegion() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public Region getRegion() {
        return region_ == null ? Region.getDefaultInstance() : region_;
    }
    private void setRegion(Region value) {
        value.getClass();
        region_ = value;
        bitField0_ |= 0x00000004;
    }
    private void mergeRegion(Region value) {
        value.getClass();
        if (region_ != null &&
                region_ != Region.getDefaultInstance()) {
            region_ =
                    Region.newBuilder(region_).mergeFrom(value).buildPartial();
        } else {
            region_ = value;
        }
        bitField0_ |= 0x00000004;
    }
    private void clearRegion() {
        region_ = null;
        bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static Location parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Location parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Location parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Location parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Location parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Location parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Location prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Location, Builder> implements
            LocationOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @java.lang.Override
        public boolean hasGeoip() {
            return instance.hasGeoip();
        }
        @java.lang.Override
        public GeoIP getGeoip() {
            return instance.getGeoip();
        }
        public Builder setGeoip(GeoIP value) {
            copyOnWrite();
            instance.setGeoip(value);
            return this;
        }
        public Builder setGeoip(
                GeoIP.Builder builderForValue) {
            copyOnWrite();
            instance.setGeoip(builderForValue.build());
            return this;
        }
        public Builder mergeGeoip(GeoIP value) {
            copyOnWrite();
            instance.mergeGeoip(value);
            return this;
        }
        public Builder clearGeoip() {
            copyOnWrite();
            instance.clearGeoip();
            return this;
        }

        @java.lang.Override
        public boolean hasLocale() {
            return instance.hasLocale();
        }
        @java.lang.Override
        public Locale getLocale() {
            return instance.getLocale();
        }
        public Builder setLocale(Locale value) {
            copyOnWrite();
            instance.setLocale(value);
            return this;
        }
        public Builder setLocale(
                Locale.Builder builderForValue) {
            copyOnWrite();
            instance.setLocale(builderForValue.build());
            return this;
        }
        public Builder mergeLocale(Locale value) {
            copyOnWrite();
            instance.mergeLocale(value);
            return this;
        }
        public Builder clearLocale() {
            copyOnWrite();
            instance.clearLocale();
            return this;
        }

        @java.lang.Override
        public boolean hasRegion() {
            return instance.hasRegion();
        }
        @java.lang.Override
        public Region getRegion() {
            return instance.getRegion();
        }
        public Builder setRegion(Region value) {
            copyOnWrite();
            instance.setRegion(value);
            return this;
        }
        public Builder setRegion(
                Region.Builder builderForValue) {
            copyOnWrite();
            instance.setRegion(builderForValue.build());
            return this;
        }
        public Builder mergeRegion(Region value) {
            copyOnWrite();
            instance.mergeRegion(value);
            return this;
        }
        public Builder clearRegion() {
            copyOnWrite();
            instance.clearRegion();
            return this;
        }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Location();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "geoip_",
                        "locale_",
                        "region_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1009\u0001\u0003\u1009\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Location> parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Location>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Location DEFAULT_INSTANCE;
    static {
        Location defaultInstance = new Location();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Location.class, defaultInstance);
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Location> PARSER;

    public static Parser<Location> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
