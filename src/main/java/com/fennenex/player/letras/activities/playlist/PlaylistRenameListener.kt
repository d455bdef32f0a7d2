/*
 * Handles the rename dialog: on rename it updates the playlist title and toolbar and sets result
 * code 10. Cancelling changes nothing.
 */
package com.fennenex.player.letras.activities.playlist

import com.fennenex.player.letras.backend.models.Playlist
import unnamed.RenamePlaylistDialogFragment

class PlaylistRenameListener(private val playlist: Playlist, private val activity: PlaylistActivity)
    : RenamePlaylistDialogFragment.RenameListener {

    override fun onRenamed(newName: String) {
        playlist.title = newName
        activity.setToolbarTitle(newName)
        activity.setResult(10)
    }

    override fun onCancelled() {
        // no-op
    }
}
