/*
 * Receives the result of the remote artist request that ArtistActivity.loadArtist enqueues, and
 * does nothing once the activity is finishing. Errors reset the load state under the activity's
 * lock and show a message whose RetryListener calls loadArtist again with the same id. Success
 * wraps the protobuf Artist in a ProtobufArtist and hands it to onRemoteArtistLoaded.
 */
package com.fennenex.player.letras.Activities;

import com.fennenex.player.letras.Backend.API.Protobuf.artist.Artist;

import unnamed.ErrorType;
import unnamed.LoadState;
import unnamed.ProtobufArtist;
import unnamed.RequestCallback;

class ArtistLoadCallback extends RequestCallback<Artist> {

    final ArtistActivity activity;
    final String sourceId;

    ArtistLoadCallback(ArtistActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public void onError(ErrorType error, int error2) {
        if (activity.isFinishing()) {
            return;
        }
        synchronized (activity.lock) {
            activity.loadState = LoadState.NOT_LOADED;
            activity.showContent();
            RetryListener retryListener = new RetryListener(this);
            switch (error) {
                case NO_CONNECTION:
                    activity.infoView.showNoInternet(retryListener);
                    break;
                case SERVER_ERROR:
                    activity.infoView.showServerError(retryListener);
                    break;
                // A canceled request shows no message, so the list is left visible but empty.
                case CANCELED:
                    break;
                default:
                    activity.infoView.showGenericApiError(retryListener);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(Artist artist) {
        if (activity.isFinishing()) {
            return;
        }

        ProtobufArtist remoteArtist = new ProtobufArtist(artist);

        activity.onRemoteArtistLoaded(remoteArtist);
    }
}
