package com.fennenex.player.letras.backend.api.protobuf.highlightbase;

import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.GenreOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.google.protobuf.Parser;

public final class Highlight extends
        com.google.protobuf.GeneratedMessageLite<
                Highlight, Highlight.Builder> implements
        HighlightOrBuilder {
    private Highlight() {
        image_ = "";
        genres_ = emptyProtobufList();
        title_ = "";
        url_ = "";
        beginsAt_ = "";
        endsAt_ = "";
        createdAt_ = "";
        type_ = "";
        songVideoID_ = "";
        radioArtists_ = emptyProtobufList();
    }

    // Presence bits: album 0x1, song 0x2, playlist 0x4, imageapp 0x8
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;

    public int getId() {
        return id_;
    }

    private void setId(int value) {

        id_ = value;
    }

    private void clearId() {

        id_ = 0;
    }

    public static final int IMAGE_FIELD_NUMBER = 2;
    private String image_;

    public String getImage() {
        return image_;
    }

    public com.google.protobuf.ByteString
    getImageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(image_);
    }

    private void setImage(
            String value) {
        value.getClass();

        image_ = value;
    }

    private void clearImage() {

        image_ = getDefaultInstance().getImage();
    }

    private void setImageBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        image_ = value.toStringUtf8();
    }

    public static final int GENRES_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<Genre> genres_;

    public List<Genre> getGenresList() {
        return genres_;
    }

    public List<? extends GenreOrBuilder>
    getGenresOrBuilderList() {
        return genres_;
    }

    public int getGenresCount() {
        return genres_.size();
    }

    public Genre getGenres(int index) {
        return genres_.get(index);
    }

    public GenreOrBuilder getGenresOrBuilder(
            int index) {
        return genres_.get(index);
    }

    private void ensureGenresIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Genre> tmp = genres_;
        if (!tmp.isModifiable()) {
            genres_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setGenres(
            int index, Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.set(index, value);
    }

    private void addGenres(Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.add(value);
    }

    private void addGenres(
            int index, Genre value) {
        value.getClass();
        ensureGenresIsMutable();
        genres_.add(index, value);
    }

    private void addAllGenres(
            Iterable<? extends Genre> values) {
        ensureGenresIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, genres_);
    }

    private void clearGenres() {
        genres_ = emptyProtobufList();
    }

    private void removeGenres(int index) {
        ensureGenresIsMutable();
        genres_.remove(index);
    }

    public static final int TITLE_FIELD_NUMBER = 4;
    private String title_;

    public String getTitle() {
        return title_;
    }

    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }

    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 5;
    private String url_;

    public String getUrl() {
        return url_;
    }

    public com.google.protobuf.ByteString
    getUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }

    private void setUrl(
            String value) {
        value.getClass();

        url_ = value;
    }

    private void clearUrl() {

        url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
    }

    public static final int NEWTAB_FIELD_NUMBER = 6;
    private boolean newTab_;

    public boolean getNewTab() {
        return newTab_;
    }

    private void setNewTab(boolean value) {

        newTab_ = value;
    }

    private void clearNewTab() {

        newTab_ = false;
    }

    public static final int FREQUENCY_FIELD_NUMBER = 7;
    private int frequency_;

    public int getFrequency() {
        return frequency_;
    }

    private void setFrequency(int value) {

        frequency_ = value;
    }

    private void clearFrequency() {

        frequency_ = 0;
    }

    public static final int BEGINSAT_FIELD_NUMBER = 8;
    private String beginsAt_;

    public String getBeginsAt() {
        return beginsAt_;
    }

    public com.google.protobuf.ByteString
    getBeginsAtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(beginsAt_);
    }

    private void setBeginsAt(
            String value) {
        value.getClass();

        beginsAt_ = value;
    }

    private void clearBeginsAt() {

        beginsAt_ = getDefaultInstance().getBeginsAt();
    }

    private void setBeginsAtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        beginsAt_ = value.toStringUtf8();
    }

    public static final int ENDSAT_FIELD_NUMBER = 9;
    private String endsAt_;

    public String getEndsAt() {
        return endsAt_;
    }

    public com.google.protobuf.ByteString
    getEndsAtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(endsAt_);
    }

    private void setEndsAt(
            String value) {
        value.getClass();

        endsAt_ = value;
    }

    private void clearEndsAt() {

        endsAt_ = getDefaultInstance().getEndsAt();
    }

    private void setEndsAtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        endsAt_ = value.toStringUtf8();
    }

    public static final int CREATEDAT_FIELD_NUMBER = 10;
    private String createdAt_;

    public String getCreatedAt() {
        return createdAt_;
    }

    public com.google.protobuf.ByteString
    getCreatedAtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(createdAt_);
    }

    private void setCreatedAt(
            String value) {
        value.getClass();

        createdAt_ = value;
    }

    private void clearCreatedAt() {

        createdAt_ = getDefaultInstance().getCreatedAt();
    }

    private void setCreatedAtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        createdAt_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 11;
    private String type_;

    public String getType() {
        return type_;
    }

    public com.google.protobuf.ByteString
    getTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }

    private void setType(
            String value) {
        value.getClass();

        type_ = value;
    }

    private void clearType() {

        type_ = getDefaultInstance().getType();
    }

    private void setTypeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        type_ = value.toStringUtf8();
    }

    public static final int ALBUM_FIELD_NUMBER = 12;
    private Album album_;

    public boolean hasAlbum() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public Album getAlbum() {
        return album_ == null ? Album.getDefaultInstance() : album_;
    }

    private void setAlbum(Album value) {
        value.getClass();
        album_ = value;
        bitField0_ |= 0x00000001;
    }

    private void mergeAlbum(Album value) {
        value.getClass();
        if (album_ != null &&
                album_ != Album.getDefaultInstance()) {
            album_ =
                    Album.newBuilder(album_).mergeFrom(value).buildPartial();
        } else {
            album_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearAlbum() {
        album_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int SONG_FIELD_NUMBER = 13;
    private Song song_;

    public boolean hasSong() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public Song getSong() {
        return song_ == null ? Song.getDefaultInstance() : song_;
    }

    private void setSong(Song value) {
        value.getClass();
        song_ = value;
        bitField0_ |= 0x00000002;
    }

    private void mergeSong(Song value) {
        value.getClass();
        if (song_ != null &&
                song_ != Song.getDefaultInstance()) {
            song_ =
                    Song.newBuilder(song_).mergeFrom(value).buildPartial();
        } else {
            song_ = value;
        }
        bitField0_ |= 0x00000002;
    }

    private void clearSong() {
        song_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int SONGVIDEOID_FIELD_NUMBER = 14;
    private String songVideoID_;

    public String getSongVideoID() {
        return songVideoID_;
    }

    public com.google.protobuf.ByteString
    getSongVideoIDBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(songVideoID_);
    }

    private void setSongVideoID(
            String value) {
        value.getClass();

        songVideoID_ = value;
    }

    private void clearSongVideoID() {

        songVideoID_ = getDefaultInstance().getSongVideoID();
    }

    private void setSongVideoIDBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        songVideoID_ = value.toStringUtf8();
    }

    public static final int PLAYLIST_FIELD_NUMBER = 15;
    private Playlist playlist_;

    public boolean hasPlaylist() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public Playlist getPlaylist() {
        return playlist_ == null ? Playlist.getDefaultInstance() : playlist_;
    }

    private void setPlaylist(Playlist value) {
        value.getClass();
        playlist_ = value;
        bitField0_ |= 0x00000004;
    }

    private void mergePlaylist(Playlist value) {
        value.getClass();
        if (playlist_ != null &&
                playlist_ != Playlist.getDefaultInstance()) {
            playlist_ =
                    Playlist.newBuilder(playlist_).mergeFrom(value).buildPartial();
        } else {
            playlist_ = value;
        }
        bitField0_ |= 0x00000004;
    }

    private void clearPlaylist() {
        playlist_ = null;
        bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int RADIOARTISTS_FIELD_NUMBER = 16;
    private com.google.protobuf.Internal.ProtobufList<String> radioArtists_;

    public List<String>
    getRadioArtistsList() {
        return radioArtists_;
    }

    public int getRadioArtistsCount() {
        return radioArtists_.size();
    }

    public String getRadioArtists(int index) {
        return radioArtists_.get(index);
    }

    public com.google.protobuf.ByteString
    getRadioArtistsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                radioArtists_.get(index));
    }

    private void ensureRadioArtistsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = radioArtists_;
        if (!tmp.isModifiable()) {
            radioArtists_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRadioArtists(
            int index, String value) {
        value.getClass();
        ensureRadioArtistsIsMutable();
        radioArtists_.set(index, value);
    }

    private void addRadioArtists(
            String value) {
        value.getClass();
        ensureRadioArtistsIsMutable();
        radioArtists_.add(value);
    }

    private void addAllRadioArtists(
            Iterable<String> values) {
        ensureRadioArtistsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, radioArtists_);
    }

    private void clearRadioArtists() {
        radioArtists_ = emptyProtobufList();
    }

    private void addRadioArtistsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureRadioArtistsIsMutable();
        radioArtists_.add(value.toStringUtf8());
    }

    public static final int IMAGEAPP_FIELD_NUMBER = 17;
    private HighlightImage imageapp_;

    public boolean hasImageapp() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    public HighlightImage getImageapp() {
        return imageapp_ == null ? HighlightImage.getDefaultInstance() : imageapp_;
    }

    private void setImageapp(HighlightImage value) {
        value.getClass();
        imageapp_ = value;
        bitField0_ |= 0x00000008;
    }

    private void mergeImageapp(HighlightImage value) {
        value.getClass();
        if (imageapp_ != null &&
                imageapp_ != HighlightImage.getDefaultInstance()) {
            imageapp_ =
                    HighlightImage.newBuilder(imageapp_).mergeFrom(value).buildPartial();
        } else {
            imageapp_ = value;
        }
        bitField0_ |= 0x00000008;
    }

    private void clearImageapp() {
        imageapp_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static Highlight parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Highlight parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Highlight parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Highlight parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Highlight parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Highlight parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Highlight parseFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Highlight parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Highlight parseDelimitedFrom(InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Highlight parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Highlight parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Highlight parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Highlight prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Highlight, Builder> implements
            HighlightOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getId() {
            return instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        @Override
        public String getImage() {
            return instance.getImage();
        }

        @Override
        public com.google.protobuf.ByteString
        getImageBytes() {
            return instance.getImageBytes();
        }

        public Builder setImage(
                String value) {
            copyOnWrite();
            instance.setImage(value);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }

        public Builder setImageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImageBytes(value);
            return this;
        }

        @Override
        public List<Genre> getGenresList() {
            return java.util.Collections.unmodifiableList(
                    instance.getGenresList());
        }

        @Override
        public int getGenresCount() {
            return instance.getGenresCount();
        }

        @Override
        public Genre getGenres(int index) {
            return instance.getGenres(index);
        }

        public Builder setGenres(
                int index, Genre value) {
            copyOnWrite();
            instance.setGenres(index, value);
            return this;
        }

        public Builder setGenres(
                int index, Genre.Builder builderForValue) {
            copyOnWrite();
            instance.setGenres(index, builderForValue.build());
            return this;
        }

        public Builder addGenres(Genre value) {
            copyOnWrite();
            instance.addGenres(value);
            return this;
        }

        public Builder addGenres(
                int index, Genre value) {
            copyOnWrite();
            instance.addGenres(index, value);
            return this;
        }

        public Builder addGenres(
                Genre.Builder builderForValue) {
            copyOnWrite();
            instance.addGenres(builderForValue.build());
            return this;
        }

        public Builder addGenres(
                int index, Genre.Builder builderForValue) {
            copyOnWrite();
            instance.addGenres(index, builderForValue.build());
            return this;
        }

        public Builder addAllGenres(
                Iterable<? extends Genre> values) {
            copyOnWrite();
            instance.addAllGenres(values);
            return this;
        }

        public Builder clearGenres() {
            copyOnWrite();
            instance.clearGenres();
            return this;
        }

        public Builder removeGenres(int index) {
            copyOnWrite();
            instance.removeGenres(index);
            return this;
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public com.google.protobuf.ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        public Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        @Override
        public boolean getNewTab() {
            return instance.getNewTab();
        }

        public Builder setNewTab(boolean value) {
            copyOnWrite();
            instance.setNewTab(value);
            return this;
        }

        public Builder clearNewTab() {
            copyOnWrite();
            instance.clearNewTab();
            return this;
        }

        @Override
        public int getFrequency() {
            return instance.getFrequency();
        }

        public Builder setFrequency(int value) {
            copyOnWrite();
            instance.setFrequency(value);
            return this;
        }

        public Builder clearFrequency() {
            copyOnWrite();
            instance.clearFrequency();
            return this;
        }

        @Override
        public String getBeginsAt() {
            return instance.getBeginsAt();
        }

        @Override
        public com.google.protobuf.ByteString
        getBeginsAtBytes() {
            return instance.getBeginsAtBytes();
        }

        public Builder setBeginsAt(
                String value) {
            copyOnWrite();
            instance.setBeginsAt(value);
            return this;
        }

        public Builder clearBeginsAt() {
            copyOnWrite();
            instance.clearBeginsAt();
            return this;
        }

        public Builder setBeginsAtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBeginsAtBytes(value);
            return this;
        }

        @Override
        public String getEndsAt() {
            return instance.getEndsAt();
        }

        @Override
        public com.google.protobuf.ByteString
        getEndsAtBytes() {
            return instance.getEndsAtBytes();
        }

        public Builder setEndsAt(
                String value) {
            copyOnWrite();
            instance.setEndsAt(value);
            return this;
        }

        public Builder clearEndsAt() {
            copyOnWrite();
            instance.clearEndsAt();
            return this;
        }

        public Builder setEndsAtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEndsAtBytes(value);
            return this;
        }

        @Override
        public String getCreatedAt() {
            return instance.getCreatedAt();
        }

        @Override
        public com.google.protobuf.ByteString
        getCreatedAtBytes() {
            return instance.getCreatedAtBytes();
        }

        public Builder setCreatedAt(
                String value) {
            copyOnWrite();
            instance.setCreatedAt(value);
            return this;
        }

        public Builder clearCreatedAt() {
            copyOnWrite();
            instance.clearCreatedAt();
            return this;
        }

        public Builder setCreatedAtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCreatedAtBytes(value);
            return this;
        }

        @Override
        public String getType() {
            return instance.getType();
        }

        @Override
        public com.google.protobuf.ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }

        public Builder setType(
                String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        public Builder setTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTypeBytes(value);
            return this;
        }

        @Override
        public boolean hasAlbum() {
            return instance.hasAlbum();
        }

        @Override
        public Album getAlbum() {
            return instance.getAlbum();
        }

        public Builder setAlbum(Album value) {
            copyOnWrite();
            instance.setAlbum(value);
            return this;
        }

        public Builder setAlbum(
                Album.Builder builderForValue) {
            copyOnWrite();
            instance.setAlbum(builderForValue.build());
            return this;
        }

        public Builder mergeAlbum(Album value) {
            copyOnWrite();
            instance.mergeAlbum(value);
            return this;
        }

        public Builder clearAlbum() {
            copyOnWrite();
            instance.clearAlbum();
            return this;
        }

        @Override
        public boolean hasSong() {
            return instance.hasSong();
        }

        @Override
        public Song getSong() {
            return instance.getSong();
        }

        public Builder setSong(Song value) {
            copyOnWrite();
            instance.setSong(value);
            return this;
        }

        public Builder setSong(
                Song.Builder builderForValue) {
            copyOnWrite();
            instance.setSong(builderForValue.build());
            return this;
        }

        public Builder mergeSong(Song value) {
            copyOnWrite();
            instance.mergeSong(value);
            return this;
        }

        public Builder clearSong() {
            copyOnWrite();
            instance.clearSong();
            return this;
        }

        @Override
        public String getSongVideoID() {
            return instance.getSongVideoID();
        }

        @Override
        public com.google.protobuf.ByteString
        getSongVideoIDBytes() {
            return instance.getSongVideoIDBytes();
        }

        public Builder setSongVideoID(
                String value) {
            copyOnWrite();
            instance.setSongVideoID(value);
            return this;
        }

        public Builder clearSongVideoID() {
            copyOnWrite();
            instance.clearSongVideoID();
            return this;
        }

        public Builder setSongVideoIDBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSongVideoIDBytes(value);
            return this;
        }

        @Override
        public boolean hasPlaylist() {
            return instance.hasPlaylist();
        }

        @Override
        public Playlist getPlaylist() {
            return instance.getPlaylist();
        }

        public Builder setPlaylist(Playlist value) {
            copyOnWrite();
            instance.setPlaylist(value);
            return this;
        }

        public Builder setPlaylist(
                Playlist.Builder builderForValue) {
            copyOnWrite();
            instance.setPlaylist(builderForValue.build());
            return this;
        }

        public Builder mergePlaylist(Playlist value) {
            copyOnWrite();
            instance.mergePlaylist(value);
            return this;
        }

        public Builder clearPlaylist() {
            copyOnWrite();
            instance.clearPlaylist();
            return this;
        }

        @Override
        public List<String>
        getRadioArtistsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getRadioArtistsList());
        }

        @Override
        public int getRadioArtistsCount() {
            return instance.getRadioArtistsCount();
        }

        @Override
        public String getRadioArtists(int index) {
            return instance.getRadioArtists(index);
        }

        @Override
        public com.google.protobuf.ByteString
        getRadioArtistsBytes(int index) {
            return instance.getRadioArtistsBytes(index);
        }

        public Builder setRadioArtists(
                int index, String value) {
            copyOnWrite();
            instance.setRadioArtists(index, value);
            return this;
        }

        public Builder addRadioArtists(
                String value) {
            copyOnWrite();
            instance.addRadioArtists(value);
            return this;
        }

        public Builder addAllRadioArtists(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllRadioArtists(values);
            return this;
        }

        public Builder clearRadioArtists() {
            copyOnWrite();
            instance.clearRadioArtists();
            return this;
        }

        public Builder addRadioArtistsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addRadioArtistsBytes(value);
            return this;
        }

        @Override
        public boolean hasImageapp() {
            return instance.hasImageapp();
        }

        @Override
        public HighlightImage getImageapp() {
            return instance.getImageapp();
        }

        public Builder setImageapp(HighlightImage value) {
            copyOnWrite();
            instance.setImageapp(value);
            return this;
        }

        public Builder setImageapp(
                HighlightImage.Builder builderForValue) {
            copyOnWrite();
            instance.setImageapp(builderForValue.build());
            return this;
        }

        public Builder mergeImageapp(HighlightImage value) {
            copyOnWrite();
            instance.mergeImageapp(value);
            return this;
        }

        public Builder clearImageapp() {
            copyOnWrite();
            instance.clearImageapp();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Highlight();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names and the encoded field layout read by the lite runtime
                Object[] objects = new Object[] {
                        "bitField0_",
                        "id_",
                        "image_",
                        "genres_",
                        Genre.class,
                        "title_",
                        "url_",
                        "newTab_",
                        "frequency_",
                        "beginsAt_",
                        "endsAt_",
                        "createdAt_",
                        "type_",
                        "album_",
                        "song_",
                        "songVideoID_",
                        "playlist_",
                        "radioArtists_",
                        "imageapp_",
                };
                String info =
                        "\u0000\u0011\u0000\u0001\u0001\u0011\u0011\u0000\u0002\u0000\u0001\u000b\u0002\u0208\u0003\u001b\u0004\u0208\u0005\u0208" +
                                "\u0006\u0007\u0007\u000b\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u1009\u0000\r\u1009\u0001\u000e\u0208\u000f\u1009" +
                                "\u0002\u0010\u021a\u0011\u1009\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Highlight> parser = PARSER;
                if (parser == null) {
                    synchronized (Highlight.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Highlight>(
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


    private static final Highlight DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Highlight();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Highlight.class, DEFAULT_INSTANCE);
    }

    public static Highlight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Highlight> PARSER;

    public static Parser<Highlight> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
