package com.fennenex.player.letras.backend.api.protobuf.user;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.radiobase.FavoriteRadio;
import com.fennenex.player.letras.backend.api.protobuf.radiobase.FavoriteRadioOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.scrobblebase.SongAudition;
import com.fennenex.player.letras.backend.api.protobuf.scrobblebase.SongAuditionOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEvent;
import com.fennenex.player.letras.backend.api.protobuf.timelinebase.WrappedEventOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

public final class User extends GeneratedMessageLite<User, User.Builder> implements UserOrBuilder {
    public static final int FAVORITEALBUMS_FIELD_NUMBER = 4;
    public static final int FAVORITEARTISTS_FIELD_NUMBER = 6;
    public static final int FAVORITEGENRES_FIELD_NUMBER = 3;
    public static final int FAVORITERADIOS_FIELD_NUMBER = 5;
    public static final int PLAYLISTS_FIELD_NUMBER = 8;
    public static final int TIMELINE_FIELD_NUMBER = 2;
    public static final int TOPSONGS_FIELD_NUMBER = 7;
    public static final int USER_FIELD_NUMBER = 1;
    private static final User DEFAULT_INSTANCE;
    private static volatile Parser<User> PARSER;
    private int bitField0_;
    private Internal.ProtobufList<Album> favoriteAlbums_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Artist> favoriteArtists_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Genre> favoriteGenres_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<FavoriteRadio> favoriteRadios_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Playlist> playlists_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<WrappedEvent> timeline_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<SongAudition> topSongs_ = GeneratedMessageLite.emptyProtobufList();
    private com.fennenex.player.letras.backend.api.protobuf.userbase.User user_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<User, Builder> implements UserOrBuilder {
        private Builder() {
            super(User.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasUser() {
            return this.instance.hasUser();
        }

        @Override
        public com.fennenex.player.letras.backend.api.protobuf.userbase.User getUser() {
            return this.instance.getUser();
        }

        public Builder setUser(com.fennenex.player.letras.backend.api.protobuf.userbase.User value) {
            copyOnWrite();
            this.instance.setUser(value);
            return this;
        }

        public Builder setUser(com.fennenex.player.letras.backend.api.protobuf.userbase.User.Builder builderForValue) {
            copyOnWrite();
            this.instance.setUser(builderForValue.build());
            return this;
        }

        public Builder mergeUser(com.fennenex.player.letras.backend.api.protobuf.userbase.User value) {
            copyOnWrite();
            this.instance.mergeUser(value);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            this.instance.clearUser();
            return this;
        }

        @Override
        public List<WrappedEvent> getTimelineList() {
            return Collections.unmodifiableList(this.instance.getTimelineList());
        }

        @Override
        public int getTimelineCount() {
            return this.instance.getTimelineCount();
        }

        @Override
        public WrappedEvent getTimeline(int index) {
            return this.instance.getTimeline(index);
        }

        public Builder setTimeline(int index, WrappedEvent value) {
            copyOnWrite();
            this.instance.setTimeline(index, value);
            return this;
        }

        public Builder setTimeline(int index, WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTimeline(index, builderForValue.build());
            return this;
        }

        public Builder addTimeline(WrappedEvent value) {
            copyOnWrite();
            this.instance.addTimeline(value);
            return this;
        }

        public Builder addTimeline(int index, WrappedEvent value) {
            copyOnWrite();
            this.instance.addTimeline(index, value);
            return this;
        }

        public Builder addTimeline(WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTimeline(builderForValue.build());
            return this;
        }

        public Builder addTimeline(int index, WrappedEvent.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTimeline(index, builderForValue.build());
            return this;
        }

        public Builder addAllTimeline(Iterable<? extends WrappedEvent> values) {
            copyOnWrite();
            this.instance.addAllTimeline(values);
            return this;
        }

        public Builder clearTimeline() {
            copyOnWrite();
            this.instance.clearTimeline();
            return this;
        }

        public Builder removeTimeline(int index) {
            copyOnWrite();
            this.instance.removeTimeline(index);
            return this;
        }

        @Override
        public List<Genre> getFavoriteGenresList() {
            return Collections.unmodifiableList(this.instance.getFavoriteGenresList());
        }

        @Override
        public int getFavoriteGenresCount() {
            return this.instance.getFavoriteGenresCount();
        }

        @Override
        public Genre getFavoriteGenres(int index) {
            return this.instance.getFavoriteGenres(index);
        }

        public Builder setFavoriteGenres(int index, Genre value) {
            copyOnWrite();
            this.instance.setFavoriteGenres(index, value);
            return this;
        }

        public Builder setFavoriteGenres(int index, Genre.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFavoriteGenres(index, builderForValue.build());
            return this;
        }

        public Builder addFavoriteGenres(Genre value) {
            copyOnWrite();
            this.instance.addFavoriteGenres(value);
            return this;
        }

        public Builder addFavoriteGenres(int index, Genre value) {
            copyOnWrite();
            this.instance.addFavoriteGenres(index, value);
            return this;
        }

        public Builder addFavoriteGenres(Genre.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteGenres(builderForValue.build());
            return this;
        }

        public Builder addFavoriteGenres(int index, Genre.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteGenres(index, builderForValue.build());
            return this;
        }

        public Builder addAllFavoriteGenres(Iterable<? extends Genre> values) {
            copyOnWrite();
            this.instance.addAllFavoriteGenres(values);
            return this;
        }

        public Builder clearFavoriteGenres() {
            copyOnWrite();
            this.instance.clearFavoriteGenres();
            return this;
        }

        public Builder removeFavoriteGenres(int index) {
            copyOnWrite();
            this.instance.removeFavoriteGenres(index);
            return this;
        }

        @Override
        public List<Album> getFavoriteAlbumsList() {
            return Collections.unmodifiableList(this.instance.getFavoriteAlbumsList());
        }

        @Override
        public int getFavoriteAlbumsCount() {
            return this.instance.getFavoriteAlbumsCount();
        }

        @Override
        public Album getFavoriteAlbums(int index) {
            return this.instance.getFavoriteAlbums(index);
        }

        public Builder setFavoriteAlbums(int index, Album value) {
            copyOnWrite();
            this.instance.setFavoriteAlbums(index, value);
            return this;
        }

        public Builder setFavoriteAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFavoriteAlbums(index, builderForValue.build());
            return this;
        }

        public Builder addFavoriteAlbums(Album value) {
            copyOnWrite();
            this.instance.addFavoriteAlbums(value);
            return this;
        }

        public Builder addFavoriteAlbums(int index, Album value) {
            copyOnWrite();
            this.instance.addFavoriteAlbums(index, value);
            return this;
        }

        public Builder addFavoriteAlbums(Album.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteAlbums(builderForValue.build());
            return this;
        }

        public Builder addFavoriteAlbums(int index, Album.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteAlbums(index, builderForValue.build());
            return this;
        }

        public Builder addAllFavoriteAlbums(Iterable<? extends Album> values) {
            copyOnWrite();
            this.instance.addAllFavoriteAlbums(values);
            return this;
        }

        public Builder clearFavoriteAlbums() {
            copyOnWrite();
            this.instance.clearFavoriteAlbums();
            return this;
        }

        public Builder removeFavoriteAlbums(int index) {
            copyOnWrite();
            this.instance.removeFavoriteAlbums(index);
            return this;
        }

        @Override
        public List<FavoriteRadio> getFavoriteRadiosList() {
            return Collections.unmodifiableList(this.instance.getFavoriteRadiosList());
        }

        @Override
        public int getFavoriteRadiosCount() {
            return this.instance.getFavoriteRadiosCount();
        }

        @Override
        public FavoriteRadio getFavoriteRadios(int index) {
            return this.instance.getFavoriteRadios(index);
        }

        public Builder setFavoriteRadios(int index, FavoriteRadio value) {
            copyOnWrite();
            this.instance.setFavoriteRadios(index, value);
            return this;
        }

        public Builder setFavoriteRadios(int index, FavoriteRadio.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFavoriteRadios(index, builderForValue.build());
            return this;
        }

        public Builder addFavoriteRadios(FavoriteRadio value) {
            copyOnWrite();
            this.instance.addFavoriteRadios(value);
            return this;
        }

        public Builder addFavoriteRadios(int index, FavoriteRadio value) {
            copyOnWrite();
            this.instance.addFavoriteRadios(index, value);
            return this;
        }

        public Builder addFavoriteRadios(FavoriteRadio.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteRadios(builderForValue.build());
            return this;
        }

        public Builder addFavoriteRadios(int index, FavoriteRadio.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteRadios(index, builderForValue.build());
            return this;
        }

        public Builder addAllFavoriteRadios(Iterable<? extends FavoriteRadio> values) {
            copyOnWrite();
            this.instance.addAllFavoriteRadios(values);
            return this;
        }

        public Builder clearFavoriteRadios() {
            copyOnWrite();
            this.instance.clearFavoriteRadios();
            return this;
        }

        public Builder removeFavoriteRadios(int index) {
            copyOnWrite();
            this.instance.removeFavoriteRadios(index);
            return this;
        }

        @Override
        public List<Artist> getFavoriteArtistsList() {
            return Collections.unmodifiableList(this.instance.getFavoriteArtistsList());
        }

        @Override
        public int getFavoriteArtistsCount() {
            return this.instance.getFavoriteArtistsCount();
        }

        @Override
        public Artist getFavoriteArtists(int index) {
            return this.instance.getFavoriteArtists(index);
        }

        public Builder setFavoriteArtists(int index, Artist value) {
            copyOnWrite();
            this.instance.setFavoriteArtists(index, value);
            return this;
        }

        public Builder setFavoriteArtists(int index, Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFavoriteArtists(index, builderForValue.build());
            return this;
        }

        public Builder addFavoriteArtists(Artist value) {
            copyOnWrite();
            this.instance.addFavoriteArtists(value);
            return this;
        }

        public Builder addFavoriteArtists(int index, Artist value) {
            copyOnWrite();
            this.instance.addFavoriteArtists(index, value);
            return this;
        }

        public Builder addFavoriteArtists(Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteArtists(builderForValue.build());
            return this;
        }

        public Builder addFavoriteArtists(int index, Artist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFavoriteArtists(index, builderForValue.build());
            return this;
        }

        public Builder addAllFavoriteArtists(Iterable<? extends Artist> values) {
            copyOnWrite();
            this.instance.addAllFavoriteArtists(values);
            return this;
        }

        public Builder clearFavoriteArtists() {
            copyOnWrite();
            this.instance.clearFavoriteArtists();
            return this;
        }

        public Builder removeFavoriteArtists(int index) {
            copyOnWrite();
            this.instance.removeFavoriteArtists(index);
            return this;
        }

        @Override
        public List<SongAudition> getTopSongsList() {
            return Collections.unmodifiableList(this.instance.getTopSongsList());
        }

        @Override
        public int getTopSongsCount() {
            return this.instance.getTopSongsCount();
        }

        @Override
        public SongAudition getTopSongs(int index) {
            return this.instance.getTopSongs(index);
        }

        public Builder setTopSongs(int index, SongAudition value) {
            copyOnWrite();
            this.instance.setTopSongs(index, value);
            return this;
        }

        public Builder setTopSongs(int index, SongAudition.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTopSongs(index, builderForValue.build());
            return this;
        }

        public Builder addTopSongs(SongAudition value) {
            copyOnWrite();
            this.instance.addTopSongs(value);
            return this;
        }

        public Builder addTopSongs(int index, SongAudition value) {
            copyOnWrite();
            this.instance.addTopSongs(index, value);
            return this;
        }

        public Builder addTopSongs(SongAudition.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTopSongs(builderForValue.build());
            return this;
        }

        public Builder addTopSongs(int index, SongAudition.Builder builderForValue) {
            copyOnWrite();
            this.instance.addTopSongs(index, builderForValue.build());
            return this;
        }

        public Builder addAllTopSongs(Iterable<? extends SongAudition> values) {
            copyOnWrite();
            this.instance.addAllTopSongs(values);
            return this;
        }

        public Builder clearTopSongs() {
            copyOnWrite();
            this.instance.clearTopSongs();
            return this;
        }

        public Builder removeTopSongs(int index) {
            copyOnWrite();
            this.instance.removeTopSongs(index);
            return this;
        }

        @Override
        public List<Playlist> getPlaylistsList() {
            return Collections.unmodifiableList(this.instance.getPlaylistsList());
        }

        @Override
        public int getPlaylistsCount() {
            return this.instance.getPlaylistsCount();
        }

        @Override
        public Playlist getPlaylists(int index) {
            return this.instance.getPlaylists(index);
        }

        public Builder setPlaylists(int index, Playlist value) {
            copyOnWrite();
            this.instance.setPlaylists(index, value);
            return this;
        }

        public Builder setPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            this.instance.setPlaylists(index, builderForValue.build());
            return this;
        }

        public Builder addPlaylists(Playlist value) {
            copyOnWrite();
            this.instance.addPlaylists(value);
            return this;
        }

        public Builder addPlaylists(int index, Playlist value) {
            copyOnWrite();
            this.instance.addPlaylists(index, value);
            return this;
        }

        public Builder addPlaylists(Playlist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addPlaylists(builderForValue.build());
            return this;
        }

        public Builder addPlaylists(int index, Playlist.Builder builderForValue) {
            copyOnWrite();
            this.instance.addPlaylists(index, builderForValue.build());
            return this;
        }

        public Builder addAllPlaylists(Iterable<? extends Playlist> values) {
            copyOnWrite();
            this.instance.addAllPlaylists(values);
            return this;
        }

        public Builder clearPlaylists() {
            copyOnWrite();
            this.instance.clearPlaylists();
            return this;
        }

        public Builder removePlaylists(int index) {
            copyOnWrite();
            this.instance.removePlaylists(index);
            return this;
        }
    }

