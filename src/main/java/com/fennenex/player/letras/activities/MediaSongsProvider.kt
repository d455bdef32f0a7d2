/*
 * Supplies an artist's songs to the add-to-playlist actions, computed again on every read.
 */
package com.fennenex.player.letras.activities

import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong

class MediaSongsProvider(
    private val artist: Artist2,
    private val activity: ArtistActivity,
) : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {

    override val songs: List<BaseSong> get() =
        if (artist.isLetras()) {
            val sid = LocationManager.getInstance(activity).resolveRegionSid()
            artist.getSongsForRegion(sid)
        } else {
            artist.getSongsByDuration()
        }
}
