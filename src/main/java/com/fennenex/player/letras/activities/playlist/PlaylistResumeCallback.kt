/*
 * Runs when a database query finishes and ignores what it returned. Unless the activity is
 * finishing, it tells the activity the playlist has loaded.
 */
package com.fennenex.player.letras.activities.playlist

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist

class PlaylistResumeCallback(private val activity: PlaylistActivity, private val playlist: Playlist)
    : Function1<AsyncQuery.Result<Unit>, Unit> {

    override fun invoke(result: AsyncQuery.Result<Unit>) {
        if (activity.isFinishing) {
            return
        }
        activity.runPlaylistLoaded(playlist)
    }
}
