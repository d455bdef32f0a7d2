/*
 * Handles the response of a remote artist request for ArtistActivity. A failure marks loading as
 * NOT_LOADED, shows the list and then shows an error matching the error kind, with a retry that
 * reloads the same artist name. A success wraps the protobuf in a ProtoArtistItem and hands it to
 * the activity.
 */
package com.fennenex.player.letras.activities

import com.fennenex.player.letras.backend.api.protobuf.artist.Artist
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.enums.LoadingState
import unnamed.ProtoArtistItem
import unnamed.ResponseCallback

class ArtistLoadCallback(
    private val activity: ArtistActivity,
    private val artistName: String,
) : ResponseCallback<Artist>() {

    override fun onError(error: RetrofitError, code: Int) {
        // A finishing activity is left alone, so no views are updated while it closes.
        if (activity.isFinishing) return

        ArtistActivity.setLoadingState(activity, LoadingState.NOT_LOADED)
        ArtistActivity.showListStatic(activity)

        val onRetryListener = RetryClickListener(activity, artistName)

        when (error) {
            RetrofitError.NO_CONNECTION -> activity.infoView.showNoInternet(onRetryListener, true)
            RetrofitError.SERVER_ERROR -> activity.infoView.showServerError(onRetryListener, true)
            // A canceled request shows no message, but the loading state and list were already
            // reset above.
            RetrofitError.CANCELED -> {
                // no-op
            }
            else -> {
                activity.infoView.showGenericApiError(onRetryListener, true)
            }
        }
    }

    override fun onSuccess(artistProtobuf: Artist?) {
        // A null body is ignored, which leaves the current loading state as it was.
        if (!activity.isFinishing && artistProtobuf != null) {
            val artist = ProtoArtistItem(artistProtobuf)
            ArtistActivity.onRemoteArtistLoaded(activity, artist)
        }
    }
}
