package com.fennenex.player.letras.backend.api.protobuf.home;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.Highlight;
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.HighlightOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistGroup;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistGroupOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTag;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.PlaylistTagOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;
import com.fennenex.player.letras.backend.api.protobuf.songbase.SongOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Home}
 */
public final class Home extends
        GeneratedMessageLite<Home, Home.Builder> implements
        // @@protoc_insertion_point(message_implements:Home)
        HomeOrBuilder {
    private Home() {
        moments_ = emptyProtobufList();
        recommendedArtists_ = emptyProtobufList();
        recommendedAlbums_ = emptyProtobufList();
        recommendedSongs_ = emptyProtobufList();
        highlights_ = emptyProtobufList();
        playlistGroups_ = emptyProtobufList();
        artistsBundle_ = emptyProtobufList();
        topSongs_ = emptyProtobufList();
        topArtists_ = emptyProtobufList();
    }

    public static final int MOMENTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<PlaylistTag> moments_;

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    @Override
    public List<PlaylistTag> getMomentsList() {
        return moments_;
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    public List<? extends PlaylistTagOrBuilder>
    getMomentsOrBuilderList() {
        return moments_;
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    @Override
    public int getMomentsCount() {
        return moments_.size();
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    @Override
    public PlaylistTag getMoments(int index) {
        return moments_.get(index);
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    public PlaylistTagOrBuilder getMomentsOrBuilder(
            int index) {
        return moments_.get(index);
    }

    private void ensureMomentsIsMutable() {
        Internal.ProtobufList<PlaylistTag> tmp = moments_;
        if (!tmp.isModifiable()) {
            moments_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void setMoments(
            int index, PlaylistTag value) {
        value.getClass();
        ensureMomentsIsMutable();
        moments_.set(index, value);
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void addMoments(PlaylistTag value) {
        value.getClass();
        ensureMomentsIsMutable();
        moments_.add(value);
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void addMoments(
            int index, PlaylistTag value) {
        value.getClass();
        ensureMomentsIsMutable();
        moments_.add(index, value);
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void addAllMoments(
            Iterable<? extends PlaylistTag> values) {
        ensureMomentsIsMutable();
        AbstractMessageLite.addAll(
                values, moments_);
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void clearMoments() {
        moments_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Moments.
     * </pre>
     *
     * <code>repeated .PlaylistTag moments = 1;</code>
     */
    private void removeMoments(int index) {
        ensureMomentsIsMutable();
        moments_.remove(index);
    }

    // Static entry points the Builder uses to mutate the moments list.
    public static void invokeSetMoments(Home home, int index, PlaylistTag value) {
        home.setMoments(index, value);
    }

    public static void invokeAddMoments(Home home, PlaylistTag value) {
        home.addMoments(value);
    }

    public static void invokeAddMomentsAt(Home home, int index, PlaylistTag value) {
        home.addMoments(index, value);
    }

    public static void invokeAddAllMoments(Home home, Iterable<? extends PlaylistTag> values) {
        home.addAllMoments(values);
    }

    public static void invokeClearMoments(Home home) {
        home.clearMoments();
    }

    public static void invokeRemoveMoments(Home home, int index) {
        home.removeMoments(index);
    }

    public static final int RECOMMENDEDARTISTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Artist> recommendedArtists_;

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    @Override
    public List<Artist> getRecommendedArtistsList() {
        return recommendedArtists_;
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    public List<? extends ArtistOrBuilder>
    getRecommendedArtistsOrBuilderList() {
        return recommendedArtists_;
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    @Override
    public int getRecommendedArtistsCount() {
        return recommendedArtists_.size();
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    @Override
    public Artist getRecommendedArtists(int index) {
        return recommendedArtists_.get(index);
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    public ArtistOrBuilder getRecommendedArtistsOrBuilder(
            int index) {
        return recommendedArtists_.get(index);
    }

    private void ensureRecommendedArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = recommendedArtists_;
        if (!tmp.isModifiable()) {
            recommendedArtists_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void setRecommendedArtists(
            int index, Artist value) {
        value.getClass();
        ensureRecommendedArtistsIsMutable();
        recommendedArtists_.set(index, value);
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void addRecommendedArtists(Artist value) {
        value.getClass();
        ensureRecommendedArtistsIsMutable();
        recommendedArtists_.add(value);
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void addRecommendedArtists(
            int index, Artist value) {
        value.getClass();
        ensureRecommendedArtistsIsMutable();
        recommendedArtists_.add(index, value);
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void addAllRecommendedArtists(
            Iterable<? extends Artist> values) {
        ensureRecommendedArtistsIsMutable();
        AbstractMessageLite.addAll(
                values, recommendedArtists_);
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void clearRecommendedArtists() {
        recommendedArtists_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Recommended artists.
     * </pre>
     *
     * <code>repeated .Artist recommendedArtists = 2;</code>
     */
    private void removeRecommendedArtists(int index) {
        ensureRecommendedArtistsIsMutable();
        recommendedArtists_.remove(index);
    }

    // Static entry points the Builder uses to mutate the recommended artists list.
    public static void invokeSetRecommendedArtists(Home home, int index, Artist value) {
        home.setRecommendedArtists(index, value);
    }

    public static void invokeAddRecommendedArtists(Home home, Artist value) {
        home.addRecommendedArtists(value);
    }

    public static void invokeAddRecommendedArtistsAt(Home home, int index, Artist value) {
        home.addRecommendedArtists(index, value);
    }

    public static void invokeAddAllRecommendedArtists(Home home, Iterable<? extends Artist> values) {
        home.addAllRecommendedArtists(values);
    }

    public static void invokeClearRecommendedArtists(Home home) {
        home.clearRecommendedArtists();
    }

    public static void invokeRemoveRecommendedArtists(Home home, int index) {
        home.removeRecommendedArtists(index);
    }

    public static final int RECOMMENDEDALBUMS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<Album> recommendedAlbums_;

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    @Override
    public List<Album> getRecommendedAlbumsList() {
        return recommendedAlbums_;
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    public List<? extends AlbumOrBuilder>
    getRecommendedAlbumsOrBuilderList() {
        return recommendedAlbums_;
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    @Override
    public int getRecommendedAlbumsCount() {
        return recommendedAlbums_.size();
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    @Override
    public Album getRecommendedAlbums(int index) {
        return recommendedAlbums_.get(index);
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    public AlbumOrBuilder getRecommendedAlbumsOrBuilder(
            int index) {
        return recommendedAlbums_.get(index);
    }

    private void ensureRecommendedAlbumsIsMutable() {
        Internal.ProtobufList<Album> tmp = recommendedAlbums_;
        if (!tmp.isModifiable()) {
            recommendedAlbums_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void setRecommendedAlbums(
            int index, Album value) {
        value.getClass();
        ensureRecommendedAlbumsIsMutable();
        recommendedAlbums_.set(index, value);
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void addRecommendedAlbums(Album value) {
        value.getClass();
        ensureRecommendedAlbumsIsMutable();
        recommendedAlbums_.add(value);
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void addRecommendedAlbums(
            int index, Album value) {
        value.getClass();
        ensureRecommendedAlbumsIsMutable();
        recommendedAlbums_.add(index, value);
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void addAllRecommendedAlbums(
            Iterable<? extends Album> values) {
        ensureRecommendedAlbumsIsMutable();
        AbstractMessageLite.addAll(
                values, recommendedAlbums_);
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void clearRecommendedAlbums() {
        recommendedAlbums_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Recommended albums.
     * </pre>
     *
     * <code>repeated .Album recommendedAlbums = 3;</code>
     */
    private void removeRecommendedAlbums(int index) {
        ensureRecommendedAlbumsIsMutable();
        recommendedAlbums_.remove(index);
    }

    // Static entry points the Builder uses to mutate the recommended albums list.
    public static void invokeSetRecommendedAlbums(Home home, int index, Album value) {
        home.setRecommendedAlbums(index, value);
    }

    public static void invokeAddRecommendedAlbums(Home home, Album value) {
        home.addRecommendedAlbums(value);
    }

    public static void invokeAddRecommendedAlbumsAt(Home home, int index, Album value) {
        home.addRecommendedAlbums(index, value);
    }

    public static void invokeAddAllRecommendedAlbums(Home home, Iterable<? extends Album> values) {
        home.addAllRecommendedAlbums(values);
    }

    public static void invokeClearRecommendedAlbums(Home home) {
        home.clearRecommendedAlbums();
    }

    public static void invokeRemoveRecommendedAlbums(Home home, int index) {
        home.removeRecommendedAlbums(index);
    }

    public static final int RECOMMENDEDSONGS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<Song> recommendedSongs_;

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    @Override
    public List<Song> getRecommendedSongsList() {
        return recommendedSongs_;
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    public List<? extends SongOrBuilder>
    getRecommendedSongsOrBuilderList() {
        return recommendedSongs_;
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    @Override
    public int getRecommendedSongsCount() {
        return recommendedSongs_.size();
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    @Override
    public Song getRecommendedSongs(int index) {
        return recommendedSongs_.get(index);
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    public SongOrBuilder getRecommendedSongsOrBuilder(
            int index) {
        return recommendedSongs_.get(index);
    }

    private void ensureRecommendedSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = recommendedSongs_;
        if (!tmp.isModifiable()) {
            recommendedSongs_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void setRecommendedSongs(
            int index, Song value) {
        value.getClass();
        ensureRecommendedSongsIsMutable();
        recommendedSongs_.set(index, value);
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void addRecommendedSongs(Song value) {
        value.getClass();
        ensureRecommendedSongsIsMutable();
        recommendedSongs_.add(value);
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void addRecommendedSongs(
            int index, Song value) {
        value.getClass();
        ensureRecommendedSongsIsMutable();
        recommendedSongs_.add(index, value);
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void addAllRecommendedSongs(
            Iterable<? extends Song> values) {
        ensureRecommendedSongsIsMutable();
        AbstractMessageLite.addAll(
                values, recommendedSongs_);
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void clearRecommendedSongs() {
        recommendedSongs_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Recommended songs.
     * </pre>
     *
     * <code>repeated .Song recommendedSongs = 4;</code>
     */
    private void removeRecommendedSongs(int index) {
        ensureRecommendedSongsIsMutable();
        recommendedSongs_.remove(index);
    }

    // Static entry points the Builder uses to mutate the recommended songs list.
    public static void invokeSetRecommendedSongs(Home home, int index, Song value) {
        home.setRecommendedSongs(index, value);
    }

    public static void invokeAddRecommendedSongs(Home home, Song value) {
        home.addRecommendedSongs(value);
    }

    public static void invokeAddRecommendedSongsAt(Home home, int index, Song value) {
        home.addRecommendedSongs(index, value);
    }

    public static void invokeAddAllRecommendedSongs(Home home, Iterable<? extends Song> values) {
        home.addAllRecommendedSongs(values);
    }

    public static void invokeClearRecommendedSongs(Home home) {
        home.clearRecommendedSongs();
    }

    public static void invokeRemoveRecommendedSongs(Home home, int index) {
        home.removeRecommendedSongs(index);
    }

    public static final int HIGHLIGHTS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<Highlight> highlights_;

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    @Override
    public List<Highlight> getHighlightsList() {
        return highlights_;
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    public List<? extends HighlightOrBuilder>
    getHighlightsOrBuilderList() {
        return highlights_;
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    @Override
    public int getHighlightsCount() {
        return highlights_.size();
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    @Override
    public Highlight getHighlights(int index) {
        return highlights_.get(index);
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    public HighlightOrBuilder getHighlightsOrBuilder(
            int index) {
        return highlights_.get(index);
    }

    private void ensureHighlightsIsMutable() {
        Internal.ProtobufList<Highlight> tmp = highlights_;
        if (!tmp.isModifiable()) {
            highlights_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void setHighlights(
            int index, Highlight value) {
        value.getClass();
        ensureHighlightsIsMutable();
        highlights_.set(index, value);
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void addHighlights(Highlight value) {
        value.getClass();
        ensureHighlightsIsMutable();
        highlights_.add(value);
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void addHighlights(
            int index, Highlight value) {
        value.getClass();
        ensureHighlightsIsMutable();
        highlights_.add(index, value);
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void addAllHighlights(
            Iterable<? extends Highlight> values) {
        ensureHighlightsIsMutable();
        AbstractMessageLite.addAll(
                values, highlights_);
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void clearHighlights() {
        highlights_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Highlights.
     * </pre>
     *
     * <code>repeated .Highlight highlights = 5;</code>
     */
    private void removeHighlights(int index) {
        ensureHighlightsIsMutable();
        highlights_.remove(index);
    }

    // Static entry points the Builder uses to mutate the highlights list.
    public static void invokeSetHighlights(Home home, int index, Highlight value) {
        home.setHighlights(index, value);
    }

    public static void invokeAddHighlights(Home home, Highlight value) {
        home.addHighlights(value);
    }

    public static void invokeAddHighlightsAt(Home home, int index, Highlight value) {
        home.addHighlights(index, value);
    }

    public static void invokeAddAllHighlights(Home home, Iterable<? extends Highlight> values) {
        home.addAllHighlights(values);
    }

    public static void invokeClearHighlights(Home home) {
        home.clearHighlights();
    }

    public static void invokeRemoveHighlights(Home home, int index) {
        home.removeHighlights(index);
    }

    public static final int PLAYLISTGROUPS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<PlaylistGroup> playlistGroups_;

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    @Override
    public List<PlaylistGroup> getPlaylistGroupsList() {
        return playlistGroups_;
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    public List<? extends PlaylistGroupOrBuilder>
    getPlaylistGroupsOrBuilderList() {
        return playlistGroups_;
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    @Override
    public int getPlaylistGroupsCount() {
        return playlistGroups_.size();
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    @Override
    public PlaylistGroup getPlaylistGroups(int index) {
        return playlistGroups_.get(index);
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    public PlaylistGroupOrBuilder getPlaylistGroupsOrBuilder(
            int index) {
        return playlistGroups_.get(index);
    }

    private void ensurePlaylistGroupsIsMutable() {
        Internal.ProtobufList<PlaylistGroup> tmp = playlistGroups_;
        if (!tmp.isModifiable()) {
            playlistGroups_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void setPlaylistGroups(
            int index, PlaylistGroup value) {
        value.getClass();
        ensurePlaylistGroupsIsMutable();
        playlistGroups_.set(index, value);
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void addPlaylistGroups(PlaylistGroup value) {
        value.getClass();
        ensurePlaylistGroupsIsMutable();
        playlistGroups_.add(value);
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void addPlaylistGroups(
            int index, PlaylistGroup value) {
        value.getClass();
        ensurePlaylistGroupsIsMutable();
        playlistGroups_.add(index, value);
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void addAllPlaylistGroups(
            Iterable<? extends PlaylistGroup> values) {
        ensurePlaylistGroupsIsMutable();
        AbstractMessageLite.addAll(
                values, playlistGroups_);
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void clearPlaylistGroups() {
        playlistGroups_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Playlist groups.
     * </pre>
     *
     * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
     */
    private void removePlaylistGroups(int index) {
        ensurePlaylistGroupsIsMutable();
        playlistGroups_.remove(index);
    }

    // Static entry points the Builder uses to mutate the playlist groups list.
    public static void invokeSetPlaylistGroups(Home home, int index, PlaylistGroup value) {
        home.setPlaylistGroups(index, value);
    }

    public static void invokeAddPlaylistGroups(Home home, PlaylistGroup value) {
        home.addPlaylistGroups(value);
    }

    public static void invokeAddPlaylistGroupsAt(Home home, int index, PlaylistGroup value) {
        home.addPlaylistGroups(index, value);
    }

    public static void invokeAddAllPlaylistGroups(Home home, Iterable<? extends PlaylistGroup> values) {
        home.addAllPlaylistGroups(values);
    }

    public static void invokeClearPlaylistGroups(Home home) {
        home.clearPlaylistGroups();
    }

    public static void invokeRemovePlaylistGroups(Home home, int index) {
        home.removePlaylistGroups(index);
    }

    public static final int ARTISTSBUNDLE_FIELD_NUMBER = 7;
    private Internal.ProtobufList<ArtistBundle> artistsBundle_;

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    @Override
    public List<ArtistBundle> getArtistsBundleList() {
        return artistsBundle_;
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    public List<? extends ArtistBundleOrBuilder>
    getArtistsBundleOrBuilderList() {
        return artistsBundle_;
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    @Override
    public int getArtistsBundleCount() {
        return artistsBundle_.size();
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    @Override
    public ArtistBundle getArtistsBundle(int index) {
        return artistsBundle_.get(index);
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    public ArtistBundleOrBuilder getArtistsBundleOrBuilder(
            int index) {
        return artistsBundle_.get(index);
    }

    private void ensureArtistsBundleIsMutable() {
        Internal.ProtobufList<ArtistBundle> tmp = artistsBundle_;
        if (!tmp.isModifiable()) {
            artistsBundle_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void setArtistsBundle(
            int index, ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        artistsBundle_.set(index, value);
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void addArtistsBundle(ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        artistsBundle_.add(value);
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void addArtistsBundle(
            int index, ArtistBundle value) {
        value.getClass();
        ensureArtistsBundleIsMutable();
        artistsBundle_.add(index, value);
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void addAllArtistsBundle(
            Iterable<? extends ArtistBundle> values) {
        ensureArtistsBundleIsMutable();
        AbstractMessageLite.addAll(
                values, artistsBundle_);
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void clearArtistsBundle() {
        artistsBundle_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Artists bundle.
     * </pre>
     *
     * <code>repeated .ArtistBundle artistsBundle = 7;</code>
     */
    private void removeArtistsBundle(int index) {
        ensureArtistsBundleIsMutable();
        artistsBundle_.remove(index);
    }

    // Static entry points the Builder uses to mutate the artists bundle list.
    public static void invokeSetArtistsBundle(Home home, int index, ArtistBundle value) {
        home.setArtistsBundle(index, value);
    }

    public static void invokeAddArtistsBundle(Home home, ArtistBundle value) {
        home.addArtistsBundle(value);
    }

    public static void invokeAddArtistsBundleAt(Home home, int index, ArtistBundle value) {
        home.addArtistsBundle(index, value);
    }

    public static void invokeAddAllArtistsBundle(Home home, Iterable<? extends ArtistBundle> values) {
        home.addAllArtistsBundle(values);
    }

    public static void invokeClearArtistsBundle(Home home) {
        home.clearArtistsBundle();
    }

    public static void invokeRemoveArtistsBundle(Home home, int index) {
        home.removeArtistsBundle(index);
    }

    public static final int TOPSONGS_FIELD_NUMBER = 8;
    private Internal.ProtobufList<Song> topSongs_;

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    @Override
    public List<Song> getTopSongsList() {
        return topSongs_;
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    public List<? extends SongOrBuilder>
    getTopSongsOrBuilderList() {
        return topSongs_;
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    @Override
    public int getTopSongsCount() {
        return topSongs_.size();
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    @Override
    public Song getTopSongs(int index) {
        return topSongs_.get(index);
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    public SongOrBuilder getTopSongsOrBuilder(
            int index) {
        return topSongs_.get(index);
    }

    private void ensureTopSongsIsMutable() {
        Internal.ProtobufList<Song> tmp = topSongs_;
        if (!tmp.isModifiable()) {
            topSongs_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void setTopSongs(
            int index, Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        topSongs_.set(index, value);
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void addTopSongs(Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        topSongs_.add(value);
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void addTopSongs(
            int index, Song value) {
        value.getClass();
        ensureTopSongsIsMutable();
        topSongs_.add(index, value);
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void addAllTopSongs(
            Iterable<? extends Song> values) {
        ensureTopSongsIsMutable();
        AbstractMessageLite.addAll(
                values, topSongs_);
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void clearTopSongs() {
        topSongs_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Top songs.
     * </pre>
     *
     * <code>repeated .Song topSongs = 8;</code>
     */
    private void removeTopSongs(int index) {
        ensureTopSongsIsMutable();
        topSongs_.remove(index);
    }

    // Static entry points the Builder uses to mutate the top songs list.
    public static void invokeSetTopSongs(Home home, int index, Song value) {
        home.setTopSongs(index, value);
    }

    public static void invokeAddTopSongs(Home home, Song value) {
        home.addTopSongs(value);
    }

    public static void invokeAddTopSongsAt(Home home, int index, Song value) {
        home.addTopSongs(index, value);
    }

    public static void invokeAddAllTopSongs(Home home, Iterable<? extends Song> values) {
        home.addAllTopSongs(values);
    }

    public static void invokeClearTopSongs(Home home) {
        home.clearTopSongs();
    }

    public static void invokeRemoveTopSongs(Home home, int index) {
        home.removeTopSongs(index);
    }

    public static final int TOPARTISTS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<Artist> topArtists_;

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    @Override
    public List<Artist> getTopArtistsList() {
        return topArtists_;
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    public List<? extends ArtistOrBuilder>
    getTopArtistsOrBuilderList() {
        return topArtists_;
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    @Override
    public int getTopArtistsCount() {
        return topArtists_.size();
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    @Override
    public Artist getTopArtists(int index) {
        return topArtists_.get(index);
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    public ArtistOrBuilder getTopArtistsOrBuilder(
            int index) {
        return topArtists_.get(index);
    }

    private void ensureTopArtistsIsMutable() {
        Internal.ProtobufList<Artist> tmp = topArtists_;
        if (!tmp.isModifiable()) {
            topArtists_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void setTopArtists(
            int index, Artist value) {
        value.getClass();
        ensureTopArtistsIsMutable();
        topArtists_.set(index, value);
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void addTopArtists(Artist value) {
        value.getClass();
        ensureTopArtistsIsMutable();
        topArtists_.add(value);
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void addTopArtists(
            int index, Artist value) {
        value.getClass();
        ensureTopArtistsIsMutable();
        topArtists_.add(index, value);
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void addAllTopArtists(
            Iterable<? extends Artist> values) {
        ensureTopArtistsIsMutable();
        AbstractMessageLite.addAll(
                values, topArtists_);
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void clearTopArtists() {
        topArtists_ = emptyProtobufList();
    }

    /**
     * <pre>
     * Top artists.
     * </pre>
     *
     * <code>repeated .Artist topArtists = 9;</code>
     */
    private void removeTopArtists(int index) {
        ensureTopArtistsIsMutable();
        topArtists_.remove(index);
    }

    // Static entry points the Builder uses to mutate the top artists list.
    public static void invokeSetTopArtists(Home home, int index, Artist value) {
        home.setTopArtists(index, value);
    }

    public static void invokeAddTopArtists(Home home, Artist value) {
        home.addTopArtists(value);
    }

    public static void invokeAddTopArtistsAt(Home home, int index, Artist value) {
        home.addTopArtists(index, value);
    }

    public static void invokeAddAllTopArtists(Home home, Iterable<? extends Artist> values) {
        home.addAllTopArtists(values);
    }

    public static void invokeClearTopArtists(Home home) {
        home.clearTopArtists();
    }

    public static void invokeRemoveTopArtists(Home home, int index) {
        home.removeTopArtists(index);
    }

    public static Home parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Home parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Home parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Home parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Home parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Home parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Home parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Home parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Home parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Home parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Home parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Home parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Home prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Home}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Home, Home.Builder> implements
            // @@protoc_insertion_point(builder_implements:Home)
            HomeOrBuilder {
        // Construct using Home.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        @Override
        public List<PlaylistTag> getMomentsList() {
            return Collections.unmodifiableList(
                    instance.getMomentsList());
        }

        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        @Override
        public int getMomentsCount() {
            return instance.getMomentsCount();
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        @Override
        public PlaylistTag getMoments(int index) {
            return instance.getMoments(index);
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder setMoments(
                int index, PlaylistTag value) {
            copyOnWrite();
            invokeSetMoments(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder setMoments(
                int index, PlaylistTag.Builder builderForValue) {
            copyOnWrite();
            invokeSetMoments(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder addMoments(PlaylistTag value) {
            copyOnWrite();
            invokeAddMoments(instance, value);
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder addMoments(
                int index, PlaylistTag value) {
            copyOnWrite();
            invokeAddMomentsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder addMoments(
                PlaylistTag.Builder builderForValue) {
            copyOnWrite();
            invokeAddMoments(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder addMoments(
                int index, PlaylistTag.Builder builderForValue) {
            copyOnWrite();
            invokeAddMomentsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder addAllMoments(
                Iterable<? extends PlaylistTag> values) {
            copyOnWrite();
            invokeAddAllMoments(instance, values);
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder clearMoments() {
            copyOnWrite();
            invokeClearMoments(instance);
            return this;
        }
        /**
         * <pre>
         * Moments.
         * </pre>
         *
         * <code>repeated .PlaylistTag moments = 1;</code>
         */
        public Builder removeMoments(int index) {
            copyOnWrite();
            invokeRemoveMoments(instance, index);
            return this;
        }

        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        @Override
        public List<Artist> getRecommendedArtistsList() {
            return Collections.unmodifiableList(
                    instance.getRecommendedArtistsList());
        }

        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        @Override
        public int getRecommendedArtistsCount() {
            return instance.getRecommendedArtistsCount();
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        @Override
        public Artist getRecommendedArtists(int index) {
            return instance.getRecommendedArtists(index);
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder setRecommendedArtists(
                int index, Artist value) {
            copyOnWrite();
            invokeSetRecommendedArtists(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder setRecommendedArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            invokeSetRecommendedArtists(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder addRecommendedArtists(Artist value) {
            copyOnWrite();
            invokeAddRecommendedArtists(instance, value);
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder addRecommendedArtists(
                int index, Artist value) {
            copyOnWrite();
            invokeAddRecommendedArtistsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder addRecommendedArtists(
                Artist.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedArtists(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder addRecommendedArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedArtistsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder addAllRecommendedArtists(
                Iterable<? extends Artist> values) {
            copyOnWrite();
            invokeAddAllRecommendedArtists(instance, values);
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder clearRecommendedArtists() {
            copyOnWrite();
            invokeClearRecommendedArtists(instance);
            return this;
        }
        /**
         * <pre>
         * Recommended artists.
         * </pre>
         *
         * <code>repeated .Artist recommendedArtists = 2;</code>
         */
        public Builder removeRecommendedArtists(int index) {
            copyOnWrite();
            invokeRemoveRecommendedArtists(instance, index);
            return this;
        }

        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        @Override
        public List<Album> getRecommendedAlbumsList() {
            return Collections.unmodifiableList(
                    instance.getRecommendedAlbumsList());
        }

        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        @Override
        public int getRecommendedAlbumsCount() {
            return instance.getRecommendedAlbumsCount();
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        @Override
        public Album getRecommendedAlbums(int index) {
            return instance.getRecommendedAlbums(index);
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder setRecommendedAlbums(
                int index, Album value) {
            copyOnWrite();
            invokeSetRecommendedAlbums(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder setRecommendedAlbums(
                int index, Album.Builder builderForValue) {
            copyOnWrite();
            invokeSetRecommendedAlbums(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder addRecommendedAlbums(Album value) {
            copyOnWrite();
            invokeAddRecommendedAlbums(instance, value);
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder addRecommendedAlbums(
                int index, Album value) {
            copyOnWrite();
            invokeAddRecommendedAlbumsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder addRecommendedAlbums(
                Album.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedAlbums(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder addRecommendedAlbums(
                int index, Album.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedAlbumsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder addAllRecommendedAlbums(
                Iterable<? extends Album> values) {
            copyOnWrite();
            invokeAddAllRecommendedAlbums(instance, values);
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder clearRecommendedAlbums() {
            copyOnWrite();
            invokeClearRecommendedAlbums(instance);
            return this;
        }
        /**
         * <pre>
         * Recommended albums.
         * </pre>
         *
         * <code>repeated .Album recommendedAlbums = 3;</code>
         */
        public Builder removeRecommendedAlbums(int index) {
            copyOnWrite();
            invokeRemoveRecommendedAlbums(instance, index);
            return this;
        }

        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        @Override
        public List<Song> getRecommendedSongsList() {
            return Collections.unmodifiableList(
                    instance.getRecommendedSongsList());
        }

        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        @Override
        public int getRecommendedSongsCount() {
            return instance.getRecommendedSongsCount();
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        @Override
        public Song getRecommendedSongs(int index) {
            return instance.getRecommendedSongs(index);
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder setRecommendedSongs(
                int index, Song value) {
            copyOnWrite();
            invokeSetRecommendedSongs(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder setRecommendedSongs(
                int index, Song.Builder builderForValue) {
            copyOnWrite();
            invokeSetRecommendedSongs(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder addRecommendedSongs(Song value) {
            copyOnWrite();
            invokeAddRecommendedSongs(instance, value);
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder addRecommendedSongs(
                int index, Song value) {
            copyOnWrite();
            invokeAddRecommendedSongsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder addRecommendedSongs(
                Song.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedSongs(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder addRecommendedSongs(
                int index, Song.Builder builderForValue) {
            copyOnWrite();
            invokeAddRecommendedSongsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder addAllRecommendedSongs(
                Iterable<? extends Song> values) {
            copyOnWrite();
            invokeAddAllRecommendedSongs(instance, values);
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder clearRecommendedSongs() {
            copyOnWrite();
            invokeClearRecommendedSongs(instance);
            return this;
        }
        /**
         * <pre>
         * Recommended songs.
         * </pre>
         *
         * <code>repeated .Song recommendedSongs = 4;</code>
         */
        public Builder removeRecommendedSongs(int index) {
            copyOnWrite();
            invokeRemoveRecommendedSongs(instance, index);
            return this;
        }

        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        @Override
        public List<Highlight> getHighlightsList() {
            return Collections.unmodifiableList(
                    instance.getHighlightsList());
        }

        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        @Override
        public int getHighlightsCount() {
            return instance.getHighlightsCount();
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        @Override
        public Highlight getHighlights(int index) {
            return instance.getHighlights(index);
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder setHighlights(
                int index, Highlight value) {
            copyOnWrite();
            invokeSetHighlights(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder setHighlights(
                int index, Highlight.Builder builderForValue) {
            copyOnWrite();
            invokeSetHighlights(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder addHighlights(Highlight value) {
            copyOnWrite();
            invokeAddHighlights(instance, value);
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder addHighlights(
                int index, Highlight value) {
            copyOnWrite();
            invokeAddHighlightsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder addHighlights(
                Highlight.Builder builderForValue) {
            copyOnWrite();
            invokeAddHighlights(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder addHighlights(
                int index, Highlight.Builder builderForValue) {
            copyOnWrite();
            invokeAddHighlightsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder addAllHighlights(
                Iterable<? extends Highlight> values) {
            copyOnWrite();
            invokeAddAllHighlights(instance, values);
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder clearHighlights() {
            copyOnWrite();
            invokeClearHighlights(instance);
            return this;
        }
        /**
         * <pre>
         * Highlights.
         * </pre>
         *
         * <code>repeated .Highlight highlights = 5;</code>
         */
        public Builder removeHighlights(int index) {
            copyOnWrite();
            invokeRemoveHighlights(instance, index);
            return this;
        }

        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        @Override
        public List<PlaylistGroup> getPlaylistGroupsList() {
            return Collections.unmodifiableList(
                    instance.getPlaylistGroupsList());
        }

        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        @Override
        public int getPlaylistGroupsCount() {
            return instance.getPlaylistGroupsCount();
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        @Override
        public PlaylistGroup getPlaylistGroups(int index) {
            return instance.getPlaylistGroups(index);
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder setPlaylistGroups(
                int index, PlaylistGroup value) {
            copyOnWrite();
            invokeSetPlaylistGroups(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder setPlaylistGroups(
                int index, PlaylistGroup.Builder builderForValue) {
            copyOnWrite();
            invokeSetPlaylistGroups(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder addPlaylistGroups(PlaylistGroup value) {
            copyOnWrite();
            invokeAddPlaylistGroups(instance, value);
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder addPlaylistGroups(
                int index, PlaylistGroup value) {
            copyOnWrite();
            invokeAddPlaylistGroupsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder addPlaylistGroups(
                PlaylistGroup.Builder builderForValue) {
            copyOnWrite();
            invokeAddPlaylistGroups(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder addPlaylistGroups(
                int index, PlaylistGroup.Builder builderForValue) {
            copyOnWrite();
            invokeAddPlaylistGroupsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder addAllPlaylistGroups(
                Iterable<? extends PlaylistGroup> values) {
            copyOnWrite();
            invokeAddAllPlaylistGroups(instance, values);
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder clearPlaylistGroups() {
            copyOnWrite();
            invokeClearPlaylistGroups(instance);
            return this;
        }
        /**
         * <pre>
         * Playlist groups.
         * </pre>
         *
         * <code>repeated .PlaylistGroup playlistGroups = 6;</code>
         */
        public Builder removePlaylistGroups(int index) {
            copyOnWrite();
            invokeRemovePlaylistGroups(instance, index);
            return this;
        }

        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        @Override
        public List<ArtistBundle> getArtistsBundleList() {
            return Collections.unmodifiableList(
                    instance.getArtistsBundleList());
        }

        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        @Override
        public int getArtistsBundleCount() {
            return instance.getArtistsBundleCount();
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        @Override
        public ArtistBundle getArtistsBundle(int index) {
            return instance.getArtistsBundle(index);
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder setArtistsBundle(
                int index, ArtistBundle value) {
            copyOnWrite();
            invokeSetArtistsBundle(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder setArtistsBundle(
                int index, ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            invokeSetArtistsBundle(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder addArtistsBundle(ArtistBundle value) {
            copyOnWrite();
            invokeAddArtistsBundle(instance, value);
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder addArtistsBundle(
                int index, ArtistBundle value) {
            copyOnWrite();
            invokeAddArtistsBundleAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder addArtistsBundle(
                ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            invokeAddArtistsBundle(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder addArtistsBundle(
                int index, ArtistBundle.Builder builderForValue) {
            copyOnWrite();
            invokeAddArtistsBundleAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder addAllArtistsBundle(
                Iterable<? extends ArtistBundle> values) {
            copyOnWrite();
            invokeAddAllArtistsBundle(instance, values);
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder clearArtistsBundle() {
            copyOnWrite();
            invokeClearArtistsBundle(instance);
            return this;
        }
        /**
         * <pre>
         * Artists bundle.
         * </pre>
         *
         * <code>repeated .ArtistBundle artistsBundle = 7;</code>
         */
        public Builder removeArtistsBundle(int index) {
            copyOnWrite();
            invokeRemoveArtistsBundle(instance, index);
            return this;
        }

        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        @Override
        public List<Song> getTopSongsList() {
            return Collections.unmodifiableList(
                    instance.getTopSongsList());
        }

        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        @Override
        public int getTopSongsCount() {
            return instance.getTopSongsCount();
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        @Override
        public Song getTopSongs(int index) {
            return instance.getTopSongs(index);
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder setTopSongs(
                int index, Song value) {
            copyOnWrite();
            invokeSetTopSongs(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder setTopSongs(
                int index, Song.Builder builderForValue) {
            copyOnWrite();
            invokeSetTopSongs(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder addTopSongs(Song value) {
            copyOnWrite();
            invokeAddTopSongs(instance, value);
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder addTopSongs(
                int index, Song value) {
            copyOnWrite();
            invokeAddTopSongsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder addTopSongs(
                Song.Builder builderForValue) {
            copyOnWrite();
            invokeAddTopSongs(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder addTopSongs(
                int index, Song.Builder builderForValue) {
            copyOnWrite();
            invokeAddTopSongsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder addAllTopSongs(
                Iterable<? extends Song> values) {
            copyOnWrite();
            invokeAddAllTopSongs(instance, values);
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder clearTopSongs() {
            copyOnWrite();
            invokeClearTopSongs(instance);
            return this;
        }
        /**
         * <pre>
         * Top songs.
         * </pre>
         *
         * <code>repeated .Song topSongs = 8;</code>
         */
        public Builder removeTopSongs(int index) {
            copyOnWrite();
            invokeRemoveTopSongs(instance, index);
            return this;
        }

        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        @Override
        public List<Artist> getTopArtistsList() {
            return Collections.unmodifiableList(
                    instance.getTopArtistsList());
        }

        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        @Override
        public int getTopArtistsCount() {
            return instance.getTopArtistsCount();
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        @Override
        public Artist getTopArtists(int index) {
            return instance.getTopArtists(index);
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder setTopArtists(
                int index, Artist value) {
            copyOnWrite();
            invokeSetTopArtists(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder setTopArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            invokeSetTopArtists(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder addTopArtists(Artist value) {
            copyOnWrite();
            invokeAddTopArtists(instance, value);
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder addTopArtists(
                int index, Artist value) {
            copyOnWrite();
            invokeAddTopArtistsAt(instance, index, value);
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder addTopArtists(
                Artist.Builder builderForValue) {
            copyOnWrite();
            invokeAddTopArtists(instance,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder addTopArtists(
                int index, Artist.Builder builderForValue) {
            copyOnWrite();
            invokeAddTopArtistsAt(instance, index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder addAllTopArtists(
                Iterable<? extends Artist> values) {
            copyOnWrite();
            invokeAddAllTopArtists(instance, values);
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder clearTopArtists() {
            copyOnWrite();
            invokeClearTopArtists(instance);
            return this;
        }
        /**
         * <pre>
         * Top artists.
         * </pre>
         *
         * <code>repeated .Artist topArtists = 9;</code>
         */
        public Builder removeTopArtists(int index) {
            copyOnWrite();
            invokeRemoveTopArtists(instance, index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:Home)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Home();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "moments_",
                        PlaylistTag.class,
                        "recommendedArtists_",
                        Artist.class,
                        "recommendedAlbums_",
                        Album.class,
                        "recommendedSongs_",
                        Song.class,
                        "highlights_",
                        Highlight.class,
                        "playlistGroups_",
                        PlaylistGroup.class,
                        "artistsBundle_",
                        ArtistBundle.class,
                        "topSongs_",
                        Song.class,
                        "topArtists_",
                        Artist.class,
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\t\u0000\u0001\u001b\u0002\u001b\u0003\u001b" +
                                "\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u001b\b\u001b\t\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Home> parser = PARSER;
                if (parser == null) {
                    synchronized (Home.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<Home>(
                                            DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:Home)
    private static final Home DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Home();
        GeneratedMessageLite.registerDefaultInstance(
                Home.class, DEFAULT_INSTANCE);
    }

    public static Home getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Home> PARSER;

    public static Parser<Home> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
