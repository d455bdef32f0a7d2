package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.Parser;

public  final class ContribPhotoEvent extends
    com.google.protobuf.GeneratedMessageLite<ContribPhotoEvent, ContribPhotoEvent.Builder> implements
    com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEventOrBuilder {
  private ContribPhotoEvent() {
    artistThumb_ = "";
    artistName_ = "";
    artistDNS_ = "";
  }
  private int bitField0_;
  public static final int BASEEVENT_FIELD_NUMBER = 1;
  private com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event baseEvent_;
  @java.lang.Override
  public boolean hasBaseEvent() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event getBaseEvent() {
    return baseEvent_ == null ? com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event.getDefaultInstance() : baseEvent_;
  }
  private void setBaseEvent(com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event value) {
    if (value == null) {
    throw new NullPointerException();
  }
  baseEvent_ = value;
    bitField0_ |= 0x00000001;
    
  }
  private void mergeBaseEvent(com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (baseEvent_ != null &&
        baseEvent_ != com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event.getDefaultInstance()) {
      baseEvent_ =
        com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event.newBuilder(baseEvent_).mergeFrom(value).buildPartial();
    } else {
      baseEvent_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearBaseEvent() {  baseEvent_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
  private java.lang.String artistThumb_;
  @java.lang.Override
  public java.lang.String getArtistThumb() {
    return artistThumb_;
  }
  @java.lang.Override
  public  com.google.protobuf.ByteString
      getArtistThumbBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(artistThumb_);
  }
  private void setArtistThumb(
      java.lang.String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    artistThumb_ = value;
    
  }
  private void setArtistThumbBytes(
      com.google.protobuf.ByteString value) {
  checkByteStringIsUtf8(value);
    artistThumb_ = value.toStringUtf8();
    
  }
  private void clearArtistThumb() {
    
    artistThumb_ = getDefaultInstance().getArtistThumb();
  }

  public static final int ARTISTNAME_FIELD_NUMBER = 3;
  private java.lang.String artistName_;
  @java.lang.Override
  public java.lang.String getArtistName() {
    return artistName_;
  }
  @java.lang.Override
  public  com.google.protobuf.ByteString
      getArtistNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(artistName_);
  }
  private void setArtistName(
      java.lang.String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    artistName_ = value;
    
  }
  private void setArtistNameBytes(
      com.google.protobuf.ByteString value) {
  checkByteStringIsUtf8(value);
    artistName_ = value.toStringUtf8();
    
  }
  private void clearArtistName() {
    
    artistName_ = getDefaultInstance().getArtistName();
  }

  public static final int ARTISTDNS_FIELD_NUMBER = 4;
  private java.lang.String artistDNS_;
  @java.lang.Override
  public java.lang.String getArtistDNS() {
    return artistDNS_;
  }
  @java.lang.Override
  public  com.google.protobuf.ByteString
      getArtistDNSBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(artistDNS_);
  }
  private void setArtistDNS(
      java.lang.String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    artistDNS_ = value;
    
  }
  private void setArtistDNSBytes(
      com.google.protobuf.ByteString value) {
  checkByteStringIsUtf8(value);
    artistDNS_ = value.toStringUtf8();
    
  }
  private void clearArtistDNS() {
    
    artistDNS_ = getDefaultInstance().getArtistDNS();
  }

  public static final int TOTALIMAGES_FIELD_NUMBER = 5;
  private int totalImages_;
  @java.lang.Override
  public int getTotalImages() {
    return totalImages_;
  }
  private void setTotalImages(int value) {
    
    totalImages_ = value;
    
  }
  private void clearTotalImages() {
    
    totalImages_ = 0;
  }

  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent, Builder> implements
      com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEventOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasBaseEvent() {
      return instance.hasBaseEvent();
    }
    @java.lang.Override
    public com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event getBaseEvent() {
      return instance.getBaseEvent();
    }
    public Builder setBaseEvent(com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event value) {
      copyOnWrite();
      instance.setBaseEvent(value);
      return this;
      }
    public Builder setBaseEvent(
        com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event.Builder builderForValue) {
      copyOnWrite();
      instance.setBaseEvent(
          builderForValue.build());
      return this;
    }
    public Builder mergeBaseEvent(com.fennenex.player.letras.backend.api.protobuf.timelinebase.Event value) {
      copyOnWrite();
      instance.mergeBaseEvent(value);
      return this;
    }
    public Builder clearBaseEvent() {  copyOnWrite();
      instance.clearBaseEvent();
      return this;
    }

    @java.lang.Override
    public java.lang.String getArtistThumb() {
      return instance.getArtistThumb();
    }
    @java.lang.Override
    public  com.google.protobuf.ByteString
        getArtistThumbBytes() {
      return instance.getArtistThumbBytes();
    }
    public Builder setArtistThumb(
        java.lang.String value) {
      copyOnWrite();
      instance.setArtistThumb(value);
      return this;
    }
    public Builder setArtistThumbBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setArtistThumbBytes(value);
      return this;
    }
    public Builder clearArtistThumb() {  copyOnWrite();
      instance.clearArtistThumb();
      return this;
    }

    @java.lang.Override
    public java.lang.String getArtistName() {
      return instance.getArtistName();
    }
    @java.lang.Override
    public  com.google.protobuf.ByteString
        getArtistNameBytes() {
      return instance.getArtistNameBytes();
    }
    public Builder setArtistName(
        java.lang.String value) {
      copyOnWrite();
      instance.setArtistName(value);
      return this;
    }
    public Builder setArtistNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setArtistNameBytes(value);
      return this;
    }
    public Builder clearArtistName() {  copyOnWrite();
      instance.clearArtistName();
      return this;
    }

    @java.lang.Override
    public java.lang.String getArtistDNS() {
      return instance.getArtistDNS();
    }
    @java.lang.Override
    public  com.google.protobuf.ByteString
        getArtistDNSBytes() {
      return instance.getArtistDNSBytes();
    }
    public Builder setArtistDNS(
        java.lang.String value) {
      copyOnWrite();
      instance.setArtistDNS(value);
      return this;
    }
    public Builder setArtistDNSBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setArtistDNSBytes(value);
      return this;
    }
    public Builder clearArtistDNS() {  copyOnWrite();
      instance.clearArtistDNS();
      return this;
    }

    @java.lang.Override
    public int getTotalImages() {
      return instance.getTotalImages();
    }
    public Builder setTotalImages(int value) {
      copyOnWrite();
      instance.setTotalImages(value);
      return this;
      }
    public Builder clearTotalImages() {  copyOnWrite();
      instance.clearTotalImages();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in the order the encoded schema below refers to them
        java.lang.Object[] objects = new java.lang.Object[] {
          "bitField0_",
          "baseEvent_",
          "artistThumb_",
          "artistName_",
          "artistDNS_",
          "totalImages_",
        };
        java.lang.String info =
            "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1009\0\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u000b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent>(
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


  private static final com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ContribPhotoEvent();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ContribPhotoEvent.class, DEFAULT_INSTANCE);
  }

  public static com.fennenex.player.letras.backend.api.protobuf.timelinebase.ContribPhotoEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ContribPhotoEvent> PARSER;

  public static Parser<ContribPhotoEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
