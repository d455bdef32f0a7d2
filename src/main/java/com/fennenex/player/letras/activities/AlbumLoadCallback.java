/*
 * Receives the server's answer to the request started by AlbumActivity.loadAlbumFromServer and
 * updates that activity through its public fields. A success wraps the protobuf album in
 * RemoteAlbum and passes it to displayAlbumData; an error shows a matching info message with a
 * ReloadClickListener that loads the same source id again.
 */
package com.fennenex.player.letras.Activities;

import android.view.View;

import com.fennenex.player.letras.Backend.API.Protobuf.album.Album;
import com.fennenex.player.letras.CustomViews.InfoView;

import unnamed.ErrorType;
import unnamed.LoadState;
import unnamed.RemoteAlbum;
import unnamed.RequestCallback;

/**
 * This class represents a callback for loading an album from the server.
 */
public class AlbumLoadCallback extends RequestCallback<Album> {
    // Attributes
    public final AlbumActivity activity;
    /**
     * Kept so that a retry requests exactly the same "artist/album" id.
     */
    public final String sourceId;

    /**
     * Default constructor.
     *
     * @param activity represents the activity.
     * @param sourceId represents the source id of the album being loaded.
     */
    public AlbumLoadCallback(AlbumActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    /**
     * @see RequestCallback
     */
    @Override
    public void onError(ErrorType eType, int httpCode) {
        // Skipped when the activity is finishing, so no views are touched after the screen begins
        // to close.
        if (activity.isFinishing()) {
            return;
        }
        synchronized (activity.lock) {
            // Resetting to NOT_LOADED lets a retry start a new load, and the list is set to GONE,
            // so updateOverflowMenu turns off every option.
            activity.loadState = LoadState.NOT_LOADED;
            activity.loadingView.hide();
            activity.songsListView.setVisibility(View.GONE);
            activity.invalidateOptionsMenu();
            InfoView.DismissCallback callback = new ReloadClickListener(this);
            // No connection and server errors have their own messages; any other error type gets
            // the generic API error.
            switch (eType) {
                case NO_CONNECTION:
                    activity.infoView.showNoInternet(callback);
                    break;
                case SERVER_ERROR:
                    activity.infoView.showServerError(callback);
                    break;
                default:
                    activity.infoView.showGenericApiError(callback);
                    break;
            }
        }
    }

    /**
     * @see RequestCallback
     */
    @Override
    public void onSuccess(Album album) {
        if (activity.isFinishing()) {
            return;
        }
        activity.displayAlbumData(new RemoteAlbum(album));
    }

}
