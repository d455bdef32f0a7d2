/*
 * Carries the result of the network artist request started in loadArtistFromNetwork back to
 * ArtistSongsActivity. Success wraps the response in ApiArtist and shows its songs; an error shows
 * the content area with a matching info message that offers a retry. Both are ignored once the
 * activity is finishing.
 */
package com.fennenex.player.letras.Activities;

import com.fennenex.player.letras.Backend.API.Protobuf.artist.Artist;
import com.fennenex.player.letras.CustomViews.InfoView;

import unnamed.ApiArtist;
import unnamed.ErrorType;
import unnamed.RequestCallback;

public class ArtistLoadCallback extends RequestCallback<Artist> {

    public final ArtistSongsActivity activity;
    /**
     * Kept so RetryCallback can request the same artist again.
     */
    public final String artistId;

    public ArtistLoadCallback(ArtistSongsActivity activity, String artistId) {
        this.activity = activity;
        this.artistId = artistId;
    }

    @Override
    public void onError(ErrorType type, int delayInSecs) {
        if (activity.isFinishing()) {
            return;
        }

        activity.showContent();
        InfoView.DismissCallback dismissCallback = new RetryCallback(this);
        // A canceled request shows no message; error types other than these three all get the
        // generic error.
        if (type == ErrorType.NO_CONNECTION) {
            activity.infoView.showNoConnectionError(dismissCallback);
        } else if (type == ErrorType.SERVER_ERROR) {
            activity.infoView.showServerError(dismissCallback);
        } else if (type != ErrorType.CANCELED) {
            activity.infoView.showGenericError(dismissCallback);
        }
    }

    @Override
    public void onSuccess(Artist response) {
        if (activity.isFinishing()) {
            return;
        }

        ApiArtist artist = new ApiArtist(response);
        activity.showArtistSongs(artist);
    }

}
