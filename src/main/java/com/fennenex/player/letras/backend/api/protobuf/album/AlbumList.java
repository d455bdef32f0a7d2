package com.fennenex.player.letras.backend.api.protobuf.album;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code AlbumList}
 */
public final class AlbumList extends
    GeneratedMessageLite<AlbumList, AlbumList.Builder> implements
    AlbumListOrBuilder {
  private AlbumList() {
    albums_ = emptyProtobufList();
  }
  public static final int ALBUMS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Album> albums_;
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  @Override
  public List<Album> getAlbumsList() {
    return albums_;
  }
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  public List<? extends AlbumOrBuilder> 
      getAlbumsOrBuilderList() {
    return albums_;
  }
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  @Override
  public int getAlbumsCount() {
    return albums_.size();
  }
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  @Override
  public Album getAlbums(int index) {
    return albums_.get(index);
  }
  /**
   * <code>repeated .Album albums = 1;</code>
   */
  public AlbumOrBuilder getAlbumsOrBuilder(
      int index) {
    return albums_.get(index);
  }
  private void ensureAlbumsIsMutable() {
    Internal.ProtobufList<Album> tmp = albums_;
    if (!tmp.isModifiable()) {
      albums_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setAlbums(
      int index, Album value) {
    value.getClass();
  ensureAlbumsIsMutable();
    albums_.set(index, value);
  }
  private void addAlbums(Album value) {
    value.getClass();
  ensureAlbumsIsMutable();
    albums_.add(value);
  }
  private void addAlbums(
      int index, Album value) {
    value.getClass();
  ensureAlbumsIsMutable();
    albums_.add(index, value);
  }
  private void addAllAlbums(
      Iterable<? extends Album> values) {
    ensureAlbumsIsMutable();
    AbstractMessageLite.addAll(
        values, albums_);
  }
  private void clearAlbums() {
    albums_ = emptyProtobufList();
  }
  private void removeAlbums(int index) {
    ensureAlbumsIsMutable();
    albums_.remove(index);
  }

  public static AlbumList parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AlbumList parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumList parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AlbumList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AlbumList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AlbumList parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AlbumList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AlbumList parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AlbumList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AlbumList parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AlbumList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AlbumList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code AlbumList}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AlbumList, Builder> implements
      AlbumListOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .Album albums = 1;</code>
     */
    @Override
    public List<Album> getAlbumsList() {
      return Collections.unmodifiableList(
          instance.getAlbumsList());
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    @Override
    public int getAlbumsCount() {
      return instance.getAlbumsCount();
    }/**
     * <code>repeated .Album albums = 1;</code>
     */
    @Override
    public Album getAlbums(int index) {
      return instance.getAlbums(index);
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder setAlbums(
        int index, Album value) {
      copyOnWrite();
      AlbumList.setAlbumAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder setAlbums(
        int index, Album.Builder builderForValue) {
      copyOnWrite();
      AlbumList.setAlbumAt(instance, index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder addAlbums(Album value) {
      copyOnWrite();
      AlbumList.appendAlbum(instance, value);
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder addAlbums(
        int index, Album value) {
      copyOnWrite();
      AlbumList.addAlbumAt(instance, index, value);
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder addAlbums(
        Album.Builder builderForValue) {
      copyOnWrite();
      AlbumList.appendAlbum(instance,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder addAlbums(
        int index, Album.Builder builderForValue) {
      copyOnWrite();
      AlbumList.addAlbumAt(instance,
          index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder addAllAlbums(
        Iterable<? extends Album> values) {
      copyOnWrite();
      AlbumList.appendAllAlbums(instance, values);
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder clearAlbums() {
      copyOnWrite();
      AlbumList.clearAlbumsOf(instance);
      return this;
    }
    /**
     * <code>repeated .Album albums = 1;</code>
     */
    public Builder removeAlbums(int index) {
      copyOnWrite();
      AlbumList.removeAlbumAt(instance, index);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AlbumList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "albums_",
            Album.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AlbumList> parser = PARSER;
        if (parser == null) {
          synchronized (AlbumList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AlbumList>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final AlbumList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AlbumList();
    GeneratedMessageLite.registerDefaultInstance(
      AlbumList.class, DEFAULT_INSTANCE);
  }

  public static AlbumList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AlbumList> PARSER;

  public static Parser<AlbumList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Add album at the given "index" position.
   *
   * @param albumList list
   * @param index position to add the album
   * @param album album to add
   */
    @SuppressWarnings("unused")
    private static void addAlbumAt(AlbumList albumList, int index, Album album) {
        albumList.addAlbums(index, album);
    }

    /**
     * Appends album into the list.
     *
     * @param albumList list
     * @param album album to append
     */
    @SuppressWarnings("unused")
    private static void appendAlbum(AlbumList albumList, Album album) {
        albumList.addAlbums(album);
    }

    /**
     * Appends arbum list into the list of albums.
     *
     * @param albumList list where the albums will be appended
     * @param value iterable list of albums to be appended to the albums list
     */
    @SuppressWarnings("unused")
    private static void appendAllAlbums(AlbumList albumList, Iterable value) {
        albumList.addAllAlbums(value);
    }

    /**
     * Clears all album from the list.
     *
     * @param albumList list to clear
     */
    @SuppressWarnings("unused")
    private static void clearAlbumsOf(AlbumList albumList) {
        albumList.clearAlbums();
    }

    /**
     * Removes the album from the given list and position.
     *
     * @param albumList list to remove the album from
     * @param index position to remove the album from
     */
    @SuppressWarnings("unused")
    private static void removeAlbumAt(AlbumList albumList, int index) {
        albumList.removeAlbums(index);
    }

    /**
     * Sets album based on the given index.
     *
     * @param albumList list to set the album on
     * @param index position of the album to set
     * @param album the album
     */
    @SuppressWarnings("unused")
    private static void setAlbumAt(AlbumList albumList, int index, Album album) {
        albumList.setAlbums(index, album);
    }

    /**
     * Returns default instance.
     *
     * @return default instance
     */
    @SuppressWarnings("unused")
    public static AlbumList defaultInstance() {
      return DEFAULT_INSTANCE;
    }
}
