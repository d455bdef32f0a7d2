package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;

/**
 * Read-only view shared by Playlists and its Builder. The shown implementations return a default
 * instance from getAutomaticGenrePlaylist rather than null.
 */
public interface PlaylistsOrBuilder {

  /**
   * <code>repeated Playlist playlists = 1;</code>
   * @return A list containing the playlists.
   */
  java.util.List<Playlist> 
      getPlaylistsList();
  /**
   * <code>repeated Playlist playlists = 1;</code>
   */
  Playlist getPlaylists(int index);
  /**
   * <code>repeated Playlist playlists = 1;</code>
   */
  int getPlaylistsCount();

  /**
   * <code>bool fallback = 2;</code>
   * @return The fallback.
   */
  boolean getFallback();

  /**
   * <code>Playlist automaticGenrePlaylist = 3;</code>
   */
  boolean hasAutomaticGenrePlaylist();
  /**
   * <code>Playlist automaticGenrePlaylist = 3;</code>
   * @return The automaticGenrePlaylist.
   */
  Playlist getAutomaticGenrePlaylist();

  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
