/*
 * Retry handler for the artist error view that asks loadRemoteArtist for the same artist name
 * again.
 */
package com.fennenex.player.letras.activities

import com.talmeto.letrasdesignsystem.customviews.InfoView

class RetryClickListener(
    private val activity: ArtistActivity,
    private val artistName: String,
) : InfoView.RetryListener {

    override fun onRetry() {
        activity.loadRemoteArtist(artistName)
    }
}
