/*
 * Supplies all songs of one album to the add-to-playlist actions, copying album.allSongs into a
 * new list on every read.
 */
package com.fennenex.player.letras.activities

import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.BaseSong

class AlbumSongsProvider(
    private val album: Album2,
) : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {

    override val songs: List<BaseSong> get() =
        ArrayList<BaseSong>(1).apply {
            // The initial capacity of 1 only sizes the list at first and grows as songs are added.
            addAll(album.allSongs)
        }
}