    private User() {
    }

    @Override
    public boolean hasUser() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public com.fennenex.player.letras.backend.api.protobuf.userbase.User getUser() {
        return this.user_ == null ? com.fennenex.player.letras.backend.api.protobuf.userbase.User.getDefaultInstance() : this.user_;
    }

    private void setUser(com.fennenex.player.letras.backend.api.protobuf.userbase.User value) {
        value.getClass();
        this.user_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeUser(com.fennenex.player.letras.backend.api.protobuf.userbase.User value) {
        value.getClass();
        if (this.user_ == null || this.user_ == com.fennenex.player.letras.backend.api.protobuf.userbase.User.getDefaultInstance()) {
            this.user_ = value;
        } else {
            this.user_ = com.fennenex.player.letras.backend.api.protobuf.userbase.User.newBuilder(this.user_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearUser() {
        this.user_ = null;
        this.bitField0_ &= -2;
    }

    @Override
    public List<WrappedEvent> getTimelineList() {
        return this.timeline_;
    }

    public List<? extends WrappedEventOrBuilder> getTimelineOrBuilderList() {
        return this.timeline_;
    }

    @Override
    public int getTimelineCount() {
        return this.timeline_.size();
    }

    @Override
    public WrappedEvent getTimeline(int index) {
        return this.timeline_.get(index);
    }

    public WrappedEventOrBuilder getTimelineOrBuilder(int index) {
        return this.timeline_.get(index);
    }

    private void ensureTimelineIsMutable() {
        if (!this.timeline_.isModifiable()) {
            this.timeline_ = GeneratedMessageLite.mutableCopy(this.timeline_);
        }
    }

    private void setTimeline(int index, WrappedEvent value) {
        value.getClass();
        ensureTimelineIsMutable();
        this.timeline_.set(index, value);
    }

    private void addTimeline(WrappedEvent value) {
        value.getClass();
        ensureTimelineIsMutable();
        this.timeline_.add(value);
    }

    private void addTimeline(int index, WrappedEvent value) {
        value.getClass();
        ensureTimelineIsMutable();
        this.timeline_.add(index, value);
    }

    private void addAllTimeline(Iterable<? extends WrappedEvent> values) {
        ensureTimelineIsMutable();
        AbstractMessageLite.addAll(values, this.timeline_);
    }

    private void clearTimeline() {
        this.timeline_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTimeline(int index) {
        ensureTimelineIsMutable();
        this.timeline_.remove(index);
    }

    @Override
    public List<Genre> getFavoriteGenresList() {
        return this.favoriteGenres_;
    }

    public List<? extends GenreOrBuilder> getFavoriteGenresOrBuilderList() {
        return this.favoriteGenres_;
    }

    @Override
    public int getFavoriteGenresCount() {
        return this.favoriteGenres_.size();
    }

    @Override
    public Genre getFavoriteGenres(int index) {
        return this.favoriteGenres_.get(index);
    }

    public GenreOrBuilder getFavoriteGenresOrBuilder(int index) {
        return this.favoriteGenres_.get(index);
    }

    private void ensureFavoriteGenresIsMutable() {
        if (!this.favoriteGenres_.isModifiable()) {
            this.favoriteGenres_ = GeneratedMessageLite.mutableCopy(this.favoriteGenres_);
        }
    }

    private void setFavoriteGenres(int index, Genre value) {
        value.getClass();
        ensureFavoriteGenresIsMutable();
        this.favoriteGenres_.set(index, value);
    }

    private void addFavoriteGenres(Genre value) {
        value.getClass();
        ensureFavoriteGenresIsMutable();
        this.favoriteGenres_.add(value);
    }

    private void addFavoriteGenres(int index, Genre value) {
        value.getClass();
        ensureFavoriteGenresIsMutable();
        this.favoriteGenres_.add(index, value);
    }

    private void addAllFavoriteGenres(Iterable<? extends Genre> values) {
        ensureFavoriteGenresIsMutable();
        AbstractMessageLite.addAll(values, this.favoriteGenres_);
    }

    private void clearFavoriteGenres() {
        this.favoriteGenres_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeFavoriteGenres(int index) {
        ensureFavoriteGenresIsMutable();
        this.favoriteGenres_.remove(index);
    }

    @Override
    public List<Album> getFavoriteAlbumsList() {
        return this.favoriteAlbums_;
    }

    public List<? extends AlbumOrBuilder> getFavoriteAlbumsOrBuilderList() {
        return this.favoriteAlbums_;
    }

    @Override
    public int getFavoriteAlbumsCount() {
        return this.favoriteAlbums_.size();
    }

    @Override
    public Album getFavoriteAlbums(int index) {
        return this.favoriteAlbums_.get(index);
    }

    public AlbumOrBuilder getFavoriteAlbumsOrBuilder(int index) {
        return this.favoriteAlbums_.get(index);
    }

    private void ensureFavoriteAlbumsIsMutable() {
        if (!this.favoriteAlbums_.isModifiable()) {
            this.favoriteAlbums_ = GeneratedMessageLite.mutableCopy(this.favoriteAlbums_);
        }
    }

    private void setFavoriteAlbums(int index, Album value) {
        value.getClass();
        ensureFavoriteAlbumsIsMutable();
        this.favoriteAlbums_.set(index, value);
    }

    private void addFavoriteAlbums(Album value) {
        value.getClass();
        ensureFavoriteAlbumsIsMutable();
        this.favoriteAlbums_.add(value);
    }

    private void addFavoriteAlbums(int index, Album value) {
        value.getClass();
        ensureFavoriteAlbumsIsMutable();
        this.favoriteAlbums_.add(index, value);
    }

    private void addAllFavoriteAlbums(Iterable<? extends Album> values) {
        ensureFavoriteAlbumsIsMutable();
        AbstractMessageLite.addAll(values, this.favoriteAlbums_);
    }

    private void clearFavoriteAlbums() {
        this.favoriteAlbums_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeFavoriteAlbums(int index) {
        ensureFavoriteAlbumsIsMutable();
        this.favoriteAlbums_.remove(index);
    }

    @Override
    public List<FavoriteRadio> getFavoriteRadiosList() {
        return this.favoriteRadios_;
    }

    public List<? extends FavoriteRadioOrBuilder> getFavoriteRadiosOrBuilderList() {
        return this.favoriteRadios_;
    }

    @Override
    public int getFavoriteRadiosCount() {
        return this.favoriteRadios_.size();
    }

    @Override
    public FavoriteRadio getFavoriteRadios(int index) {
        return this.favoriteRadios_.get(index);
    }

    public FavoriteRadioOrBuilder getFavoriteRadiosOrBuilder(int index) {
        return this.favoriteRadios_.get(index);
    }

    private void ensureFavoriteRadiosIsMutable() {
        if (!this.favoriteRadios_.isModifiable()) {
            this.favoriteRadios_ = GeneratedMessageLite.mutableCopy(this.favoriteRadios_);
        }
    }

    private void setFavoriteRadios(int index, FavoriteRadio value) {
        value.getClass();
        ensureFavoriteRadiosIsMutable();
        this.favoriteRadios_.set(index, value);
    }

    private void addFavoriteRadios(FavoriteRadio value) {
        value.getClass();
        ensureFavoriteRadiosIsMutable();
        this.favoriteRadios_.add(value);
    }

    private void addFavoriteRadios(int index, FavoriteRadio value) {
        value.getClass();
        ensureFavoriteRadiosIsMutable();
        this.favoriteRadios_.add(index, value);
    }

    private void addAllFavoriteRadios(Iterable<? extends FavoriteRadio> values) {
        ensureFavoriteRadiosIsMutable();
        AbstractMessageLite.addAll(values, this.favoriteRadios_);
    }

    private void clearFavoriteRadios() {
        this.favoriteRadios_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeFavoriteRadios(int index) {
        ensureFavoriteRadiosIsMutable();
        this.favoriteRadios_.remove(index);
    }

    @Override
    public List<Artist> getFavoriteArtistsList() {
        return this.favoriteArtists_;
    }

    public List<? extends ArtistOrBuilder> getFavoriteArtistsOrBuilderList() {
        return this.favoriteArtists_;
    }

    @Override
    public int getFavoriteArtistsCount() {
        return this.favoriteArtists_.size();
    }

    @Override
    public Artist getFavoriteArtists(int index) {
        return this.favoriteArtists_.get(index);
    }

    public ArtistOrBuilder getFavoriteArtistsOrBuilder(int index) {
        return this.favoriteArtists_.get(index);
    }

    private void ensureFavoriteArtistsIsMutable() {
        if (!this.favoriteArtists_.isModifiable()) {
            this.favoriteArtists_ = GeneratedMessageLite.mutableCopy(this.favoriteArtists_);
        }
    }

    private void setFavoriteArtists(int index, Artist value) {
        value.getClass();
        ensureFavoriteArtistsIsMutable();
        this.favoriteArtists_.set(index, value);
    }

    private void addFavoriteArtists(Artist value) {
        value.getClass();
        ensureFavoriteArtistsIsMutable();
        this.favoriteArtists_.add(value);
    }

    private void addFavoriteArtists(int index, Artist value) {
        value.getClass();
        ensureFavoriteArtistsIsMutable();
        this.favoriteArtists_.add(index, value);
    }

    private void addAllFavoriteArtists(Iterable<? extends Artist> values) {
        ensureFavoriteArtistsIsMutable();
        AbstractMessageLite.addAll(values, this.favoriteArtists_);
    }

    private void clearFavoriteArtists() {
        this.favoriteArtists_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeFavoriteArtists(int index) {
        ensureFavoriteArtistsIsMutable();
        this.favoriteArtists_.remove(index);
    }

    @Override
    public List<SongAudition> getTopSongsList() {
        return this.topSongs_;
    }

    public List<? extends SongAuditionOrBuilder> getTopSongsOrBuilderList() {
        return this.topSongs_;
    }

    @Override
    public int getTopSongsCount() {
        return this.topSongs_.size();
    }

    @Override
    public SongAudition getTopSongs(int index) {
        return this.topSongs_.get(index);
    }

    public SongAuditionOrBuilder getTopSongsOrBuilder(int index) {
        return this.topSongs_.get(index);
    }

    private void ensureTopSongsIsMutable() {
        if (!this.topSongs_.isModifiable()) {
            this.topSongs_ = GeneratedMessageLite.mutableCopy(this.topSongs_);
        }
    }

    private void setTopSongs(int index, SongAudition value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.set(index, value);
    }

    private void addTopSongs(SongAudition value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.add(value);
    }

    private void addTopSongs(int index, SongAudition value) {
        value.getClass();
        ensureTopSongsIsMutable();
        this.topSongs_.add(index, value);
    }

    private void addAllTopSongs(Iterable<? extends SongAudition> values) {
        ensureTopSongsIsMutable();
        AbstractMessageLite.addAll(values, this.topSongs_);
    }

    private void clearTopSongs() {
        this.topSongs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTopSongs(int index) {
        ensureTopSongsIsMutable();
        this.topSongs_.remove(index);
    }

    @Override
    public List<Playlist> getPlaylistsList() {
        return this.playlists_;
    }

    public List<? extends PlaylistOrBuilder> getPlaylistsOrBuilderList() {
        return this.playlists_;
    }

    @Override
    public int getPlaylistsCount() {
        return this.playlists_.size();
    }

    @Override
    public Playlist getPlaylists(int index) {
        return this.playlists_.get(index);
    }

    public PlaylistOrBuilder getPlaylistsOrBuilder(int index) {
        return this.playlists_.get(index);
    }

    private void ensurePlaylistsIsMutable() {
        if (!this.playlists_.isModifiable()) {
            this.playlists_ = GeneratedMessageLite.mutableCopy(this.playlists_);
        }
    }

    private void setPlaylists(int index, Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.set(index, value);
    }

    private void addPlaylists(Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.add(value);
    }

    private void addPlaylists(int index, Playlist value) {
        value.getClass();
        ensurePlaylistsIsMutable();
        this.playlists_.add(index, value);
    }

    private void addAllPlaylists(Iterable<? extends Playlist> values) {
        ensurePlaylistsIsMutable();
        AbstractMessageLite.addAll(values, this.playlists_);
    }

    private void clearPlaylists() {
        this.playlists_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removePlaylists(int index) {
        ensurePlaylistsIsMutable();
        this.playlists_.remove(index);
    }

    public static User parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static User parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static User parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static User parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static User parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static User parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static User parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static User parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(User prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new User();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\u0007\0\u0001\u1009\0\u0002\u001b\u0003\u001b\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u001b\b\u001b", new Object[]{"bitField0_", "user_", "timeline_", WrappedEvent.class, "favoriteGenres_", Genre.class, "favoriteAlbums_", Album.class, "favoriteRadios_", FavoriteRadio.class, "favoriteArtists_", Artist.class, "topSongs_", SongAudition.class, "playlists_", Playlist.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<User> parser = PARSER;
                if (parser == null) {
                    synchronized (User.class) {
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
        DEFAULT_INSTANCE = new User();
        GeneratedMessageLite.registerDefaultInstance(User.class, DEFAULT_INSTANCE);
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<User> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
