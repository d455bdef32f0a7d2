/*
 * Adapts an optional media entry into the song list that the add-to-playlist actions read.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.MediaEntry

private class SongListProvider(
    private val entry: MediaEntry?
) : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
    override val songs: List<MediaEntry>
        get() {
        // A new list is built on each read, holding the entry alone or nothing when it is null.
        val list = mutableListOf<MediaEntry>()
        if (entry != null) list.add(entry)
        return list
    }
}
