package com.fennenex.player.letras.backend.api.protobuf.playlist;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Playlist extends
        GeneratedMessageLite<Playlist,
                Playlist.Builder> implements
        PlaylistOrBuilder {
  private Playlist() {
    songs_ = emptyProtobufList();
    playlistSongs_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int PLAYLIST_FIELD_NUMBER = 1;
  private com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist playlist_;
  /**
   * <code>optional .Playlist playlist = 1;</code>
   */
  @Override
  public boolean hasPlaylist() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <code>optional .Playlist playlist = 1;</code>
   */
  @Override
  public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getPlaylist() {
    return playlist_ == null ? com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.getDefaultInstance() : playlist_;
  }
  /**
   * <code>optional .Playlist playlist = 1;</code>
   */
  private void setPlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
    value.getClass();
    playlist_ = value;
    bitField0_ |= 1;
  }
  /**
   * <code>optional .Playlist playlist = 1;</code>
   */
  private void mergePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
    value.getClass();
    if (playlist_ != null &&
            playlist_ != com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.getDefaultInstance()) {
      playlist_ =
              com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.newBuilder(playlist_).mergeFrom(value).buildPartial();
    } else {
      playlist_ = value;
    }
    bitField0_ |= 1;
  }
  /**
   * <code>optional .Playlist playlist = 1;</code>
   */
  private void clearPlaylist() {  playlist_ = null;
    bitField0_ = (bitField0_ & ~1);
  }

  public static final int SONGS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<Song> songs_;
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  @Override
  public List<Song> getSongsList() {
    return songs_;
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  public List<? extends SongOrBuilder>
  getSongsOrBuilderList() {
    return songs_;
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  @Override
  public int getSongsCount() {
    return songs_.size();
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  @Override
  public Song getSongs(int index) {
    return songs_.get(index);
  }
  /**
   * <code>repeated .Song songs = 2;</code>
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
   * <code>repeated .Song songs = 2;</code>
   */
  private void setSongs(
          int index, Song value) {
    value.getClass();
    ensureSongsIsMutable();
    songs_.set(index, value);
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  private void addSongs(Song value) {
    value.getClass();
    ensureSongsIsMutable();
    songs_.add(value);
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  private void addSongs(
          int index, Song value) {
    value.getClass();
    ensureSongsIsMutable();
    songs_.add(index, value);
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  private void addAllSongs(
          Iterable<? extends Song> values) {
    ensureSongsIsMutable();
    AbstractMessageLite.addAll(
            values, songs_);
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  private void clearSongs() {
    songs_ = emptyProtobufList();
  }
  /**
   * <code>repeated .Song songs = 2;</code>
   */
  private void removeSongs(int index) {
    ensureSongsIsMutable();
    songs_.remove(index);
  }

  public static final int PLAYLISTSONGS_FIELD_NUMBER = 3;
  private Internal.ProtobufList<PlaylistSong> playlistSongs_;
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  @Override
  public List<PlaylistSong> getPlaylistSongsList() {
    return playlistSongs_;
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  public List<? extends PlaylistSongOrBuilder>
  getPlaylistSongsOrBuilderList() {
    return playlistSongs_;
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  @Override
  public int getPlaylistSongsCount() {
    return playlistSongs_.size();
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  @Override
  public PlaylistSong getPlaylistSongs(int index) {
    return playlistSongs_.get(index);
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  public PlaylistSongOrBuilder getPlaylistSongsOrBuilder(
          int index) {
    return playlistSongs_.get(index);
  }
  private void ensurePlaylistSongsIsMutable() {
    Internal.ProtobufList<PlaylistSong> tmp = playlistSongs_;
    if (!tmp.isModifiable()) {
      playlistSongs_ =
              GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void setPlaylistSongs(
          int index, PlaylistSong value) {
    value.getClass();
    ensurePlaylistSongsIsMutable();
    playlistSongs_.set(index, value);
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void addPlaylistSongs(PlaylistSong value) {
    value.getClass();
    ensurePlaylistSongsIsMutable();
    playlistSongs_.add(value);
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void addPlaylistSongs(
          int index, PlaylistSong value) {
    value.getClass();
    ensurePlaylistSongsIsMutable();
    playlistSongs_.add(index, value);
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void addAllPlaylistSongs(
          Iterable<? extends PlaylistSong> values) {
    ensurePlaylistSongsIsMutable();
    AbstractMessageLite.addAll(
            values, playlistSongs_);
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void clearPlaylistSongs() {
    playlistSongs_ = emptyProtobufList();
  }
  /**
   * <code>repeated .PlaylistSong playlistSongs = 3;</code>
   */
  private void removePlaylistSongs(int index) {
    ensurePlaylistSongsIsMutable();
    playlistSongs_.remove(index);
  }

  public static Playlist parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static Playlist parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Playlist parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static Playlist parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Playlist parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static Playlist parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Playlist parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static Playlist parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Playlist parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Playlist parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Playlist parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static Playlist parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Playlist prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  Playlist, Builder> implements
          PlaylistOrBuilder {
    // Construct using com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(DefaultConstructorMarker marker) {
      this();
    }


    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    @Override
    public boolean hasPlaylist() {
      return instance.hasPlaylist();
    }
    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    @Override
    public com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist getPlaylist() {
      return instance.getPlaylist();
    }
    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    public Builder setPlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
      copyOnWrite();
      instance.setPlaylist(value);
      return this;
      }
    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    public Builder setPlaylist(
            com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaylist(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    public Builder mergePlaylist(com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist value) {
      copyOnWrite();
      instance.mergePlaylist(value);
      return this;
    }
    /**
     * <code>optional .Playlist playlist = 1;</code>
     */
    public Builder clearPlaylist() {  copyOnWrite();
      instance.clearPlaylist();
      return this;
    }

    /**
     * <code>repeated .Song songs = 2;</code>
     */
    @Override
    public List<Song> getSongsList() {
      return Collections.unmodifiableList(
              instance.getSongsList());
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    @Override
    public int getSongsCount() {
      return instance.getSongsCount();
    }/**
     * <code>repeated .Song songs = 2;</code>
     */
    @Override
    public Song getSongs(int index) {
      return instance.getSongs(index);
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder setSongs(
            int index, Song value) {
      copyOnWrite();
      instance.setSongs(index, value);
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder setSongs(
            int index, Song.Builder builderForValue) {
      copyOnWrite();
      instance.setSongs(index,
              builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder addSongs(Song value) {
      copyOnWrite();
      instance.addSongs(value);
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder addSongs(
            int index, Song value) {
      copyOnWrite();
      instance.addSongs(index, value);
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder addSongs(
            Song.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder addSongs(
            int index, Song.Builder builderForValue) {
      copyOnWrite();
      instance.addSongs(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder addAllSongs(
            Iterable<? extends Song> values) {
      copyOnWrite();
      instance.addAllSongs(values);
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder clearSongs() {
      copyOnWrite();
      instance.clearSongs();
      return this;
    }
    /**
     * <code>repeated .Song songs = 2;</code>
     */
    public Builder removeSongs(int index) {
      copyOnWrite();
      instance.removeSongs(index);
      return this;
    }

    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    @Override
    public List<PlaylistSong> getPlaylistSongsList() {
      return Collections.unmodifiableList(
              instance.getPlaylistSongsList());
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    @Override
    public int getPlaylistSongsCount() {
      return instance.getPlaylistSongsCount();
    }/**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    @Override
    public PlaylistSong getPlaylistSongs(int index) {
      return instance.getPlaylistSongs(index);
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder setPlaylistSongs(
            int index, PlaylistSong value) {
      copyOnWrite();
      instance.setPlaylistSongs(index, value);
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder setPlaylistSongs(
            int index, PlaylistSong.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaylistSongs(index,
              builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder addPlaylistSongs(PlaylistSong value) {
      copyOnWrite();
      instance.addPlaylistSongs(value);
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder addPlaylistSongs(
            int index, PlaylistSong value) {
      copyOnWrite();
      instance.addPlaylistSongs(index, value);
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder addPlaylistSongs(
            PlaylistSong.Builder builderForValue) {
      copyOnWrite();
      instance.addPlaylistSongs(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder addPlaylistSongs(
            int index, PlaylistSong.Builder builderForValue) {
      copyOnWrite();
      instance.addPlaylistSongs(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder addAllPlaylistSongs(
            Iterable<? extends PlaylistSong> values) {
      copyOnWrite();
      instance.addAllPlaylistSongs(values);
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder clearPlaylistSongs() {
      copyOnWrite();
      instance.clearPlaylistSongs();
      return this;
    }
    /**
     * <code>repeated .PlaylistSong playlistSongs = 3;</code>
     */
    public Builder removePlaylistSongs(int index) {
      copyOnWrite();
      instance.removePlaylistSongs(index);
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
        return new Playlist();
      }
      case NEW_BUILDER: {
        return new Builder(null);
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
                "bitField0_",
                "playlist_",
                "songs_",
                Song.class,
                "playlistSongs_",
                PlaylistSong.class,
        };
        String info =
                "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1009\u0000"
                        + "\u0002\u001b\u0003\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Playlist> parser = PARSER;
        if (parser == null) {
          synchronized (Playlist.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<Playlist>(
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


  private static final Playlist DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Playlist();
    GeneratedMessageLite.registerDefaultInstance(
            Playlist.class, DEFAULT_INSTANCE);
  }

  public static Playlist getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Playlist> PARSER;
  public static Parser<Playlist> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
