/*
 * Read-only accessors for a highlight protobuf message: string fields with ByteString twins, ints
 * and a boolean, nested Album, Playlist, Song and HighlightImage messages, and repeated genres and
 * radio artists.
 */
package com.fennenex.player.letras.backend.api.protobuf.highlightbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.albumbase.Album;
import com.fennenex.player.letras.backend.api.protobuf.genrebase.Genre;
import com.fennenex.player.letras.backend.api.protobuf.playlistbase.Playlist;
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HighlightOrBuilder extends MessageLiteOrBuilder {
   Album getAlbum();

   String getBeginsAt();

   ByteString getBeginsAtBytes();

   String getCreatedAt();

   ByteString getCreatedAtBytes();

   MessageLite getDefaultInstanceForType();

   String getEndsAt();

   ByteString getEndsAtBytes();

   int getFrequency();

   /**
    * Valid indexes run from zero to getGenresCount() minus one, matching positions in
    * getGenresList.
    */
   Genre getGenres(int index);

   int getGenresCount();

   List<Genre> getGenresList();

   int getId();

   String getImage();

   ByteString getImageBytes();

   HighlightImage getImageapp();

   boolean getNewTab();

   Playlist getPlaylist();

   String getRadioArtists(int index);

   /**
    * UTF-8 bytes of the radio artist string at the same index.
    */
   ByteString getRadioArtistsBytes(int index);

   int getRadioArtistsCount();

   List<String> getRadioArtistsList();

   Song getSong();

   String getSongVideoID();

   ByteString getSongVideoIDBytes();

   String getTitle();

   ByteString getTitleBytes();

   String getType();

   ByteString getTypeBytes();

   String getUrl();

   ByteString getUrlBytes();

   /**
    * Presence checks exist only for the four singular message fields; strings, numbers and the
    * boolean have none.
    */
   boolean hasAlbum();

   boolean hasImageapp();

   boolean hasPlaylist();

   boolean hasSong();

   @Override
   boolean isInitialized();
}
