package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public  final class RevisionTranslationEvent extends
    GeneratedMessageLite<
        RevisionTranslationEvent, RevisionTranslationEvent.Builder> implements
    RevisionTranslationEventOrBuilder {
  private RevisionTranslationEvent() {
    artistThumb_ = "";
    artistName_ = "";
    artistDNS_ = "";
    songName_ = "";
    songURL_ = "";
  }

  private int bitField0_;
  public static final int BASEEVENT_FIELD_NUMBER = 1;
  private Event baseEvent_;
  @java.lang.Override
  public boolean hasBaseEvent() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public Event getBaseEvent() {
    return baseEvent_ == null ? Event.getDefaultInstance() : baseEvent_;
  }
  private void setBaseEvent(Event value) {
    value.getClass();
  baseEvent_ = value;
    bitField0_ |= 0x00000001;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeBaseEvent(Event value) {
    value.getClass();
  if (baseEvent_ != null &&
        baseEvent_ != Event.getDefaultInstance()) {
      baseEvent_ =
        Event.newBuilder(baseEvent_).mergeFrom(value).buildPartial();
    } else {
      baseEvent_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearBaseEvent() {  baseEvent_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int ARTISTTHUMB_FIELD_NUMBER = 2;
  private String artistThumb_;
  @java.lang.Override
  public String getArtistThumb() {
    return artistThumb_;
  }
  @java.lang.Override
  public ByteString
      getArtistThumbBytes() {
    return ByteString.copyFromUtf8(artistThumb_);
  }
  private void setArtistThumb(
      String value) {
    value.getClass();
  artistThumb_ = value;
  }
  private void clearArtistThumb() {

    artistThumb_ = getDefaultInstance().getArtistThumb();
  }
  private void setArtistThumbBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    artistThumb_ = value.toStringUtf8();
  }

  public static final int ARTISTNAME_FIELD_NUMBER = 3;
  private String artistName_;
  @java.lang.Override
  public String getArtistName() {
    return artistName_;
  }
  @java.lang.Override
  public ByteString
      getArtistNameBytes() {
    return ByteString.copyFromUtf8(artistName_);
  }
  private void setArtistName(
      String value) {
    value.getClass();
  artistName_ = value;
  }
  private void clearArtistName() {

    artistName_ = getDefaultInstance().getArtistName();
  }
  private void setArtistNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    artistName_ = value.toStringUtf8();
  }

  public static final int ARTISTDNS_FIELD_NUMBER = 4;
  private String artistDNS_;
  @java.lang.Override
  public String getArtistDNS() {
    return artistDNS_;
  }
  @java.lang.Override
  public ByteString
      getArtistDNSBytes() {
    return ByteString.copyFromUtf8(artistDNS_);
  }
  private void setArtistDNS(
      String value) {
    value.getClass();
  artistDNS_ = value;
  }
  private void clearArtistDNS() {

    artistDNS_ = getDefaultInstance().getArtistDNS();
  }
  private void setArtistDNSBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    artistDNS_ = value.toStringUtf8();
  }

  public static final int SONGNAME_FIELD_NUMBER = 5;
  private String songName_;
  @java.lang.Override
  public String getSongName() {
    return songName_;
  }
  @java.lang.Override
  public ByteString
      getSongNameBytes() {
    return ByteString.copyFromUtf8(songName_);
  }
  private void setSongName(
      String value) {
    value.getClass();
  songName_ = value;
  }
  private void clearSongName() {

    songName_ = getDefaultInstance().getSongName();
  }
  private void setSongNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    songName_ = value.toStringUtf8();
  }

  public static final int SONGURL_FIELD_NUMBER = 6;
  private String songURL_;
  @java.lang.Override
  public String getSongURL() {
    return songURL_;
  }
  @java.lang.Override
  public ByteString
      getSongURLBytes() {
    return ByteString.copyFromUtf8(songURL_);
  }
  private void setSongURL(
      String value) {
    value.getClass();
  songURL_ = value;
  }
  private void clearSongURL() {

    songURL_ = getDefaultInstance().getSongURL();
  }
  private void setSongURLBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    songURL_ = value.toStringUtf8();
  }

  // Static accessors through which the Builder mutates its instance.
  public static void resetArtistDNS(RevisionTranslationEvent event) {
    event.clearArtistDNS();
  }
  public static void resetArtistName(RevisionTranslationEvent event) {
    event.clearArtistName();
  }
  public static void resetArtistThumb(RevisionTranslationEvent event) {
    event.clearArtistThumb();
  }
  public static void resetBaseEvent(RevisionTranslationEvent event) {
    event.clearBaseEvent();
  }
  public static void resetSongName(RevisionTranslationEvent event) {
    event.clearSongName();
  }
  public static void resetSongURL(RevisionTranslationEvent event) {
    event.clearSongURL();
  }
  public static void mergeBaseEventInto(RevisionTranslationEvent event, Event value) {
    event.mergeBaseEvent(value);
  }
  public static void assignArtistDNS(RevisionTranslationEvent event, String value) {
    event.setArtistDNS(value);
  }
  public static void assignArtistDNSBytes(RevisionTranslationEvent event, ByteString value) {
    event.setArtistDNSBytes(value);
  }
  public static void assignArtistName(RevisionTranslationEvent event, String value) {
    event.setArtistName(value);
  }
  public static void assignArtistNameBytes(RevisionTranslationEvent event, ByteString value) {
    event.setArtistNameBytes(value);
  }
  public static void assignArtistThumb(RevisionTranslationEvent event, String value) {
    event.setArtistThumb(value);
  }
  public static void assignArtistThumbBytes(RevisionTranslationEvent event, ByteString value) {
    event.setArtistThumbBytes(value);
  }
  public static void assignBaseEvent(RevisionTranslationEvent event, Event value) {
    event.setBaseEvent(value);
  }
  public static void assignSongName(RevisionTranslationEvent event, String value) {
    event.setSongName(value);
  }
  public static void assignSongNameBytes(RevisionTranslationEvent event, ByteString value) {
    event.setSongNameBytes(value);
  }
  public static void assignSongURL(RevisionTranslationEvent event, String value) {
    event.setSongURL(value);
  }
  public static void assignSongURLBytes(RevisionTranslationEvent event, ByteString value) {
    event.setSongURLBytes(value);
  }
  public static RevisionTranslationEvent defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RevisionTranslationEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RevisionTranslationEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RevisionTranslationEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RevisionTranslationEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RevisionTranslationEvent parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RevisionTranslationEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RevisionTranslationEvent parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RevisionTranslationEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RevisionTranslationEvent parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RevisionTranslationEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RevisionTranslationEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RevisionTranslationEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RevisionTranslationEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RevisionTranslationEvent, Builder> implements
      RevisionTranslationEventOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(DefaultConstructorMarker marker) {
      this();
    }
    @java.lang.Override

    public boolean hasBaseEvent() {
      return instance.hasBaseEvent();
    }
    @java.lang.Override

    public Event getBaseEvent() {
      return instance.getBaseEvent();
    }
    public Builder setBaseEvent(Event value) {
      copyOnWrite();
      RevisionTranslationEvent.assignBaseEvent(instance, value);
      return this;
    }
    public Builder setBaseEvent(
        Event.Builder builderForValue) {
      copyOnWrite();
      RevisionTranslationEvent.assignBaseEvent(instance, builderForValue.build());
      return this;
    }
    public Builder mergeBaseEvent(Event value) {
      copyOnWrite();
      RevisionTranslationEvent.mergeBaseEventInto(instance, value);
      return this;
    }
    public Builder clearBaseEvent() {  copyOnWrite();
      RevisionTranslationEvent.resetBaseEvent(instance);
      return this;
    }

    @java.lang.Override

    public String getArtistThumb() {
      return instance.getArtistThumb();
    }
    @java.lang.Override
    public ByteString
        getArtistThumbBytes() {
      return instance.getArtistThumbBytes();
    }
    public Builder setArtistThumb(
        String value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistThumb(instance, value);
      return this;
    }
    public Builder clearArtistThumb() {  copyOnWrite();
      RevisionTranslationEvent.resetArtistThumb(instance);
      return this;
    }
    public Builder setArtistThumbBytes(
        ByteString value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistThumbBytes(instance, value);
      return this;
    }

    @java.lang.Override

    public String getArtistName() {
      return instance.getArtistName();
    }
    @java.lang.Override
    public ByteString
        getArtistNameBytes() {
      return instance.getArtistNameBytes();
    }
    public Builder setArtistName(
        String value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistName(instance, value);
      return this;
    }
    public Builder clearArtistName() {  copyOnWrite();
      RevisionTranslationEvent.resetArtistName(instance);
      return this;
    }
    public Builder setArtistNameBytes(
        ByteString value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistNameBytes(instance, value);
      return this;
    }

    @java.lang.Override

    public String getArtistDNS() {
      return instance.getArtistDNS();
    }
    @java.lang.Override
    public ByteString
        getArtistDNSBytes() {
      return instance.getArtistDNSBytes();
    }
    public Builder setArtistDNS(
        String value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistDNS(instance, value);
      return this;
    }
    public Builder clearArtistDNS() {  copyOnWrite();
      RevisionTranslationEvent.resetArtistDNS(instance);
      return this;
    }
    public Builder setArtistDNSBytes(
        ByteString value) {
      copyOnWrite();
      RevisionTranslationEvent.assignArtistDNSBytes(instance, value);
      return this;
    }

    @java.lang.Override

    public String getSongName() {
      return instance.getSongName();
    }
    @java.lang.Override
    public ByteString
        getSongNameBytes() {
      return instance.getSongNameBytes();
    }
    public Builder setSongName(
        String value) {
      copyOnWrite();
      RevisionTranslationEvent.assignSongName(instance, value);
      return this;
    }
    public Builder clearSongName() {  copyOnWrite();
      RevisionTranslationEvent.resetSongName(instance);
      return this;
    }
    public Builder setSongNameBytes(
        ByteString value) {
      copyOnWrite();
      RevisionTranslationEvent.assignSongNameBytes(instance, value);
      return this;
    }

    @java.lang.Override

    public String getSongURL() {
      return instance.getSongURL();
    }
    @java.lang.Override
    public ByteString
        getSongURLBytes() {
      return instance.getSongURLBytes();
    }
    public Builder setSongURL(
        String value) {
      copyOnWrite();
      RevisionTranslationEvent.assignSongURL(instance, value);
      return this;
    }
    public Builder clearSongURL() {  copyOnWrite();
      RevisionTranslationEvent.resetSongURL(instance);
      return this;
    }
    public Builder setSongURLBytes(
        ByteString value) {
      copyOnWrite();
      RevisionTranslationEvent.assignSongURLBytes(instance, value);
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RevisionTranslationEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "baseEvent_",
            "artistThumb_",
            "artistName_",
            "artistDNS_",
            "songName_",
            "songURL_",
          };
          String info =
              "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002" +
              "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RevisionTranslationEvent> parser = PARSER;
        if (parser == null) {
          synchronized (RevisionTranslationEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RevisionTranslationEvent>(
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


  private static final RevisionTranslationEvent DEFAULT_INSTANCE;
  static {
    RevisionTranslationEvent defaultInstance = new RevisionTranslationEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RevisionTranslationEvent.class, defaultInstance);
  }

  public static RevisionTranslationEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<RevisionTranslationEvent> PARSER;

  public static Parser<RevisionTranslationEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
