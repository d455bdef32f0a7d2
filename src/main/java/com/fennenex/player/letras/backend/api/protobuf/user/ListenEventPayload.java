package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code ListenEventPayload}
 */
public  final class ListenEventPayload extends
    GeneratedMessageLite<
        ListenEventPayload, ListenEventPayload.Builder> implements
    ListenEventPayloadOrBuilder {
  private ListenEventPayload() {
    playlistID_ = "";
  }
  public static final int SONGID_FIELD_NUMBER = 1;
  private int songID_;
  /**
   * <code>songID = 1;</code>
   */
  @Override
  public int getSongID() {
    return songID_;
  }
  /**
   * <code>songID = 1;</code>
   */
  private void setSongID(int value) {
    
    songID_ = value;
  }
  /**
   * <code>songID = 1;</code>
   */
  private void clearSongID() {
    
    songID_ = 0;
  }

  public static final int PLAYLISTID_FIELD_NUMBER = 2;
  private String playlistID_;
  /**
   * <code>string playlistID = 2;</code>
   */
  @Override
  public String getPlaylistID() {
    return playlistID_;
  }
  /**
   * <code>string playlistID = 2;</code>
   */
  @Override
  public ByteString
      getPlaylistIDBytes() {
    return ByteString.copyFromUtf8(playlistID_);
  }
  /**
   * <code>string playlistID = 2;</code>
   */
  private void setPlaylistID(
      String value) {
    value.getClass();
  
    playlistID_ = value;
  }
  /**
   * <code>string playlistID = 2;</code>
   */
  private void clearPlaylistID() {
    
    playlistID_ = getDefaultInstance().getPlaylistID();
  }
  /**
   * <code>string playlistID = 2;</code>
   */
  private void setPlaylistIDBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    playlistID_ = value.toStringUtf8();
  }

  public static ListenEventPayload sharedDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ListenEventPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ListenEventPayload parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListenEventPayload parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListenEventPayload parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListenEventPayload parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListenEventPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ListenEventPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ListenEventPayload parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListenEventPayload parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListenEventPayload parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ListenEventPayload parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ListenEventPayload parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ListenEventPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ListenEventPayload prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ListenEventPayload}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ListenEventPayload, Builder> implements
      ListenEventPayloadOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.user.ListenEventPayload.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>songID = 1;</code>
     */
    @Override
    public int getSongID() {
      return instance.getSongID();
    }
    /**
     * <code>songID = 1;</code>
     */
    public Builder setSongID(int value) {
      copyOnWrite();
      instance.setSongID(value);
      return this;
    }
    /**
     * <code>songID = 1;</code>
     */
    public Builder clearSongID() {
      copyOnWrite();
      instance.clearSongID();
      return this;
    }

    /**
     * <code>string playlistID = 2;</code>
     */
    @Override
    public String getPlaylistID() {
      return instance.getPlaylistID();
    }
    /**
     * <code>string playlistID = 2;</code>
     */
    @Override
    public ByteString
        getPlaylistIDBytes() {
      return instance.getPlaylistIDBytes();
    }
    /**
     * <code>string playlistID = 2;</code>
     */
    public Builder setPlaylistID(
        String value) {
      copyOnWrite();
      instance.setPlaylistID(value);
      return this;
    }
    /**
     * <code>string playlistID = 2;</code>
     */
    public Builder clearPlaylistID() {
      copyOnWrite();
      instance.clearPlaylistID();
      return this;
    }
    /**
     * <code>string playlistID = 2;</code>
     */
    public Builder setPlaylistIDBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPlaylistIDBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ListenEventPayload();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "songID_",
            "playlistID_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b" +
              "\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ListenEventPayload> parser = PARSER;
        if (parser == null) {
          synchronized (ListenEventPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<ListenEventPayload>(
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


  private static final ListenEventPayload DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ListenEventPayload();
    GeneratedMessageLite.registerDefaultInstance(
      ListenEventPayload.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<ListenEventPayload> PARSER;

}
