/*
 * Supplies one song to the add-to-playlist actions, building a new one-element list on every read;
 * toList returns it as a read-only List.
 */
package com.fennenex.player.letras.activities

import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.BaseSong

class SingleSongProvider(
    private val song: BaseSong,
) : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {

    override val songs: List<BaseSong> get() =
        ArrayList<BaseSong>().apply {
            add(song)
        }.toList()
}
