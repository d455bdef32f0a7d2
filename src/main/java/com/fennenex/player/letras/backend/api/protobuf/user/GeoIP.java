package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class GeoIP extends GeneratedMessageLite<GeoIP, GeoIP.Builder> implements GeoIPOrBuilder {
    public static final int CITY_FIELD_NUMBER = 4;
    public static final int COUNTRYCODE_FIELD_NUMBER = 1;
    public static final int LATITUDE_FIELD_NUMBER = 5;
    public static final int LONGITUDE_FIELD_NUMBER = 6;
    public static final int REGIONNAME_FIELD_NUMBER = 3;
    public static final int REGION_FIELD_NUMBER = 2;
    private static volatile Parser<GeoIP> PARSER;
    private static final GeoIP DEFAULT_INSTANCE;
    private String city_;
    private String countryCode_;
    private double latitude_;
    private double longitude_;
    private String regionName_;
    private String region_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GeoIP, Builder> implements GeoIPOrBuilder {
        // Used by dynamicMethod when a new builder is requested.
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(GeoIP.DEFAULT_INSTANCE);
        }

        @Override
        public String getCountryCode() {
            return instance.getCountryCode();
        }

        @Override
        public ByteString getCountryCodeBytes() {
            return instance.getCountryCodeBytes();
        }

        public Builder setCountryCode(String value) {
            copyOnWrite();
            instance.setCountryCode(value);
            return this;
        }

        public Builder clearCountryCode() {
            copyOnWrite();
            instance.clearCountryCode();
            return this;
        }

        public Builder setCountryCodeBytes(ByteString value) {
            copyOnWrite();
            instance.setCountryCodeBytes(value);
            return this;
        }

        @Override
        public String getRegion() {
            return instance.getRegion();
        }

        @Override
        public ByteString getRegionBytes() {
            return instance.getRegionBytes();
        }

        public Builder setRegion(String value) {
            copyOnWrite();
            instance.setRegion(value);
            return this;
        }

        public Builder clearRegion() {
            copyOnWrite();
            instance.clearRegion();
            return this;
        }

        public Builder setRegionBytes(ByteString value) {
            copyOnWrite();
            instance.setRegionBytes(value);
            return this;
        }

        @Override
        public String getRegionName() {
            return instance.getRegionName();
        }

        @Override
        public ByteString getRegionNameBytes() {
            return instance.getRegionNameBytes();
        }

        public Builder setRegionName(String value) {
            copyOnWrite();
            instance.setRegionName(value);
            return this;
        }

        public Builder clearRegionName() {
            copyOnWrite();
            instance.clearRegionName();
            return this;
        }

        public Builder setRegionNameBytes(ByteString value) {
            copyOnWrite();
            instance.setRegionNameBytes(value);
            return this;
        }

        @Override
        public String getCity() {
            return instance.getCity();
        }

        @Override
        public ByteString getCityBytes() {
            return instance.getCityBytes();
        }

        public Builder setCity(String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        public Builder clearCity() {
            copyOnWrite();
            instance.clearCity();
            return this;
        }

        public Builder setCityBytes(ByteString value) {
            copyOnWrite();
            instance.setCityBytes(value);
            return this;
        }

        @Override
        public double getLatitude() {
            return instance.getLatitude();
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            instance.setLatitude(value);
            return this;
        }

        public Builder clearLatitude() {
            copyOnWrite();
            instance.clearLatitude();
            return this;
        }

        @Override
        public double getLongitude() {
            return instance.getLongitude();
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            instance.setLongitude(value);
            return this;
        }

        public Builder clearLongitude() {
            copyOnWrite();
            instance.clearLongitude();
            return this;
        }
    }

    private GeoIP() {
        String str = "";
        this.countryCode_ = str;
        this.region_ = str;
        this.regionName_ = str;
        this.city_ = str;
    }

    @Override
    public String getCountryCode() {
        return this.countryCode_;
    }

    @Override
    public ByteString getCountryCodeBytes() {
        return ByteString.copyFromUtf8(this.countryCode_);
    }

    private void setCountryCode(String value) {
        if (value != null) {
            this.countryCode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCountryCode() {
        this.countryCode_ = getDefaultInstance().getCountryCode();
    }

    private void setCountryCodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.countryCode_ = value.toStringUtf8();
    }

    @Override
    public String getRegion() {
        return this.region_;
    }

    @Override
    public ByteString getRegionBytes() {
        return ByteString.copyFromUtf8(this.region_);
    }

    private void setRegion(String value) {
        if (value != null) {
            this.region_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRegion() {
        this.region_ = getDefaultInstance().getRegion();
    }

    private void setRegionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.region_ = value.toStringUtf8();
    }

    @Override
    public String getRegionName() {
        return this.regionName_;
    }

    @Override
    public ByteString getRegionNameBytes() {
        return ByteString.copyFromUtf8(this.regionName_);
    }

    private void setRegionName(String value) {
        if (value != null) {
            this.regionName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearRegionName() {
        this.regionName_ = getDefaultInstance().getRegionName();
    }

    private void setRegionNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.regionName_ = value.toStringUtf8();
    }

    @Override
    public String getCity() {
        return this.city_;
    }

    @Override
    public ByteString getCityBytes() {
        return ByteString.copyFromUtf8(this.city_);
    }

    private void setCity(String value) {
        if (value != null) {
            this.city_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCity() {
        this.city_ = getDefaultInstance().getCity();
    }

    private void setCityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.city_ = value.toStringUtf8();
    }

    @Override
    public double getLatitude() {
        return this.latitude_;
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    private void clearLatitude() {
        this.latitude_ = 0.0d;
    }

    @Override
    public double getLongitude() {
        return this.longitude_;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    private void clearLongitude() {
        this.longitude_ = 0.0d;
    }

    public static GeoIP parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoIP parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoIP parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoIP parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoIP parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GeoIP parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GeoIP parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoIP parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoIP parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoIP parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GeoIP parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GeoIP parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GeoIP prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoIP();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\0\u0006\0", new Object[]{"countryCode_", "region_", "regionName_", "city_", "latitude_", "longitude_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GeoIP> parser = PARSER;
                if (parser == null) {
                    synchronized (GeoIP.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeoIP defaultInstance = new GeoIP();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GeoIP.class, defaultInstance);
    }

    public static GeoIP getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GeoIP> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
