package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;
import com.fennenex.player.letras.backend.api.protobuf.songbase.SongOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code LastListenedSongs}
 */
public  final class LastListenedSongs extends
    GeneratedMessageLite<
        LastListenedSongs, LastListenedSongs.Builder> implements
    LastListenedSongsOrBuilder {
  private LastListenedSongs() {
    songs_ = emptyProtobufList();
  }
  public static final int SONGS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Song> songs_;
  /**
   * <code>repeated Song songs = 1;</code>
   */
  @Override
  public List<Song> getSongsList() {
    return songs_;
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  public List<? extends SongOrBuilder> 
      getSongsOrBuilderList() {
    return songs_;
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  @Override
  public int getSongsCount() {
    return songs_.size();
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  @Override
  public Song getSongs(int index) {
    return songs_.get(index);
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  public SongOrBuilder getSongsOrBuilder(
      int index) {
    return songs_.get(index);
  }
  private void ensureSongsIsMutable() {
    Internal.ProtobufList<Song> tmp = songs_;
    if (!tmp.isModifiable()) {
      songs_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void setSongs(
      int index, Song value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.set(index, value);
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void addSongs(Song value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.add(value);
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void addSongs(
      int index, Song value) {
    value.getClass();
  ensureSongsIsMutable();
    songs_.add(index, value);
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void addAllSongs(
      Iterable<? extends Song> values) {
    ensureSongsIsMutable();
    AbstractMessageLite.addAll(
        values, songs_);
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void clearSongs() {
    songs_ = emptyProtobufList();
  }
  /**
   * <code>repeated Song songs = 1;</code>
   */
  private void removeSongs(int index) {
    ensureSongsIsMutable();
    songs_.remove(index);
  }

  public static LastListenedSongs sharedDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LastListenedSongs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LastListenedSongs parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastListenedSongs parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastListenedSongs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastListenedSongs parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastListenedSongs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static LastListenedSongs parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static LastListenedSongs parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LastListenedSongs parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LastListenedSongs parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static LastListenedSongs parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static LastListenedSongs parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static LastListenedSongs parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LastListenedSongs prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code LastListenedSongs}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LastListenedSongs, Builder> implements
      LastListenedSongsOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.user.LastListenedSongs.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated Song songs = 1;</code>
     */
    @Override
    public List<Song> getSongsList() {
      return Collections.unmodifiableList(
          instance.getSongsList());
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    @Override
    public int getSongsCount() {
      return instance.getSongsCount();
    }/**
     * <code>repeated Song songs = 1;</code>
     */
    @Override
    public Song getSongs(int index) {
      return instance.getSongs(index);
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder setSongs(
        int index, Song value) {
      copyOnWrite();
      instance.setSongs(index, value);
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder setSongs(
        int index, Song.Builder builderForValue) {
      copyOnWrite();
      instance.setSongs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder addSongs(Song value) {
      copyOnWrite();
      instance.addSongs(value);
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder addSongs(
        int index, Song value) {
      copyOnWrite();
      instance.addSongs(index, value);
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder addSongs(
        Song.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder addSongs(
        int index, Song.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder addAllSongs(
        Iterable<? extends Song> values) {
      copyOnWrite();
      instance.addAllSongs(values);
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder clearSongs() {
      copyOnWrite();
      instance.clearSongs();
      return this;
    }
    /**
     * <code>repeated Song songs = 1;</code>
     */
    public Builder removeSongs(int index) {
      copyOnWrite();
      instance.removeSongs(index);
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
        return new LastListenedSongs();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "songs_",
            Song.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LastListenedSongs> parser = PARSER;
        if (parser == null) {
          synchronized (LastListenedSongs.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<LastListenedSongs>(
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


  private static final LastListenedSongs DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LastListenedSongs();
    GeneratedMessageLite.registerDefaultInstance(
      LastListenedSongs.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<LastListenedSongs> PARSER;

}
