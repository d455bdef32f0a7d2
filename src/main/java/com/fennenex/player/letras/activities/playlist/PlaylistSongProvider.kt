/*
 * Supplies the add-to-playlist actions with a list that holds only the song given at construction.
 */
package com.fennenex.player.letras.activities.playlist

import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.BaseSong
import java.util.ArrayList

/**
 * Provides this instance song when method [getSongs] is called.
 */
class PlaylistSongProvider(private val song: BaseSong?) : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {

    override val songs: MutableList<BaseSong> get() {
        return ArrayList<BaseSong>(1).apply {
            // A new one-item list is built on each read, and a null song makes the read throw
            // NullPointerException.
            add(song!!)
        }
    }
}
