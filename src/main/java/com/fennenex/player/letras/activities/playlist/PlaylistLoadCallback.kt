/*
 * Turns a fetched playlist response into a model, stores it on the activity and refreshes its menu
 * and title. It then tells the activity the playlist has loaded. Errors go to the activity's error
 * handling instead.
 */
package com.fennenex.player.letras.activities.playlist

import com.fennenex.player.letras.backend.api.protobuf.playlist.Playlist
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import unnamed.ResponseCallback

class PlaylistLoadCallback(
        private val activity: PlaylistActivity,
        private val curated: Boolean,
        private val description: String
) : ResponseCallback<Playlist>() {

    override fun onSuccess(res: Playlist?) {
        // A finishing activity or an empty response body is dropped without touching any activity
        // state.
        if (activity.isFinishing || res == null) {
            return
        }

        val playlist = com.fennenex.player.letras.backend.models.Playlist(res).apply {
            setType(com.fennenex.player.letras.backend.models.Playlist.Type.ONLINE)
            // Whether the model counts as offline follows the activity's curated-set flag, not
            // this callback's curated flag.
            isOffline = activity.isCuratedSet
            // Curated playlists are pinned, and their description is replaced with the one passed
            // to the constructor.
            if (curated) {
                isPinned = true
                setDescription(this@PlaylistLoadCallback.description)
            }
        }

        activity.playlist = playlist
        activity.invalidateOptionsMenu()
        activity.callSetTitle(playlist.title)
        activity.runPlaylistLoaded(playlist)
    }

    override fun onError(error: RetrofitError, statusCode: Int) {
        if (activity.isFinishing) {
            return
        }

        activity.callOnLoadError(error)
        activity.callInvalidateMenu()
    }
}
