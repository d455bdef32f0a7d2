package com.fennenex.player.letras.backend.api.protobuf.artist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImage;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImageOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;
import com.fennenex.player.letras.backend.api.protobuf.songbase.SongOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Artist extends GeneratedMessageLite<Artist, Artist.Builder> implements ArtistOrBuilder {
    public static final int ALBUMS_FIELD_NUMBER = 5;
    public static final int ARTIST_FIELD_NUMBER = 1;
    private static volatile Parser<Artist> PARSER;
    public static final int PHOTOS_FIELD_NUMBER = 2;
    public static final int RELATEDARTISTS_FIELD_NUMBER = 6;
    public static final int RELATEDPLAYLISTS_FIELD_NUMBER = 7;
    public static final int SONGS_FIELD_NUMBER = 3;
    public static final int TOPSONGS_FIELD_NUMBER = 4;
    private static final Artist DEFAULT_INSTANCE = new Artist();
    private Internal.ProtobufList<Album> albums_;
    private com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist artist_;
    private int bitField0_;
    private Internal.ProtobufList<ArtistImage> photos_;
    private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> relatedArtists_;
    private Internal.ProtobufList<Playlist> relatedPlaylists_;
    private Internal.ProtobufList<Song> songs_;
    private Internal.ProtobufList<Song> topSongs_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Artist.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Artist, Builder> implements ArtistOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(Artist.defaultInstance());
        }

        public boolean hasArtist() {
            return this.instance.hasArtist();
        }

        public com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist getArtist() {
            return this.instance.getArtist();
        }

        public Builder setArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
            copyOnWrite();
            Artist.setArtist(this.instance, value);
            return this;
        }

        public Builder setArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            Artist.setArtist(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
            copyOnWrite();
            Artist.mergeArtist(this.instance, value);
            return this;
        }

        public Builder clearArtist() {
            copyOnWrite();
            Artist.clearArtist(this.instance);
            return this;
        }

        public List<ArtistImage> getPhotosList() {
            return Collections.unmodifiableList(this.instance.getPhotosList());
        }

        public int getPhotosCount() {
            return this.instance.getPhotosCount();
        }

        public ArtistImage getPhotos(int index) {
            return this.instance.getPhotos(index);
        }

        public Builder setPhotos(int index, ArtistImage value) {
            copyOnWrite();
            Artist.setPhotos(this.instance, index, value);
            return this;
        }

        public Builder setPhotos(int index, ArtistImage.Builder builderForValue) {
            copyOnWrite();
            Artist.setPhotos(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addPhotos(ArtistImage value) {
            copyOnWrite();
            Artist.addPhotos(this.instance, value);
            return this;
        }

        public Builder addPhotos(int index, ArtistImage value) {
            copyOnWrite();
            Artist.addPhotos3(this.instance, index, value);
            return this;
        }

        public Builder addPhotos(ArtistImage.Builder builderForValue) {
            copyOnWrite();
            Artist.addPhotos(this.instance, builderForValue.build());
            return this;
        }

        public Builder addPhotos(int index, ArtistImage.Builder builderForValue) {
            copyOnWrite();
            Artist.addPhotos3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllPhotos(Iterable<? extends ArtistImage> values) {
            copyOnWrite();
            Artist.addAllPhotos(this.instance, values);
            return this;
        }

        public Builder clearPhotos() {
            copyOnWrite();
            Artist.clearPhotos(this.instance);
            return this;
        }

        public Builder removePhotos(int index) {
            copyOnWrite();
            Artist.removePhotosAt(this.instance, index);
            return this;
        }

        public List<Song> getSongsList() {
            return Collections.unmodifiableList(this.instance.getSongsList());
        }

        public int getSongsCount() {
            return this.instance.getSongsCount();
        }

        public Song getSongs(int index) {
            return this.instance.getSongs(index);
        }

        public Builder setSongs(int index, Song value) {
            copyOnWrite();
            Artist.setSongs(this.instance, index, value);
            return this;
        }

        public Builder setSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            Artist.setSongs(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addSongs(Song value) {
            copyOnWrite();
            Artist.addSongs(this.instance, value);
            return this;
        }

        public Builder addSongs(int index, Song value) {
            copyOnWrite();
            Artist.addSongs3(this.instance, index, value);
            return this;
        }

        public Builder addSongs(Song.Builder builderForValue) {
            copyOnWrite();
            Artist.addSongs(this.instance, builderForValue.build());
            return this;
        }

        public Builder addSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            Artist.addSongs3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllSongs(Iterable<? extends Song> values) {
            copyOnWrite();
            Artist.addAllSongs(this.instance, values);
            return this;
        }

        public Builder clearSongs() {
            copyOnWrite();
            Artist.clearSongs(this.instance);
            return this;
        }

        public Builder removeSongs(int index) {
            copyOnWrite();
            Artist.removeSongsAt(this.instance, index);
            return this;
        }

        public List<Song> getTopSongsList() {
            return Collections.unmodifiableList(this.instance.getTopSongsList());
        }

        public int getTopSongsCount() {
            return this.instance.getTopSongsCount();
        }

        public Song getTopSongs(int index) {
            return this.instance.getTopSongs(index);
        }

        public Builder setTopSongs(int index, Song value) {
            copyOnWrite();
            Artist.setTopSongs(this.instance, index, value);
            return this;
        }

        public Builder setTopSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            Artist.setTopSongs(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addTopSongs(Song value) {
            copyOnWrite();
            Artist.addTopSongs(this.instance, value);
            return this;
        }

        public Builder addTopSongs(int index, Song value) {
            copyOnWrite();
            Artist.addTopSongs3(this.instance, index, value);
            return this;
        }

        public Builder addTopSongs(Song.Builder builderForValue) {
            copyOnWrite();
            Artist.addTopSongs(this.instance, builderForValue.build());
            return this;
        }

        public Builder addTopSongs(int index, Song.Builder builderForValue) {
            copyOnWrite();
            Artist.addTopSongs3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllTopSongs(Iterable<? extends Song> values) {
            copyOnWrite();
            Artist.addAllTopSongs(this.instance, values);
            return this;
        }

        public Builder clearTopSongs() {
            copyOnWrite();
            Artist.clearTopSongs(this.instance);
            return this;
        }

        public Builder removeTopSongs(int index) {
            copyOnWrite();
            Artist.removeTopSongsAt(this.instance, index);
            return this;
        }

        public List<Album> getAlbumsList() {
            return Collections.unmodifiableList(this.instance.getAlbumsList());
        }

        public int getAlbumsCount() {
            return this.instance.getAlbumsCount();
        }

        public Album getAlbums(int index) {
            return this.instance.getAlbums(index);
        }

        public Builder setAlbums(int index, Album value) {
            copyOnWrite();
            Artist.setAlbums(this.instance, index, value);
            return this;
        }

        public Builder setAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            Artist.setAlbums(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAlbums(Album value) {
            copyOnWrite();
            Artist.addAlbums(this.instance, value);
            return this;
        }

        public Builder addAlbums(int index, Album value) {
            copyOnWrite();
            Artist.addAlbums3(this.instance, index, value);
            return this;
        }

        public Builder addAlbums(Album.Builder builderForValue) {
            copyOnWrite();
            Artist.addAlbums(this.instance, builderForValue.build());
            return this;
        }

        public Builder addAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            Artist.addAlbums3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllAlbums(Iterable<? extends Album> values) {
            copyOnWrite();
            Artist.addAllAlbums(this.instance, values);
            return this;
        }

        public Builder clearAlbums() {
            copyOnWrite();
            Artist.clearAlbums(this.instance);
            return this;
        }

        public Builder removeAlbums(int index) {
            copyOnWrite();
            Artist.removeAlbumsAt(this.instance, index);
            return this;
        }

        public List<com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> getRelatedArtistsList() {
            return Collections.unmodifiableList(this.instance.getRelatedArtistsList());
        }

        public int getRelatedArtistsCount() {
            return this.instance.getRelatedArtistsCount();
        }

        public com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist getRelatedArtists(int index) {
            return this.instance.getRelatedArtists(index);
        }

        public Builder setRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
            copyOnWrite();
            Artist.setRelatedArtists(this.instance, index, value);
            return this;
        }

        public Builder setRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            Artist.setRelatedArtists(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addRelatedArtists(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
            copyOnWrite();
            Artist.addRelatedArtists(this.instance, value);
            return this;
        }

        public Builder addRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
            copyOnWrite();
            Artist.addRelatedArtists3(this.instance, index, value);
            return this;
        }

        public Builder addRelatedArtists(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            Artist.addRelatedArtists(this.instance, builderForValue.build());
            return this;
        }

        public Builder addRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.Builder builderForValue) {
            copyOnWrite();
            Artist.addRelatedArtists3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllRelatedArtists(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> values) {
            copyOnWrite();
            Artist.addAllRelatedArtists(this.instance, values);
            return this;
        }

        public Builder clearRelatedArtists() {
            copyOnWrite();
            Artist.clearRelatedArtists(this.instance);
            return this;
        }

        public Builder removeRelatedArtists(int index) {
            copyOnWrite();
            Artist.removeRelatedArtistsAt(this.instance, index);
            return this;
        }

        public List<Playlist> getRelatedPlaylistsList() {
            return Collections.unmodifiableList(this.instance.getRelatedPlaylistsList());
        }

        public int getRelatedPlaylistsCount() {
            return this.instance.getRelatedPlaylistsCount();
        }

        public Playlist getRelatedPlaylists(int index) {
            return this.instance.getRelatedPlaylists(index);
        }

        public Builder setRelatedPlaylists(int index, Playlist value) {
            copyOnWrite();
            Artist.setRelatedPlaylists(this.instance, index, value);
            return this;
        }

        public Builder setRelatedPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            Artist.setRelatedPlaylists(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addRelatedPlaylists(Playlist value) {
            copyOnWrite();
            Artist.addRelatedPlaylists(this.instance, value);
            return this;
        }

        public Builder addRelatedPlaylists(int index, Playlist value) {
            copyOnWrite();
            Artist.addRelatedPlaylists3(this.instance, index, value);
            return this;
        }

        public Builder addRelatedPlaylists(Playlist.Builder builderForValue) {
            copyOnWrite();
            Artist.addRelatedPlaylists(this.instance, builderForValue.build());
            return this;
        }

        public Builder addRelatedPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            Artist.addRelatedPlaylists3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllRelatedPlaylists(Iterable<? extends Playlist> values) {
            copyOnWrite();
            Artist.addAllRelatedPlaylists(this.instance, values);
            return this;
        }

        public Builder clearRelatedPlaylists() {
            copyOnWrite();
            Artist.clearRelatedPlaylists(this.instance);
            return this;
        }

        public Builder removeRelatedPlaylists(int index) {
            copyOnWrite();
            Artist.removeRelatedPlaylistsAt(this.instance, index);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\u0001\u0001\u0007\u0007\0\u0006\0\u0001\u1009\0\u0002\u001b\u0003\u001b\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u001b", new Object[]{"bitField0_", "artist_", "photos_", ArtistImage.class, "songs_", Song.class, "topSongs_", Song.class, "albums_", Album.class, "relatedArtists_", com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.class, "relatedPlaylists_", Playlist.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Artist> parser = PARSER;
                if (parser == null) {
                    synchronized (Artist.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new Artist();
            case NEW_BUILDER:
                return new Builder();
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private Artist() {
        this.photos_ = emptyProtobufList();
        this.songs_ = emptyProtobufList();
        this.topSongs_ = emptyProtobufList();
        this.albums_ = emptyProtobufList();
        this.relatedArtists_ = emptyProtobufList();
        this.relatedPlaylists_ = emptyProtobufList();
    }

    public boolean hasArtist() {
        return (this.bitField0_ & 1) != 0;
    }

    public com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist getArtist() {
        com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist artist = this.artist_;
        return artist == null ? com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.getDefaultInstance() : artist;
    }

    private void setArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        value.getClass();
        this.artist_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeArtist(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        value.getClass();
        if (this.artist_ == null || this.artist_ == com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.getDefaultInstance()) {
            this.artist_ = value;
        } else {
            this.artist_ = com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist.newBuilder(this.artist_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearArtist() {
        this.artist_ = null;
        this.bitField0_ &= ~1;
    }

    public List<ArtistImage> getPhotosList() {
        return this.photos_;
    }

    public List<? extends ArtistImageOrBuilder> getPhotosOrBuilderList() {
        return this.photos_;
    }

    public int getPhotosCount() {
        return this.photos_.size();
    }

    public ArtistImage getPhotos(int index) {
        return this.photos_.get(index);
    }

    public ArtistImageOrBuilder getPhotosOrBuilder(int index) {
        return (ArtistImageOrBuilder) this.photos_.get(index);
    }

    private void ensurePhotosIsMutable() {
        Internal.ProtobufList<ArtistImage> tmp = this.photos_;
        if (!tmp.isModifiable()) {
            this.photos_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setPhotos(int index, ArtistImage value) {
        value.getClass();
        ensurePhotosIsMutable();
        this.photos_.set(index, value);
    }

    private void addPhotos(ArtistImage value) {
        value.getClass();
        ensurePhotosIsMutable();
        this.photos_.add(value);
    }

    private void addPhotos(int index, ArtistImage value) {
        value.getClass();
        ensurePhotosIsMutable();
        this.photos_.add(index, value);
    }

    private void addAllPhotos(Iterable<? extends ArtistImage> values) {
        ensurePhotosIsMutable();
        AbstractMessageLite.addAll(values, this.photos_);
    }

    private void clearPhotos() {
        this.photos_ = emptyProtobufList();
    }

    private void removePhotos(int index) {
        ensurePhotosIsMutable();
        this.photos_.remove(index);
    }

    public List<Song> getSongsList() {
        return this.songs_;
    }

    public List<? extends SongOrBuilder> getSongsOrBuilderList() {
        return this.songs_;
    }

    public int getSongsCount() {
        return this.songs_.size();
    }

    public Song getSongs(int index) {
        return this.songs_.get(index);
    }

    public SongOrBuilder getSongsOrBuilder(int index) {
        return (SongOrBuilder) this.songs_.get(index);
    }

    private void ensureSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = this.songs_;
        if (!tmp.isModifiable()) {
            this.songs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.set(index, value);
    }

    private void addSongs(Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(value);
    }

    private void addSongs(int index, Song value) {
        value.getClass();
        ensureSongsIsMutable();
        this.songs_.add(index, value);
    }

    private void addAllSongs(Iterable<? extends Song> values) {
        ensureSongsIsMutable();
        AbstractMessageLite.addAll(values, this.songs_);
    }

    private void clearSongs() {
        this.songs_ = emptyProtobufList();
    }

    private void removeSongs(int index) {
        ensureSongsIsMutable();
        this.songs_.remove(index);
    }

    public List<Song> getTopSongsList() {
        return this.topSongs_;
    }

    public List<? extends SongOrBuilder> getTopSongsOrBuilderList() {
        return this.topSongs_;
    }

    public int getTopSongsCount() {
        return this.topSongs_.size();
    }

    public Song getTopSongs(int index) {
        return this.topSongs_.get(index);
    }

    public SongOrBuilder getTopSongsOrBuilder(int index) {
        return (SongOrBuilder) this.topSongs_.get(index);
    }

    private void ensureTopSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = this.topSongs_;
        if (!tmp.isModifiable()) {
            this.topSongs_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTopSongs(int index, Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.set(index, value);
    }

    private void addTopSongs(Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.add(value);
    }

    private void addTopSongs(int index, Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.add(index, value);
    }

    private void addAllTopSongs(Iterable<? extends Song> values) {
        ensureTopSongsIsMutable();
        AbstractMessageLite.addAll(values, this.topSongs_);
    }

    private void clearTopSongs() {
        this.topSongs_ = emptyProtobufList();
    }

    private void removeTopSongs(int index) {
        ensureTopSongsIsMutable();
        this.topSongs_.remove(index);
    }

    public List<Album> getAlbumsList() {
        return this.albums_;
    }

    public List<? extends AlbumOrBuilder> getAlbumsOrBuilderList() {
        return this.albums_;
    }

    public int getAlbumsCount() {
        return this.albums_.size();
    }

    public Album getAlbums(int index) {
        return this.albums_.get(index);
    }

    public AlbumOrBuilder getAlbumsOrBuilder(int index) {
        return (AlbumOrBuilder) this.albums_.get(index);
    }

    private void ensureAlbumsIsMutable() {
        Internal.ProtobufList<Album> tmp = this.albums_;
        if (!tmp.isModifiable()) {
            this.albums_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAlbums(int index, Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.set(index, value);
    }

    private void addAlbums(Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.add(value);
    }

    private void addAlbums(int index, Album value) {
        value.getClass();
        ensureAlbumsIsMutable();
        this.albums_.add(index, value);
    }

    private void addAllAlbums(Iterable<? extends Album> values) {
        ensureAlbumsIsMutable();
        AbstractMessageLite.addAll(values, this.albums_);
    }

    private void clearAlbums() {
        this.albums_ = emptyProtobufList();
    }

    private void removeAlbums(int index) {
        ensureAlbumsIsMutable();
        this.albums_.remove(index);
    }

    public List<com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> getRelatedArtistsList() {
        return this.relatedArtists_;
    }

    public List<? extends com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder> getRelatedArtistsOrBuilderList() {
        return this.relatedArtists_;
    }

    public int getRelatedArtistsCount() {
        return this.relatedArtists_.size();
    }

    public com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist getRelatedArtists(int index) {
        return this.relatedArtists_.get(index);
    }

    public com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder getRelatedArtistsOrBuilder(int index) {
        return (com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder) this.relatedArtists_.get(index);
    }

    private void ensureRelatedArtistsIsMutable() {
        Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> tmp = this.relatedArtists_;
        if (!tmp.isModifiable()) {
            this.relatedArtists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        value.getClass();
        ensureRelatedArtistsIsMutable();
        this.relatedArtists_.set(index, value);
    }

    private void addRelatedArtists(com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        value.getClass();
        ensureRelatedArtistsIsMutable();
        this.relatedArtists_.add(value);
    }

    private void addRelatedArtists(int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        value.getClass();
        ensureRelatedArtistsIsMutable();
        this.relatedArtists_.add(index, value);
    }

    private void addAllRelatedArtists(Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist> values) {
        ensureRelatedArtistsIsMutable();
        AbstractMessageLite.addAll(values, this.relatedArtists_);
    }

    private void clearRelatedArtists() {
        this.relatedArtists_ = emptyProtobufList();
    }

    private void removeRelatedArtists(int index) {
        ensureRelatedArtistsIsMutable();
        this.relatedArtists_.remove(index);
    }

    public List<Playlist> getRelatedPlaylistsList() {
        return this.relatedPlaylists_;
    }

    public List<? extends PlaylistOrBuilder> getRelatedPlaylistsOrBuilderList() {
        return this.relatedPlaylists_;
    }

    public int getRelatedPlaylistsCount() {
        return this.relatedPlaylists_.size();
    }

    public Playlist getRelatedPlaylists(int index) {
        return this.relatedPlaylists_.get(index);
    }

    public PlaylistOrBuilder getRelatedPlaylistsOrBuilder(int index) {
        return (PlaylistOrBuilder) this.relatedPlaylists_.get(index);
    }

    private void ensureRelatedPlaylistsIsMutable() {
        Internal.ProtobufList<Playlist> tmp = this.relatedPlaylists_;
        if (!tmp.isModifiable()) {
            this.relatedPlaylists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRelatedPlaylists(int index, Playlist value) {
        value.getClass();
        ensureRelatedPlaylistsIsMutable();
        this.relatedPlaylists_.set(index, value);
    }

    private void addRelatedPlaylists(Playlist value) {
        value.getClass();
        ensureRelatedPlaylistsIsMutable();
        this.relatedPlaylists_.add(value);
    }

    private void addRelatedPlaylists(int index, Playlist value) {
        value.getClass();
        ensureRelatedPlaylistsIsMutable();
        this.relatedPlaylists_.add(index, value);
    }

    private void addAllRelatedPlaylists(Iterable<? extends Playlist> values) {
        ensureRelatedPlaylistsIsMutable();
        AbstractMessageLite.addAll(values, this.relatedPlaylists_);
    }

    private void clearRelatedPlaylists() {
        this.relatedPlaylists_ = emptyProtobufList();
    }

    private void removeRelatedPlaylists(int index) {
        ensureRelatedPlaylistsIsMutable();
        this.relatedPlaylists_.remove(index);
    }

    // Static entry points through which the Builder mutates its wrapped instance.

    public static void removeAlbumsAt(Artist artist, int index) {
        artist.removeAlbums(index);
    }

    public static void removePhotosAt(Artist artist, int index) {
        artist.removePhotos(index);
    }

    public static void removeRelatedArtistsAt(Artist artist, int index) {
        artist.removeRelatedArtists(index);
    }

    public static void removeRelatedPlaylistsAt(Artist artist, int index) {
        artist.removeRelatedPlaylists(index);
    }

    public static void removeSongsAt(Artist artist, int index) {
        artist.removeSongs(index);
    }

    public static void removeTopSongsAt(Artist artist, int index) {
        artist.removeTopSongs(index);
    }

    public static void setAlbums(Artist artist, int index, Album value) {
        artist.setAlbums(index, value);
    }

    public static void setArtist(Artist artist, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        artist.setArtist(value);
    }

    public static void setPhotos(Artist artist, int index, ArtistImage value) {
        artist.setPhotos(index, value);
    }

    public static void setRelatedArtists(Artist artist, int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        artist.setRelatedArtists(index, value);
    }

    public static void setRelatedPlaylists(Artist artist, int index, Playlist value) {
        artist.setRelatedPlaylists(index, value);
    }

    public static void setSongs(Artist artist, int index, Song value) {
        artist.setSongs(index, value);
    }

    public static void setTopSongs(Artist artist, int index, Song value) {
        artist.setTopSongs(index, value);
    }

    public static Artist defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAlbums3(Artist artist, int index, Album value) {
        artist.addAlbums(index, value);
    }

    public static void addAlbums(Artist artist, Album value) {
        artist.addAlbums(value);
    }

    public static void addAllAlbums(Artist artist, Iterable values) {
        artist.addAllAlbums(values);
    }

    public static void addAllPhotos(Artist artist, Iterable values) {
        artist.addAllPhotos(values);
    }

    public static void addAllRelatedArtists(Artist artist, Iterable values) {
        artist.addAllRelatedArtists(values);
    }

    public static void addAllRelatedPlaylists(Artist artist, Iterable values) {
        artist.addAllRelatedPlaylists(values);
    }

    public static void addAllSongs(Artist artist, Iterable values) {
        artist.addAllSongs(values);
    }

    public static void addAllTopSongs(Artist artist, Iterable values) {
        artist.addAllTopSongs(values);
    }

    public static void addPhotos3(Artist artist, int index, ArtistImage value) {
        artist.addPhotos(index, value);
    }

    public static void addPhotos(Artist artist, ArtistImage value) {
        artist.addPhotos(value);
    }

    public static void addRelatedArtists3(Artist artist, int index, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        artist.addRelatedArtists(index, value);
    }

    public static void addRelatedArtists(Artist artist, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        artist.addRelatedArtists(value);
    }

    public static void addRelatedPlaylists3(Artist artist, int index, Playlist value) {
        artist.addRelatedPlaylists(index, value);
    }

    public static void addRelatedPlaylists(Artist artist, Playlist value) {
        artist.addRelatedPlaylists(value);
    }

    public static void addSongs3(Artist artist, int index, Song value) {
        artist.addSongs(index, value);
    }

    public static void addSongs(Artist artist, Song value) {
        artist.addSongs(value);
    }

    public static void addTopSongs3(Artist artist, int index, Song value) {
        artist.addTopSongs(index, value);
    }

    public static void addTopSongs(Artist artist, Song value) {
        artist.addTopSongs(value);
    }

    public static void clearAlbums(Artist artist) {
        artist.clearAlbums();
    }

    public static void clearArtist(Artist artist) {
        artist.clearArtist();
    }

    public static void clearPhotos(Artist artist) {
        artist.clearPhotos();
    }

    public static void clearRelatedArtists(Artist artist) {
        artist.clearRelatedArtists();
    }

    public static void clearRelatedPlaylists(Artist artist) {
        artist.clearRelatedPlaylists();
    }

    public static void clearSongs(Artist artist) {
        artist.clearSongs();
    }

    public static void clearTopSongs(Artist artist) {
        artist.clearTopSongs();
    }

    public static void mergeArtist(Artist artist, com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist value) {
        artist.mergeArtist(value);
    }

    public static Artist parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Artist parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Artist parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Artist parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Artist parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Artist parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return ((Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static Builder newBuilder(Artist prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Artist getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Artist> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
